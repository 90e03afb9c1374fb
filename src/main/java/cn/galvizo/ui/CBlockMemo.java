package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;

/**
 * A note page of a goods, opened from one of its screens (its parent): the note's title, the
 * goods, and whether this is the first opening of the note.
 */
public class CBlockMemo extends CBlock
{
	private String memoTitle = "";
	private TextView memoText = null;

	public CBlockMemo(Context context)
	{
		super(context);
	}

	public CBlockMemo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	void open(CBlockGoods owner, int id, int page, String title)
	{
		parentBlock = owner;
		goods = owner.goods;
		memoTitle = title;
		AppNavigator.instance.show(this);
	}

	@Override
	public void initBlock()
	{
		if (memoText == null)
		{
			memoText = new TextView(getContext());
			memoText.setTextColor(AppConfig.titleTextColor);
			memoText.setPadding(12, 12, 12, 12);
			addView(memoText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
		setFocusable(true);
		requestFocus();
	}

	@Override
	public void loadData()
	{
		memoText.setText(memoTitle + "\n" + goods.name + "\n" + (goods.firstOpen ? "首次打开" : "再次打开"));
	}
}
