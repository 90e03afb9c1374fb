package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockMenu3 extends CBlock
{
	public CBlockMenu3(Context context)
	{
		super(context);
	}

	public CBlockMenu3(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
