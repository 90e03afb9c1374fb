package cn.galvizo.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The links of a news web page open inside it, so Back steps back through them.
 */
public class NewsWebViewClientListener extends WebViewClient
{
	private final CBlockInfoNew owner;

	public NewsWebViewClientListener(CBlockInfoNew owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}
}
