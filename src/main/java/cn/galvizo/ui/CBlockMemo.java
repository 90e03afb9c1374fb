package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockMemo extends CBlock
{
	public CBlockMemo(Context context)
	{
		super(context);
	}

	public CBlockMemo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	void open(CBlockGoods owner, int id, int page, String title)
	{
	}
}
