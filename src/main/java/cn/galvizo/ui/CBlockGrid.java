package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import cn.galvizo.data.Quote;

/**
 * TODO
 */
public class CBlockGrid extends CBlock
{
	public CBlockGrid(Context context)
	{
		super(context);
	}

	public CBlockGrid(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	static int defaultSortMode = 0;
	short sortIndex = 0;
	int sortMode = 0;

	void init(CBlock owner, String title, short sortType, String blockName, short count, int sortMode)
	{
	}

	Quote previousGoods()
	{
		return null;
	}

	Quote nextGoods()
	{
		return null;
	}
}
