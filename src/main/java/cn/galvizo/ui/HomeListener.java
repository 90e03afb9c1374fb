package cn.galvizo.ui;

import android.view.View;
import cn.galvizo.AppNavigator;

/**
 * 首页 of the pager: back to the home screen.
 */
public class HomeListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public HomeListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		AppNavigator.instance.home();
	}
}
