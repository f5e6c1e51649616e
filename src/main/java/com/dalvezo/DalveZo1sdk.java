package com.dalvezo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Static wrapper around the pay SDK. Items are requested by game id, optionally confirmed in a
 * custom window, then paid through an SDK pay point index. All state is static, so only one
 * purchase flow is tracked at a time.
 */
public class DalveZo1sdk {
	static private Activity mActivity;
	static private boolean isTry = true;
	private static String tryWinStr;
	private static int tryWinInt;
	public static String index;
	public static String checkParamString;
	public static int checkParamInt;
	private static AlertDialog alertDialog;

	/**
	 * Turns off the confirmation window when the fetched text contains "showAd":1. This is a plain
	 * substring test, so any spacing around the colon prevents a match. A null result throws
	 * inside the try and leaves isTry unchanged.
	 */
	public static void changeIsTry(String result) {
		try {
			Log.i("结果", result);
			if (result.indexOf("\"showAd\":1") != -1) {
				isTry = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Handler mainHandler;
	private static boolean isNeedPay = false;

	/**
	 * Stores the id and Lua handle in statics because YiJiePayListener reads them on success. A
	 * later call before the result arrives overwrites them. Ids with no pay point, such as "10",
	 * return false and start no payment.
	 */
	public static Boolean checkBuy(String checkParamString, int checkParamInt) {
		DalveZo1sdk.checkParamString = checkParamString;
		DalveZo1sdk.checkParamInt = checkParamInt;
		// Map the game's item id to the SDK pay point index
		index = "-1";
		if (checkParamString.equals("8")) {
			index = "0";
		} else if (checkParamString.equals("9")) {
			index = "1";
		} else if (checkParamString.equals("5")) {
			index = "2";
		} else if (checkParamString.equals("6")) {
			index = "3";
		} else if (checkParamString.equals("7")) {
			index = "4";
		} else if (checkParamString.equals("3")) {
			index = "5";
		} else if (checkParamString.equals("4")) {
			index = "6";
		} else if (checkParamString.equals("1")) {
			index = "7";
		} else if (checkParamString.equals("2")) {
			index = "8";
		} else if (checkParamString.equals("11")) {
			index = "9";
		}
		if (index != "-1") {
			SFCommonSDKInterface.pay(mActivity, index, new YiJiePayListener());
			return true;
		}
		return false;
	}

	/**
	 * Handler() binds to the calling thread's looper, so this must run on the UI thread for the
	 * window to open there.
	 */
	private static void initHandler() {
		Timer loadTimer = new Timer();

		// Polls for a pending pay request and opens the confirmation window on the main thread
		TimerTask tryWinTask = new TimerTask() {
			@Override
			public void run() {
				if (isNeedPay) {
					Message message = new Message();
					message.what = 3;
					mainHandler.sendMessage(message);
				}
			}
		};
		// First tick comes after 1000 ms, giving time for mainHandler to be assigned below, then
		// every 200 ms. The timer thread is never cancelled.
		loadTimer.schedule(tryWinTask, 1000L, 200);

		mainHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 3) {
					openAlertWin(tryWinStr, tryWinInt);
					// Cleared only after the window is built, so later ticks stop reposting.
					isNeedPay = false;
				}
				super.handleMessage(msg);
			}
		};
	}

	private static void initMask() {
		// The downloaded text reaches changeIsTry through MyLoadTask.onPostExecute.
		new MyLoadTask().execute("http://www.game-assets.example/json/mmd.json");
	}

