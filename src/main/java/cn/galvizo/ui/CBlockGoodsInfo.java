package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The facts of a goods. It keeps the goods type that a goods screen gives it (getGoodsType: 0
 * stock, 1 fund, 2 ETF, 3 bond, 4 index, 5 open-end fund, -1 board or category) and shows it as
 * its subtitle.
 */
public class CBlockGoodsInfo extends CBlockGoods
{
	private static final String[] TYPE_NAMES = {"板块", "股票", "基金", "ETF", "债券", "指数", "开放式基金"};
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
		setSubtitle(TYPE_NAMES[type + 1]);
	}
}
