package cn.galvizo.ui.system;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.galvizo.AppNavigator;
import cn.galvizo.ctrl.SpecialListAdapter;
import cn.galvizo.data.StockItem2;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.ui.CBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他, the others page of the system group: a list of the news screens, each opened with this page
 * as its parent.
 */
public class CBlockSystemOthers extends CBlock implements AdapterView.OnItemClickListener
{
	/** The screens of the list, in its order. */
	private static final int[] LAYOUTS = {R.layout.cstock_info, R.layout.cstock_info_new};

	public CBlockSystemOthers(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void initBlock()
	{
		List rows = new ArrayList();
		rows.add(new StockItem2("资讯", "资讯栏目"));
		rows.add(new StockItem2("新资讯", "要闻、名家、自选、微博、研究、培训"));
		ListView list = (ListView) findViewById(R.id.c_list);
		list.setAdapter(new SpecialListAdapter(getContext(), rows));
		list.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		CBlock block = (CBlock) inflateBlock(LAYOUTS[position]);
		block.parentBlock = this;
		AppNavigator.instance.show(block);
	}
}
