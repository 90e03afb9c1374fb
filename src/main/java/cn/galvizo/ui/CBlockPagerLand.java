package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * TODO
 */
public class CBlockPagerLand extends CBlockEFlipper
{
	public CBlockPagerLand(Context context)
	{
		super(context);
	}

	public CBlockPagerLand(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	ViewFlipper flipper = null;
}
