package cn.galvizo.ui;

import android.view.View;

/**
 * The left title of the landscape page: the previous goods.
 */
public class LeftTitleListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public LeftTitleListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.switchToPrev();
	}
}
