/*
 * Shows the wallpaper's preference screen, loaded from an XML resource and backed by the
 * "preferences" file. Clicking the folder entry hides its list dialog and opens
 * SelectFolderActivity for a result. When that result is OK, onActivityResult stores the returned
 * "folder" extra under the folder key. The folder entry is enabled only while the "defaultphotos"
 * flag is false; this is checked once at creation and again on each click of that checkbox. The
 * more-apps entry opens a web page.
 */
package com.obderio.slideshowhdwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity {

	/**
	 * Request code for SelectFolderActivity; onActivityResult acts only on this code.
	 */
	private static final int DIALOG_SELECT_ALBUM = 1; 
	private String appid = "slideshowhdwallpapers";
	
	ListPreference mPath;
    Context mContext;



	@Override 
	protected void onCreate(Bundle savedInstanceState) {	 
		super.onCreate(savedInstanceState);         
		 
		mContext = this;

	    // Must run before addPreferencesFromResource so that the loaded entries read and write the
	    // "preferences" file.
	    getPreferenceManager().setSharedPreferencesName("preferences");
		addPreferencesFromResource(R.xml.preferences);
		
        mPath = (ListPreference) findPreference(getString(R.string.preferences_folder_key));	
		mPath.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Hides the list dialog opened by the click so the folder activity takes its
				// place; returning true marks the click as handled.
				mPath.getDialog().hide();
				Intent intent = new Intent(SettingsActivity.this, SelectFolderActivity.class);
				startActivityForResult(intent, DIALOG_SELECT_ALBUM);
				return true;
			}			
		});
		
		Preference moreApps = findPreference(getString(R.string.preferences_moreapps_key));
		moreApps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent im = new Intent(Intent.ACTION_VIEW);
				im.setData(Uri.parse("http://partner.example/moreapps-"+appid));
				startActivity(im);
				// Returns false, so the click is not marked as handled.
				return false;
			}
		});
		
	       SharedPreferences prefs2 = getSharedPreferences(getString(R.string.preferences_key), MODE_PRIVATE);
	      	// An absent flag counts as true, so the folder list starts disabled.
	      	Boolean DefaultPhotosCheckBox2 = prefs2.getBoolean("defaultphotos", true);
	      	ListPreference lpFolder2 = (ListPreference) getPreferenceScreen().findPreference(getString(R.string.preferences_folder_key));
				if(DefaultPhotosCheckBox2) {
					lpFolder2.setEnabled(false);
				} else {
					lpFolder2.setEnabled(true);
				}
	      	
		Preference DefaultPhotos = findPreference(getString(R.string.preferences_defaultphotos_key));
        DefaultPhotos.setOnPreferenceClickListener(
			new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						  SharedPreferences prefs = getSharedPreferences(getString(R.string.preferences_key), MODE_PRIVATE);
				      	Boolean DefaultPhotosCheckBox = prefs.getBoolean("defaultphotos", true);
				      	ListPreference lpFolder = (ListPreference) getPreferenceScreen().findPreference(getString(R.string.preferences_folder_key));
							if(DefaultPhotosCheckBox) {
								lpFolder.setEnabled(false);
							} else {
								lpFolder.setEnabled(true);
							}
						return true;
					}
			});
	}
	 
 
	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent i) {

		// A cancelled or failed pick leaves the stored folder unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch(requestCode){
				case DIALOG_SELECT_ALBUM:
				    SharedPreferences prefs = getSharedPreferences("preferences", Activity.MODE_PRIVATE);
			    	SharedPreferences.Editor editor = prefs.edit();
			    	editor.putString(getResources().getString(R.string.preferences_folder_key), i.getStringExtra("folder"));
			        editor.commit();
				break;
			}
		}
	}


}
