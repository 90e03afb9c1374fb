package cn.galvizo.ui;

import android.view.View;

/**
 * k线: the pager's history page.
 */
public class KlineListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public KlineListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.switchToPage(1, true);
	}
}
