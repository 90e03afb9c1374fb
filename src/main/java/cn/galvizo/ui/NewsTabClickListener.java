package cn.galvizo.ui;

import android.view.View;

/**
 * A tab of the news block: shows its page.
 */
public class NewsTabClickListener implements View.OnClickListener
{
	private final CBlockInfoNew owner;
	private final int index;

	public NewsTabClickListener(CBlockInfoNew owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	public void onClick(View view)
	{
		owner.onTabSelected(index);
	}
}
