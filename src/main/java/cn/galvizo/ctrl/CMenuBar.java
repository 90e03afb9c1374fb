package cn.galvizo.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.hy.fresh.R;

/**
 * The menu bar at the bottom of a block: a row of buttons, of which one may be selected.
 */
public class CMenuBar extends LinearLayout
{
    public CMenuBar(Context context)
    {
        super(context);
        setBackgroundResource(R.color.menubar_background);
    }

    public CMenuBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void clearButtons()
    {
        removeAllViews();
    }

    public void setSelectedIndex(int index)
    {
        for(int i = 0; i < getChildCount(); i++)
            getChildAt(i).setSelected(i == index);
    }

    public void setSelectedItem(View item)
    {
        setSelectedIndex(indexOfChild(item));
    }
}
