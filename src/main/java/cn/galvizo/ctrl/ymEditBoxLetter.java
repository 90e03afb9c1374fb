/*
 * Letter keypad built by createBox for any type other than 0 or 1: initLayout inflates the letter
 * key layout into container before the base class binds keys and adds views.
 */
package cn.galvizo.ctrl;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.galvizo.hy.fresh.R;

class ymEditBoxLetter extends ymEditBox
{

    public ymEditBoxLetter(Context context)
    {
        super(context);
    }

    public ymEditBoxLetter(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public final void initLayout(boolean withInput)
    {
        container = (ViewGroup)((Activity)getContext()).getLayoutInflater().inflate(R.layout.edt_letter, null);
        super.initLayout(withInput);
    }
}
