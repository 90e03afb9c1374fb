package cn.galvizo.ui;

import android.view.View;

/**
 * k线 when the trend comes first: the pager on its history page.
 */
public class KLineSwitchClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public KLineSwitchClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.openNextPager();
	}
}
