package cn.galvizo.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 快速买入: the trade screens are not part of this app; a note names the order.
 */
public class FastBuyListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public FastBuyListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		Toast.makeText(owner.getContext(), "快速买入 " + owner.goods.name + "：交易不在本应用中", Toast.LENGTH_SHORT).show();
	}
}
