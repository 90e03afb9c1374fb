package cn.galvizo.ui;

import android.content.DialogInterface;
import cn.galvizo.AppConfig;

/**
 * 首看分时: the trend comes first in the menu bar.
 */
public class TimeStyleDialogListener implements DialogInterface.OnClickListener
{
	private final CBlockGoods owner;

	public TimeStyleDialogListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		AppConfig.homeStyle = AppConfig.homeStyleTrend;
		owner.goHome();
	}
}
