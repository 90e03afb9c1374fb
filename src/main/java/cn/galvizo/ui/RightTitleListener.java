package cn.galvizo.ui;

import android.view.View;

/**
 * The right title of the landscape page: the next goods.
 */
public class RightTitleListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public RightTitleListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.switchToNext();
	}
}
