package com.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import cn.galvizo.ui.system.CBlockSystemGroup;

/**
 * The system group of this app (layout sw_cstock_system_group).
 */
public class SwCBlockSystemGroup extends CBlockSystemGroup
{
	public SwCBlockSystemGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Shows the page of the tab and loads it. */
	public void selectTab(int index)
	{
		onTabSelected(index);
	}
}
