/*
 * Lists the goods of AppConfig.goodsList, each row its name over its code as formatted by
 * PriceFormatter type -2, and opens a tapped goods' pager at page 0 as a sub page of this block.
 * The rows are built once in initBlock, and a tap looks its goods up again in goodsList by
 * position.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.ctrl.SpecialListAdapter;
import cn.galvizo.data.Quote;
import cn.galvizo.data.StockItem;
import cn.galvizo.data.StockItem2;
import cn.galvizo.hy.fresh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the goods of the settings, each opening its pager as a sub page.
 */
public class CBlockMenu3 extends CBlock implements AdapterView.OnItemClickListener
{
	public CBlockMenu3(Context context)
	{
		super(context);
	}

	public CBlockMenu3(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void initBlock()
	{
		List rows = new ArrayList();
		PriceFormatter formatter = new PriceFormatter(formatContext);
		formatter.type = -2;
		// Rows keep the order of goodsList, so a row's position is also its goods' index there; a
		// change to goodsList after initBlock would open other goods than the row shows.
		for (Object item : AppConfig.goodsList)
		{
			formatter.value = ((StockItem) item).code;
			rows.add(new StockItem2(((StockItem) item).name, formatter.format()));
		}
		ListView list = (ListView) findById(R.id.c_list);
		list.setAdapter(new SpecialListAdapter(getContext(), rows));
		list.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		StockItem item = (StockItem) AppConfig.goodsList.get(position);
		CBlockPager pager = createPager(this);
		pager.inSubPage = true;
		// The pager gets a new Quote of just the code and name, bound before it turns to its first
		// page.
		pager.bindQuote(new Quote(item.code, item.name));
		pager.goToPage(0);
		AppNavigator.instance.show(pager);
	}
}
