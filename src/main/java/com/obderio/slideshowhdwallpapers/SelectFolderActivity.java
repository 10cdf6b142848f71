/*
 * Walks external storage depth-first during onCreate and makes one row for each folder that
 * directly holds at least one .jpg, .jpeg or .png file. scan fills two lists at once: the
 * adapter's FolderListItem rows and the folders field. Because both are appended together, a list
 * position indexes both, which is how a tap is mapped back to a path. The whole walk, including
 * one thumbnail decode per folder, runs synchronously on the main thread.
 */
package com.obderio.slideshowhdwallpapers;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the folders on external storage that hold pictures; a tap returns the folder's path as
 * the "folder" extra.
 */
public class SelectFolderActivity extends ListActivity {
	/**
	 * The File behind each list row, kept in the same order as the adapter's items.
	 */
	private List<File> folders = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<FolderListItem> items = new ArrayList<FolderListItem>();
		scan(Environment.getExternalStorageDirectory(), items);
		setListAdapter(new ArrayAdapter<FolderListItem>(this, R.layout.select_folder_list_item, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when the ListView offers one and inflates a new row only
				// otherwise.
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.select_folder_list_item, parent, false);
				FolderListItem item = getItem(position);
				((ImageView) row.findViewById(R.id.image)).setImageBitmap(item.image);
				((TextView) row.findViewById(R.id.text1)).setText(item.text1);
				((TextView) row.findViewById(R.id.text2)).setText(item.text2);
				return row;
			}
		});
	}

	private void scan(File dir, List<FolderListItem> items) {
		File[] files = dir.listFiles();
		// listFiles gives null for an unreadable folder, which ends that branch without a row.
		if (files == null) return;
		File picture = null;
		int count = 0;
		for (File f : files) {
			// Lowercasing makes the extension match case-insensitive, so b.JPEG counts.
			String name = f.getName().toLowerCase();
			if (f.isDirectory()) {
				// Subfolders get their rows before this folder's own row, so DCIM/Camera is listed
				// ahead of DCIM when both hold pictures.
				scan(f, items);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				// The last matching file in listFiles order becomes the thumbnail source.
				picture = f;
				count++;
			}
		}
		if (count > 0) {
			FolderListItem item = new FolderListItem();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at one eighth of the width and height, so a 4000x3000 photo gives a 500x375
			// bitmap.
			options.inSampleSize = 8;
			item.image = BitmapFactory.decodeFile(picture.getPath(), options);
			item.text1 = dir.getName();
			// Counts only files directly in dir, and the text is never singularized, so one
			// picture gives "1 pictures".
			item.text2 = count + " pictures";
			items.add(item);
			folders.add(dir);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes folders because scan appends to folders at the same moment it adds
		// the row.
		setResult(RESULT_OK, new Intent().putExtra("folder", folders.get(position).getPath()));
		finish();
	}
}
