package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Vector;

/**
 * The intraday chart: the minutes of the day (TickItem). As the money chart c_flipperpiccurmoney
 * it shows the net flow: its flowItems are the minutes with their netFlow.
 */
public class CBlockPicCur extends CBlockPic
{
	boolean showNetFlow = false;
	Vector flowItems = new Vector();

	public CBlockPicCur(Context context)
	{
		super(context);
	}

	public CBlockPicCur(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected int getRequestType()
	{
		return REQUEST_TICKS;
	}

	@Override
	protected Object parseItem(String line)
	{
		return new TickItem(line);
	}

	/** The price of the minute, or its net flow on the money chart. */
	@Override
	protected long valueOf(Object item)
	{
		return showNetFlow ? ((TickItem) item).netFlow : ((TickItem) item).price;
	}

	/** The money chart hands the new net flow to its pager's price area (净流). */
	@Override
	protected void onResponse(String answer)
	{
		super.onResponse(answer);
		if (showNetFlow)
		{
			flowItems = new Vector(items);
			refreshOwnerQuote();
		}
	}
}
