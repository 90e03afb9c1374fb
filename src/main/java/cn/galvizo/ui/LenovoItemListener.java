package cn.galvizo.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A linked block tapped in the list of CBlockLenovo: its pager opens.
 */
public class LenovoItemListener implements AdapterView.OnItemClickListener
{
	private final CBlockLenovo owner;

	public LenovoItemListener(CBlockLenovo owner)
	{
		this.owner = owner;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		owner.openLink(position);
	}
}
