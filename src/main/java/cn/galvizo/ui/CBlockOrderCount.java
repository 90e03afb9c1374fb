package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockOrderCount extends CBlockGoods
{
	public CBlockOrderCount(Context context)
	{
		super(context);
	}

	public CBlockOrderCount(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	void setReturnBlock(CBlock block)
	{
	}
}
