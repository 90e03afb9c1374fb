package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.galvizo.ctrl.ChooseListAdapter;
import cn.galvizo.data.Quote;
import cn.galvizo.hy.fresh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The detail of a board, opened from a quote list (its parent): the goods of the board from the
 * quote server. A tap opens a goods' pager as a sub page of this block, where the previous and
 * next goods come from the list above it.
 */
public class CBlockBKDetail extends CBlockGoods implements AdapterView.OnItemClickListener
{
	/** The goods of the board, a Quote each. */
	private final Vector quotes = new Vector();
	private final List rows = new ArrayList();
	private ChooseListAdapter adapter = null;

	public CBlockBKDetail(Context context)
	{
		super(context);
	}

	public CBlockBKDetail(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void initBlock()
	{
		ListView list = (ListView) findById(R.id.c_list);
		adapter = new ChooseListAdapter(getContext(), rows);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	protected int getRequestType()
	{
		return REQUEST_BLOCK;
	}

	@Override
	protected void prepareRequest()
	{
		requestKey = goods.name;
	}

	@Override
	protected void onResponse(String answer)
	{
		quotes.clear();
		CBlockGrid.readBlock(answer, Integer.MAX_VALUE, quotes);
		CBlockGrid.showRows(quotes, rows, adapter);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Quote quote = (Quote) quotes.get(position);
		// The pager takes this block's goods, so the board steps aside while the pager opens.
		Quote board = goods;
		goods = new Quote(quote.code, quote.name);
		pendingSubPage = true;
		openDetailPager();
		goods = board;
	}
}
