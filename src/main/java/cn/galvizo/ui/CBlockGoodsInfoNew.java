package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The news of the goods on the channel channelCode: the goods is that of the block it stands in.
 */
public class CBlockGoodsInfoNew extends CBlockInfoTitle
{
	String channelCode = null;

	public CBlockGoodsInfoNew(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void prepareRequest()
	{
		channel = channelCode;
		goods = ((CBlock) getParent()).goods;
		super.prepareRequest();
	}
}
