package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.galvizo.ctrl.CContentView;
import cn.galvizo.ctrl.InfoTitleAdapter;
import cn.galvizo.data.InfoItem;
import cn.galvizo.hy.fresh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news titles of one channel for the goods, from the quote server's news/CHANNEL-CODE
 * (title|summary|time a line): r_row1 the title, r_row2 the summary, r_row3 the time.
 */
public class CBlockInfoTitle extends CBlockGoods implements AdapterView.OnItemClickListener
{
	private static final String[] KEYS = {"r_row1", "r_row2", "r_row3"};
	private static final int[] ROW_IDS = {R.id.r_row1, R.id.r_row2, R.id.r_row3};

	protected String channel = "";
	protected int maxCount = Integer.MAX_VALUE;
	protected List rows = new ArrayList();
	protected InfoTitleAdapter adapter = null;

	public CBlockInfoTitle(Context context)
	{
		super(context);
	}

	public CBlockInfoTitle(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** The channel title for the goods of the parent, at most count rows. */
	void setup(CBlock parent, String title, short count)
	{
		parentBlock = parent;
		goods = parent.goods;
		channel = title;
		maxCount = count;
		initBlock();
	}

	/** The channel of an item of the news settings: the item's name. */
	void setInfoItem(InfoItem item)
	{
		channel = item.getName();
		initBlock();
	}

	/** Builds the list in the content view, where clearContent() takes it away. */
	@Override
	public void initBlock()
	{
		if (contentView == null)
		{
			contentView = new CContentView(getContext());
			addView(contentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}
		ListView list = new ListView(getContext());
		adapter = new InfoTitleAdapter(getContext(), rows, KEYS, ROW_IDS);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		contentView.addView(list, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	@Override
	protected int getRequestType()
	{
		return REQUEST_NEWS;
	}

	@Override
	protected void prepareRequest()
	{
		requestKey = channel + "-" + goods.code;
	}

	/** One row a line, up to maxCount; no answer leaves the list empty. */
	@Override
	protected void onResponse(String answer)
	{
		rows.clear();
		String[] lines = answer == null ? new String[0] : answer.split("\n");
		for (int i = 0; i < lines.length && rows.size() < maxCount; i++)
		{
			if (lines[i].trim().length() == 0)
				continue;
			String[] parts = (lines[i].trim() + "||").split("\\|", -1);
			Map row = new HashMap();
			for (int k = 0; k < KEYS.length; k++)
				row.put(KEYS[k], parts[k]);
			rows.add(row);
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/** A tapped title opens its news as a memo; the title is the memo's id. */
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		String title = (String) ((Map) rows.get(position)).get("r_row1");
		openMemo(title.hashCode(), title);
	}
}
