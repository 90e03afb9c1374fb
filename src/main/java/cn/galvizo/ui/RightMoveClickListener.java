package cn.galvizo.ui;

import android.view.View;

/**
 * The right arrow of the title: the next goods.
 */
public class RightMoveClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public RightMoveClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.switchToNext();
	}
}
