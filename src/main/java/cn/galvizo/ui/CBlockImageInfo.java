package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import cn.galvizo.data.InfoItem;

/**
 * TODO
 */
public class CBlockImageInfo extends CBlockInfoTitle
{
	public CBlockImageInfo(Context context)
	{
		super(context);
	}

	public CBlockImageInfo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	void bindInfoItem(InfoItem item)
	{
	}
}
