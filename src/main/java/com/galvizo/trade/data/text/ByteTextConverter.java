package com.galvizo.trade.data.text;


/**
 * TODO
 */
public class ByteTextConverter
{
	public static String convert(byte[] bytes)
	{
		return null;
	}
}
