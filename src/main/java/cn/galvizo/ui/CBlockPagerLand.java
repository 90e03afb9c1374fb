package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.galvizo.hy.fresh.R;

/**
 * The pager's one page in landscape: the goods' title and the tabs 分时/K线 over a flipper of the
 * intraday and history charts.
 */
public class CBlockPagerLand extends CBlockEFlipper
{
	protected static final String[] titles = {"分时", "K线"};
	ViewFlipper flipper = null;

	public CBlockPagerLand(Context context)
	{
		super(context);
	}

	public CBlockPagerLand(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** The pager looks no landscape group up, so the page sets itself up once inflated. */
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		initBlock();
		refreshContent();
	}

	@Override
	protected void buildSubtitle()
	{
		buildTabs(titles);
	}

	@Override
	protected void bindViews()
	{
		flipper = (ViewFlipper) findViewById(R.id.e_flipper);
		titleView = (TextView) findViewById(R.id.c_landtitle);
		for (int i = 0; i < flipper.getChildCount(); i++)
			((CBlock) flipper.getChildAt(i)).parentBlock = this;
	}

	/** A portrait page hands over its chart: after the history chart K线 shows, else 分时. */
	@Override
	public boolean restoreFrom(CBlock block)
	{
		if (!super.restoreFrom(block))
			return false;
		if (!(block instanceof CBlockPagerLand))
			flipIndex = block instanceof CBlockPicHis ? 1 : 0;
		refreshContent();
		return true;
	}
}
