/*
 * Page listener that makes its pager switch to each newly selected page.
 */
package cn.galvizo.ui;

import android.support.v4.view.ViewPager;

/**
 * A page swiped into view: the pager follows it.
 */
public class IndicatorListener implements ViewPager.OnPageChangeListener
{
	private final CBlockPager owner;

	public IndicatorListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onPageSelected(int position)
	{
		// A page the pager already shows is skipped, so no second switch happens for it.
		if (position != owner.currentIndex)
			owner.switchToPage(position, true);
	}

	public void onPageScrolled(int position, float offset, int offsetPixels)
	{
	}

	public void onPageScrollStateChanged(int state)
	{
	}
}
