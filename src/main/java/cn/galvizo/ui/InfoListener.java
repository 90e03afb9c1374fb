/*
 * Click handler that switches its pager to page index 2, passing true to switchToPage.
 */
package cn.galvizo.ui;

import android.view.View;

/**
 * 信息: the pager's info page.
 */
public class InfoListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public InfoListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.switchToPage(2, true);
	}
}
