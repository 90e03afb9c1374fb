package cn.galvizo.ui;

import android.view.View;

/**
 * 刷新: the current page loads its goods again.
 */
public class RefreshListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public RefreshListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		CBlockPager.refreshCurrentGoods(owner);
	}
}
