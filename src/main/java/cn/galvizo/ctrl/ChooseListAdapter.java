/*
 * Renders each row of a list of ColoredText cell lists as a row inflated from a fixed layout,
 * copying each cell's text and colour into a column TextView at one shared text size. getView
 * reuses recycled views through a holder kept in the view's tag, so a row view is inflated and its
 * row container looked up only once. Cells 0 to 3 always fill four columns; a fifth cell fills and
 * shows column3.
 */
package cn.galvizo.ctrl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.hy.fresh.R;
import cn.galvizo.widget.text.ColoredText;

import java.util.List;

public final class ChooseListAdapter extends BaseAdapter
{

    /**
     * The list is kept by reference, so later changes to it show up on the next redraw; the text
     * size stays at 15 because nothing here changes it.
     */
    public ChooseListAdapter(Context ctx, List list)
    {
        context = null;
        items = null;
        spareSize = 17;
        layoutId = R.layout.cstock_choose_list;
        textSize = 15;
        context = ctx;
        items = list;
        layoutId = R.layout.cstock_choose_list;
    }

    public final int getCount()
    {
        // A null list counts as empty, so the list view shows no rows.
        return items != null ? items.size() : 0;
    }

    public final Object getItem(int i)
    {
        // The index goes straight to List.get, so it must be in 0..getCount()-1.
        return items != null ? items.get(i) : null;
    }

    public final long getItemId(int i)
    {
        // The position doubles as the id, so a row's id changes when rows before it are added or
        // removed.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ChooseRowHolder holder;
        // On first use, inflate the row and cache its container in a holder stored in the tag; a
        // recycled view gets the container from that tag.
        if(view == null)
        {
            holder = new ChooseRowHolder(this);
            view = LayoutInflater.from(context).inflate(layoutId, null);
            holder.rowView = (ViewGroup)view.findViewById(R.id.choose_row);
            view.setTag(holder);
        } else
        {
            holder = (ChooseRowHolder)view.getTag();
        }
        // The parameter is reused to hold the row container, so the lookups below search only
        // inside the cached row.
        viewgroup = holder.rowView;
        List list = (List)getItem(i);
        // A null row returns the view without binding anything.
        if(list == null)
            return view;
        // Cells 0 to 3 are read unconditionally, so a row with fewer than four cells throws
        // IndexOutOfBoundsException.
        int size = list.size();
        ColoredText coloredtext = (ColoredText)list.get(0);
        TextView textview = (TextView)viewgroup.findViewById(R.id.choose_stock_column0_one);
        // A column missing from the layout is skipped rather than failing.
        if(textview != null)
        {
            textview.setTextColor(coloredtext.getColor());
            textview.setText(coloredtext.getText());
            textview.setTextSize(textSize);
        }
        coloredtext = (ColoredText)list.get(1);
        textview = (TextView)viewgroup.findViewById(R.id.choose_stock_column0_two);
        if(textview != null)
        {
            textview.setTextColor(coloredtext.getColor());
            textview.setText(coloredtext.getText());
            textview.setTextSize(textSize);
        }
        coloredtext = (ColoredText)list.get(2);
        textview = (TextView)viewgroup.findViewById(R.id.choose_stock_column1);
        if(textview != null)
        {
            textview.setTextColor(coloredtext.getColor());
            textview.setText(coloredtext.getText());
            textview.setTextSize(textSize);
        }
        coloredtext = (ColoredText)list.get(3);
        textview = (TextView)viewgroup.findViewById(R.id.choose_stock_column2);
        if(textview != null)
        {
            textview.setTextColor(coloredtext.getColor());
            textview.setText(coloredtext.getText());
            textview.setTextSize(textSize);
        }
        // A recycled view may have column3 hidden from an earlier four-cell row, so a five-cell
        // row sets it visible again; for example a five-element row fills column3 and returns
        // here.
        if(size > 4)
        {
            coloredtext = (ColoredText)list.get(4);
            textview = (TextView)viewgroup.findViewById(R.id.choose_stock_column3);
            if(textview != null)
            {
                textview.setTextColor(coloredtext.getColor());
                textview.setText(coloredtext.getText());
                textview.setTextSize(textSize);
                textview.setVisibility(View.VISIBLE);
            }
            return view;
        }
        // With exactly four cells column3 is hidden.
        textview = (TextView)viewgroup.findViewById(R.id.choose_stock_column3);
        if(textview != null)
            textview.setVisibility(View.GONE);
        return view;
    }

    protected Context context;
    protected List items;
    protected int spareSize;
    protected int layoutId;
    protected int textSize;


}
