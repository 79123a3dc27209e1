/*
 * Handles the URL confirmation dialog: the open action passes the fragment's result text as the
 * "_url" parameter to the simplewebview page, leaving scanning stopped, while any other action
 * restarts scanning if a capture handler exists.
 */
package com.alrarix.m.app.modules.scanner;

import android.app.Dialog;

import com.frame.DialogListener;
import com.alrarix.m.app.navigation.Navigator;

import java.util.HashMap;
import java.util.Map;

class OpenUrlListener implements DialogListener {

	final ScannerFragment fragment;
	final String openLabel;
	
	OpenUrlListener(ScannerFragment instance, String label)
	{
		fragment = instance;
		openLabel = label;
	}
	
	@Override
	public void onDialogAction(Dialog dialog, String action) {
		if (openLabel.equals(action))
		{
		    HashMap params = new HashMap();
		    
		    params.put("_url", fragment.resultText);
		    
		    Navigator.getInstance().openWithParams(fragment.getActivity(), "simplewebview", params);
		}
		else
		{
			if (fragment.captureHandler != null)
			{
				fragment.captureHandler.restartScanning();
			}
		}
	}

}
