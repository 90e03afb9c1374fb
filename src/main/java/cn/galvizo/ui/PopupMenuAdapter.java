package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * The cells of a popup menu: each item a HashMap of "item_name", the icon "item_id" and the
 * View.OnClickListener "item_listener". A cell shows the icon over the name; a tap closes the
 * owner's popup and hands the tap to the item's listener.
 */
public class PopupMenuAdapter extends BaseAdapter implements View.OnClickListener
{
	protected final CBlockGoods owner;
	protected final Context context;
	protected final List items;

	public PopupMenuAdapter(CBlockGoods owner, Context context, List items)
	{
		this.owner = owner;
		this.context = context;
		this.items = items;
	}

	public int getCount()
	{
		return items != null ? items.size() : 0;
	}

	public Object getItem(int i)
	{
		return items.get(i);
	}

	public long getItemId(int i)
	{
		return i;
	}

	public View getView(int i, View view, ViewGroup parent)
	{
		HashMap item = (HashMap) getItem(i);
		LinearLayout cell = (LinearLayout) view;
		if (cell == null)
		{
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			cell.setPadding(0, 6, 0, 6);
			cell.addView(new ImageView(context));
			TextView name = new TextView(context);
			name.setTextColor(Color.WHITE);
			name.setGravity(Gravity.CENTER);
			cell.addView(name);
			cell.setOnClickListener(this);
		}
		((ImageView) cell.getChildAt(0)).setImageResource(((Integer) item.get("item_id")).intValue());
		((TextView) cell.getChildAt(1)).setText((String) item.get("item_name"));
		cell.setTag(item);
		return cell;
	}

	public void onClick(View view)
	{
		owner.dismissDialog();
		View.OnClickListener listener = (View.OnClickListener) ((HashMap) view.getTag()).get("item_listener");
		if (listener != null)
			listener.onClick(view);
	}
}
