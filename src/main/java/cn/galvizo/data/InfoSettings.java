package cn.galvizo.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The news settings: "listType" holds the Vector of InfoItem.
 */
public class InfoSettings
{
	private final Map values = new HashMap();

	public Map getValues()
	{
		return values;
	}
}
