package cn.galvizo.ui;

import android.content.Context;

/**
 * 文本快讯: the text news of an item of the news settings.
 */
public class CBlockInfoTitleZXG extends CBlockInfoTitle
{
	public CBlockInfoTitleZXG(Context context)
	{
		super(context);
	}
}
