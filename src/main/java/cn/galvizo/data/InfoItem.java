package cn.galvizo.data;

/**
 * A news source of the settings. Type 0 web page, 1 image news, 2 text news, 3 weibo, 4 NBS page.
 */
public class InfoItem
{
	private final String name;
	private final int type;
	private final String url;

	public InfoItem(String name, int type, String url)
	{
		this.name = name;
		this.type = type;
		this.url = url;
	}

	public String getName()
	{
		return name;
	}

	public int getType()
	{
		return type;
	}

	public String getUrl()
	{
		return url;
	}
}
