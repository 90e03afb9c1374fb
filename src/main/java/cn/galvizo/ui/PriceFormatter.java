package cn.galvizo.ui;

import cn.galvizo.AppConfig;
import cn.galvizo.data.Quote;

/**
 * Formats one value of a goods by its type: -2 the code, 1/2/3/4 open/price/high/low and 41 the
 * change (thousandths), 42 the percent and 91 the turnover (hundredths of a percent), 6 the amount
 * and -105 the net flow (yuan).
 */
public class PriceFormatter
{
	public static final int UP_COLOR = 0xffff4040;
	public static final int DOWN_COLOR = 0xff20c040;
	public static final int FLAT_COLOR = 0xffd0d0d0;

	int code = 0;
	int type = 0;
	/** Digits after the point for prices; below 0 the code decides. */
	int decimals = -1;
	long basePrice = 0;
	long value = 0;

	public PriceFormatter(Object context)
	{
	}

	public String format()
	{
		switch (type)
		{
		case -2:
			int market = (int) (value / 1000000);
			return AppConfig.padNumber((int) (value % 1000000), market == 3 || market == 5 ? 5 : 6);
		case 42:
		case 91:
			return String.format("%.2f%%", value / 100.0);
		case 6:
		case -105:
			long size = Math.abs(value);
			if (size >= 100000000L)
				return String.format("%.2f亿", value / 100000000.0);
			return size >= 10000L ? String.format("%.2f万", value / 10000.0) : String.valueOf(value);
		default:
			int digits = decimals >= 0 ? decimals : (Quote.isFund(code) || Quote.isEtf(code) ? 3 : 2);
			return String.format("%." + digits + "f", value / 1000.0);
		}
	}

	/** Prices against the base price, changes by their sign, anything else neutral. */
	public int getColor()
	{
		long diff;
		if (type == 1 || type == 2 || type == 3 || type == 4)
			diff = value == 0 ? 0 : value - basePrice;
		else if (type == 41 || type == 42 || type == -105)
			diff = value;
		else
			diff = 0;
		return diff > 0 ? UP_COLOR : diff < 0 ? DOWN_COLOR : FLAT_COLOR;
	}
}
