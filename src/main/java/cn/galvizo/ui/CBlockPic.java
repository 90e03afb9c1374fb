package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Vector;

/**
 * Base of the charts: the items that the quote server gave, one a line of its answer, and
 * whether a request for them is on its way. The charts hold their data; they draw nothing.
 */
public class CBlockPic extends CBlockGoods
{
	/** A request for the chart's data is on its way. */
	boolean loading = false;
	/** How many items the chart holds. */
	int dataCount = 0;
	protected Vector items = new Vector();

	public CBlockPic(Context context)
	{
		super(context);
	}

	public CBlockPic(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void sendRequest()
	{
		loading = true;
		super.sendRequest();
	}

	/** One item a line; no answer leaves the chart empty. */
	@Override
	protected void onResponse(String answer)
	{
		loading = false;
		items.clear();
		for (String line : answer == null ? new String[0] : answer.split("\n"))
		{
			if (line.trim().length() > 0)
				items.addElement(parseItem(line.trim()));
		}
		dataCount = items.size();
	}

	protected Object parseItem(String line)
	{
		return line;
	}
}
