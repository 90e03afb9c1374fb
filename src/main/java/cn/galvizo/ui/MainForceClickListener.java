package cn.galvizo.ui;

import android.view.View;

/**
 * 主力 of a stock: the order count.
 */
public class MainForceClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public MainForceClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.openOrderCount();
	}
}
