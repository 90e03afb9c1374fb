/*
 * Toggles one code in AppConfig's shared optional list and keeps the icon in step. A code already
 * in the list is removed and the add icon shown. Otherwise a StockItem named by the owner's
 * optionalName is appended and the delete icon shown.
 */
package cn.galvizo.ui;

import android.view.View;
import android.widget.ImageView;
import cn.galvizo.AppConfig;
import cn.galvizo.data.StockItem;
import cn.galvizo.hy.fresh.R;

/**
 * 自选: adds the code to the optional list or removes it, and swaps the icon.
 */
public class AddOptionalClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;
	private final int code;
	private final ImageView icon;

	public AddOptionalClickListener(CBlockGoods owner, int code, ImageView icon)
	{
		this.owner = owner;
		this.code = code;
		this.icon = icon;
	}

	public void onClick(View view)
	{
		// The code is looked up on each click, so the toggle follows the list even after it
		// changed elsewhere.
		int index = AppConfig.indexOfCode(AppConfig.optionalList, code);
		if (index >= 0)
		{
			AppConfig.optionalList.removeElementAt(index);
			icon.setImageResource(R.drawable.optional_add);
		}
		else
		{
			AppConfig.optionalList.addElement(new StockItem(code, owner.optionalName));
			icon.setImageResource(R.drawable.optional_del);
		}
	}
}
