package cn.galvizo.ctrl;

import android.view.ViewGroup;

/**
 * TODO
 */
class ChooseRowHolder
{
	ViewGroup rowView;

	ChooseRowHolder(ChooseListAdapter adapter)
	{
	}
}
