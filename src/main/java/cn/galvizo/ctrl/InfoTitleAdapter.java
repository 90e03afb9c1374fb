/*
 * Builds on SimpleAdapter's binding of map rows into a three-text layout: super.getView fills the
 * texts from the from/to mapping, then each row's r_row1, r_row2 and r_row3 views are restyled.
 * Colours come from optional Integer entries "r_row1_color", "r_row2_color" and "r_row3_color" in
 * the row map, falling back to AppConfig colours. Sizes derive from AppConfig.textSize. An empty
 * second or third text is shrunk to 2sp rather than hidden, and an empty subtitle also gives the
 * title a 10-pixel left inset.
 */
package cn.galvizo.ctrl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.galvizo.AppConfig;
import cn.galvizo.hy.fresh.R;

import java.util.List;
import java.util.Map;

public final class InfoTitleAdapter extends SimpleAdapter
{

    /**
     * items holds the same list given to SimpleAdapter, so getView reads the same row map that
     * super binds from.
     */
    public InfoTitleAdapter(Context ctx, List list, String from[], int to[])
    {
        super(ctx, list, R.layout.cinfotitle_list, from, to);
        // Rows are centred; setGravityLeft switches rows bound afterwards to the left.
        gravity = Gravity.CENTER;
        items = null;
        items = list;
    }

    public final void setGravityLeft()
    {
        gravity = Gravity.LEFT;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Map row;
        int size;
        size = items.size();
        // An out-of-range position yields a null row instead of an exception from List.get.
        if(i < 0 || i >= size)
            row = null;
        else
            row = (Map)items.get(i);
        // Super binds the text first, so the styling below overrides whatever SimpleAdapter
        // applied to these views.
        view = super.getView(i, view, viewgroup);
        TextView titleView = (TextView)view.findViewById(R.id.r_row1);
        // Example: a row whose "r_row2" is "" gets a 10-pixel left pad on the title, and its
        // subtitle drops to 2sp further down.
        if(row != null && (row.get("r_row2") == null || row.get("r_row2").toString().length() == 0))
            titleView.setPadding(10, 0, 0, 0);
        else
            titleView.setPadding(0, 0, 0, 0);
        titleView.setGravity(gravity);
        Object color = row.get("r_row1_color");
        // A colour entry must be an Integer; any other type throws ClassCastException at the cast.
        if(color != null)
            titleView.setTextColor(((Integer)color).intValue());
        else
            titleView.setTextColor(AppConfig.titleTextColor);
        // Example: with AppConfig.textSize 18 the title is 18, a non-empty subtitle 14 and a
        // non-empty note 12.
        titleView.setTextSize(AppConfig.textSize);
        TextView textview = (TextView)view.findViewById(R.id.r_row2);
        textview.setGravity(gravity);
        color = row.get("r_row2_color");
        if(color != null)
            textview.setTextColor(((Integer)color).intValue());
        else
            textview.setTextColor(AppConfig.subtitleTextColor);
        if(row != null && (row.get("r_row2") == null || row.get("r_row2").toString().length() == 0))
            textview.setTextSize(2.0F);
        else
            textview.setTextSize(AppConfig.textSize - 4);
        textview = (TextView)view.findViewById(R.id.r_row3);
        // The note column is always right-aligned, whatever gravity is set to.
        textview.setGravity(Gravity.RIGHT);
        color = row.get("r_row3_color");
        if(color != null)
            textview.setTextColor(((Integer)color).intValue());
        else
            textview.setTextColor(AppConfig.noteTextColor);
        // An empty or absent note shrinks to 2sp, the same treatment as the subtitle.
        if(row != null && (row.get("r_row3") == null || row.get("r_row3").toString().length() == 0))
            textview.setTextSize(2.0F);
        else
            textview.setTextSize(AppConfig.textSize - 6);
        return view;
    }

    protected int gravity;
    protected List items;
}
