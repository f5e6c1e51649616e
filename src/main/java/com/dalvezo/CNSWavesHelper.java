package com.dalvezo;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class CNSWavesHelper {

	static boolean _enabled = false;

	/**
	 * Always sets and returns true.
	 */
	public static boolean IsEnabled() {

		_enabled = true;
		return _enabled;
	}

	public static void openURL(String url) {
		try {
			// URLs containing this host are skipped silently. Before DalveZoInit.setInit runs,
			// getMainActivity() is null and the exception is only logged.
			if (url.indexOf("install.tango.me") == -1) {

				Log.i(DalveZoInit.TAG, "openURL:" + url);
				Uri uri = Uri.parse(url);
				DalveZoInit.getMainActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
