package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the weibo page: the weibo service cannot be had here, so the page only says so.
 */
public class CTencentBlockWeibo extends LinearLayout
{
	public CTencentBlockWeibo(Context context)
	{
		super(context);
		TextView note = new TextView(context);
		note.setText("微博服务不可用");
		note.setTextColor(Color.WHITE);
		note.setGravity(Gravity.CENTER);
		addView(note, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
}
