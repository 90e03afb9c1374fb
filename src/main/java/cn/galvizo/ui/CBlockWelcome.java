package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockWelcome extends CBlock
{
	public CBlockWelcome(Context context)
	{
		super(context);
	}

	public CBlockWelcome(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
