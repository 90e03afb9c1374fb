package cn.galvizo.ui;

import android.view.View;

/**
 * A tab of a tabbed block (the info group, the intraday, landscape, research and system groups):
 * shows its page.
 */
public class GroupTabClickListener implements View.OnClickListener
{
	private final CBlockEFlipper owner;
	private final int index;

	public GroupTabClickListener(CBlockEFlipper owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	public void onClick(View view)
	{
		owner.onTabSelected(index);
	}
}
