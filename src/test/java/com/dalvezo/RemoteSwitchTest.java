/*
 * Serves showAd 1 from a temporary folder and checks that this switch makes openTryWin pay at once
 * with no window.
 */
package com.dalvezo;

import static com.dalvezo.Host.logs;
import static com.dalvezo.Host.settle;
import static com.dalvezo.Host.startAndDownloadFrom;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RemoteSwitchTest {
	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	@Test
	public void servedShowAdOneSwitchesTheWindowOffSoOpenTryWinPaysAtOnce() throws Exception {
		// ConfigServer maps a request path onto the folder, so this file answers /json/mmd.json.
		Files.writeString(served.newFolder("json").toPath().resolve("mmd.json"), "{\"showAd\":1}");
		startAndDownloadFrom(served.getRoot().toPath());
		assertTrue(DalveZo1sdk.openTryWin("8", 7));
		// The pay call is logged before any settle, so it runs inside openTryWin itself.
		assertTrue(logs("SFCommonSDKInterface").contains("pay:0"));
		settle(1500);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
