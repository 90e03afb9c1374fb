package cn.galvizo.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of a pager, each a view built beforehand.
 */
public class BlockPageAdapter extends PagerAdapter
{
	private final List pages;

	public BlockPageAdapter(List pages)
	{
		this.pages = pages;
	}

	public int getCount()
	{
		return pages.size();
	}

	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		View page = (View) pages.get(position);
		if (page.getParent() == null)
			container.addView(page);
		return page;
	}

	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	/** The view with this id on any page, attached or not. */
	View findPageView(int id)
	{
		for (Object page : pages)
		{
			View view = ((View) page).findViewById(id);
			if (view != null)
				return view;
		}
		return null;
	}
}
