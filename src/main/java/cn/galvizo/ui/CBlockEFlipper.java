package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.galvizo.ctrl.CSubTitleBar;
import cn.galvizo.data.Quote;
import cn.galvizo.hy.fresh.R;

/**
 * A tabbed block: a CSubTitleBar of tabs over the ViewFlipper e_flipper, one page a tab.
 */
public class CBlockEFlipper extends CBlockGoods
{
	protected String blockTitle = "";
	protected int flipIndex = 0;
	protected CSubTitleBar subTitleBar = null;

	public CBlockEFlipper(Context context)
	{
		super(context);
	}

	public CBlockEFlipper(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void initLayout()
	{
		super.initLayout();
		refreshContent();
	}

	/** Builds the tabs and binds the page views. */
	@Override
	public void initBlock()
	{
		buildSubtitle();
		bindViews();
		onAfterInit();
	}

	/** Set up as a page of its owner, which is then its parent. */
	@Override
	public void initGroup()
	{
		parentBlock = ownerBlock;
		initBlock();
		refreshContent();
	}

	protected void buildSubtitle()
	{
	}

	protected void bindViews()
	{
	}

	protected void onAfterInit()
	{
	}

	/** Shows the current tab's page again. */
	public void refreshContent()
	{
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.e_flipper);
		if (flipper != null && flipIndex < flipper.getChildCount())
			flipper.setDisplayedChild(flipIndex);
		onTabShown(flipIndex);
	}

	public View getCurrentView()
	{
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.e_flipper);
		return flipper != null ? flipper.getCurrentView() : null;
	}

	/** A tab was tapped: its page is shown and loaded. */
	protected void onTabSelected(int index)
	{
		flipIndex = index;
		refreshContent();
		loadPage(index, true);
	}

	public void loadPage(int index, boolean checkDate)
	{
		View page = getCurrentView();
		if (page instanceof CBlock)
			((CBlock) page).loadData();
		onTabShown(index);
	}

	/** Marks the tab of the shown page. */
	public void onTabShown(int index)
	{
		for (int i = 0; subTitleBar != null && i < subTitleBar.getChildCount(); i++)
			subTitleBar.getChildAt(i).setSelected(i == index);
	}

	@Override
	public void loadData()
	{
		super.loadData();
		requestData();
	}

	public void reloadData()
	{
		requestData();
	}

	/** Loads the current page. */
	public void requestData()
	{
		View page = getCurrentView();
		if (page instanceof CBlock)
			((CBlock) page).loadData();
	}

	@Override
	public void bindQuote(Quote quote)
	{
		super.bindQuote(quote);
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.e_flipper);
		for (int i = 0; flipper != null && i < flipper.getChildCount(); i++)
		{
			if (flipper.getChildAt(i) instanceof CBlock)
				((CBlock) flipper.getChildAt(i)).bindQuote(new Quote(quote.code, quote.name));
		}
	}

	@Override
	public boolean restoreFrom(CBlock block)
	{
		if (!super.restoreFrom(block))
			return false;
		if (block instanceof CBlockEFlipper)
			flipIndex = ((CBlockEFlipper) block).flipIndex;
		return true;
	}

	/** Builds the tab row e_infobtnsubtitle, one tab a title, each showing its page. */
	protected void buildTabs(String[] titles)
	{
		subTitleBar = (CSubTitleBar) findById(R.id.e_infobtnsubtitle);
		subTitleBar.clear();
		subTitleBar.setTabCount(titles.length);
		for (int i = 0; i < titles.length; i++)
		{
			TextView tab = createSimpleTabView(titles[i], 3, 3, R.attr.subtitle_style_oneCBlockPager_field);
			tab.setOnClickListener(new GroupTabClickListener(this, i));
			subTitleBar.addTab(tab);
		}
		subTitleBar.showTabs();
	}

	/** A tab; the four numbers are its left, top, right and bottom padding. */
	protected TextView createTabView(String name, int left, int top, int right, int bottom, int styleAttr)
	{
		TextView tab = new TextView(getContext(), null, styleAttr);
		tab.setText(name);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(left, top, right, bottom);
		return tab;
	}

	/** A tab with the same padding on both sides and at top and bottom. */
	protected TextView createSimpleTabView(String name, int horizontal, int vertical, int styleAttr)
	{
		return createTabView(name, horizontal, vertical, horizontal, vertical, styleAttr);
	}
}
