package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The row of dots under the pager, one a page, the current one lit. It follows the ViewPager's
 * page changes and hands those of a swipe to its page listener.
 */
public class CBlockPageIndicator extends CBlock implements ViewPager.OnPageChangeListener
{
	protected IndicatorListener pageListener = null;
	/** A swipe of the user is under way; a page chosen in code is not handed on. */
	protected boolean swiping = false;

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
		pager.setOnPageChangeListener(this);
		removeAllViews();
		setGravity(Gravity.CENTER);
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
		{
			TextView dot = new TextView(getContext());
			dot.setText("●");
			dot.setPadding(6, 2, 6, 2);
			addView(dot);
		}
		showPage(pager.getCurrentItem());
	}

	void setPageListener(IndicatorListener listener)
	{
		pageListener = listener;
	}

	public void onPageSelected(int position)
	{
		showPage(position);
		if (swiping && pageListener != null)
			pageListener.onPageSelected(position);
	}

	public void onPageScrolled(int position, float offset, int offsetPixels)
	{
		if (pageListener != null)
			pageListener.onPageScrolled(position, offset, offsetPixels);
	}

	public void onPageScrollStateChanged(int state)
	{
		if (state == ViewPager.SCROLL_STATE_DRAGGING)
			swiping = true;
		else if (state == ViewPager.SCROLL_STATE_IDLE)
			swiping = false;
		if (pageListener != null)
			pageListener.onPageScrollStateChanged(state);
	}

	/** Lights the dot of the page. */
	private void showPage(int index)
	{
		for (int i = 0; i < getChildCount(); i++)
			((TextView) getChildAt(i)).setTextColor(i == index ? Color.WHITE : 0xff606878);
	}
}
