package cn.galvizo.ui;

import android.view.View;

/**
 * 菜单: opens or closes the popup menu, and the button shows which.
 */
public class MenuClickListener implements View.OnClickListener
{
	private final CBlockGoods owner;

	public MenuClickListener(CBlockGoods owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.togglePopupMenu();
		view.setSelected(owner.popupMenu != null && owner.popupMenu.isShowing());
	}
}
