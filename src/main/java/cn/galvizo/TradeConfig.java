package cn.galvizo;


/**
 * The trade settings.
 */
public class TradeConfig
{
	/** Trading is not part of this app. */
	public static boolean enabled = false;
}
