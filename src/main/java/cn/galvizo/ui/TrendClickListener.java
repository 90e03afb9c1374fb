package cn.galvizo.ui;

import android.view.View;

/**
 * 走势 when the k-line comes first: the detail pager.
 */
public class TrendClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public TrendClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.openDetailPager();
	}
}
