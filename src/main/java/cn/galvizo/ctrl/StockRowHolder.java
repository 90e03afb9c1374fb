package cn.galvizo.ctrl;

import android.view.ViewGroup;

/**
 * TODO
 */
class StockRowHolder
{
	ViewGroup rowView;

	StockRowHolder(SpecialListAdapter adapter)
	{
	}
}
