package cn.galvizo.ui;

import android.view.View;
import cn.galvizo.AppNavigator;

/**
 * The left title without a previous goods: back.
 */
public class LeftTitleClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public LeftTitleClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		AppNavigator.instance.goBack();
	}
}
