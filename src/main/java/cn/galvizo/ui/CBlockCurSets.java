package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.ctrl.CSubTitleBar;
import cn.galvizo.data.Quote;
import cn.galvizo.hy.fresh.R;

/**
 * The 分时 page of the intraday group: the intraday chart beside the labels 五档/盘口 and the quote
 * block. The first label names what the quote block shows; a tap on the second swaps them.
 */
public class CBlockCurSets extends CBlockGoods
{
	public CBlockCurSets(Context context)
	{
		super(context);
	}

	public CBlockCurSets(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void initBlock()
	{
		CSubTitleBar labels = (CSubTitleBar) findViewById(R.id.cblockpiccur_subtitle);
		labels.getChildAt(1).setOnClickListener(new QuoteViewListener(this));
	}

	/** Back to the first label: the quote block shows the levels of the goods. */
	void resetSelection()
	{
		CSubTitleBar labels = (CSubTitleBar) findViewById(R.id.cblockpiccur_subtitle);
		((TextView) labels.getChildAt(0)).setText(goods.hasBuySellLevels() ? "买卖档" : "五档");
		((TextView) labels.getChildAt(1)).setText("盘口");
		CBlockQuote quoteBlock = (CBlockQuote) findViewById(R.id.c_blockpicquote);
		quoteBlock.showMode = CBlockQuote.MODE_PRIMARY;
		quoteBlock.showQuote();
	}

	/** The chart and the quote block each get their own copy; the labels start at the levels of the goods. */
	@Override
	public void bindQuote(Quote quote)
	{
		super.bindQuote(quote);
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child instanceof CBlock)
				((CBlock) child).bindQuote(new Quote(quote.code, quote.name));
		}
		resetSelection();
	}

	@Override
	public void loadData()
	{
		super.loadData();
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChildAt(i) instanceof CBlock)
				((CBlock) getChildAt(i)).loadData();
		}
	}
}
