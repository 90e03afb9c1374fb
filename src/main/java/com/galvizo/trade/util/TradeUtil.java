package com.galvizo.trade.util;

import android.app.Activity;

/**
 * Stand-in for the logged-in trade account, whose branch and customer id the web pages of the news
 * are given. Trading is not part of this app, so no account is ever logged in: no branch (0) and
 * no customer id ("").
 */
public class TradeUtil
{
	public static int getBranchId()
	{
		return 0;
	}

	public static String getCustomerId(Activity activity)
	{
		return "";
	}
}
