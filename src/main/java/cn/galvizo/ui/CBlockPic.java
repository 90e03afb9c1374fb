package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockPic extends CBlockGoods
{
	public CBlockPic(Context context)
	{
		super(context);
	}

	public CBlockPic(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	boolean loading = false;
	int dataCount = 0;
}
