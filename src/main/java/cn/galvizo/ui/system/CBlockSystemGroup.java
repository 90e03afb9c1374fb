package cn.galvizo.ui.system;

import android.content.Context;
import android.util.AttributeSet;
import cn.galvizo.ui.CBlockEFlipper;

/**
 * TODO
 */
public class CBlockSystemGroup extends CBlockEFlipper
{
	public CBlockSystemGroup(Context context)
	{
		super(context);
	}

	public CBlockSystemGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public static final int DEFAULT_TAB = 0;
}
