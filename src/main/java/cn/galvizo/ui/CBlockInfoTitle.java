package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockInfoTitle extends CBlockGoods
{
	public CBlockInfoTitle(Context context)
	{
		super(context);
	}

	public CBlockInfoTitle(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	void setup(CBlock parent, String title, short count)
	{
	}
}
