package cn.galvizo.ui;

import android.webkit.WebChromeClient;

/**
 * TODO
 */
public class NewsChromeClientListener extends WebChromeClient
{
	private final CBlockInfoNew owner;

	public NewsChromeClientListener(CBlockInfoNew owner)
	{
		this.owner = owner;
	}
}
