package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * TODO
 */
public class CTencentBlockWeibo extends LinearLayout
{
	public CTencentBlockWeibo(Context context)
	{
		super(context);
	}

	public CTencentBlockWeibo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
