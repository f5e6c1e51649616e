/*
 * Checks that tips queued before the start-up timer come out together in a single long toast, each
 * followed by a newline, with showMore's pair written as key:value.
 */
package com.dalvezo;

import static com.dalvezo.Host.settle;
import static com.dalvezo.Host.start;
import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TipsToastTest {
	@Test
	public void tipsAddedBeforeTheTimerShowInOneLongToast() throws Exception {
		start();
		DalveZoInit.showTips("tip");
		DalveZoInit.showMore("key", 5);
		settle(4000);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("tip\nkey:5\n", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
