package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

import cn.galvizo.ctrl.CContentView;
import cn.galvizo.hy.fresh.R;

/**
 * The history chart: the bars (date, open, high, low, close, volume) of one period of the goods,
 * adjusted for rights (前复权) when its rights setting says so.
 */
public class CBlockPicHis extends CBlockPic
{
	int chartMode = 0;
	RightsSetting rightsSetting = new RightsSetting();
	/** 1 day, 2 week, 3 month. */
	protected byte period = 1;

	public CBlockPicHis(Context context)
	{
		super(context);
	}

	public CBlockPicHis(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected int getRequestType()
	{
		return REQUEST_HISTORY;
	}

	/** CODE-PERIOD, CODE-PERIOD-q when adjusted for rights. */
	@Override
	protected void prepareRequest()
	{
		requestKey = goods.code + "-" + period + (rightsSetting.isAdjusted() ? "-q" : "");
	}

	@Override
	protected Object parseItem(String line)
	{
		String[] parts = line.split(",");
		long[] bar = new long[parts.length];
		for (int i = 0; i < parts.length; i++)
			bar[i] = Long.parseLong(parts[i].trim());
		return bar;
	}

	/** The new bars come with the price row of the pager's quote. */
	@Override
	protected void onResponse(String answer)
	{
		super.onResponse(answer);
		refreshOwnerQuote();
	}

	/** The close of the bar. */
	@Override
	protected long valueOf(Object item)
	{
		return ((long[]) item)[4];
	}

	void setPeriod(CBlock owner, byte period)
	{
		ownerBlock = owner;
		this.period = period;
	}

	/** Ready for other goods: the content and the bars go. */
	void prepare()
	{
		clearContent();
		refreshPeriod();
	}

	/** The bars of the old period go; the next load asks for the new one. */
	void refreshPeriod()
	{
		items.clear();
		dataCount = 0;
		invalidate();
	}

	/** Takes its content view once it is a page of its owner, and starts empty. */
	void initChart()
	{
		contentView = (CContentView) findViewById(R.id.c_content);
		prepare();
	}

	void reloadChart()
	{
		dataLoaded = false;
		loadData();
	}

	/** TYPE_XIA: to the newest bars, asked for again. */
	void move(int type)
	{
		if (type == PicHisType.TYPE_XIA)
			reloadChart();
	}
}
