package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import cn.galvizo.data.InfoItem;

/**
 * TODO
 */
public class CBlockInfoTitleZXG extends CBlockInfoTitle
{
	public CBlockInfoTitleZXG(Context context)
	{
		super(context);
	}

	public CBlockInfoTitleZXG(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	void setInfoItem(InfoItem item)
	{
	}
}
