package cn.galvizo.ui;

import android.view.View;

/**
 * A tap on the pager's title refreshes the goods.
 */
public class TitleClickListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public TitleClickListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		CBlockPager.refreshCurrentGoods(owner);
	}
}
