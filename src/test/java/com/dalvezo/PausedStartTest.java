/*
 * Checks that pausing the activity before the start-up toast timer fires leaves no toast 4 s
 * later, even with a tip queued while paused.
 */
package com.dalvezo;

import static com.dalvezo.Host.settle;
import static com.dalvezo.Host.start;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PausedStartTest {
	@Test
	public void aPauseBeforeTheTimerShowsNoToast() throws Exception {
		start().pause();
		DalveZoInit.showTips("tip");
		settle(4000);
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
