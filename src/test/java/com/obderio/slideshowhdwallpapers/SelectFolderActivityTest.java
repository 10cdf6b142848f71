/*
 * Builds a small picture tree on Robolectric's external storage and opens SelectFolderActivity. It
 * checks that only folders holding pictures become rows, each with the right count and a
 * thumbnail. It then checks that tapping a row returns that folder's path.
 */
package com.obderio.slideshowhdwallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectFolderActivityTest {
	/**
	 * Writes a real 16x16 PNG so that a thumbnail can be decoded; the file name alone decides
	 * whether scan counts the file.
	 */
	private static void picture(File folder, String name) throws Exception {
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
			Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void listsPictureFoldersAndReturnsTappedOne() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		File cameraFolder = new File(storage, "DCIM/Camera");
		picture(cameraFolder, "a.jpg");
		// The upper-case extension exercises the case-insensitive match and brings Camera to 2
		// pictures.
		picture(cameraFolder, "b.JPEG");
		picture(new File(storage, "Holiday"), "c.png");
		// Neither Docs, which holds only a text file, nor DCIM, which holds only a subfolder,
		// should get a row.
		new File(storage, "Docs").mkdirs();
		new File(storage, "Docs/notes.txt").createNewFile();

		SelectFolderActivity activity = Robolectric.buildActivity(SelectFolderActivity.class).setup().get();
		ListAdapter adapter = activity.getListAdapter();
		assertEquals(2, adapter.getCount());
		Map<String, String> counts = new HashMap<>();
		// Row order follows listFiles, which is unspecified, so rows are matched by name and
		// Camera's position is found at runtime.
		int camera = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Calling getView with no recycled view makes the adapter inflate and fill each row.
			View row = adapter.getView(i, null, activity.getListView());
			String name = ((TextView) row.findViewById(R.id.text1)).getText().toString();
			counts.put(name, ((TextView) row.findViewById(R.id.text2)).getText().toString());
			assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.image)).getDrawable()).getBitmap());
			if (name.equals("Camera")) camera = i;
		}
		assertEquals("2 pictures", counts.get("Camera"));
		assertEquals("1 pictures", counts.get("Holiday"));

		// The click reaches onListItemClick, which looks up folders at the same position.
		activity.getListView().performItemClick(null, camera, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(cameraFolder.getPath(), shadowOf(activity).getResultIntent().getStringExtra("folder"));
	}
}
