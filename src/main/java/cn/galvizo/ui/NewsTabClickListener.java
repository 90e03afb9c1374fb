package cn.galvizo.ui;

/**
 * A tab of the news block: shows its page.
 */
public class NewsTabClickListener extends GroupTabClickListener
{
	public NewsTabClickListener(CBlockInfoNew owner, int index)
	{
		super(owner, index);
	}
}
