/*
 * Click handler that toggles the pager's popup menu.
 */
package cn.galvizo.ui;

import android.view.View;

/**
 * 更多: the pager's popup menu.
 */
public class MoreListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public MoreListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.togglePopupMenu();
		// Read after the toggle, so the button is selected only while the menu shows.
		view.setSelected(owner.popupMenu != null && owner.popupMenu.isShowing());
	}
}
