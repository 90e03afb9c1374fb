package cn.galvizo.ui;

import android.view.View;

/**
 * 设置指标: the parameter dialog of the current chart's indicator.
 */
public class SettingsListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public SettingsListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
	}
}
