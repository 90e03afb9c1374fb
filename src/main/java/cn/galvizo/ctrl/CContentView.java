package cn.galvizo.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The content area of a block, between its title and its menu bar.
 */
public class CContentView extends LinearLayout
{
    public CContentView(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
    }

    public CContentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** Back to the first position, as after a new goods. */
    public void reset()
    {
        scrollTo(0, 0);
    }
}
