package cn.galvizo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.List;

/**
 * TODO
 */
public class PopupMenuAdapter extends BaseAdapter
{
	public PopupMenuAdapter(CBlockGoods owner, Context context, List items)
	{
	}

	public int getCount()
	{
		return 0;
	}

	public Object getItem(int i)
	{
		return null;
	}

	public long getItemId(int i)
	{
		return i;
	}

	public View getView(int i, View view, ViewGroup parent)
	{
		return view;
	}
}
