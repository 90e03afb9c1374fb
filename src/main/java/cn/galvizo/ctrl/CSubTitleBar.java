/*
 * Lays tabs out in one row: setTabCount sets the weight sum, and addTab gives each tab zero width
 * with weight 1, so with a count of 4 each tab takes a quarter of the row. showTabs hides the row
 * while it has no tabs.
 */
package cn.galvizo.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab row of a tabbed block. Each tab takes one of tabCount equal slots.
 */
public class CSubTitleBar extends LinearLayout
{
    public CSubTitleBar(Context context)
    {
        super(context);
    }

    public CSubTitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void clear()
    {
        removeAllViews();
    }

    public void setTabCount(int count)
    {
        setWeightSum(count);
    }

    public void addTab(TextView tab)
    {
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void showTabs()
    {
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }
}
