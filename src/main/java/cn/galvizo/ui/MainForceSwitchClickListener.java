package cn.galvizo.ui;

import android.view.View;
import cn.galvizo.AppConfig;

/**
 * 主力 of an index or fund: the pager with the history chart at the main force period.
 */
public class MainForceSwitchClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public MainForceSwitchClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.openPager(AppConfig.mainForcePeriod);
	}
}
