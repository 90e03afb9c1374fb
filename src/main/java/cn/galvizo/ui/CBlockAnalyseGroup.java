package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager's research page (研究): the blocks linked to the goods (CBlockLenovo), each opening
 * its pager.
 */
public class CBlockAnalyseGroup extends CBlockEFlipper
{
	protected static final String[] titles = {"关联板块"};

	public CBlockAnalyseGroup(Context context)
	{
		super(context);
	}

	public CBlockAnalyseGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void buildSubtitle()
	{
		buildTabs(titles);
	}
}
