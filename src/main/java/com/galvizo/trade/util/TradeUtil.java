package com.galvizo.trade.util;

import android.app.Activity;

/**
 * TODO
 */
public class TradeUtil
{
	public static TradeUtil instance = null;

	public static int getBranchId()
	{
		return 0;
	}

	public static String getCustomerId(Activity activity)
	{
		return "";
	}
}
