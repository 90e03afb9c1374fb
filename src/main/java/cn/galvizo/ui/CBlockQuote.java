package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.data.Quote;

/**
 * The quote of the goods: it fills its goods with the quote server's answer and tells its
 * listener. MODE_PRIMARY shows the five levels of the asks and bids (五档), MODE_SECONDARY the
 * summary of the day (盘口).
 */
public class CBlockQuote extends CBlock
{
	static final int MODE_PRIMARY = 0;
	static final int MODE_SECONDARY = 1;
	private static final String[] SUMMARY_NAMES = {"开", "高", "低", "额", "换"};
	private static final int[] SUMMARY_TYPES = {1, 3, 4, 6, 91};

	int showMode = MODE_PRIMARY;
	/** The quote is old (the block was paused): the pager asks for it again. */
	boolean needsReload = false;
	protected QuoteListener quoteListener = null;
	/** "P:V,P:V,..." of the answer, best level first. */
	protected String bids = "";
	protected String asks = "";
	protected TextView textView;

	public CBlockQuote(Context context)
	{
		super(context);
		initText();
	}

	public CBlockQuote(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initText();
	}

	private void initText()
	{
		textView = new TextView(getContext());
		textView.setTextColor(Color.WHITE);
		addView(textView);
	}

	void setQuoteListener(QuoteListener listener)
	{
		quoteListener = listener;
	}

	/** New goods hold no quote yet: the pager asks for it on its next load. */
	@Override
	public void bindQuote(Quote quote)
	{
		super.bindQuote(quote);
		dataLoaded = false;
	}

	void requestQuote()
	{
		needsReload = false;
		loadData();
	}

	@Override
	public void pause()
	{
		super.pause();
		needsReload = true;
	}

	@Override
	protected int getRequestType()
	{
		return REQUEST_QUOTE;
	}

	@Override
	protected void onResponse(String answer)
	{
		if (answer == null)
			return;
		goods.update(answer);
		bids = levelsOf(answer, "bid");
		asks = levelsOf(answer, "ask");
		showQuote();
		if (quoteListener != null)
			quoteListener.onQuote(goods);
	}

	private static String levelsOf(String answer, String side)
	{
		for (String line : answer.split("\n"))
		{
			if (line.startsWith(side + "="))
				return line.substring(side.length() + 1).trim();
		}
		return "";
	}

	/** Shows the quote in the current mode. */
	void showQuote()
	{
		PriceFormatter formatter = new PriceFormatter(formatContext);
		formatter.code = goods.code;
		formatter.basePrice = goods.preClose;
		StringBuilder text = new StringBuilder();
		if (showMode == MODE_PRIMARY)
		{
			String[] ask = asks.split(",");
			String[] bid = bids.split(",");
			for (int i = 4; i >= 0; i--)
				addLevel(text, "卖" + (i + 1), ask, i, formatter);
			for (int i = 0; i < 5; i++)
				addLevel(text, "买" + (i + 1), bid, i, formatter);
		}
		else
		{
			for (int i = 0; i < SUMMARY_TYPES.length; i++)
			{
				formatter.type = SUMMARY_TYPES[i];
				formatter.value = goods.getValue(formatter.type);
				text.append(SUMMARY_NAMES[i]).append(' ').append(formatter.format()).append('\n');
			}
		}
		textView.setText(text.toString().trim());
	}

	/** One line "卖1 10.50 120"; a level the answer lacks shows "--". */
	private static void addLevel(StringBuilder text, String name, String[] levels, int index, PriceFormatter formatter)
	{
		String[] level = index < levels.length ? levels[index].split(":") : new String[0];
		text.append(name).append(' ');
		if (level.length == 2)
		{
			formatter.type = 2;
			formatter.value = Long.parseLong(level[0].trim());
			text.append(formatter.format()).append(' ').append(level[1].trim());
		}
		else
		{
			text.append("--");
		}
		text.append('\n');
	}
}
