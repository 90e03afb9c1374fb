package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockBKDetail extends CBlockGoods
{
	public CBlockBKDetail(Context context)
	{
		super(context);
	}

	public CBlockBKDetail(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
