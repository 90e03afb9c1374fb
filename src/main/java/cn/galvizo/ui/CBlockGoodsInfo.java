package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockGoodsInfo extends CBlockGoods
{
	public CBlockGoodsInfo(Context context)
	{
		super(context);
	}

	public CBlockGoodsInfo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	void setGoodsType(int type)
	{
	}
}
