/*
 * Click handler that asks the pager it was given to show its home style dialog.
 */
package cn.galvizo.ui;

import android.view.View;

/**
 * 自定义: the home style dialog.
 */
public class CustomStyleListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public CustomStyleListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.showStyleDialog();
	}
}
