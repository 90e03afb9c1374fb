package cn.galvizo.ui;

/**
 * One minute of the intraday chart: "time,price,volume,netFlow" of the quote server.
 */
public class TickItem
{
	int time;
	int price;
	long volume;
	long netFlow;

	TickItem(String line)
	{
		String[] parts = line.split(",");
		time = Integer.parseInt(parts[0].trim());
		price = Integer.parseInt(parts[1].trim());
		volume = Long.parseLong(parts[2].trim());
		netFlow = Long.parseLong(parts[3].trim());
	}
}
