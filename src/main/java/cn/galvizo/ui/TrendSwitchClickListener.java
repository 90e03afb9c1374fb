package cn.galvizo.ui;

import android.view.View;

/**
 * 走势 when the trend comes first: the detail pager.
 */
public class TrendSwitchClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public TrendSwitchClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.openDetailPager();
	}
}
