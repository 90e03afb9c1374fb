package cn.galvizo.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 资管产品: that service is not part of this app; a note says so.
 */
public class AssetProductListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public AssetProductListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		Toast.makeText(owner.getContext(), "资管产品不在本应用中", Toast.LENGTH_SHORT).show();
	}
}
