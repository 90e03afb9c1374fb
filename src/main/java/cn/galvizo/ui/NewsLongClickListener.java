package cn.galvizo.ui;

import android.view.View;

/**
 * A long press on a news page is taken, so it opens no selection menu.
 */
public class NewsLongClickListener implements View.OnLongClickListener
{
	private final CBlockInfoNew owner;

	public NewsLongClickListener(CBlockInfoNew owner)
	{
		this.owner = owner;
	}

	public boolean onLongClick(View view)
	{
		return true;
	}
}
