package cn.galvizo.ctrl;

import android.view.ViewGroup;

/**
 * The row group of a SpecialListAdapter row, kept in the row view's tag.
 */
class StockRowHolder
{
    ViewGroup rowView;

    StockRowHolder(SpecialListAdapter adapter)
    {
    }
}
