package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockQuote extends CBlock
{
	public CBlockQuote(Context context)
	{
		super(context);
	}

	public CBlockQuote(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	static final int MODE_PRIMARY = 0;
	static final int MODE_SECONDARY = 1;
	int showMode = MODE_PRIMARY;
	boolean needsReload = false;

	void setQuoteListener(QuoteListener listener)
	{
	}

	void requestQuote()
	{
	}
}
