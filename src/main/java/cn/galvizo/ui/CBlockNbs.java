package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import cn.galvizo.hy.fresh.R;

/**
 * The NBS web page (layout cstock_nbsweb): loads its address when it is shown and loaded as a
 * page, or at once with auto load.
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

	/** True loads the page now, without waiting for it to be shown. */
	void setAutoLoad(boolean autoLoad)
	{
		if (autoLoad)
			loadData();
	}

	@Override
	public void loadData()
	{
		((WebView) findViewById(R.id.c_webview)).loadUrl(nbsUrl);
	}
}
