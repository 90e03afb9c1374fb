package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockPicHis extends CBlockPic
{
	public CBlockPicHis(Context context)
	{
		super(context);
	}

	public CBlockPicHis(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	int chartMode = 0;
	RightsSetting rightsSetting = new RightsSetting();

	void setPeriod(CBlock owner, byte period)
	{
	}

	void prepare()
	{
	}

	void refreshPeriod()
	{
	}

	void initChart()
	{
	}

	void reloadChart()
	{
	}

	void move(int type)
	{
	}
}
