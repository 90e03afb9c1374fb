package cn.galvizo.ctrl;

import android.view.ViewGroup;

/**
 * The row group of a ChooseListAdapter row, kept in the row view's tag.
 */
class ChooseRowHolder
{
    ViewGroup rowView;

    ChooseRowHolder(ChooseListAdapter adapter)
    {
    }
}
