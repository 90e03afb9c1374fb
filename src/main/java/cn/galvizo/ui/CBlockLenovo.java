package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.galvizo.AppNavigator;
import cn.galvizo.ctrl.SpecialListAdapter;
import cn.galvizo.data.Quote;
import cn.galvizo.data.StockItem;
import cn.galvizo.data.StockItem2;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The blocks linked to the goods (板块联想), a list of name over code; a tap opens the block's
 * pager. In the pager's popup (inPopup) the tap also closes the popup.
 */
public class CBlockLenovo extends CBlockGoods
{
	boolean inPopup = false;
	protected PopupWindow popupWindow = null;
	/** The linked blocks, a StockItem each. */
	protected Vector links = new Vector();
	protected List rows = new ArrayList();
	protected SpecialListAdapter adapter;

	public CBlockLenovo(Context context)
	{
		super(context);
		initList();
	}

	public CBlockLenovo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initList();
	}

	private void initList()
	{
		ListView list = new ListView(getContext());
		list.setBackgroundColor(Color.WHITE);
		adapter = new SpecialListAdapter(getContext(), rows);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new LenovoItemListener(this));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected int getRequestType()
	{
		return REQUEST_LINKS;
	}

	/** Lines of "code,name". */
	@Override
	protected void onResponse(String answer)
	{
		reset();
		PriceFormatter formatter = new PriceFormatter(formatContext);
		formatter.type = -2;
		for (String line : answer == null ? new String[0] : answer.split("\n"))
		{
			int comma = line.indexOf(',');
			if (comma < 0)
				continue;
			StockItem item = new StockItem(Integer.parseInt(line.substring(0, comma).trim()), line.substring(comma + 1).trim());
			formatter.value = item.code;
			links.addElement(item);
			rows.add(new StockItem2(item.name, formatter.format()));
		}
		adapter.notifyDataSetChanged();
	}

	/** Empty again, for other goods. */
	void reset()
	{
		links.clear();
		rows.clear();
		adapter.notifyDataSetChanged();
	}

	void setPopupWindow(PopupWindow window)
	{
		popupWindow = window;
	}

	/** Opens the pager of the linked block at the position. */
	void openLink(int position)
	{
		if (inPopup && popupWindow != null)
			popupWindow.dismiss();
		StockItem item = (StockItem) links.elementAt(position);
		CBlockPager pager = createPager(AppNavigator.instance.currentBlock);
		pager.bindQuote(new Quote(item.code, item.name));
		pager.goToPage(0);
		AppNavigator.instance.show(pager);
	}
}
