package com.galvizo.trade.symbol;


/**
 * TODO
 */
public class SecurityType
{
	char typeCode;
	String prefix;

	public SecurityType()
	{
	}

	public SecurityType(byte typeCode, byte b, String prefix, byte c)
	{
	}
}
