/*
 * Checks that pay-back requests made before the start-up toast timer fires all end up, in call
 * order, in that one toast, each with the number its exchange came to.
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
public class CNPaybackTest {
	@Test
	public void cashCoinAndUnmatchedExchangesReachTheStartUpToastWithTheirNumbers() throws Exception {
		start();
		CNPayback.payCash("cash2");
		CNPayback.payCash("coin3");
		CNPayback.payCash("gift");
		settle(4000);
		// Each payCash line is followed by its exchange: cash2 comes back as a cash exchange with
		// 18, coin3 as a coin exchange with 3150, and gift, which matches neither, as cash with 1.
		assertEquals("payCash:cash2\nexecuteTransactionCash:兑换回调钻石：,18\n"
				+ "payCash:coin3\nexecuteTransactionCoin:兑换回调金币：3150\n"
				+ "payCash:gift\nexecuteTransactionCash:兑换回调钻石：,1\n", ShadowToast.getTextOfLatestToast());
	}
}
