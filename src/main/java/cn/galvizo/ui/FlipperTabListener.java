package cn.galvizo.ui;

import android.view.View;
import android.widget.TextView;

import cn.galvizo.ctrl.CSubTitleBar;
import cn.galvizo.hy.fresh.R;

/**
 * A tab of a tabbed page (the intraday, landscape and research groups): a tap shows its page.
 */
public class FlipperTabListener implements View.OnClickListener
{
	private final CBlockEFlipper owner;
	private final int index;

	public FlipperTabListener(CBlockEFlipper owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	public void onClick(View view)
	{
		owner.onTabSelected(index);
	}

	/** Builds the group's tab row e_infobtnsubtitle, one tab a title. */
	static void addTabs(CBlockEFlipper group, String[] titles)
	{
		group.subTitleBar = (CSubTitleBar) group.findViewById(R.id.e_infobtnsubtitle);
		group.subTitleBar.clear();
		group.subTitleBar.setTabCount(titles.length);
		for (int i = 0; i < titles.length; i++)
		{
			TextView tab = group.createSimpleTabView(titles[i], 3, 3, R.attr.subtitle_style_oneCBlockPager_field);
			tab.setOnClickListener(new FlipperTabListener(group, i));
			group.subTitleBar.addTab(tab);
		}
		group.subTitleBar.showTabs();
	}
}
