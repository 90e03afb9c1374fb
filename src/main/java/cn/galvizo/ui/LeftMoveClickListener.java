package cn.galvizo.ui;

import android.view.View;

/**
 * The left arrow of the title: the previous goods.
 */
public class LeftMoveClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public LeftMoveClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.switchToPrev();
	}
}
