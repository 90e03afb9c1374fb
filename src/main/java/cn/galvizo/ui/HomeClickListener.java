/*
 * Click handler that returns the app to its home screen by way of the shared AppNavigator
 * instance.
 */
package cn.galvizo.ui;

import android.view.View;
import cn.galvizo.AppNavigator;

/**
 * 首页: back to the home screen.
 */
public class HomeClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public HomeClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		AppNavigator.instance.home();
	}
}
