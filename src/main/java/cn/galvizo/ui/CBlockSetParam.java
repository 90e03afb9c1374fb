package cn.galvizo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The parameters of a chart indicator in a dialog (设置指标): a field for each, kept on 确定.
 * The parameter id is the history chart's chartMode.
 */
public class CBlockSetParam extends CBlock
{
	/** The indicators by parameter id and their parameters, kept while the app runs. */
	static final String[] NAMES = {"MA", "VOL", "MACD", "KDJ"};
	static final int[][] PARAMS = {{5, 10, 20}, {5, 10}, {12, 26, 9}, {9, 3, 3}};
	protected int paramId = 0;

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
		return paramId;
	}

	/** The indicator's name over a field for each of its parameters; 确定 on the dialog keeps them. */
	void bind(short id, AlertDialog dialog)
	{
		paramId = id;
		removeAllViews();
		TextView name = new TextView(getContext());
		name.setText(NAMES[id % NAMES.length]);
		addView(name);
		for (int value : PARAMS[id % PARAMS.length])
		{
			EditText field = new EditText(getContext());
			field.setInputType(InputType.TYPE_CLASS_NUMBER);
			field.setText(String.valueOf(value));
			addView(field);
		}
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new SetParamListener(this));
	}

	/** Keeps the values typed; an empty field keeps its old value. */
	void save()
	{
		int[] values = PARAMS[paramId % PARAMS.length];
		for (int i = 0; i < values.length; i++)
		{
			String text = ((EditText) getChildAt(i + 1)).getText().toString().trim();
			if (text.length() > 0)
				values[i] = Integer.parseInt(text);
		}
	}
}
