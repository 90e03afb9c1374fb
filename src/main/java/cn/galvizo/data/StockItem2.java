package cn.galvizo.data;

/**
 * A list row of a title over a subtitle.
 */
public class StockItem2
{
	private final String title;
	private final String subtitle;

	public StockItem2(String title, String subtitle)
	{
		this.title = title;
		this.subtitle = subtitle;
	}

	public String getTitle()
	{
		return title;
	}

	public String getSubtitle()
	{
		return subtitle;
	}
}
