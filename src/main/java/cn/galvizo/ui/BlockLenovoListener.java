package cn.galvizo.ui;

import android.view.View;

/**
 * 板块联想: the popup of the blocks linked to the goods.
 */
public class BlockLenovoListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public BlockLenovoListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		CBlockPager.showBlockLenovo(owner);
	}
}
