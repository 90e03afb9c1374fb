/*
 * Shows each StockItem2 in the list as a two-column row: the title in black at the text size, and
 * the subtitle in gray two units smaller. getView reuses recycled views through a holder kept in
 * the view's tag, so inflation and the row container lookup happen once per view. setTextSize
 * changes the size used by later getView calls.
 */
package cn.galvizo.ctrl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.data.StockItem2;
import cn.galvizo.hy.fresh.R;

import java.util.List;

public final class SpecialListAdapter extends BaseAdapter
{

    public SpecialListAdapter(Context ctx, List list)
    {
        context = null;
        items = null;
        spareSize = 19;
        layoutId = R.layout.cstock_special_list;
        textSize = 15;
        context = ctx;
        items = list;
        layoutId = R.layout.cstock_special_list;
    }

    /**
     * Affects only rows bound after the call; for example 17 gives titles at 17 and subtitles at
     * 15.
     */
    public final void setTextSize(int size)
    {
        textSize = size;
    }

    public final int getCount()
    {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    public final Object getItem(int i)
    {
        // The index must be in 0..getCount()-1, and each element must be a StockItem2 for the cast
        // in getView.
        return items != null ? items.get(i) : null;
    }

    public final long getItemId(int i)
    {
        // The position is used as the id, so ids shift when rows are inserted or removed.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        StockRowHolder holder;
        if(view == null)
        {
            holder = new StockRowHolder(this);
            view = LayoutInflater.from(context).inflate(layoutId, null);
            // The special layout uses the same row container id as the choose layout.
            holder.rowView = (ViewGroup)view.findViewById(R.id.choose_row);
            view.setTag(holder);
        } else
        {
            holder = (StockRowHolder)view.getTag();
        }
        viewgroup = holder.rowView;
        StockItem2 item = (StockItem2)getItem(i);
        // A null item returns the view unbound.
        if(item == null)
            return view;
        TextView textview = (TextView)viewgroup.findViewById(R.id.choose_stock_column1);
        if(textview != null)
        {
            textview.setTextColor(Color.BLACK);
            textview.setText(item.getTitle());
            textview.setTextSize(textSize);
        }
        TextView detailView = (TextView)viewgroup.findViewById(R.id.choose_stock_column2);
        if(detailView != null)
        {
            detailView.setTextColor(Color.GRAY);
            detailView.setText(item.getSubtitle());
            detailView.setTextSize(textSize - 2);
        }
        return view;
    }

    protected Context context;
    protected List items;
    protected int spareSize;
    protected int layoutId;
    protected int textSize;


}
