package cn.galvizo.data;

/**
 * A goods of a list of the settings: its code and name.
 */
public class StockItem
{
	public int code;
	public String name;

	public StockItem(int code, String name)
	{
		this.code = code;
		this.name = name;
	}
}
