package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockGoodsInfoNew extends CBlockInfoTitle
{
	public CBlockGoodsInfoNew(Context context)
	{
		super(context);
	}

	public CBlockGoodsInfoNew(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	String channelCode = null;
}