	/**
	 * price is not read. The amount shown comes from the id table, and an unknown id shows " 1 "
	 * with an empty item name.
	 */
	private static void openAlertWin(String id, int price) {
		String msg = "";
		String tex = "";
		if (id.equals("8")) {
			tex = " 1 ";
			msg = "新手礼包";
		} else if (id.equals("9")) {
			tex = " 2 ";
			msg = "复活礼包";
		} else if (id.equals("5")) {
			tex = " 6 ";
			msg = "25000金币";
		} else if (id.equals("6")) {
			tex = " 10 ";
			msg = "50000金币";
		} else if (id.equals("7")) {
			tex = " 20 ";
			msg = "150000金币";
		} else if (id.equals("3")) {
			tex = " 8 ";
			msg = "生命满级";
		} else if (id.equals("4")) {
			tex = " 8 ";
			msg = "盟友生命满级";
		} else if (id.equals("1")) {
			tex = " 8 ";
			msg = "攻击满级";
		} else if (id.equals("2")) {
			tex = " 8 ";
			msg = "必杀满级";
		} else if (id.equals("11")) {
			tex = " 10 ";
			msg = "直接通关";
		}else {
			tex = " 1 ";
		}
		if (mActivity != null) {
			AssetManager am = mActivity.getResources().getAssets();
			try {
				InputStream is = am.open("img_bg.png");
				Bitmap bm = BitmapFactory.decodeStream(is);
				is.close();
				ImageView iv_about = new ImageView(mActivity);
				iv_about.setImageBitmap(bm);
				AbsListView.LayoutParams lp_about = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
				// Closes any earlier window so alertDialog refers only to the new one.
				hideAlertWin();
				alertDialog = new AlertDialog.Builder(mActivity).create();
				// The window is shown before content is added and before it is sized to 640x640
				// px. The child views use fixed pixel offsets inside that area.
				alertDialog.show();
				alertDialog.addContentView(iv_about, lp_about);
				WindowManager.LayoutParams params = alertDialog.getWindow()
						.getAttributes();
				params.width = 640;
				params.height = 640;
				alertDialog.getWindow().setAttributes(params);
				AbsListView.LayoutParams lp1_about = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
				TextView tv = new TextView(mActivity);
				tv.setText("么么哒\n消费确认");
				tv.setTextSize(32);
				tv.setTextColor(Color.parseColor("#ffffff"));
				tv.setGravity(Gravity.CENTER);
				tv.setWidth(400);
				tv.setX(120);
				tv.setY(120);
				alertDialog.addContentView(tv, lp1_about);

				TextView tv1 = new TextView(mActivity);
				tv1.setText("购买 " + msg + " 需要花费  " + tex + "  元");
				tv1.setTextSize(14);
				tv1.setTextColor(Color.parseColor("#ffc4c4"));
				tv1.setGravity(Gravity.CENTER);
				tv1.setWidth(600);
				tv1.setX(50);
				tv1.setY(330);
				alertDialog.addContentView(tv1, lp1_about);

				is = am.open("btn_img.png");
				bm = BitmapFactory.decodeStream(is);
				is.close();

				ImageButton iv_queding = new ImageButton(mActivity);
				iv_queding.setImageBitmap(bm);
				iv_queding.setBackgroundColor(Color.TRANSPARENT);
				alertDialog.addContentView(iv_queding, lp1_about);

				iv_queding.setX(300);
				iv_queding.setY(420);
				iv_queding.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Starts the SDK payment with the stored request. The window stays open
						// until the pay listener hides it.
						checkBuy(tryWinStr, tryWinInt);
					}
				});

				is = am.open("btn_cancel.png");
				bm = BitmapFactory.decodeStream(is);
				is.close();

				ImageButton iv_quxiao = new ImageButton(mActivity);
				iv_quxiao.setImageBitmap(bm);
				iv_quxiao.setBackgroundColor(Color.TRANSPARENT);
				alertDialog.addContentView(iv_quxiao, lp1_about);
				iv_quxiao.setX(50);
				iv_quxiao.setY(420);
				iv_quxiao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						hideAlertWin();
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void hideAlertWin() {
		try {
			if (alertDialog != null) {
				// Clearing the field makes the next call build a new window.
				alertDialog.dismiss();
				alertDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false while a window is still pending, and for id "10" when confirmation is on. With
	 * confirmation off, it pays at once. Otherwise it queues the request for the timer, so the
	 * window opens within about 200 ms, and it returns true before anything is paid.
	 */
	public static Boolean openTryWin(String id, int price) {
		if (isNeedPay) {

			return false;
		}
		if (!isTry) {
			return checkBuy(id, price);
		}
		if (id.equals("10")) {
			return false;
		}
		tryWinStr = id;
		tryWinInt = price;

		isNeedPay = true;
		return true;
	}

	/**
	 * Call on the UI thread; see initHandler.
	 */
	public static void setInit(Activity mactivity) {
		mActivity = mactivity;
		SFCommonSDKInterface.onInit(mActivity);
		initHandler();
		initMask();
		Log.i("DalveZo1sdk",
				"初始化调用" + SFCommonSDKInterface.isMusicEnabled(mActivity));
	}
}
