package com.dalvezo;

public class CNPayback {
	private static String payStr;

	/**
	 * Substring tests run in order and the first match wins. "cash5" yields the same values as
	 * "cash1", and unmatched data yields num 1 at index 1.
	 */
	public static void payCash(String data) {
		payStr = data;
		if (data.indexOf("cash1") != -1) {
			num = 6;
			index = 1;
		} else if (data.indexOf("cash2") != -1) {
			num = 18;
			index = 2;
		} else if (data.indexOf("cash3") != -1) {
			num = 32;
			index = 3;
		} else if (data.indexOf("cash4") != -1) {
			num = 63;
			index = 4;
		} else if (data.indexOf("cash5") != -1) {
			num = 6;
			index = 1;
		} else if (data.indexOf("coin1") != -1) {
			num = 600;
			index = 6;
		} else if (data.indexOf("coin2") != -1) {
			num = 1800;
			index = 7;
		} else if (data.indexOf("coin3") != -1) {
			num = 3150;
			index = 8;
		} else if (data.indexOf("coin4") != -1) {
			num = 6270;
			index = 9;
		} else if (data.indexOf("coin5") != -1) {
			num = 10005;
			index = 10;
		} else {
			num = 1;
			index = 1;
		}
		DalveZoInit.showMore("payCash", data);

		payBackCall();
	}

	/**
	 * Hold the last payCash result; a second call overwrites them.
	 */
	private static int num = 0;
	private static byte index = 0;

	public static void executeTransactionCash(boolean flg, int num) {
			DalveZoInit.showMore("executeTransactionCash", "兑换回调钻石：" , num);
			
	}

	public static void executeTransactionCoin(boolean flg, int num) {
			DalveZoInit.showMore("executeTransactionCoin", "兑换回调金币：" + num);

	}

	/**
	 * Index 1 to 5 goes to the cash callback and 6 to 10 to the coin callback. Anything else is
	 * dropped.
	 */
	private static void payBackCall() {
		try {
			if (index <= 5) {
				executeTransactionCash(true, num);
			} else if (index <= 10) {
				executeTransactionCoin(true, num);
			}
		} catch (Exception e) {
			e.printStackTrace();
			DalveZoInit.showTips(e.toString());
		}
	}
}
