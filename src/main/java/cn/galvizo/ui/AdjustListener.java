package cn.galvizo.ui;

import android.view.View;

/**
 * 前复权/不复权: the history chart's rights setting changes and the chart loads again.
 */
public class AdjustListener implements View.OnClickListener
{
	private final CBlockPager owner;
	private final CBlockPicHis chart;

	public AdjustListener(CBlockPager owner, CBlockPicHis chart)
	{
		this.owner = owner;
		this.chart = chart;
	}

	public void onClick(View view)
	{
		chart.rightsSetting.toggle();
		chart.reloadChart();
	}
}
