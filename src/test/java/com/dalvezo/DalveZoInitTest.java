/*
 * Checks what start-up logs and how getDeviceInfo builds its JSON from the phone's device id,
 * Wi-Fi MAC and ANDROID_ID.
 */
package com.dalvezo;

import static com.dalvezo.Host.logs;
import static com.dalvezo.Host.start;
import static com.dalvezo.Host.startAndDownloadFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DalveZoInitTest {
	@Test
	public void startUpLogsDeviceInfoAndStartsThePaySdk() {
		ExampleActivity activity = start().get();
		// The logged device info is compared with a fresh getDeviceInfo call, so both must give
		// the same text for the same device.
		assertTrue(logs("DalveZoInit").contains(DalveZoInit.getDeviceInfo(activity)));
		assertTrue(logs("SFCommonSDKInterface").contains("onInit"));
		assertTrue(logs("DalveZo1sdk").contains("初始化调用true"));
	}

	@Test
	public void startUpFetchesTheAdConfigAndLogsIt() throws Exception {
		startAndDownloadFrom(Paths.get("stubs/www"));
		// stubs/www serves the ad config text, logged after jsonData: with its trailing newline.
		assertTrue(logs("DalveZoInit").contains("jsonData:{\"ads\":[]}\n"));
	}

	@Test
	public void deviceInfoFallsBackFromDeviceIdToMacToAndroidIdAndIsNullWhenRefused() {
		ExampleActivity activity = start().get();
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setDeviceId("imei-1");
		assertEquals("{\"mac\":\"02:00:00:00:00:00\",\"device_id\":\"imei-1\"}",
				DalveZoInit.getDeviceInfo(activity));

		// An empty device id counts as none: device_id falls back to the MAC.
		shadowOf(telephony).setDeviceId("");
		assertEquals("{\"mac\":\"02:00:00:00:00:00\",\"device_id\":\"02:00:00:00:00:00\"}",
				DalveZoInit.getDeviceInfo(activity));

		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("");
		shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
		// With the MAC emptied too, device_id comes from ANDROID_ID, while mac is kept as the
		// empty string.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
		assertEquals("{\"mac\":\"\",\"device_id\":\"android-1\"}", DalveZoInit.getDeviceInfo(activity));

		// Without READ_PHONE_STATE the whole result is null, not a JSON without the id.
		shadowOf(telephony).setReadPhoneStatePermission(false);
		assertNull(DalveZoInit.getDeviceInfo(activity));
	}
}
