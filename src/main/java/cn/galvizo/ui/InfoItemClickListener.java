package cn.galvizo.ui;

import android.view.View;
import cn.galvizo.data.InfoItem;

/**
 * A news tab: shows the page of its item, counting only the items that have a page.
 */
public class InfoItemClickListener implements View.OnClickListener
{
	private final CBlockInfo owner;
	private final int position;

	public InfoItemClickListener(CBlockInfo owner, InfoItem item, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	public void onClick(View view)
	{
		int page = 0;
		for (int i = 0; i < position; i++)
		{
			int type = ((InfoItem) owner.infoList.elementAt(i)).getType();
			if (type >= 0 && type <= 4)
				page++;
		}
		owner.onTabSelected(page);
	}
}
