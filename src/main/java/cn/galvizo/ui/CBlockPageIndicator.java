package cn.galvizo.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockPageIndicator extends CBlock
{
	public CBlockPageIndicator(Context context)
	{
		super(context);
	}

	public CBlockPageIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	void setViewPager(ViewPager pager)
	{
	}

	void setPageListener(IndicatorListener listener)
	{
	}
}
