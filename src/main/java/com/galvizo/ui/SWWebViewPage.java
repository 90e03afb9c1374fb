package com.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * TODO
 */
public class SWWebViewPage extends LinearLayout
{
	public SWWebViewPage(Context context)
	{
		super(context);
	}

	public SWWebViewPage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void loadPageUrl(String url)
	{
	}

	public void setLoadOnShow(boolean load)
	{
	}
}
