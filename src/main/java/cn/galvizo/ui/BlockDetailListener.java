package cn.galvizo.ui;

import android.view.View;

/**
 * 板块细节: a grid of the block's goods.
 */
public class BlockDetailListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public BlockDetailListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		CBlockPager.showBlockDetail(owner);
	}
}
