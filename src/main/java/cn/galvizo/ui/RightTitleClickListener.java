package cn.galvizo.ui;

import android.view.View;

/**
 * The right title without a next goods: the popup menu.
 */
public class RightTitleClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public RightTitleClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.togglePopupMenu();
	}
}
