package cn.galvizo.ui;

import android.view.View;

/**
 * k线: the pager's history page, in the k-line mode that the pager gives its chart.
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
		CBlockPager.setHisChartMode(owner, 1);
		owner.switchToPage(1, true);
	}
}
