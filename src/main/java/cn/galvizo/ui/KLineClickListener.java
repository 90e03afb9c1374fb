package cn.galvizo.ui;

import android.view.View;
import cn.galvizo.AppConfig;

/**
 * k线 when the k-line comes first: the pager with the history chart at the k-line period.
 */
public class KLineClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public KLineClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.openPager(AppConfig.klinePeriod);
	}
}
