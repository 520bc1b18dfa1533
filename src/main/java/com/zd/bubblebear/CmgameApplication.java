package com.zd.bubblebear;

import android.app.Application;

/**
 * Loads the native library once per process, before any activity or service starts.
 */
public class CmgameApplication extends Application {
	
	private static final String TAG = "GBSDK";

	@Override
	public void onCreate() {
	    
	    try {
	        // Load the native library used by the game
	        System.loadLibrary("megjb");
	        
	    } catch (UnsatisfiedLinkError e) {
	    }
	}

}
