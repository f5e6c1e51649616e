/*
 * Drives the pay window as the Lua side would: openTryWin queues a window on a timer, the tests
 * wait it out with settle, then press its buttons and read the logs of SFCommonSDKInterface and
 * the Lua bridge.
 */
package com.dalvezo;

import static com.dalvezo.Host.logs;
import static com.dalvezo.Host.settle;
import static com.dalvezo.Host.start;
import static com.dalvezo.Host.startAndDownload;
import static com.dalvezo.Host.startAndDownloadFrom;
import static com.dalvezo.Host.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ImageButton;
import android.widget.TextView;

import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DalveZo1sdkTest {
	/**
	 * The paid flag of SFCommonSDKInterface is static, so it is put back after every test to keep
	 * a setPaid(true) from making a later test's pay call succeed.
	 */
	@After
	public void unpaid() {
		SFCommonSDKInterface.setPaid(false);
	}

	/** Asks for item 8 as Lua would, with Lua handle 7, and lets the timer open the window. */
	private static AlertDialog openWindow() throws InterruptedException {
		assertTrue(DalveZo1sdk.openTryWin("8", 7));
		// The window is not up when openTryWin returns; 1.5 s of real time lets its timer post it
		// and the looper show it.
		settle(1500);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void windowShowsItemAndConfirmPaysAndTellsLua() throws Exception {
		start();
		AlertDialog dialog = openWindow();
		List<String> texts = views(dialog.getWindow().getDecorView(), TextView.class).stream()
				.map(tv -> tv.getText().toString()).collect(Collectors.toList());
		assertTrue(texts.contains("么么哒\n消费确认"));
		assertTrue(texts.contains("购买 新手礼包 需要花费   1   元"));

		SFCommonSDKInterface.setPaid(true);
		// views walks the tree parent first, so index 0 is the first image button in the layout,
		// used here as confirm, and index 1 as cancel.
		views(dialog.getWindow().getDecorView(), ImageButton.class).get(0).performClick();
		// Item 8 is paid at pay code 0, and Lua gets handle 7 with success and the item id.
		assertTrue(logs("SFCommonSDKInterface").contains("pay:0"));
		assertFalse(dialog.isShowing());
		assertEquals(List.of("7:success,8"), logs("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void unpaidConfirmHidesWindowAndTellsLuaNothing() throws Exception {
		start();
		AlertDialog dialog = openWindow();
		// setPaid is false here, so pay answers onFailed; the window still closes but Lua hears
		// nothing.
		views(dialog.getWindow().getDecorView(), ImageButton.class).get(0).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(List.of(), logs("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void cancelButtonHidesWindowWithoutPaying() throws Exception {
		start();
		AlertDialog dialog = openWindow();
		views(dialog.getWindow().getDecorView(), ImageButton.class).get(1).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(logs("SFCommonSDKInterface").contains("pay:0"));
	}

	@Test
	public void refusesId10AndASecondCallWhileAWindowIsPending() throws Exception {
		start();
		// Id 10 is refused outright; 9 is taken and then blocks 8 while its window is still
		// waiting, so the window shown is the one for 9.
		assertFalse(DalveZo1sdk.openTryWin("10", 7));
		assertTrue(DalveZo1sdk.openTryWin("9", 7));
		assertFalse(DalveZo1sdk.openTryWin("8", 7));
		settle(1500);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void checkBuyPaysAtTheIdsPayPointAndRefusesUnknownIds() throws Exception {
		start();
		assertTrue(DalveZo1sdk.checkBuy("11", 7));
		assertFalse(DalveZo1sdk.checkBuy("10", 7));
		// checkBuy pays at once without a window: id 11 goes out as pay code 9, and the refused id
		// 10 makes no pay call at all.
		assertEquals(List.of("onInit", "pay:9"), logs("SFCommonSDKInterface"));
	}

	@Test
	public void windowStaysOnWithOtherServedTextOrNoServer() throws Exception {
		startAndDownloadFrom(Paths.get("stubs/www"));
		// Served text without showAd 1 leaves the window on; hide it so the next start's window is
		// the one checked.
		assertEquals("{\"showAd\":0}\n", logs("结果").get(0));
		openWindow().hide();

		startAndDownload();
		// With no server the second 结果 entry has a null message, and the window still opens.
		assertNull(logs("结果").get(1));
		openWindow();
	}
}
