package com.galvizo.trade.symbol;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The registry's table is static and shared: each test loads prefixes of its own. */
public class ControlsSecurityTypeTest
{
	private static void load(String table)
	{
		new SecurityTypeRegistry(new ByteArrayInputStream(table.getBytes(StandardCharsets.US_ASCII)));
	}

	private static char typeOf(String code)
	{
		return SecurityTypeRegistry.findType(code).typeCode;
	}

	@Test
	public void registryAnswersFromTheTableItBuilds()
	{
		// type digits 0 to 3 swap in pairs and the others stay; a prefix ends at a 0 byte or a
		// space; the part of a record at the end is ignored
		load("HEAD5" + "0910\0\0\0\0" + "1920    " + "2930\0\0\0\0" + "3940\0\0\0\0" + "7950\0\0\0\0" + "8960");
		assertEquals('1', typeOf("910001"));
		assertEquals("910", SecurityTypeRegistry.findType("910001").prefix);
		assertEquals('0', typeOf("920001"));
		assertEquals('3', typeOf("930001"));
		assertEquals('2', typeOf("940001"));
		assertEquals('7', typeOf("950001"));
		assertNull(SecurityTypeRegistry.findType("960001"));
		// a stream that tells only its first part as available is read whole
		new SecurityTypeRegistry(new SequenceInputStream(new ByteArrayInputStream("HEAD5".getBytes(StandardCharsets.US_ASCII)),
			new ByteArrayInputStream("6970\0\0\0\0".getBytes(StandardCharsets.US_ASCII))));
		assertEquals('6', typeOf("970001"));
	}

	@Test
	public void fixedPrefixesComeFirstInTheirOrder()
	{
		load("HEAD5" + "94000\0\0\0" + "9125\0\0\0\0" + "98\0\0\0\0\0\0");
		assertEquals('5', typeOf("400001"));
		assertNull(SecurityTypeRegistry.findType("400001").prefix);
		assertEquals('7', typeOf("420001"));
		assertEquals('5', typeOf("421001"));
		assertEquals('3', typeOf("200001"));
		assertEquals('1', typeOf("125001"));
		assertEquals('1', typeOf("159915"));
		assertEquals('0', typeOf("120001"));
		assertEquals('0', typeOf("510050"));
		assertEquals('0', typeOf("500001"));
		assertEquals('5', typeOf("830001"));
		assertEquals('9', typeOf("870001"));
	}
}
