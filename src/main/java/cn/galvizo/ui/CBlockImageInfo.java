package cn.galvizo.ui;

import android.content.Context;
import cn.galvizo.data.InfoItem;

/**
 * 图文快讯: the image news of an item of the news settings, listed by their titles.
 */
public class CBlockImageInfo extends CBlockInfoTitle
{
	public CBlockImageInfo(Context context)
	{
		super(context);
	}

	void bindInfoItem(InfoItem item)
	{
		setInfoItem(item);
	}
}
