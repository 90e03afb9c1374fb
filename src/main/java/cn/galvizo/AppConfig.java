/*
 * Holds the app's settings as static fields that load() fills from the app's resources, plus small
 * helpers over lists of StockItem. Every field starts with a default that load() replaces. The
 * optional list is changed in place by the 自选 button. getScreenWidth needs the activity instance
 * to exist.
 */
package cn.galvizo;

import android.content.Context;
import android.content.res.Resources;

import cn.galvizo.data.InfoItem;
import cn.galvizo.data.InfoSettings;
import cn.galvizo.data.StockItem;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The app's settings, read from its resources by load().
 */
public class AppConfig
{
	public static Vector goodsList = new Vector();
	public static Vector blockList = new Vector();
	public static Vector optionalList = new Vector();
	public static Vector addedGoodsList = new Vector();
	public static Vector deletedGoodsList = new Vector();
	public static Map customGoodsMap = new HashMap();
	public static String[] boardNames = {};
	public static InfoSettings infoSettings = null;
	/** The address of the quote server. */
	public static String serverUrl = "";
	public static String mobile = "";
	/**
	 * Milliseconds between the periodic refreshes a CBlock posts to itself; load() replaces this
	 * default.
	 */
	public static int refreshInterval = 30000;

	public static int homeStyleKline = 1;
	public static int homeStyleTrend = 2;
	/**
	 * homeStyle holds one of the two style values above; load() takes it from the resources
	 * without checking it against them.
	 */
	public static int homeStyle = homeStyleTrend;
	public static byte klinePeriod = 1;
	public static byte lockedHisPeriod = 1;
	public static byte defaultHisPeriod = 1;
	public static byte mainForcePeriod = 1;
	public static int displayMode = 0;
	public static int popupColumns = 5;
	public static boolean uAndMeEnabled = false;
	public static boolean alwaysShowMenu = false;

	public static int textSize = 18;
	public static int titleSize = 17;
	public static int amountColor;
	public static int turnoverColor;
	public static int backgroundColor;
	public static int blockBackgroundColor;
	public static int subtitleColor;
	public static int titleTextColor;
	public static int subtitleTextColor;
	public static int noteTextColor;

	public static void load(Context context)
	{
		Resources res = context.getResources();
		// Each line of these arrays is "code,name" and is parsed by readItems; the three lists
		// replace the defaults whole.
		goodsList = readItems(res.getStringArray(R.array.goods_list));
		blockList = readItems(res.getStringArray(R.array.block_list));
		optionalList = readItems(res.getStringArray(R.array.optional_list));
		boardNames = res.getStringArray(R.array.board_names);
		Vector infoList = new Vector();
		for (String line : res.getStringArray(R.array.info_list))
		{
			// The limit -1 keeps trailing empty fields, so "news|2|" still gives three parts with
			// an empty url; a line with fewer than two bars throws.
			String[] parts = line.split("\\|", -1);
			infoList.addElement(new InfoItem(parts[0], Integer.parseInt(parts[1]), parts[2]));
		}
		infoSettings = new InfoSettings();
		// The news sources go under the key "listType", the only entry load() puts in the settings
		// map.
		infoSettings.getValues().put("listType", infoList);
		serverUrl = res.getString(R.string.quote_server);
		mobile = res.getString(R.string.mobile);
		refreshInterval = res.getInteger(R.integer.refresh_interval);
		homeStyle = res.getInteger(R.integer.home_style);
		klinePeriod = (byte) res.getInteger(R.integer.kline_period);
		lockedHisPeriod = (byte) res.getInteger(R.integer.locked_his_period);
		defaultHisPeriod = (byte) res.getInteger(R.integer.default_his_period);
		mainForcePeriod = (byte) res.getInteger(R.integer.main_force_period);
		uAndMeEnabled = res.getBoolean(R.bool.u_and_me);
		alwaysShowMenu = res.getBoolean(R.bool.always_show_menu);
		textSize = res.getInteger(R.integer.text_size);
		titleSize = res.getInteger(R.integer.title_size);
		amountColor = res.getColor(R.color.amount);
		turnoverColor = res.getColor(R.color.turnover);
		backgroundColor = res.getColor(R.color.background);
		blockBackgroundColor = res.getColor(R.color.block_background);
		subtitleColor = res.getColor(R.color.subtitle);
		titleTextColor = res.getColor(R.color.title_text);
		subtitleTextColor = res.getColor(R.color.subtitle_text);
		noteTextColor = res.getColor(R.color.note_text);
	}

	/** Items of "code,name". */
	private static Vector readItems(String[] lines)
	{
		Vector items = new Vector();
		for (String line : lines)
		{
			// The name is everything after the first comma, so "700,a,b" gives code 700 and name
			// "a,b"; a line without a comma makes substring throw.
			int comma = line.indexOf(',');
			items.addElement(new StockItem(Integer.parseInt(line.substring(0, comma)), line.substring(comma + 1)));
		}
		return items;
	}

	public static int getScreenWidth()
	{
		// Needs CStock.instance, which the activity sets in onCreate before anything else runs.
		return CStock.instance.getResources().getDisplayMetrics().widthPixels;
	}

	/** The position of the StockItem with this code in the list, or -1. */
	public static int indexOfCode(List list, int code)
	{
		// A null list counts as empty, and each element must be a StockItem or the cast throws.
		// With duplicate codes the first position is returned.
		for (int i = 0; list != null && i < list.size(); i++)
		{
			if (((StockItem) list.get(i)).code == code)
				return i;
		}
		return -1;
	}

	/** 700 with width 5 gives "00700". */
	public static String padNumber(int number, int width)
	{
		// Width 5 builds the pattern "%05d"; longer numbers are not cut, and -7 gives "-0007".
		return String.format("%0" + width + "d", number);
	}

	/** The stock menu needs no data of its own here. */
	public static void prepareStockMenu()
	{
	}
}
