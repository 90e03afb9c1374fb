package cn.galvizo.ui;

import android.view.View;

/**
 * A tab of the info group: shows its page.
 */
public class GroupTabClickListener implements View.OnClickListener
{
	private final CBlockInfoGroup owner;
	private final int index;

	public GroupTabClickListener(CBlockInfoGroup owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	public void onClick(View view)
	{
		owner.onTabSelected(index);
	}
}
