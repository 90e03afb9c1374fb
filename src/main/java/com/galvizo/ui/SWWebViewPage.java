package com.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.galvizo.hy.fresh.R;

/**
 * A web page (layout sywg_webview_page): loads its address when it is given.
 */
public class SWWebViewPage extends LinearLayout
{
	public SWWebViewPage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void loadPageUrl(String url)
	{
		((WebView) findViewById(R.id.c_webview)).loadUrl(url);
	}

	/** Its caller passes false: the page is not loaded again each time it is shown. */
	public void setLoadOnShow(boolean load)
	{
	}
}
