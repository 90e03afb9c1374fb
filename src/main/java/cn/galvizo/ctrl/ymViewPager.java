package cn.galvizo.ctrl;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that keeps all its pages and may be given the height and width of its page.
 */
public class ymViewPager extends ViewPager
{
    public ymViewPager(Context context)
    {
        super(context);
    }

    public ymViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter)
    {
        super.setAdapter(adapter);
        if(adapter != null && adapter.getCount() > 1)
            setOffscreenPageLimit(adapter.getCount() - 1);
    }

    /** A size of -1 leaves that side to the layout. */
    public void setFixedSize(float height, float width)
    {
        if(height >= 0)
            getLayoutParams().height = (int)height;
        if(width >= 0)
            getLayoutParams().width = (int)width;
        requestLayout();
    }
}
