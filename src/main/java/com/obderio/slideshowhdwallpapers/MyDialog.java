/*
 * Shows a Dialog whose content layout is picked by resource name when it is first created, so
 * every layout passed in must contain a view with id OkButton.
 */
package com.obderio.slideshowhdwallpapers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the layout that its name names ("about" shows R.layout.about); its OkButton closes it.
 */
public class MyDialog extends Dialog {
	private String layoutName;

	public MyDialog(Context context, String layoutName) {
		super(context);
		this.layoutName = layoutName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The name is resolved at runtime with getIdentifier against the app's own package instead
		// of a compile-time R.layout constant, so a wrong name is only found here.
		setContentView(getContext().getResources().getIdentifier(layoutName, "layout", getContext().getPackageName()));
		findViewById(R.id.OkButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
