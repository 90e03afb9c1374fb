package cn.galvizo.ctrl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TODO
 */
public class CTrlPriceDiffArea extends TextView
{
	public CTrlPriceDiffArea(Context context)
	{
		super(context);
	}

	public CTrlPriceDiffArea(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public CharSequence[][] getTexts()
	{
		return null;
	}

	public int[][] getColors()
	{
		return null;
	}

	public void setTexts(CharSequence[][] texts)
	{
	}

	public void setColors(int[][] colors)
	{
	}

	public void setCellTextSize(float size)
	{
	}

	public void setCellTypeface(Typeface typeface)
	{
	}
}
