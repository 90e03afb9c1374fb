package cn.galvizo.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TODO
 */
public class CTrlPriceArea extends TextView
{
	public CTrlPriceArea(Context context)
	{
		super(context);
	}

	public CTrlPriceArea(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void setPrices(String price, String change, String percent)
	{
	}

	public void setPriceColor(int color)
	{
	}

	public void reset()
	{
	}

	public void refresh()
	{
	}
}
