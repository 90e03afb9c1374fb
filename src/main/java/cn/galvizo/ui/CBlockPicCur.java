package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import java.util.Vector;

/**
 * TODO
 */
public class CBlockPicCur extends CBlockPic
{
	public CBlockPicCur(Context context)
	{
		super(context);
	}

	public CBlockPicCur(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	boolean showNetFlow = false;
	Vector flowItems = new Vector();
}
