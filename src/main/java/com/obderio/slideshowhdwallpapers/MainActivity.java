/*
 * Runs the launcher screen. Two buttons open the system live-wallpaper chooser or the settings
 * screen, and the options menu leads to sharing, rating, feedback, a more-apps page, an about
 * dialog and exit. onCreate starts a background thread that creates or reuses a per-install id in
 * the "MyAppPreferences" file and asks a server for the current version. It then posts showUpdate
 * to a Handler made on the UI thread, so the upgrade dialog is built there. The rating dialog
 * saves its value in the same file and hands it to sendRating on a new thread, which reads the
 * install id the update check stored.
 */
package com.obderio.slideshowhdwallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class MainActivity extends Activity {
	private static final String TAG = "wallpaperAPP";
	/**
	 * Created in onCreate on the UI thread; checkUpdate posts showUpdate through it so the dialog
	 * code never runs on the worker thread.
	 */
	private Handler mHandler;
	/**
	 * Server reply text, written by checkUpdate just before it posts showUpdate and then read by
	 * showUpdate and the dialog title; null until a reply is read.
	 */
	private String newversion;
	private String appname = "SlideShow HD Wallpapers";
	private String appid = "slideshowhdwallpapers";
	/**
	 * Sent to the server and compared as plain text against its reply, so any reply not exactly
	 * equal, such as "1.1" or "1.0 " with a trailing space, counts as a newer version.
	 */
	private String appversion = "1.0";
	/**
	 * Sent as the ref query parameter of the update check.
	 */
	private String ref = "publisher";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main_activity);        
      
        
        Button set_wallpaper  	= findViewById(R.id.set_wallpaper);
        set_wallpaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the system live-wallpaper chooser with this package and the settings class
				// as extras, then finishes this screen so it is not left on the back stack.
				Intent i = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				i.putExtra("android.live_wallpaper.package", getPackageName());
				i.putExtra("android.live_wallpaper.settings", SettingsActivity.class);
				startActivity(i);
				MainActivity.this.finish();
			}
		});        

        Button configure 		= findViewById(R.id.configure);
        configure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {								
				// Unlike the wallpaper button, this keeps the screen open, so back returns here
				// from settings.
				Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
				startActivity(i);
			}
		});  
        
		mHandler = new Handler();
		// The field holds one Thread object, which can be started only once; each new activity
		// instance has its own.
		checkUpdate.start();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {        
        // Returning true lets the menu inflated from R.layout.menu be shown.
        getMenuInflater().inflate(R.layout.menu, menu); 
        return true; 
    }
	    	
	private Thread checkUpdate = new Thread() {
        public void run() {          
        	try {        	
	        	SharedPreferences prefs = getSharedPreferences("MyAppPreferences", Activity.MODE_PRIVATE);
	        	// A false or absent flag marks the first launch; the flag is set true in the same
	        	// commit as the new id, so later launches take the else branch.
	        	boolean FirstTimeStartup = prefs.getBoolean("FirstTimeStartup", false);
	    		SharedPreferences.Editor editor = prefs.edit();
	    		String installid;
	    		
	    		 // if it's first time
	    		if (!FirstTimeStartup) 
	    		{

	    			 // generate random id
		    		String randid   = "" + Math.random() + System.currentTimeMillis();	
					// Hashes a random number joined with the clock millis to a 128-bit MD5 value,
					// then renders it as unsigned hex.
					MessageDigest md = MessageDigest.getInstance("MD5");
					md.update(randid.getBytes());
					randid = new BigInteger(1, md.digest()).toString(16);
					// toString(16) drops leading zeros, so a digest whose first byte is 0x0a gives
					// 31 digits and gets one "0" prepended to make 32; a first byte of 0x00 gives
					// 30 digits, already even, and stays unpadded.
					if (randid.length() % 2 != 0) {
						randid = "0" + randid;	 
					}  
					installid = randid;
					editor.putString("installid", installid);
					editor.putBoolean("FirstTimeStartup", true);
					editor.commit();
	    		} else {
	    			// Falls back to "0" if the flag is set but no id was stored.
	    			installid = prefs.getString("installid", "0");
	    		}
	    			
	    		String checkurl = "http://publisher.example/checkupdate.php?appversion="+appversion+"&app="+getPackageName()+"&ref="+ref+"&sid="+installid;
	    		checkurl = checkurl.replaceAll(" ", "%20");
	    		URL updateURL = new URL(checkurl);
		        URLConnection conn = updateURL.openConnection();
		        InputStream is = conn.getInputStream();
		        BufferedInputStream bis = new BufferedInputStream(is);
		        // 50 is only the starting capacity; append grows the buffer as bytes arrive one at
		        // a time until read returns -1 at end of stream.
		        ByteArrayBuffer baf = new ByteArrayBuffer(50);
		        int current = 0;
		        while((current = bis.read()) != -1){
		                baf.append(current);
		        }
		        bis.close();
		        // The reply bytes are decoded with the platform default charset.
		        newversion = new String(baf.toByteArray());
		        // Posting hands control to the UI thread; any exception, such as no network, is
		        // caught with nothing posted, so no dialog appears.
		        mHandler.post(showUpdate);
        	} catch (Exception e) {}
        } 
    };

    /**
     * The rating dialog runs this on a thread of its own, off the UI thread. The request goes out
     * when the input stream is opened; the reply is not read.
     */
    private Runnable sendRating = new Runnable() {
		public void run() {           
            try {
            	SharedPreferences prefs = getSharedPreferences("MyAppPreferences", Activity.MODE_PRIVATE);
            	String installid = prefs.getString("installid", "0");
            	// 0 means never rated; showRateDialog starts this runnable only for a nonzero
            	// rating.
            	float user_rating = prefs.getFloat("user_rating", 0);
		        String url = "http://publisher.example/rateapp.php?app="+getPackageName()+"&rating="+user_rating+"&sid="+installid;
				URL getURL = new URL(url);
				URLConnection conn = getURL.openConnection();
				InputStream is = conn.getInputStream();  
				is.close();
            } catch (Exception e) {}
        }
    };
    
    private Runnable showUpdate = new Runnable(){
        public void run(){
         	// A dialog needs a live window, so it is skipped once the activity is finishing; a
         	// matching reply also shows nothing.
         	if(!appversion.equals(newversion) && !isFinishing()) { showdialog(); }
        }
    };
      
    public void showdialog() {
    	// Not cancelable, so the user must pick Yes, which opens the download page in a viewing
    	// app, or No, which just closes the dialog.
    	AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("Do you want download new version ?")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://publisher.example/id=com.obderio."+appid));
				startActivity(browserIntent);
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("New version "+newversion+" available");
		alert.show();
    }
    
    public void showRateDialog(){
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.ratingdialog, null);
		alt_bld.setView(view);
		
		final RatingBar rB = view.findViewById(R.id.ratingbarstars);
		final TextView ratingdefinition = view.findViewById(R.id.ratingdefinition);
		
		SharedPreferences prefs = getSharedPreferences("MyAppPreferences", Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		
		
		// 0 doubles as never rated, so the bar keeps its layout default until a nonzero rating has
		// been stored.
		float user_rating = prefs.getFloat("user_rating", 0);
		
		if(user_rating != 0) {
		    rB.setRating(user_rating);
		}		
		
		rB.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {              
            	// The cast drops the fraction, so 3.5 stars shows "Average"; 0 matches no case and
            	// leaves the label as it was.
            	int numStars = (int)rating;
            	Log.v("number of stars", " "+numStars);
            	switch (numStars) {
            		case 5:
            		    ratingdefinition.setText("Excellent!");
            		    break;
                	case 4:
                	    ratingdefinition.setText("Above average");
                	    break;
            		case 3:
            		    ratingdefinition.setText("Average");
            		    break;
            		case 2:
            		    ratingdefinition.setText("Below average");
            		    break;
            		case 1:
            		    ratingdefinition.setText("Poor");
            		    break;
            	}
            }
		});
		
		
		alt_bld.setCancelable(false)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {        		
     				Toast msg = Toast.makeText(MainActivity.this, "Thank you for your rating.", Toast.LENGTH_LONG);
     				// Centers the toast and halves its default offsets.
     				msg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, msg.getXOffset() / 2, msg.getYOffset() / 2);
     				msg.show();
     				// Stores the bar's value even when it is 0, which later reads treat as
     				// unrated; only a nonzero value is sent, on a new thread because network calls
     				// may not run on the UI thread.
     				editor.putFloat("user_rating", rB.getRating());
     				editor.commit();
     				if(rB.getRating() != 0) { new Thread(sendRating).start(); }
     			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("Rate "+appname+" app");
		alert.show();
    }
        
   
    /** Feedback */
    public void feedback() {
        // Builds a plain-text send intent addressed to the feedback mailbox. It then scans the
        // activities that can handle it and targets one directly if its package or class name
        // passes the test in the loop; otherwise the system resolves the intent as usual.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@publisher.example" });
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback "+appname+" v"+appversion);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        ResolveInfo best = null;
        // Later matches overwrite earlier ones, so the last qualifying activity wins.
        for(ResolveInfo info : matches) 
        if(info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
        if (best != null) intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        startActivity(intent);
    }
	
    /** Share */
    public void share() {
        // Wraps the send intent in a chooser so the user picks the sharing app each time; subject
        // and text are built from appname and appid.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "A great android "+appname+" app");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Hey, I just found a great android application "+appname+" it's worth your while! Just visit: http://publisher.example/id="+appid);
        startActivity(Intent.createChooser(intent, "Select an action for sharing"));
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		 
	    // Every branch, including an unlisted item id, falls through to return true, marking the
	    // selection as handled.
	    switch (item.getItemId()) {
	    case R.id.ic_menu_share:
	        share();
	        break;
	    case R.id.ic_menu_rate:
	    	 showRateDialog();
	        break;
	    case R.id.ic_menu_more:
	    	// Opens the more-apps page for appid in an app that can view it.
	    	Intent im = new Intent(Intent.ACTION_VIEW);
	  	    im.setData(Uri.parse("http://publisher.example/moreapps-"+appid));
	  	    startActivity(im); 
	         
	        break;
	    case R.id.ic_menu_feedback:
	    	feedback();
	        break;
	    case R.id.ic_menu_about:
	    	// Opens MyDialog with the "about" key.
	    	MyDialog myDialog = new MyDialog(MainActivity.this, "about");
			myDialog.show();  	    	
	        break;
	    case R.id.ic_menu_exit:
    		Log.i(TAG,"terminated!!");
	    	super.onDestroy();
	    	finish();
	        break;        
	    }
	    return true;	    
	}
	
	@Override
    public void onDestroy(){
        super.onDestroy();
        System.runFinalizersOnExit(true);
    }
	
		
}
