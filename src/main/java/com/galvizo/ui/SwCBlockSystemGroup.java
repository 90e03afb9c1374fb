package com.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import cn.galvizo.ui.system.CBlockSystemGroup;

/**
 * TODO
 */
public class SwCBlockSystemGroup extends CBlockSystemGroup
{
	public SwCBlockSystemGroup(Context context)
	{
		super(context);
	}

	public SwCBlockSystemGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void selectTab(int index)
	{
	}
}
