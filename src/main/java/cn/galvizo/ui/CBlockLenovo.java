package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

/**
 * TODO
 */
public class CBlockLenovo extends CBlockGoods
{
	public CBlockLenovo(Context context)
	{
		super(context);
	}

	public CBlockLenovo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	boolean inPopup = false;

	void reset()
	{
	}

	void setPopupWindow(PopupWindow window)
	{
	}
}
