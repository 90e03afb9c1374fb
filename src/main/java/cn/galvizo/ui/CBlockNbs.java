package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockNbs extends CBlock
{
	public CBlockNbs(Context context)
	{
		super(context);
	}

	public CBlockNbs(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	void setNbsUrl(String url)
	{
	}

	void setAutoLoad(boolean autoLoad)
	{
	}
}
