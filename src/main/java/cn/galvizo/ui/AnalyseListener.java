/*
 * Opens page 3 of the owning pager on click; the page index is fixed, not looked up.
 */
package cn.galvizo.ui;

import android.view.View;

/**
 * 研究: the pager's analyse page.
 */
public class AnalyseListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public AnalyseListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.switchToPage(3, true);
	}
}
