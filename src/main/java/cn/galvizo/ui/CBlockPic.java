package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import cn.galvizo.hy.fresh.R;

import java.util.Vector;

/**
 * Base of the charts: the items that the quote server gave, one a line of its answer, and
 * whether a request for them is on its way. A chart draws its items as one line, scaled to its
 * content view, or to the whole chart when it has none.
 */
public class CBlockPic extends CBlockGoods
{
	/** A request for the chart's data is on its way. */
	boolean loading = false;
	/** How many items the chart holds. */
	int dataCount = 0;
	protected Vector items = new Vector();
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CBlockPic(Context context)
	{
		super(context);
		initLine();
	}

	public CBlockPic(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initLine();
	}

	private void initLine()
	{
		setWillNotDraw(false);
		linePaint.setColor(getResources().getColor(R.color.chart_line));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(3);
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
		invalidate();
	}

	protected Object parseItem(String line)
	{
		return line;
	}

	/** The value that the item gives the line. */
	protected long valueOf(Object item)
	{
		return 0;
	}

	/** The items from left to right, the lowest value at the bottom and the highest at the top. */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int count = items.size();
		if (count == 0)
			return;
		int top = contentView != null ? contentView.getTop() : 0;
		int height = (contentView != null ? contentView.getBottom() : getHeight()) - top;
		long min = Long.MAX_VALUE;
		long max = Long.MIN_VALUE;
		for (Object item : items)
		{
			min = Math.min(min, valueOf(item));
			max = Math.max(max, valueOf(item));
		}
		Path line = new Path();
		for (int i = 0; i < count; i++)
		{
			float x = count > 1 ? (float) i * getWidth() / (count - 1) : 0;
			float y = top + (max == min ? height / 2f : (float) (max - valueOf(items.get(i))) * height / (max - min));
			if (i == 0)
				line.moveTo(x, y);
			else
				line.lineTo(x, y);
		}
		// a single item is a level line across the chart
		if (count == 1)
			line.rLineTo(getWidth(), 0);
		canvas.drawPath(line, linePaint);
	}
}
