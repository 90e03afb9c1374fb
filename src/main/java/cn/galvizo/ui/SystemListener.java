/*
 * Opens the system group: the tap inflates its layout, the navigator shows the group, and only
 * then is its default tab selected, so the tab's page is shown and loaded.
 */
package cn.galvizo.ui;

import android.view.View;
import cn.galvizo.AppNavigator;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.ui.system.CBlockSystemGroup;
import com.galvizo.ui.SwCBlockSystemGroup;

/**
 * 系统: the system group on its default tab.
 */
public class SystemListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public SystemListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		SwCBlockSystemGroup group = (SwCBlockSystemGroup) CBlock.inflateBlock(R.layout.sw_cstock_system_group);
		AppNavigator.instance.show(group);
		// Selecting comes after show(), on the group the navigator now holds.
		group.selectTab(CBlockSystemGroup.DEFAULT_TAB);
	}
}
