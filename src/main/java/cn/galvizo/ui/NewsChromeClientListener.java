package cn.galvizo.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading progress of a news web page on the block's progress bar, hidden when done.
 */
public class NewsChromeClientListener extends WebChromeClient
{
	private final CBlockInfoNew owner;

	public NewsChromeClientListener(CBlockInfoNew owner)
	{
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(WebView view, int progress)
	{
		owner.progressBar.setProgress(progress);
		owner.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
	}
}
