/*
 * Number keypad built by createBox for type 1: initLayout inflates the number key layout into
 * container first, then lets the base class bind the keys and add the views.
 */
package cn.galvizo.ctrl;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.galvizo.hy.fresh.R;

class ymEditBoxNumber extends ymEditBox
{

    public ymEditBoxNumber(Context context)
    {
        super(context);
    }

    public ymEditBoxNumber(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public final void initLayout(boolean withInput)
    {
        container = (ViewGroup)((Activity)getContext()).getLayoutInflater().inflate(R.layout.edt_number, null);
        super.initLayout(withInput);
    }
}
