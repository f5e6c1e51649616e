// Stand-in for the pay SDK, which no registry serves. It charges nothing: pay answers unpaid
// through onFailed, unless a test's own call to setPaid(true) makes it answer onSuccess.
package com.snowfish.cn.ganga.offline.helper;

import android.app.Activity;
import android.util.Log;

public class SFCommonSDKInterface {
	private static final String TAG = "SFCommonSDKInterface";
	private static boolean paid = false;

	public static void setPaid(boolean paid) {
		SFCommonSDKInterface.paid = paid;
	}

	public static void onInit(Activity activity) {
		Log.i(TAG, "onInit");
	}

	public static boolean isMusicEnabled(Activity activity) {
		return true;
	}

	public static void pay(Activity activity, String payCode, SFIPayResultListener listener) {
		Log.i(TAG, "pay:" + payCode);
		if (paid) {
			listener.onSuccess(payCode);
		} else {
			listener.onFailed(payCode);
		}
	}
}
