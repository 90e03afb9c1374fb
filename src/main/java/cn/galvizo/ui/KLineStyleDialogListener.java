package cn.galvizo.ui;

import android.content.DialogInterface;
import cn.galvizo.AppConfig;

/**
 * 首看K线: the k-line comes first in the menu bar.
 */
public class KLineStyleDialogListener implements DialogInterface.OnClickListener
{
	private final CBlockGoods owner;

	public KLineStyleDialogListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		AppConfig.homeStyle = AppConfig.homeStyleKline;
		owner.goHome();
	}
}
