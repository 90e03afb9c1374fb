package cn.galvizo.ui;

import android.content.Context;
import cn.galvizo.data.InfoItem;

/**
 * 文本快讯: the text news of an item of the news settings.
 */
public class CBlockInfoTitleZXG extends CBlockInfoTitle
{
	public CBlockInfoTitleZXG(Context context)
	{
		super(context);
	}

	/** The item's name is the channel. */
	void setInfoItem(InfoItem item)
	{
		channel = item.getName();
		initBlock();
	}
}
