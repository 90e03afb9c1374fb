package com.galvizo.trade.data.text;

import java.nio.charset.StandardCharsets;

/**
 * Text of a fixed-width byte field: the ASCII characters up to the first 0 byte or space that pads
 * the field, so "600" followed by four 0 bytes gives "600".
 */
public class ByteTextConverter
{
	public static String convert(byte[] bytes)
	{
		int length = 0;
		while (length < bytes.length && bytes[length] != 0 && bytes[length] != ' ')
			length++;
		return new String(bytes, 0, length, StandardCharsets.US_ASCII);
	}
}
