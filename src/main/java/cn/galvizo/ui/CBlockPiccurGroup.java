package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockPiccurGroup extends CBlockEFlipper
{
	public CBlockPiccurGroup(Context context)
	{
		super(context);
	}

	public CBlockPiccurGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
