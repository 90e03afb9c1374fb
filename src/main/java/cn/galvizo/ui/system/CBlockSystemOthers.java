package cn.galvizo.ui.system;

import android.content.Context;
import android.util.AttributeSet;
import cn.galvizo.ui.CBlock;

/**
 * TODO
 */
public class CBlockSystemOthers extends CBlock
{
	public CBlockSystemOthers(Context context)
	{
		super(context);
	}

	public CBlockSystemOthers(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
