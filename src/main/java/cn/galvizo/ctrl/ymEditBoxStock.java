/*
 * Stock keypad built by createBox for type 0: initLayout inflates the stock key layout, the same
 * one the number switch key loads, and then runs the base binding and view setup.
 */
package cn.galvizo.ctrl;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.galvizo.hy.fresh.R;

class ymEditBoxStock extends ymEditBox
{

    public ymEditBoxStock(Context context)
    {
        super(context);
    }

    public ymEditBoxStock(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public final void initLayout(boolean withInput)
    {
        container = (ViewGroup)((Activity)getContext()).getLayoutInflater().inflate(R.layout.edt_stock, null);
        super.initLayout(withInput);
    }
}
