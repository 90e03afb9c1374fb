package cn.galvizo.ui;

import android.widget.PopupWindow;

/**
 * The popup menu closed: the menu button is no longer shown as open.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener
{
	private final CBlockGoods owner;

	public PopupDismissListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onDismiss()
	{
		if (owner.moreButton != null)
			owner.moreButton.setSelected(false);
	}
}
