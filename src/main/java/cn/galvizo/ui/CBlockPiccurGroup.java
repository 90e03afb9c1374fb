package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

import cn.galvizo.hy.fresh.R;

/**
 * The pager's intraday page: the price row over the tabs 分时 (chart, levels and quote) and 资金
 * (the money chart with its net flow).
 */
public class CBlockPiccurGroup extends CBlockEFlipper
{
	protected static final String[] titles = {"分时", "资金"};

	public CBlockPiccurGroup(Context context)
	{
		super(context);
	}

	public CBlockPiccurGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void buildSubtitle()
	{
		buildTabs(titles);
	}

	/** Another tab: the price row is bound again, 净流 on 资金 only. */
	@Override
	protected void onTabSelected(int index)
	{
		super.onTabSelected(index);
		refreshOwnerQuote();
	}

	@Override
	protected void bindViews()
	{
		CBlockCurSets sets = (CBlockCurSets) findViewById(R.id.c_flippercursets);
		sets.parentBlock = this;
		sets.initBlock();
		CBlockPicCur money = (CBlockPicCur) findViewById(R.id.c_flipperpiccurmoney);
		money.parentBlock = this;
		money.ownerBlock = ownerBlock;
		money.showNetFlow = true;
	}
}
