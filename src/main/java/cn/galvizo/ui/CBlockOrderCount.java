package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.hy.fresh.R;

/**
 * The order count (主力) of a goods: the net inflow of the main force, in all and minute by
 * minute, from the quote server's ticks, which it holds as the intraday chart does. Back returns to
 * the block that setReturnBlock names.
 */
public class CBlockOrderCount extends CBlockPicCur
{
	/** The order count shows its text, not the line of the intraday chart. */
	public CBlockOrderCount(Context context)
	{
		super(context);
		setWillNotDraw(true);
	}

	public CBlockOrderCount(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setWillNotDraw(true);
	}

	void setReturnBlock(CBlock block)
	{
		parentBlock = block;
	}

	@Override
	protected void onResponse(String answer)
	{
		super.onResponse(answer);
		PriceFormatter formatter = new PriceFormatter(formatContext);
		formatter.type = -105;
		String minutes = "";
		for (Object item : items)
		{
			TickItem tick = (TickItem) item;
			formatter.value = tick.netFlow;
			minutes += "\n" + AppConfig.padNumber(tick.time, 4) + "  " + formatter.format();
		}
		// the last minute's net flow is the day's so far
		TextView text = (TextView) findById(R.id.ordercount_text);
		text.setTextColor(formatter.getColor());
		text.setText("主力净流入 " + formatter.format() + minutes);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back returns to the return block once no menu is open.
		if (keyCode == KeyEvent.KEYCODE_BACK && parentBlock != null && !gridVisible
				&& !(popupMenu != null && popupMenu.isShowing()))
		{
			AppNavigator.instance.refresh();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
