package cn.galvizo.ui;

import android.webkit.WebViewClient;

/**
 * TODO
 */
public class NewsWebViewClientListener extends WebViewClient
{
	private final CBlockInfoNew owner;

	public NewsWebViewClientListener(CBlockInfoNew owner)
	{
		this.owner = owner;
	}
}
