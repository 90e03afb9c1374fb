package cn.galvizo.ui;

import android.content.Context;

/**
 * The grid menu shows the same items as the popup menu.
 */
public class GridMenuAdapter extends PopupMenuAdapter
{
	public GridMenuAdapter(CBlockGoods owner, Context context)
	{
		super(owner, context, owner.popupItems);
	}
}
