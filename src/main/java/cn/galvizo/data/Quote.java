package cn.galvizo.data;

/**
 * A goods and its quote. The code holds the market in its millions: 0 Shanghai, 1 Shenzhen,
 * 2 open-end funds, 3 Hong Kong stocks, 4 commodity futures, 5 Hong Kong indexes, 6 futures whose
 * settle price is kept at 1/100 of the price scale. Prices are in thousandths.
 */
public class Quote
{
	public int code;
	public String name;
	public String subName = null;
	public String attributes = null;
	public int type = 0;
	public int flags = 0;
	public int boardType = 0;
	public boolean firstOpen = false;
	public int price = 0;
	public int preClose = 0;
	public int settlePrice = 0;
	public int open = 0;
	public int high = 0;
	public int low = 0;
	public long amount = 0;
	/** In hundredths of a percent. */
	public int turnover = 0;

	public Quote(int code, String name)
	{
		this.code = code;
		this.name = name;
		// boards are the Shanghai 88xxxx codes; their thousands digit is the board category
		if (code / 1000000 == 0 && code % 1000000 / 10000 == 88)
			boardType = code % 10000 / 1000 + 1;
	}

	private static int market(long code)
	{
		return (int) (code / 1000000);
	}

	private static int number(long code)
	{
		return (int) (code % 1000000);
	}

	public static boolean isIndexCode(long code)
	{
		return (market(code) == 0 && number(code) < 1000) || (market(code) == 1 && number(code) / 1000 == 399);
	}

	public static boolean isIndex(int code)
	{
		return isIndexCode(code) || market(code) == 5;
	}

	public static boolean isEtf(int code)
	{
		return (market(code) == 0 && number(code) / 10000 == 51) || (market(code) == 1 && number(code) / 100 == 1599);
	}

	public static boolean isFund(int code)
	{
		return (market(code) == 0 && number(code) / 10000 == 50) || (market(code) == 1 && number(code) / 10000 == 15);
	}

	public static boolean isBond(int code)
	{
		return (market(code) == 0 && number(code) / 100000 == 1) || (market(code) == 1 && number(code) / 10000 >= 10 && number(code) / 10000 <= 12);
	}

	public static boolean isFundCode(long code)
	{
		return market(code) == 2;
	}

	public static boolean isSettleBased(int code)
	{
		return market(code) == 4;
	}

	public static boolean isSettleScaled(int code)
	{
		return market(code) == 6;
	}

	/** The menu needs no data of the quotes here. */
	public static void prepareMenu()
	{
	}

	public boolean isIndex()
	{
		return isIndex(code);
	}

	public boolean isBoard()
	{
		return boardType > 0;
	}

	/** A category of a list, not a goods. */
	public boolean isCategory()
	{
		return code < 0;
	}

	public boolean isSuspended()
	{
		return attributes != null && attributes.contains("停");
	}

	public boolean hasSubName()
	{
		return subName != null;
	}

	public boolean showsSubtitle()
	{
		return code > 0;
	}

	public boolean hasBuySellLevels()
	{
		return isSettleBased(code) || isSettleScaled(code);
	}

	/** The ranking list the goods belongs to: an index of AppConfig.boardNames, or -14 for 创业板. */
	public short getSortType()
	{
		if (isBoard())
			return 11;
		if (market(code) == 1 && number(code) / 1000 == 300)
			return -14;
		return (short) (market(code) <= 1 ? market(code) + 1 : market(code) == 3 ? 3 : 0);
	}

	/** Takes the fields of a quote server answer, one "key=value" a line; other keys are left. */
	public void update(String answer)
	{
		for (String line : answer.split("\n"))
		{
			int equals = line.indexOf('=');
			if (equals < 0)
				continue;
			String key = line.substring(0, equals).trim();
			String value = line.substring(equals + 1).trim();
			if (key.equals("name"))
				name = value;
			else if (key.equals("subName"))
				subName = value;
			else if (key.equals("attributes"))
				attributes = value;
			else if (key.equals("type"))
				type = Integer.parseInt(value);
			else if (key.equals("price"))
				price = Integer.parseInt(value);
			else if (key.equals("preClose"))
				preClose = Integer.parseInt(value);
			else if (key.equals("settlePrice"))
				settlePrice = Integer.parseInt(value);
			else if (key.equals("open"))
				open = Integer.parseInt(value);
			else if (key.equals("high"))
				high = Integer.parseInt(value);
			else if (key.equals("low"))
				low = Integer.parseInt(value);
			else if (key.equals("amount"))
				amount = Long.parseLong(value);
			else if (key.equals("turnover"))
				turnover = Integer.parseInt(value);
		}
	}

	/** 1 open, 3 high, 4 low, 6 amount, 91 turnover; 0 for any other. */
	public long getValue(int type)
	{
		switch (type)
		{
		case 1:
			return open;
		case 3:
			return high;
		case 4:
			return low;
		case 6:
			return amount;
		case 91:
			return turnover;
		default:
			return 0;
		}
	}

	/** The quote keeps no display style of its own; the price areas take their colours from PriceFormatter. */
	public void updatePriceStyle()
	{
	}
}
