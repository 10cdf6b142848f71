/*
 * Holds one list row's data: a bitmap and two strings, all package-private.
 */
package com.obderio.slideshowhdwallpapers;

import android.graphics.Bitmap;

public class FolderListItem {
	Bitmap image;
	String text1;
	String text2; 
}
