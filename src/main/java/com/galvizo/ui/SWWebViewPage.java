package com.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.galvizo.hy.fresh.R;

/**
 * A web page (layout sywg_webview_page): loads its address at once and, with load on show, again
 * each time it is shown.
 */
public class SWWebViewPage extends LinearLayout
{
	private String pageUrl = null;
	private boolean loadOnShow = true;

	public SWWebViewPage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void loadPageUrl(String url)
	{
		pageUrl = url;
		((WebView) findViewById(R.id.c_webview)).loadUrl(url);
	}

	public void setLoadOnShow(boolean load)
	{
		loadOnShow = load;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility)
	{
		super.onVisibilityChanged(changedView, visibility);
		if (loadOnShow && pageUrl != null && changedView == this && visibility == VISIBLE)
			((WebView) findViewById(R.id.c_webview)).loadUrl(pageUrl);
	}
}
