package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A plain welcome block. While it is the current block, a pager builds no menu bar of its own.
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
