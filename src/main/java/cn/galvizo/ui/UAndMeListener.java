package cn.galvizo.ui;

import android.view.View;
import android.widget.Toast;

/**
 * U&Me: that service is not part of this app; a note says so.
 */
public class UAndMeListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public UAndMeListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		Toast.makeText(owner.getContext(), "U&Me不在本应用中", Toast.LENGTH_SHORT).show();
	}
}
