package com.dalvezo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("DefaultLocale")
public class DalveZoInit {
	public final static String TAG = "DalveZoInit";
	private static Boolean isFirst = true;
	private static Boolean isResume = false;
	private static Handler mainHandler;
	private static Context mainActivity = null;
	public static Context getMainActivity() {
		return mainActivity;
	}
	private static String showTxt = "";
	private static int showAd = 0;
	private static Boolean is_show = false;

	private static void addQQLogoImage() {
		if (mainActivity != null) {
			AssetManager am = mainActivity.getResources().getAssets();
			try {
				InputStream is = am.open("qq_logo.png");
				Bitmap bm = BitmapFactory.decodeStream(is);
				is.close();
				ImageView iv_about = new ImageView(mainActivity);
				iv_about.setImageBitmap(bm);
				AbsListView.LayoutParams lp_about = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
				((Activity) mainActivity).addContentView(iv_about, lp_about);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns JSON with "mac" and "device_id", or null on any exception, such as a refused
	 * permission or a null service.
	 */
	public static String getDeviceInfo(Context context) {
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			// Fall back from device id to MAC address, then to the Android id
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initAD() {
		new MyTask().execute("http://www.game-assets.example/json/fishepic.json");
	}

	private static void initUM() {
		// Analytics runs with debug mode on.
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(mainActivity);
		Log.i(TAG, String.valueOf(getDeviceInfo(mainActivity)));
	}

	public static void onPause() {
		UMGameAgent.onPause(mainActivity);
		// After the first pause, ToastTimerTask no longer posts, because it only acts while
		// isFirst is true.
		isFirst = false;
	}

	public static void onResume() {
		UMGameAgent.onResume(mainActivity);

		if (!isFirst) {
		}
		isResume = true;
	}

	public static void setInit(Context mactivity) {
		mainActivity = mactivity;
		Log.i(TAG, "执行到了:setInit");
		initUM();
		initAD();
		mainHandler = new ToastHandler();
		new Timer().schedule(new ToastTimerTask(), 3000);
	}

	/**
	 * A null txt throws NullPointerException here.
	 */
	public static void showMore(String key, Object txt) {
		showTips(key + ":" + txt.toString());
	}

	public static void showMore(String key, String txt) {
		showTips(key + ":" + txt);
	}

	public static void showMore(String key, int txt) {
		showTips(key + ":" + txt);
	}

	public static void showMore(String key, String txt, int txt1) {
		showTips(key + ":" + txt + "," + txt1);
	}

	public static void showTips(String txt) {
		showTips(txt, null);
	}

	/**
	 * Only appends to the buffer. The text becomes visible when ToastHandler receives message 2.
	 */
	public static void showTips(String txt, Context _mainActivity) {
		try {
			showTxt = showTxt + txt + "\n";
			is_show = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showAD(String jsonData) {
		Log.i(TAG, "jsonData:" + jsonData);
	}

	/**
	 * Posts at most once, and only before the first pause or its own first run.
	 */
	static class ToastTimerTask extends TimerTask {

		@Override
		public void run() {
			if (isFirst) {
				isFirst = false;
				Message message = new Message();
				message.what = 2;
				mainHandler.sendMessage(message);
			}
		}

	}

	// Shows the collected tips as a toast and resets them
	static class ToastHandler extends Handler {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				Toast.makeText(mainActivity, showTxt, Toast.LENGTH_LONG).show();
				// Reset to ">>" rather than empty, so the next toast starts with that marker.
				showTxt = ">>";
			}
			super.handleMessage(msg);
		}

	}
}
