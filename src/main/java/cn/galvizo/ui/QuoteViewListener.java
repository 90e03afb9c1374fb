package cn.galvizo.ui;

import android.view.View;

import cn.galvizo.hy.fresh.R;

/**
 * The second label of 五档/盘口: the quote block shows the other view.
 */
public class QuoteViewListener implements View.OnClickListener
{
	private final CBlockCurSets owner;

	public QuoteViewListener(CBlockCurSets owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.toggleQuoteView();
		((CBlockQuote) owner.findViewById(R.id.c_blockpicquote)).showQuote();
	}
}
