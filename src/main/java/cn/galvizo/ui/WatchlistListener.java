/*
 * Opens a grid of the optional list: the tap inflates the grid layout, initialises it with the
 * pager as its owner, then the navigator shows it.
 */
package cn.galvizo.ui;

import android.view.View;
import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.hy.fresh.R;

/**
 * 自选股: a grid of the optional list.
 */
public class WatchlistListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public WatchlistListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		CBlockGrid grid = (CBlockGrid) CBlock.inflateBlock(R.layout.cstock_grid);
		// The count is the optional list's size at tap time, cast to short.
		grid.init(owner, "自选股", (short) 0, "自选股", (short) AppConfig.optionalList.size(), CBlockGrid.defaultSortMode);
		AppNavigator.instance.show(grid);
	}
}
