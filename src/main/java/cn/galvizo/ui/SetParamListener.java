package cn.galvizo.ui;

import android.content.DialogInterface;

/**
 * 确定 of the indicator dialog: the parameters typed are kept.
 */
public class SetParamListener implements DialogInterface.OnClickListener
{
	private final CBlockSetParam owner;

	public SetParamListener(CBlockSetParam owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		owner.save();
	}
}
