package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockAnalyseGroup extends CBlockEFlipper
{
	public CBlockAnalyseGroup(Context context)
	{
		super(context);
	}

	public CBlockAnalyseGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
