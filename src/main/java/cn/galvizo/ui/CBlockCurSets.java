package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockCurSets extends CBlockEFlipper
{
	public CBlockCurSets(Context context)
	{
		super(context);
	}

	public CBlockCurSets(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	void resetSelection()
	{
	}
}
