package cn.galvizo.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 快速卖出: the trade screens are not part of this app; a note names the order.
 */
public class FastSellListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public FastSellListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		Toast.makeText(owner.getContext(), "快速卖出 " + owner.goods.name + "：交易不在本应用中", Toast.LENGTH_SHORT).show();
	}
}
