package cn.galvizo.ui.system;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import cn.galvizo.hy.fresh.R;
import cn.galvizo.ui.CBlock;
import cn.galvizo.ui.CBlockEFlipper;

/**
 * 系统: a tab group of the system pages, one tab a page of its flipper.
 */
public class CBlockSystemGroup extends CBlockEFlipper
{
	/** The tab shown when the group opens. */
	public static final int DEFAULT_TAB = 0;
	protected final String[] titles = {"其他"};

	public CBlockSystemGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	// 重建副标题区域
	@Override
	protected void buildSubtitle()
	{
		buildTabs(titles);
	}

	// 绑定内容区域的控件: each page builds its views
	@Override
	protected void bindViews()
	{
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.e_flipper);
		for (int i = 0; i < flipper.getChildCount(); i++)
		{
			((CBlock) flipper.getChildAt(i)).initBlock();
		}
	}
}
