package cn.galvizo.ui;

/**
 * The ways the history chart moves.
 */
public class PicHisType
{
	/** To the newest bars. */
	public static final int TYPE_XIA = 1;
}
