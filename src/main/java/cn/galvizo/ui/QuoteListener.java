package cn.galvizo.ui;

import cn.galvizo.data.Quote;

/**
 * Hands the pager each new quote of its quote block.
 */
public class QuoteListener
{
	private final CBlockPager owner;

	public QuoteListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	/** The quote block has a new quote. */
	public void onQuote(Quote quote)
	{
		// the pager's menu reads them (suspended, type 4)
		owner.goods.attributes = quote.attributes;
		owner.goods.type = quote.type;
		owner.refreshQuote();
		owner.updateRongIcon(quote);
		owner.updateFromQuote(quote);
	}
}
