package cn.galvizo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

/**
 * TODO
 */
public class CBlockSetParam extends CBlock
{
	public CBlockSetParam(Context context)
	{
		super(context);
	}

	public CBlockSetParam(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	int getParamId()
	{
		return 0;
	}

	void bind(short id, AlertDialog dialog)
	{
	}
}
