package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.ctrl.ChooseListAdapter;
import cn.galvizo.data.Quote;
import cn.galvizo.data.StockItem;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.widget.text.ColoredText;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A quote list: the user's own list (sort type 0, a quote for each of its goods) or the goods of
 * a block, at most count rows. A tap opens the goods with the list as its parent (a board opens
 * its detail); previousGoods/nextGoods step along the rows for the goods screens opened from it.
 */
public class CBlockGrid extends CBlock implements AdapterView.OnItemClickListener
{
	/** The sort mode of a list opened from a block that is not a list. */
	static int defaultSortMode = 0;
	short sortIndex = 0;
	int sortMode = defaultSortMode;
	private String title = "";
	private String blockName = "";
	private short count = 0;
	/** The goods of the rows, a Quote each. */
	private final Vector quotes = new Vector();
	private final List rows = new ArrayList();
	private ChooseListAdapter adapter = null;
	/** The row of the goods last opened or stepped to, -1 before any. */
	private int current = -1;

	public CBlockGrid(Context context)
	{
		super(context);
	}

	public CBlockGrid(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	void init(CBlock owner, String title, short sortType, String blockName, short count, int sortMode)
	{
		ownerBlock = owner;
		this.title = title;
		sortIndex = sortType;
		this.blockName = blockName;
		this.count = count;
		this.sortMode = sortMode;
	}

	/** A turn of the device: the list of the old grid, loaded again when it shows. */
	@Override
	public boolean restoreFrom(CBlock block)
	{
		if (!(block instanceof CBlockGrid) || !super.restoreFrom(block))
			return false;
		CBlockGrid grid = (CBlockGrid) block;
		init(grid.ownerBlock, grid.title, grid.sortIndex, grid.blockName, grid.count, grid.sortMode);
		return true;
	}

	@Override
	public void initBlock()
	{
		ListView list = (ListView) findById(R.id.c_list);
		adapter = new ChooseListAdapter(getContext(), rows);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setFocusable(true);
		requestFocus();
	}

	@Override
	public void updateTitle()
	{
		setTitleText(title);
	}

	@Override
	public void loadData()
	{
		quotes.clear();
		showRows(quotes, rows, adapter);
		super.loadData();
	}

	/** The goods of the own list that are asked for, one quote after the other. */
	private int optionalCount()
	{
		return Math.min(count, AppConfig.optionalList.size());
	}

	@Override
	protected int getRequestType()
	{
		if (sortIndex != 0)
			return REQUEST_BLOCK;
		return quotes.size() < optionalCount() ? REQUEST_QUOTE : 0;
	}

	@Override
	protected void prepareRequest()
	{
		if (sortIndex != 0)
			requestKey = blockName;
		else if (quotes.size() < optionalCount())
			requestKey = String.valueOf(((StockItem) AppConfig.optionalList.get(quotes.size())).code);
	}

	@Override
	protected void onResponse(String answer)
	{
		if (sortIndex != 0)
			readBlock(answer, count, quotes);
		else
		{
			StockItem item = (StockItem) AppConfig.optionalList.get(quotes.size());
			Quote quote = new Quote(item.code, item.name);
			if (answer != null)
				quote.update(answer);
			quotes.addElement(quote);
			// the quote of the next goods, until the list is done
			super.loadData();
		}
		showRows(quotes, rows, adapter);
	}

	/** Adds the goods of a block answer, "code,name,price,preClose" a line, up to count in all. */
	static void readBlock(String answer, int count, List quotes)
	{
		String[] lines = answer == null ? new String[0] : answer.split("\n");
		for (int i = 0; i < lines.length && quotes.size() < count; i++)
		{
			String[] parts = lines[i].split(",");
			if (parts.length < 4)
				continue;
			Quote quote = new Quote(Integer.parseInt(parts[0].trim()), parts[1].trim());
			quote.price = Integer.parseInt(parts[2].trim());
			quote.preClose = Integer.parseInt(parts[3].trim());
			quotes.add(quote);
		}
	}

	/** Makes a row of each goods: name over code, price, change and percent, coloured as PriceFormatter says. */
	static void showRows(List quotes, List rows, BaseAdapter adapter)
	{
		rows.clear();
		PriceFormatter formatter = new PriceFormatter(null);
		for (Object item : quotes)
		{
			Quote quote = (Quote) item;
			List row = new ArrayList();
			formatter.code = quote.code;
			formatter.basePrice = quote.preClose;
			formatter.type = -2;
			formatter.value = quote.code;
			row.add(new ColoredText(quote.name, AppConfig.titleTextColor));
			row.add(new ColoredText(formatter.format(), AppConfig.subtitleTextColor));
			formatter.type = 2;
			formatter.value = quote.price;
			row.add(new ColoredText(formatter.format(), formatter.getColor()));
			long diff = quote.price != 0 && quote.preClose != 0 ? quote.price - quote.preClose : 0;
			formatter.type = 41;
			formatter.value = diff;
			row.add(new ColoredText((diff > 0 ? "+" : "") + formatter.format(), formatter.getColor()));
			// in 0.01 %, rounded half away from zero as on the goods screen
			formatter.type = 42;
			formatter.value = diff == 0 ? 0 : (100000L * diff / quote.preClose + (diff > 0 ? 5 : -5)) / 10;
			row.add(new ColoredText(formatter.format(), formatter.getColor()));
			rows.add(row);
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Quote quote = (Quote) quotes.get(position);
		current = position;
		if (quote.isBoard())
		{
			CBlockBKDetail detail = (CBlockBKDetail) inflateBlock(R.layout.cstock_bkdetail);
			detail.parentBlock = this;
			detail.bindQuote(new Quote(quote.code, quote.name));
			AppNavigator.instance.show(detail);
		}
		else
		{
			CBlockPager pager = createPager(this);
			pager.setOwnerBlock(this);
			pager.bindQuote(new Quote(quote.code, quote.name));
			pager.goToPage(0);
			AppNavigator.instance.show(pager);
		}
	}

	/** Steps to the row before the current one; the first row's is the last. */
	Quote previousGoods()
	{
		if (quotes.isEmpty())
			return null;
		current = (Math.max(current, 0) + quotes.size() - 1) % quotes.size();
		return (Quote) quotes.get(current);
	}

	/** Steps to the row after the current one; the last row's is the first. */
	Quote nextGoods()
	{
		if (quotes.isEmpty())
			return null;
		current = (current + 1) % quotes.size();
		return (Quote) quotes.get(current);
	}
}
