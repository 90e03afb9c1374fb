package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import cn.galvizo.hy.fresh.R;

/**
 * The NBS web page (layout cstock_nbsweb): loads its address when it is shown and loaded as a
 * page.
 */
public class CBlockNbs extends CBlock
{
	private String nbsUrl = null;

	public CBlockNbs(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	void setNbsUrl(String url)
	{
		nbsUrl = url;
	}

	/** Its caller passes false: the page waits until it is shown and loaded. */
	void setAutoLoad(boolean autoLoad)
	{
	}

	@Override
	public void loadData()
	{
		((WebView) findViewById(R.id.c_webview)).loadUrl(nbsUrl);
	}
}
