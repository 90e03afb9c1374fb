package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The facts of a goods. It keeps the goods type that a goods screen gives it (getGoodsType: 0
 * stock, 1 fund, 2 ETF, 3 bond, 4 index, 5 open-end fund, -1 board or category).
 */
public class CBlockGoodsInfo extends CBlockGoods
{
	int goodsType = -1;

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
		goodsType = type;
	}
}
