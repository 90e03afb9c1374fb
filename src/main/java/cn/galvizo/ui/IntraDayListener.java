/*
 * Click handler that switches its pager to page index 0, the intraday page, passing true.
 */
package cn.galvizo.ui;

import android.view.View;

/**
 * 分时: the pager's intraday page.
 */
public class IntraDayListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public IntraDayListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.switchToPage(0, true);
	}
}
