/*
 * Shows one goods (a quote) with a title bar, a bottom menu bar, a popup grid menu and price
 * panels, and opens related blocks such as pagers, the history chart, memos and the order count
 * through AppNavigator. bindQuote and onIndexChanged run the same refresh: they reread sortType
 * from the goods, rebuild the menu items, rebind the add buttons of the chart child blocks and
 * look up the price areas again. Stepping to the previous or next goods asks the parent list for
 * the neighbour and updates sortType and blockName. syncToDetail then pushes that sort state and a
 * copy of the quote into the navigator's current block and reloads it. sortType and blockName
 * travel together between blocks through copyStateTo, restoreFrom and syncToDetail. An open popup
 * menu is closed before most navigation.
 */
package cn.galvizo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.ctrl.CSubTitleBar;
import cn.galvizo.ctrl.CTrlPriceArea;
import cn.galvizo.ctrl.CTrlPriceDiffArea;
import cn.galvizo.data.Quote;
import cn.galvizo.data.StockItem;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;

import java.util.ArrayList;

public class CBlockGoods extends CBlock
{
	/**
	 * Static, so one value is shared by every instance. loadData copies its name into the bound
	 * goods once and then clears it.
	 */
	protected static Quote pendingQuote = null;
	/**
	 * When true, hasLeftAction and hasRightAction report true, and getPrevQuote/getNextQuote may
	 * step through the CBlockMenu3 or CBlockBKDetail parents.
	 */
	protected boolean inSubPage = false;
	/**
	 * One-shot flag used by openDetailPager: it marks the new pager as a sub page and is reset to
	 * false.
	 */
	protected boolean pendingSubPage = false;
	/**
	 * Read from the goods on bind. getPrevQuote/getNextQuote may replace it with the grid's sort
	 * index, or with a negative value for boards. -14 always carries its fixed block name.
	 */
	protected short sortType = 0;
	/**
	 * Paired with sortType. Every path in this class that copies or updates the sort type may also
	 * set this name.
	 */
	protected String blockName = "";
	/**
	 * When false, isInputLocked reports true even if the base class does not.
	 */
	protected boolean isAutoRefresh = true;
	/**
	 * One twelfth of the screen width, fixed when the instance is created.
	 */
	protected float unitSize = AppConfig.getScreenWidth() / 12;
	/**
	 * Fixed at construction. It is the screen width divided by 1.2 in screen mode 1 and by 1.4
	 * otherwise, e.g. width 720 gives 600 or about 514.3.
	 */
	protected float pageHeight = (CStock.instance.getScreenMode() == 1 ? (float)(AppConfig.getScreenWidth() / 1.2) : (float)(AppConfig.getScreenWidth() / 1.4));
	/**
	 * When set, onTouchEvent offers each touch event to it before the base class.
	 */
	protected GestureDetector gestureDetector = null;
	protected BlockPageAdapter pagerAdapter = null;

	/**
	 * Rebuilt on every setGridVisible(true). While shown it is a child of rootLayout.
	 */
	protected GridView gridMenu = null;
	protected boolean extraFlag = false;
	/**
	 * Flipped by the back key and by openOrderCount, which both pass the new value to
	 * setGridVisible.
	 */
	protected boolean gridVisible = false;
	/**
	 * Set to the block restored from by restoreFrom, or null when restoring fails.
	 */
	protected CBlock lastBlock;
	protected ArrayList cachedItems = new ArrayList();
	protected ArrayList pendingItems = new ArrayList();

	/**
	 * Menu bar buttons. showMenu creates the ones it needs only while they are null. resetLayout
	 * nulls them after the menu bar drops its buttons, so the next showMenu adds them again.
	 */
	protected RelativeLayout moreButton = null;
	protected RelativeLayout shortcutButtonX = null;
	protected RelativeLayout trendButton = null;
	protected RelativeLayout klineButton = null;
	protected RelativeLayout shortcutButtonA = null;
	protected RelativeLayout intradayButton = null;
	protected RelativeLayout mainForceButton = null;
	protected RelativeLayout shortcutButtonD = null;
	protected RelativeLayout shortcutButtonE = null;
	protected RelativeLayout analyseButton = null;
	protected RelativeLayout shortcutButtonG = null;
	protected RelativeLayout shortcutButtonH = null;
	protected RelativeLayout shortcutButtonI = null;
	protected RelativeLayout shortcutButtonJ = null;
	/**
	 * Both are filled by initTitleBar, either from the layout or from freshly inflated views.
	 * setTitleText swaps their click handling.
	 */
	protected TextView titleLeft = null;
	protected TextView titleRight = null;

	protected View.OnClickListener leftClickListener = null;
	protected View.OnClickListener rightClickListener = null;

	/**
	 * Both are looked up again by updatePriceArea. bindPriceArea fills neither when priceArea is
	 * null.
	 */
	protected CTrlPriceArea priceArea = null;
	protected CTrlPriceDiffArea priceDiffArea = null;

	public CBlockGoods(Context context)
	{
		super(context);
		// The inherited popup is created only when still null, with the shape8 background.
		// togglePopupMenu later replaces the background and the content.
		if (popupMenu == null)
		{
			popupMenu = new PopupWindow(context);
			popupMenu.setOutsideTouchable(true);
			popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape8));
		}

		// Long clicks must be enabled for this view to receive long-press events.
		setLongClickable(true);
	}

	public CBlockGoods(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Same setup as the single-argument constructor, for inflation from XML.
		if (popupMenu == null)
		{
			popupMenu = new PopupWindow(context);
			popupMenu.setOutsideTouchable(true);
			popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape8));
		}

		setLongClickable(true);
	}

	/**
	 * Shows or hides the bottom grid menu inside rootLayout. An open popup menu is closed first,
	 * because togglePopupMenu dismisses a showing popup.
	 */
	private void setGridVisible(boolean v)
	{
		if (popupMenu != null)
			if (popupMenu.isShowing())
			{
				togglePopupMenu();
			}
		if (v)
		{
			// An existing grid is removed and dropped, so each show builds a new grid with a new
			// adapter and no second copy stays attached.
			if (gridMenu != null)
			{
				rootLayout.removeView(gridMenu);
				gridMenu = null;
			}
			if (gridMenu == null)
			{
				gridMenu = new GridView(getContext());
				RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// In screen mode 1 the grid sits above the menu bar. Otherwise it is pinned to the
				// bottom of the parent.
				if (CStock.instance.getScreenMode() == 1)
				{
					layout.addRule(RelativeLayout.ABOVE, R.id.c_menubar);
				}
				else
				{
					layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
				gridMenu.setLayoutParams(layout);
				gridMenu.setBackgroundResource(R.drawable.shape8);
				// Index codes get 5 columns and every other code gets 6.
				if (Quote.isIndex(goods.code))
					gridMenu.setNumColumns(5);
				else
					gridMenu.setNumColumns(6);
				gridMenu.setVerticalSpacing(5);
				gridMenu.setAdapter(new GridMenuAdapter(this, getContext()));
			}
			rootLayout.addView(gridMenu);
		}
		else
		{
			// Hiding resets the layout and background and then removes the grid from rootLayout.
			// The gridMenu reference is kept until the next show replaces it.
			if (gridMenu != null)
			{
				RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				if (CStock.instance.getScreenMode() == 1)
				{
					layout.addRule(RelativeLayout.ABOVE, R.id.c_menubar);
				}
				else
				{
					layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
				gridMenu.setBackgroundResource(R.drawable.shape8);
				gridMenu.setLayoutParams(layout);
				rootLayout.removeView(gridMenu);
				gridMenu.requestLayout();
			}
		}
	}

	// On narrow screens, drops the decimals of values whose integer part is longer than 4 digits
	private static String shortenValue(String value)
	{
		// Example: at width 540, "12345.67" becomes "12345" and "1234.56" is kept. At width 720
		// both are kept. A null value is returned unchanged.
		if (AppConfig.getScreenWidth() <= 540)
		{
			if (value != null && value.contains("."))
			{
				String integerPart = value.substring(0, value.indexOf("."));
				if (integerPart.length() > 4)
				{
					value = integerPart;
				}
			}
		}
		return value;
	}

	@Override
	public void updateTitle()
	{
		if (goods != null)
		{
			// The formatter turns the numeric code into codeText, using type -2 with no decimals
			// and the previous close as base price.
			PriceFormatter formatter = new PriceFormatter(formatContext);
			formatter.decimals = 0;
			formatter.code = goods.code;
			formatter.basePrice = goods.preClose;
			formatter.type = -2;
			formatter.value = goods.code;
			// A goods with no name only updates blockName from blockList here. The title still
			// comes from the branches below.
			if( goods.name == null || goods.name.equals(""))
			{
				int index = AppConfig.indexOfCode(AppConfig.blockList, goods.code );
				if(index >= 0)
					blockName = ((StockItem)AppConfig.blockList.elementAt(index)).name;
			}
			String codeText = formatter.format();
			boolean ok = false;
			// For goods with a sub name, the title becomes "name-subName". When subName is empty
			// the title is left as it was.
			if (goods.hasSubName())
			{
				if (goods.subName != null && goods.subName.length() > 0)
				{
					setTitleText(goods.name + "-" + goods.subName);
				}
			}
			else if (!goods.hasSubName())
			{
				// ok is true when either the name or the sub name is non-empty.
				ok = (goods.name != null && goods.name.length() > 0) || (goods.subName != null && goods.subName.length() > 0) ? true : false;
				// The title is "name-code" when a name exists and the code is positive. Otherwise
				// it is the formatted code twice, which setTitleText may replace with the current
				// goods name.
				if (goods.name != null && goods.code > 0  && ok)
				{
					setTitleText(goods.name + "-" + codeText);
				}
				else
				{
					setTitleText(formatter.format() + "-" + codeText);
				}
			}

		}
	}

	@Override
	public boolean goHome()
	{
		// Builds this goods' own menu bar. showMenu falls back to the base home menu only when the
		// goods code is 0.
		return showMenu(false);
	}

	@Override
	public void initLayout()
	{
		// The base layout must exist before the title views and price areas can be found in it.
		// Focus is requested so onKeyDown receives the DPAD, menu and back keys.
		super.initLayout();
		setFocusable(true);
		requestFocus();
		initTitleBar();
		updatePriceArea();
	}

	/**
	 * Opens a pager on page 0 whose history chart is set up for the given period.
	 */
	protected final void openPager(byte period)
	{
		if (popupMenu != null)
			if (popupMenu.isShowing())
			{
				togglePopupMenu();
			}
		// Index codes ignore the argument and use the global k-line period.
		if (Quote.isIndexCode(goods.code))
			period = AppConfig.klinePeriod;
		CBlockPager pager = createPager(parentBlock);
		pager.clearState();
		pager.bindQuote(goods);
		// bindQuote resets sortType from the goods, so the sort state is copied after it to carry
		// this block's value into the pager.
		this.copyStateTo(pager);
		pager.goToPage(0);
		// The history chart is looked up inside the new pager. It is then bound, given the period
		// and owned by the pager before its period is refreshed.
		CBlockPicHis hisChart = (CBlockPicHis) pager.findById(R.id.c_blockpichis);
		hisChart.prepare();
		hisChart.bindQuote(goods);
		hisChart.setOrientation(LinearLayout.VERTICAL);
		hisChart.setPeriod(parentBlock, period);
		hisChart.ownerBlock = pager;
		hisChart.refreshPeriod();
		hisChart.bindQuote(goods);
		this.copyStateTo(hisChart);

		// The current block stops its updates before the pager replaces it.
		if (AppNavigator.instance != null && AppNavigator.instance.currentBlock != null)
			AppNavigator.instance.currentBlock.stopUpdates();
		AppNavigator.instance.show(pager);
	}

	@Override
	public void updateFromQuote(Quote mergeInfo)
	{
		// A null merge is ignored. Name and sub name are taken only when the codes match, but the
		// title is rebuilt in both cases.
		if (mergeInfo == null)
			return;
		if (mergeInfo.code == goods.code)
		{
			goods.name = mergeInfo.name;
			goods.subName = mergeInfo.subName;
		}
		updateTitle();
	}

	protected final void copyStateTo(CBlockGoods target)
	{
		// Nothing is copied to a null target or to a target with no goods bound.
		if (target == null || target.goods == null)
			return;
		// Sort state is copied only for a board target, a positive sort type, or -14 with its
		// fixed name; otherwise the target keeps its own. buildMenuItems runs on the target in
		// every case.
		if (target.goods.isBoard())
		{
			target.sortType = sortType;
			target.blockName = blockName;
		}
		else if (sortType > 0)
		{
			target.sortType = sortType;
			target.blockName = blockName;
		}
		else if (sortType == -14)
		{
			target.sortType = sortType;
			target.blockName = "创业板";
		}
		target.buildMenuItems();
	}

	@Override
	public final void setTitleText(String title)
	{
		// All ASCII spaces and ideographic spaces (U+3000) are removed, not only those at the
		// ends.
		String text = title.trim().replaceAll(" ", "").replaceAll("\u3000", "");
		if (text == null)
			return;
		// Split mode is used when both move actions exist, or when a subtitle view exists at all;
		// && binds tighter than ||.
		if (hasLeftAction() && hasRightAction() || subtitleView != null)
		{
			int split = text.indexOf("-");
			// Without a move action, the arrow icon is removed and a plain title click handler is
			// installed instead.
			if (titleLeft != null && !hasLeftAction())
			{
				titleLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				titleLeft.setOnClickListener(new LeftTitleClickListener(this));
			}
			if (titleRight != null && !hasRightAction())
			{
				titleRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				titleRight.setOnClickListener(new RightTitleClickListener(this));
			}
			if (titleView != null)
			{
				// The text is split at the first "-". For "ABC-600000", "ABC" goes to the title
				// and "600000" to the subtitle, both at 15sp. Text with no dash, or starting with
				// one, goes whole into the title.
				if (split > 0)
				{
					titleView.setText(text.substring(0, split));
					titleView.setTextSize(15.0F);
					if (subtitleView != null && split < text.length())
					{
						subtitleView.setTextSize(15.0F);
						subtitleView.setTextColor(AppConfig.subtitleColor);
						subtitleView.setText(text.substring(split + 1, text.length()));
					}
				}
				else
				{
					titleView.setText(text);
				}
			}
		}
		else
		{
			// "code-code": show the name of the current goods instead of the repeated code
			if (text.contains("-"))
			{
				String[] parts = text.split("-");
				if (parts.length > 1 && parts[0].equals(parts[1]) && AppNavigator.instance != null
						&& AppNavigator.instance.currentBlock != null && AppNavigator.instance.currentBlock.goods != null
						&& AppNavigator.instance.currentBlock.goods.name != null && parts[1] != null
						&& AppNavigator.instance.currentBlock.goods.name.length() > 1
						&& parts[1].equals("" + goods.code))
				{
					text = AppNavigator.instance.currentBlock.goods.name + "-" + parts[1];
				}
			}
			super.setTitleText(text);
		}
	}

	@Override
	public void setActive(boolean active)
	{
		// After the base class changes activity, the price area views are looked up and refreshed
		// again.
		super.setActive(active);
		updatePriceArea();
	}

	protected boolean isMenuItemSelected(int idMenu, byte sub)
	{
		// Returns false here, so showMenu marks no k-line or main-force button as selected unless
		// an override answers otherwise.
		return false;
	}

	@Override
	public void releaseViews()
	{
		// The popup is dismissed and dropped only while showing. A hidden popup object is kept.
		super.releaseViews();
		if (popupMenu != null)
			if (popupMenu.isShowing())
			{
				popupMenu.dismiss();
				popupMenu = null;
			}
		if (popupGrid != null)
		{
			popupGrid.removeAllViewsInLayout();
			removeView(popupGrid);
			popupGrid = null;
		}
		if (bottomPanel != null)
		{
			bottomPanel.removeAllViewsInLayout();
			removeView(bottomPanel);
			bottomPanel = null;
		}
		// Only moreButton, shortcutButtonX, trendButton, klineButton and shortcutButtonA are
		// emptied and detached here. The other button references are left as they are.
		if (moreButton != null)
		{
			moreButton.removeAllViewsInLayout();
			removeView(moreButton);
			moreButton = null;
		}
		if (shortcutButtonX != null)
		{
			shortcutButtonX.removeAllViewsInLayout();
			removeView(shortcutButtonX);
			shortcutButtonX = null;
		}
		if (trendButton != null)
		{
			trendButton.removeAllViewsInLayout();
			removeView(trendButton);
			trendButton = null;
		}
		if (klineButton != null)
		{
			klineButton.removeAllViewsInLayout();
			removeView(klineButton);
			klineButton = null;
		}
		if (shortcutButtonA != null)
		{
			shortcutButtonA.removeAllViewsInLayout();
			removeView(shortcutButtonA);
			shortcutButtonA = null;
		}
	}

	@Override
	public boolean isInputLocked()
	{
		return super.isInputLocked() || (!isAutoRefresh);
	}

	@Override
	public void togglePopupMenu()
	{
		// A second call while the popup is showing closes it, so one method serves as a toggle.
		if (popupMenu != null && popupMenu.isShowing())
		{
			popupMenu.dismiss();
		}
		else
		{
			// After releaseViews or restoreFrom drops the popup, it is recreated here.
			if (popupMenu == null)
			{
				popupMenu = new PopupWindow(getContext());
				popupMenu.setOutsideTouchable(true);
				popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebar_background));
			}
			// The popup is as wide as this block at the moment of the call.
			int width = getWidth();
			if (popupGrid == null)
			{
				popupGrid = new GridView(getContext());
			}
			if (popupGrid != null)
			{
				RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layout.bottomMargin = 1;
				// The column count is written to shared AppConfig: 5 in screen mode 1 and 6
				// otherwise. Any other reader sees the value from the last toggle.
				if (CStock.instance.getScreenMode() == 1)
				{
					AppConfig.popupColumns = 5;
				}
				else
				{
					AppConfig.popupColumns = 6;
				}
				popupGrid.setLayoutParams(layout);
				popupGrid.setPadding(1, 6, 1, 6);
				popupGrid.setNumColumns(AppConfig.popupColumns);
				popupGrid.setVerticalSpacing(0);
				// popupItems is rebuilt before the adapter is made, so the grid reflects the
				// current goods and sort state.
				buildMenuItems();
				popupGrid.setAdapter(new PopupMenuAdapter(this, getContext(), popupItems));
			}
			popupMenu.setContentView(popupGrid);
			popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popmenu));
			popupMenu.setOutsideTouchable(true);
			popupMenu.setWidth(width);
			popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupMenu.setFocusable(true);
			popupMenu.setOnDismissListener(new PopupDismissListener(this));

			// The menu bar must exist because its height is the vertical offset in screen mode 1.
			if (menuBar == null)
				createMenuBar();
			int offsety = menuBar.getHeight();
			if (!popupMenu.isShowing())
			{
				int[] locs = new int[2];
				getLocationInWindow(locs);
				// In screen mode 1 the popup is raised above the menu bar by the bar's height.
				// Otherwise it sits at the bottom of the window with no offset.
				if (CStock.instance.getScreenMode() == 1)
				{
					if (menuBar != null)
					{
						popupMenu.showAtLocation(menuBar, Gravity.LEFT | Gravity.BOTTOM, getLeft(), offsety);
					}
				}
				else
				{
					popupMenu.showAtLocation(this, Gravity.LEFT | Gravity.BOTTOM, getLeft(), 0);

				}
			}
			else if (popupMenu != null && popupMenu.isShowing())
			{
				popupMenu.dismiss();
			}
		}
	}

	protected void refreshChildBlocks(int cur)
	{
		// Each chart child that is present gets its add-to-list button bound to its goods.
		CBlockPiccurGroup picGroup = (CBlockPiccurGroup)findById(R.id.c_blockpiccurgroup);
		CBlockPicHis picHis = (CBlockPicHis)findById(R.id.c_blockpichis);

		if (picGroup != null)
			bindAddButton(picGroup);
		if (picHis != null)
			bindAddButton(picHis);
	}

	@Override
	public void loadData()
	{
		// The request is built every time. It is sent, with a progress dialog, only when the load
		// is not silent and the request type is non-zero.
		prepareRequest();
		if (!loadSilently && getRequestType() != 0)
		{
			if (progressDialog == null)
				createProgressDialog();
			progressDialog.setMessage("正在请求数据...");
			progressDialog.show();
			sendRequest();
		}
		// A pending quote's name is applied once and then cleared for every instance, since the
		// field is static.
		if (pendingQuote != null)
		{
			goods.name = pendingQuote.name;
			pendingQuote = null;
		}
		updateTitle();
	}

	protected final void openMemo(int id, String title)
	{
		// only the first opening of a memo id counts as new
		if (clickedIds.contains(id))
		{
			goods.firstOpen = false;
		}
		else
		{
			goods.firstOpen = true;
			clickedIds.add(Integer.valueOf(id));
		}
		// The memo takes this block's layout params and is opened with this block as its parent.
		CBlockMemo memo = new CBlockMemo(getContext());
		memo.setLayoutParams(getLayoutParams());
		memo.open(this, id, 0, title);
		// With display mode 0 and a chart parent, this block's content is detached and the
		// parent's views released before the memo loads.
		if (AppConfig.displayMode == 0 && (memo.parentBlock instanceof CBlockPicCur || memo.parentBlock instanceof CBlockPicHis))
		{
			detachContent();
			memo.parentBlock.releaseViews();
		}
		memo.loadData();
	}

	@Override
	public void bindQuote(Quote quote)
	{
		// The base binds the goods first, because the sort type, menu items and child blocks below
		// all read the new goods.
		super.bindQuote(quote);
		sortType = goods.getSortType();
		buildMenuItems();
		// Child add buttons are rebound only for a non-negative code.
		if (quote.code >= 0)
			refreshChildBlocks(quote.code);
		updatePriceArea();
	}

	@Override
	public boolean restoreFrom(CBlock block)
	{
		boolean restored = false;
		if (block instanceof CBlockGoods)
		{
			if (super.restoreFrom(block))
			{
				// The sort state, list state and memo ids are taken from the source. clickedIds
				// becomes the same list object, so later memo opens update both blocks.
				sortType = ((CBlockGoods) block).sortType;
				blockName = ((CBlockGoods) block).blockName;
				listState = ((CBlockGoods) block).listState;
				clickedIds = ((CBlockGoods) block).clickedIds;
				lastBlock = block;
				// A showing popup is dismissed and dropped so togglePopupMenu builds one for the
				// restored state.
				if (popupMenu != null && popupMenu.isShowing())
				{
					popupMenu.dismiss();
					popupMenu = null;
				}
				restored = true;
			}
			else
			{
				lastBlock = null;
			}
		}
		else
		{
			lastBlock = null;
		}
		return restored;
	}

	protected boolean isSubBlockVisible(boolean sub)
	{
		// Returns false here, so showMenu marks the trend button as selected only if an override
		// answers otherwise.
		return false;
	}

	protected final int getGoodsType()
	{
		// Categories and boards give -1. Otherwise the first matching test wins in this order: ETF
		// 2, fund 1, bond 3, index 4, fund code 5, anything else 0. A code passing both isEtf and
		// isFund is therefore 2.
		int type = -1;
		if (!goods.isCategory() && !goods.isBoard())
		{
			if (Quote.isEtf(goods.code))
				type = 2;
			else if (Quote.isFund(goods.code))
				type = 1;
			else if (Quote.isBond(goods.code))
				type = 3;
			else if (Quote.isIndex(goods.code))
				type = 4;
			else if (Quote.isFundCode(goods.code))
				type = 5;
			else
				type = 0;
		}
		return type;
	}

	protected boolean hasLeftAction() {
		// Both sides use the same rule: a grid parent or sub-page mode enables the move arrows.
		return parentBlock instanceof CBlockGrid || this.inSubPage;
	}
	protected boolean hasRightAction() {
		return parentBlock instanceof CBlockGrid || this.inSubPage;
	}
	
	/**
	 * Memo ids already opened, in first-open order. openMemo uses it to set the goods' firstOpen
	 * flag.
	 */
	private ArrayList clickedIds = new ArrayList();

	protected final void openDetailPager()
	{
		if (popupMenu != null)
			if (popupMenu.isShowing())
			{
				togglePopupMenu();
			}

		// Like openPager but without the chart setup. After the state is copied, the pager's
		// parent is set to the navigator's current block.
		CBlockPager pager = createPager(parentBlock);
		pager.clearState();
		pager.bindQuote(goods);
		this.copyStateTo(pager);
		pager.goToPage(0);

		pager.parentBlock = AppNavigator.instance.currentBlock;
		if (pendingSubPage)
		{
			pager.inSubPage = true;
			this.pendingSubPage = false;
		}

		AppNavigator.instance.show(pager);

	}

	protected final void openOrderCount()
	{
		// The grid menu and the popup are both closed before the order count block opens.
		if (gridVisible)
		{
			this.gridVisible = !gridVisible;
			setGridVisible(gridVisible);
		}
		if (popupMenu != null)
			if (popupMenu.isShowing())
			{
				togglePopupMenu();
			}
		CBlockOrderCount ordercount = (CBlockOrderCount)inflateBlock(R.layout.cstock_ordercount);
		// The order count returns to this block's parent. Its state is copied after bindQuote so
		// it is not overwritten by the goods' own sort type.
		ordercount.setReturnBlock(parentBlock);
		ordercount.clearState();
		ordercount.bindQuote(goods);
		this.copyStateTo(ordercount);
		AppNavigator.instance.show(ordercount);
	}

	protected final void openNextPager()
	{
		// Same setup as openDetailPager, but the pager opens on page 1, any popup is left as it is
		// and the pager's parent is not changed.
		CBlockPager pager = createPager(parentBlock);
		pager.clearState();
		pager.bindQuote(goods);
		this.copyStateTo(pager);
		pager.goToPage(1);
		AppNavigator.instance.show(pager);
	}

	/**
	 * Returns the goods before the current one in the parent list, updating the sort state.
	 * @return the previous goods, or null
	 */
	protected final Quote getPrevQuote()
	{
		Quote quote = null;
		if (parentBlock instanceof CBlockGrid)
		{
			CBlockGrid grid = (CBlockGrid)parentBlock;
			quote = grid.previousGoods();
			if (quote.isBoard())
			{
				sortType = (short) (grid.sortIndex == 18 ? -quote.boardType : -grid.sortIndex);
				blockName = quote.name;
			}
			else if (sortType > 0)
			{
				sortType = grid.sortIndex;
				if (sortType >= 0 && sortType < AppConfig.boardNames.length)
				{
					blockName = AppConfig.boardNames[sortType];
				}
			}
			else if (sortType == -14)
			{
				sortType = grid.sortIndex;
				blockName = "创业板";
			}
			
		}
		else if ((inSubPage) && parentBlock instanceof CBlockMenu3)
		{
			// In a CBlockMenu3 sub page the neighbour comes from goodsList and wraps: index 0
			// steps to the last item. A code not in the list gives null. The quote is new and
			// carries only code and name.
			int index = AppConfig.indexOfCode(AppConfig.goodsList, goods.code);
			if (index >= 0)
			{
				if (index == 0)
				{
					StockItem item = (StockItem)AppConfig.goodsList.get(AppConfig.goodsList.size() - 1);
					quote = new Quote(item.code, item.name);
				}
				else
				{
					StockItem item = (StockItem)AppConfig.goodsList.get(index - 1);
					quote = new Quote(item.code, item.name);
				}
			}
			return quote;
		}
		else if ((inSubPage) && parentBlock instanceof CBlockBKDetail )
		{
			// For a CBlockBKDetail sub page, the grid is the detail block's own parent. The
			// sort-state rules are the same as above.
			CBlockGrid grid = (CBlockGrid) parentBlock.parentBlock;
			if(grid != null)
			{	
				quote = grid.previousGoods(); 
				if (quote.isBoard())
				{
					sortType = (short) (grid.sortIndex == 18 ? -quote.boardType : -grid.sortIndex);
					blockName = quote.name;
				}
				else if (sortType > 0)
				{
					sortType = grid.sortIndex;
					if (sortType >= 0 && sortType < AppConfig.boardNames.length)
					{
						blockName = AppConfig.boardNames[sortType];
					}
				}
				else if (sortType == -14)
				{
					sortType = grid.sortIndex;
					blockName = "创业板";
				}
			}
		}
		return quote;
	}

	/**
	 * Returns the goods after the current one in the parent list, updating the sort state.
	 * @return the next goods, or null
	 */
	protected final Quote getNextQuote()
	{
		Quote quote = null;
		if (parentBlock instanceof CBlockGrid)
		{
			// Same grid rules as getPrevQuote, moving forward with nextGoods.
			CBlockGrid grid = (CBlockGrid)parentBlock;
			quote = grid.nextGoods();
			if (quote.isBoard())
			{
				sortType = (short) (grid.sortIndex == 18 ? -quote.boardType : -grid.sortIndex);
				blockName = quote.name;
			}
			else if (sortType > 0)
			{
				sortType = grid.sortIndex;
				if (sortType >= 0 && sortType < AppConfig.boardNames.length)
				{
					blockName = AppConfig.boardNames[sortType];
				}
			}
			else if (sortType == -14)
			{
				sortType = grid.sortIndex;
				blockName = "创业板";
			}
			
		}
		else if ((inSubPage) && parentBlock instanceof CBlockMenu3)
		{
			// An empty or missing list gives null before any lookup.
			if (AppConfig.goodsList == null || AppConfig.goodsList.size() == 0)
				return null;
			int index = AppConfig.indexOfCode(AppConfig.goodsList, goods.code);
			if (index >= 0)
			{
				// Moving past the last item wraps to the first: with 3 items, index 2 steps to
				// index 0.
				if (index == AppConfig.goodsList.size() - 1)
				{
					StockItem item = (StockItem)AppConfig.goodsList.get(0);
					quote = new Quote(item.code, item.name);
				}
				else
				{
					StockItem item = (StockItem)AppConfig.goodsList.get(index + 1);
					quote = new Quote(item.code, item.name);
				}
			}
			return quote;
		}
		else if ((inSubPage) && parentBlock instanceof CBlockBKDetail )
		{
			// The grid is again the detail block's parent, with the same sort-state rules.
			CBlockGrid grid = (CBlockGrid) parentBlock.parentBlock;
			if(grid != null)
			{	
				quote = grid.nextGoods(); 
				if (quote.isBoard())
				{
					sortType = (short) (grid.sortIndex == 18 ? -quote.boardType : -grid.sortIndex);
					blockName = quote.name;
				}
				else if (sortType > 0)
				{
					sortType = grid.sortIndex;
					if (sortType >= 0 && sortType < AppConfig.boardNames.length)
					{
						blockName = AppConfig.boardNames[sortType];
					}
				}
				else if (sortType == -14)
				{
					sortType = grid.sortIndex;
					blockName = "创业板";
				}
			}
		}
		return quote;
	}

	public final void resetLayout()
	{
		// Only after the menu bar has dropped its buttons are the references cleared, so
		// showMenu's null checks add them again. Without a menu bar nothing changes.
		if (menuBar != null)
		{
			menuBar.clearButtons();
			homeButton = null;
			this.shortcutButtonX = null;
			this.klineButton = null;
			this.trendButton = null;
			this.shortcutButtonA = null;
			this.shortcutButtonH = null;
			this.intradayButton = null;
			this.moreButton = null;
			this.analyseButton = null;
			this.infoButton = null;
			this.mainForceButton = null;
			this.shortcutButtonD = null;
			this.shortcutButtonE = null;
			this.shortcutButtonG = null;
			this.shortcutButtonI = null;
		}
	}

	protected boolean hasExtraMenu()
	{
		// Returns false here, so showMenu marks shortcutButtonX as selected only if an override
		// answers otherwise.
		return false;
	}

	protected final void toggleQuoteView()
	{
		// Returns without change when either the quote block or its subtitle bar is missing.
		CBlockQuote quoteBlock = (CBlockQuote) findById(R.id.c_blockpicquote);
		CSubTitleBar titlebar = (CSubTitleBar) findById(R.id.cblockpiccur_subtitle);
		if (quoteBlock == null || titlebar == null)
			return;
		// At least two labels are needed in the subtitle bar. The first two labels swap between
		// "盘口" and the level label ("买卖档" when the goods has buy/sell levels, else "五档"), and the
		// quote block's show mode flips with them.
		if (titlebar.getChildCount() <= 1)
			return ;
		if (((TextView) titlebar.getChildAt(0)).getText().equals(goods.hasBuySellLevels()? "买卖档" : "五档"))
		{
			((TextView) titlebar.getChildAt(0)).setText("盘口");
			((TextView) titlebar.getChildAt(1)).setText(goods.hasBuySellLevels()? "买卖档" : "五档");
		}
		else if (((TextView) titlebar.getChildAt(0)).getText().equals("盘口"))
		{
			((TextView) titlebar.getChildAt(1)).setText("盘口");
			((TextView) titlebar.getChildAt(0)).setText(goods.hasBuySellLevels()? "买卖档" : "五档");
		}
		
		// The show mode flips between primary and secondary. Any other mode is left alone, and the
		// view is redrawn after the flip.
		if (quoteBlock.showMode == CBlockQuote.MODE_PRIMARY)
		{
			quoteBlock.showMode = CBlockQuote.MODE_SECONDARY;
			setVisibility(View.VISIBLE);
			invalidate();
		}
		else if (quoteBlock.showMode == CBlockQuote.MODE_SECONDARY)
		{
			quoteBlock.showMode = CBlockQuote.MODE_PRIMARY;
			setVisibility(View.VISIBLE);
			invalidate();
		}
	}

	public float getFixedHeight()
	{
		// -1 means no fixed height is requested.
		return -1;
	}

	public float getFixedWidth()
	{
		// -1 means no fixed width is requested.
		return -1;
	}

	public final AlertDialog showStyleDialog()
	{
		// A two-button dialog whose listeners get this block. It is shown before being returned.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		builder.setTitle("温馨提示");
		builder.setMessage("请选择两个首页个股风格！");
		final AlertDialog dialog = builder.create();
		dialog.setButton("首看K线", new KLineStyleDialogListener(this));
		dialog.setButton2("首看分时", new TimeStyleDialogListener(this));
		dialog.show();
		return dialog;
	}

	protected Quote switchToPrev()
	{
		// The neighbour is pushed into the current block. A null result is returned without
		// change, because syncToDetail ignores it.
		Quote prev = getPrevQuote();
		this.syncToDetail(prev);
		return prev;
	}
	
	/**
	 * Empty hook for page changes.
	 */
	public void onPageChanged()
	{
	}
	
	protected void initTitleBar() {
		// The full title bar with move arrows is built only when both move actions exist.
		if (hasRightAction()&& hasLeftAction()) {
			int hyTitleSize = AppConfig.titleSize;
			int subtitleSize = AppConfig.titleSize;
			int gravity = Gravity.RIGHT;
			int subtitleGravity = Gravity.LEFT;
			float weight = 1.2f;
			// Screen mode 1 centres the title at 19sp with weight 1.0. Other modes right-align the
			// title at 15sp and left-align the subtitle, with weight 1.2.
			if (CStock.instance.getScreenMode() == 1) {
				gravity = Gravity.CENTER;
				subtitleGravity = Gravity.CENTER;
				hyTitleSize = 19;
				weight = 1.0f;
			} else {
				gravity = Gravity.RIGHT;
				subtitleGravity = Gravity.LEFT;
				hyTitleSize = 15;
				weight = 1.2f;
			}
			// Left and right title views are inflated only when missing from the layout: the left
			// one goes first in title_content and the right one last. The weight is 1.0 in layout
			// mode 1 and 1.2 otherwise.
			titleLeft = (TextView) findById( R.id.title_left);
			if (titleLeft == null) {
				final LinearLayout layout = (LinearLayout) CStock.instance.getLayoutInflater()
						.inflate(R.layout.title_left, null);
				final LinearLayout parent = (LinearLayout) findById( R.id.title_content);
				parent.addView(layout, 0);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				params.weight = weight;
				layout.setLayoutParams(params);

				titleLeft = (TextView) layout.findViewById(R.id.title_left);
				titleLeft.setPadding(0, 0, 20, 0);
				titleLeft.setTextSize(hyTitleSize);
			}
			titleRight = (TextView) findById( R.id.title_right);
			if (titleRight == null) {
				final LinearLayout layout = (LinearLayout) CStock.instance.getLayoutInflater()
						.inflate(R.layout.title_right, null);
				final LinearLayout parent = (LinearLayout) findById( R.id.title_content);
				parent.addView(layout);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				params.weight = weight;
				layout.setLayoutParams(params);

				titleRight = (TextView) layout.findViewById(R.id.title_right);
				titleRight.setPadding(20, 0, 0, 0);
				titleRight.setTextSize(15);
			}
			// With the actions present, the title views show move arrows and step through goods on
			// click.
			if (titleLeft != null && hasLeftAction()) {
				titleLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
						R.drawable.left_move), null);
				titleLeft.setOnClickListener(new LeftMoveClickListener(this));
			}
			if (titleRight != null && hasRightAction()) {
				titleRight.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.right_move), null, null, null);
				titleRight.setOnClickListener(new RightMoveClickListener(this));
			}
			final LinearLayout textContent = (LinearLayout) findById( R.id.title_textcontent);
			titleTextView = (TextView) textContent.findViewById(R.id.title_text);
			if (titleTextView != null) {
				titleTextView.setTextSize(hyTitleSize);
				titleTextView.setGravity(gravity);
			}
			// The subtitle view is detached from any old parent first, because a view can have
			// only one parent when it is added again below.
			if (subtitleView != null)
				if (subtitleView.getParent() != null)
					((ViewGroup) subtitleView.getParent()).removeView(subtitleView);
			// Created only once, filling the remaining width with weight 1, at 15sp.
			if (subtitleView == null) {
				subtitleView = new TextView(this.getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				subtitleView.setLayoutParams(params);
				subtitleView.setTextSize(15);
				subtitleView.setTextColor(-1052673);
			}
			subtitleView.setGravity(subtitleGravity);
			// Screen mode 1 stacks the title over the subtitle. Other modes place them side by
			// side.
			if (CStock.instance.getScreenMode() == 1)
				textContent.setOrientation(LinearLayout.VERTICAL);
			else
				textContent.setOrientation(LinearLayout.HORIZONTAL);
			// Goods without a subtitle let the title use two lines and hide the subtitle view.
			if(!goods.showsSubtitle())
			{
				titleTextView.setMaxLines(2);
				subtitleView.setVisibility(View.GONE);
			}
			else
			{
				titleTextView.setMaxLines(1);
				subtitleView.setVisibility(View.VISIBLE);					
			}
			// Removing and then adding keeps exactly one subtitle, always last in the text
			// content.
			textContent.removeView(subtitleView);
			textContent.addView(subtitleView);
			textContent.requestLayout();
		}
		else
		{
			// Without both actions, the other pair of title views is hidden but still takes its
			// space.
			final TextView titleLeft = (TextView) findById( R.id.leftTitle);
			final TextView titleRight = (TextView) findById( R.id.rightTitle);
			if (titleLeft != null && titleRight != null) {
				titleLeft.setVisibility(View.INVISIBLE);
				titleRight.setVisibility(View.INVISIBLE);
			}
		}
	}

	protected boolean needsRefresh()
	{
		// Hook checked by syncToDetail. When it returns true, doRefresh runs before the data
		// reloads.
		return false;
	}

	protected void doRefresh()
	{
	}

	protected final void clearContent()
	{
		// All blocks clear the content view's children. A history chart block also resets the
		// content view.
		if (this instanceof CBlockPicHis == false)
		{
			if (contentView != null)
				contentView.removeAllViews();
		}
		else
		{
			if (contentView != null)
			{
				contentView.removeAllViews();
				contentView.reset();
			}
		}
	}

	public void bindPriceArea(Quote data)
	{
		// With no data or no price area nothing is updated, not even the price difference area.
		if (data == null)
			return;
		if (priceArea == null)
		{
			return;
		}
		// The formatter's base price is the previous close. Type 2 formats the current price.
		PriceFormatter formatter = new PriceFormatter(formatContext);
		formatter.code = data.code;
		formatter.type = 0;
		formatter.basePrice = data.preClose;
		formatter.type = 2;
		formatter.value = data.price;
		String price = formatter.format();
		// Type 41 formats the change value chosen below.
		formatter.type = 41;
		String diffPrice = null;
		if (Quote.isSettleScaled(data.code))
	   	{
	   		// For settle-scaled codes the settle price is multiplied by 100 to match the price
	   		// scale before subtracting. The difference stays 0 while the price, the previous
	   		// close or the settle price is still 0, so a goods with no quote shows no change.
	   		if (data.price != 0 && data.preClose != 0 && data.settlePrice != 0)
	   			formatter.value = data.price - (data.settlePrice * 100L);
	   		else
	   			formatter.value = 0;
	   	}
	   	else if (Quote.isIndexCode(data.code) || Quote.isSettleBased(data.code))
	    {
	   		// Index and settle-based codes measure change from the settle price. The change is 0
	   		// without a settle price, a price or a previous close.
	   		if (data.settlePrice != 0)
	   		{
	   			if (data.price != 0 && data.preClose != 0)
	   				formatter.value = data.price - data.settlePrice;
	   			else
	   				formatter.value = 0;
	   		}
	   		else formatter.value = 0;
	    }
	   	else
	   	{
	   		// Other codes use the previous close. Price 1050 with previous close 1000 gives 50,
	   		// shown as "+" plus the formatted 50.
	   		if (data.price != 0 && data.preClose != 0)
	   			formatter.value = data.price - data.preClose;
	   		else
	   			formatter.value = 0;
	   	}
		diffPrice = formatter.format();
		// A "+" is added only for a positive change. Zero and negative values are shown as
		// formatted.
		if (formatter.value > 0)
	   	{
	   		diffPrice = "+" + diffPrice;
	   	}
		// Type 42 formats the percent change, in units of 0.01%.
		formatter.type = 42;
		String percentValue = null;
		// The percent change is computed only with a positive base price and a non-zero price.
		// Otherwise it is 0.
		if (formatter.basePrice > 0 && data.price != 0)
   		{
			// these codes are measured against the settle price instead of the previous close
			if (Quote.isSettleScaled(data.code) ||
				Quote.isIndexCode(data.code) ||
				Quote.isSettleBased(data.code))
		    {
				// The sign of the change against the settle price picks the rounding direction
				// below.
				long diffValue = 0;
				if (Quote.isSettleScaled(data.code))
			   	{
					diffValue = data.price - data.settlePrice * 100L;
			   	}
		       	else if (Quote.isIndexCode(data.code) ||
					Quote.isSettleBased(data.code))
		       	{
		       		diffValue = data.price - data.settlePrice;
		       	}
		       
				if (diffValue > 0)
				{
		       		if (Quote.isSettleScaled(data.code))
		       		{
			       		// Percent change against the settle price, which is stored at 1/100 of the
			       		// price scale. The result is in units of 0.01% and rounded half away from
			       		// zero: settle 35 and price 3600 give 100000*100/3500 = 2857, +5 = 2862,
			       		// /10 = 286, shown as 2.86%. Without a settle price it is 0.
			       		if (0L != data.settlePrice)
			       			formatter.value = (int) (100000L * (data.price - data.settlePrice * 100L) / (data.settlePrice * 100L) + 5L) / 10;
			       		else
			       			formatter.value = 0;
		       		}
		       		else if (Quote.isIndexCode(data.code) ||
	       				Quote.isSettleBased(data.code))
						{
		       			if (0L != data.settlePrice)
		       				formatter.value = (int) (100000L * (data.price - data.settlePrice) / data.settlePrice + 5L) / 10;
		       			else
		       				formatter.value = 0;
		       		}
				}
				else if (diffValue < 0)
				{
					if (Quote.isSettleScaled(data.code))
			       	{
				       		formatter.value = (int) (100000L * (data.price - data.settlePrice * 100L) / (data.settlePrice * 100L) - 5L) / 10;
			       	}
			       	else if (Quote.isIndexCode(data.code) ||
		       				Quote.isSettleBased(data.code))
						{
			       			if (0L != data.settlePrice)
			       				formatter.value = (int) (100000L * (data.price - data.settlePrice) / data.settlePrice - 5L) / 10;
			       			else
			       				formatter.value = 0;
			       	}
				}
				else
				{
				   	// Here the price equals the settle reference, so every formula's numerator is
				   	// 0 and the result is 0.
				   	if (Quote.isSettleScaled(data.code))
				   	{
				   		formatter.value = (int) (10000L * (data.price - data.settlePrice * 100L) / (data.settlePrice * 100L));
				   	}
				   	else if (Quote.isIndexCode(data.code) ||
	       				Quote.isSettleBased(data.code))
					{
		       			if (0L != data.settlePrice)
		       				formatter.value = (int) (100000L * (data.price - data.settlePrice) / data.settlePrice);
		       			else
		       				formatter.value = 0;
		       		}
				}
		    }
			else
			{
				// Other codes compare the price with the previous close.
				if (data.price - formatter.basePrice > 0)
		       	{
					if (Quote.isSettleScaled(data.code))
			       	{
				       		formatter.value = (int) (100000L * (data.price - data.settlePrice * 100L) / (data.settlePrice * 100L) + 5L) / 10;
			       	}
			       	else if (Quote.isIndexCode(data.code) ||
		       				Quote.isSettleBased(data.code))
							{
			       			if (0L != data.settlePrice)
			       				formatter.value = (int) (100000L * (data.price - data.settlePrice) / data.settlePrice + 5L) / 10;
			       			else
			       				formatter.value = 0;
			       	}
					else
					{
			       		// Rising price: previous close 600 and price 601 give 100000*1/600 = 166,
			       		// +5 = 171, /10 = 17, shown as 0.17%.
			       		formatter.value = (int) (100000L * (data.price - data.preClose) / data.preClose + 5L) / 10;
					}
		       	}
		       	else if (data.price - formatter.basePrice < 0)
				{
					if (Quote.isSettleScaled(data.code))
			       	{
				       		formatter.value = (int) (100000L * (data.price - data.settlePrice * 100L) / (data.settlePrice * 100L) - 5L) / 10;
			       	}
			       	else if (Quote.isIndexCode(data.code) ||
		       				Quote.isSettleBased(data.code))
							{
			       			if (0L != data.settlePrice)
			       				formatter.value = (int) (100000L * (data.price - data.settlePrice) / data.settlePrice - 5L) / 10;
			       			else
			       				formatter.value = 0;
			       	}
					else
					{
						// Falling price: rounds away from zero by subtracting 5 before dividing by
						// 10.
						formatter.value = (int) (100000L * (data.price - data.preClose) / data.preClose - 5L) / 10;
					}
				}
		       	else
				{
				   	if (Quote.isSettleScaled(data.code))
				   	{
				   		formatter.value = (int) (10000L * (data.price - data.settlePrice * 100L) / (data.settlePrice * 100L));
				   	}
				   	else if (Quote.isIndexCode(data.code) ||
	       				Quote.isSettleBased(data.code))
					{
		       			if (0L != data.settlePrice)
		       				formatter.value = (int) (100000L * (data.price - data.settlePrice) / data.settlePrice);
		       			else
		       				formatter.value = 0;
		       		}
					else
					{
				   		// Unchanged price: the numerator is 0, so the result is 0.
				   		formatter.value = (int) (10000L * (data.price - data.preClose) / data.preClose);
					}
				}
			}
   		}
	   	else formatter.value = 0;	
		percentValue = formatter.format();
		if (priceArea != null)
		{
		    //update the price layout;
		    if (price.length() > 0) 
		    {
				priceArea.setPrices(price, diffPrice, percentValue);
			    // The price colour comes from the formatter while it still holds the percent
			    // value.
			    priceArea.setPriceColor(formatter.getColor());
			    this.goods.updatePriceStyle();
			    priceArea.refresh();
		    }
		}
		
		
		// Two rows and two columns of extra figures with their colours.
		CharSequence[][] newTexts = new CharSequence[2][2];	
		int[][] newColors = new int[2][2];
		// reuse the current cell arrays when available
		if (priceDiffArea != null && priceDiffArea.getTexts() != null && priceDiffArea.getColors() != null) {
			// The area's own arrays are written in place, so cells not set below keep their
			// previous text. When the area returns empty arrays, the fresh 2×2 arrays are kept
			// with null texts.
			priceDiffArea.setCellTypeface(Typeface.DEFAULT_BOLD);
			if (priceDiffArea.getTexts().length > 0 && priceDiffArea.getColors().length > 0) {
				newTexts = priceDiffArea.getTexts();
				newColors = priceDiffArea.getColors();
			}
		} else {
			// no cells yet: start with empty texts
			for (int r = 0; r < newTexts.length; r++) {
				for (int c = 0; c < newTexts[r].length; c++) {
					newTexts[r][c] = "";
				}
			}
		}

		// Landscape fills only the left column, with type 6 on the top row and type 91 below. The
		// right column keeps what it held.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			formatter.type = 6;
			formatter.value = data.getValue(formatter.type);
			newTexts[0][0] = "成交额 :" + shortenValue(formatter.format());
			newColors[0][0] = AppConfig.amountColor;
			formatter.type = 91;
			formatter.value = data.getValue(formatter.type);
			newTexts[1][0] = "换手率 :" + shortenValue(formatter.format());
			newColors[1][0] = AppConfig.amountColor;

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			// Portrait fills all four cells: type 91 top-left and type 3 top-right. Bottom-left is
			// type 6 for boards and sort type 11, otherwise type 1. Bottom-right is type 4.
			formatter.type = 91;
			formatter.value = data.getValue(formatter.type);
			newTexts[0][0] = "换:" + shortenValue(formatter.format());
			newColors[0][0] = AppConfig.turnoverColor;

			formatter.type = 3;
			formatter.value = data.getValue(formatter.type);
			newTexts[0][1] = "高:" + shortenValue(formatter.format());
			if (newColors[0].length > 1)
				newColors[0][1] = formatter.getColor();

			if (this.goods.isBoard() || 
					this.goods.getSortType() == 11)
			{
				formatter.type = 6;
				formatter.value = data.getValue(formatter.type);
				newTexts[1][0] = "额:" + shortenValue(formatter.format());
				newColors[1][0] = AppConfig.amountColor;
			}
			else
			{
				formatter.type = 1;
				formatter.value = data.getValue(formatter.type);
				newTexts[1][0] = "开:" + shortenValue(formatter.format());
				newColors[1][0] = formatter.getColor();
			}
			formatter.type = 4;
			formatter.value = data.getValue(formatter.type);
			newTexts[1][1] = "低:" + shortenValue(formatter.format());
			newColors[1][1] = formatter.getColor();
			// For the chart group, when the flipper shows the money chart with net flow turned on,
			// the bottom-right cell shows the net flow of the last tick instead of type 4.
			if (this instanceof CBlockPiccurGroup)
			{
				ViewFlipper flipper = (ViewFlipper) findViewById(R.id.e_flipper);
				View current = flipper.getCurrentView();
				if (current != null && current instanceof CBlockPicCur &&
					current.getId() == R.id.c_flipperpiccurmoney) 
				{
					CBlockPicCur picCur = (CBlockPicCur) current;
					if (picCur != null && picCur.showNetFlow && picCur.flowItems != null) 
					{
						if (picCur.flowItems.size() > 0)
						{
							TickItem tick = (TickItem) picCur.flowItems.lastElement();
							formatter.type = -105;
							formatter.value = tick.netFlow;
							newTexts[1][1] = "净流:" + formatter.format();
							newColors[1][1] = formatter.getColor();
						}
					}
				}
			}
		}

		// The cell arrays are handed back, whether reused or new.
		if (priceDiffArea != null) {
			priceDiffArea.setTexts(newTexts);
			priceDiffArea.setColors(newColors);
		}
	}

	public final boolean showMenu(boolean show)
	{
		// Menu preparation runs before either branch.
		Quote.prepareMenu();
		// A goods with code 0, or an explicit request, shows the base home menu instead of the
		// goods menu bar.
		boolean isInit = this.goods.code == 0 || show;
		if (isInit)
        {
        	super.goHome();
        }
        else
        {
        	// The first call creates the bar. Later calls clear its buttons and their references
        	// so the buttons below are added again in order.
        	if (menuBar == null)
        		createMenuBar();
        	else
        		resetLayout();
        	if (homeButton == null)
        	{
        		homeButton = addMenuButton(R.drawable.menubar_home, "首页");
        		homeButton.setOnClickListener(new HomeClickListener(this));
        	}
        
        	boolean isIndex = Quote.isIndexCode( goods.code );
        	boolean isFund = Quote.isFundCode( goods.code );
        	// Stock menu preparation runs only for codes that are neither index nor fund.
        	if( !isIndex && !isFund )
        		AppConfig.prepareStockMenu();
        	// The home style decides the order of the first buttons: k-line before trend for the
        	// k-line style, trend before k-line for the trend style. The trend style uses switch
        	// listeners. Any other style adds neither button.
        	if(AppConfig.homeStyle == AppConfig.homeStyleKline)
        	{
        		if (klineButton == null)
        		{
        			klineButton = addMenuButton(R.drawable.xkline, "k线");
        			klineButton.setOnClickListener( new KLineClickListener(this) );
        		}
        		if (isMenuItemSelected(1, AppConfig.klinePeriod))
        			klineButton.setSelected(true);
        		if (trendButton == null)
        		{
        			trendButton = addMenuButton(R.drawable.zoushi, "走势");
        			trendButton.setOnClickListener( new TrendClickListener(this));
        		}
        		if (isSubBlockVisible(false))
        			trendButton.setSelected(true);
        	}
        	else if(AppConfig.homeStyle == AppConfig.homeStyleTrend)
        	{
        		if (trendButton == null)
        		{
        			trendButton = addMenuButton(R.drawable.zoushi, "走势");
        			trendButton.setOnClickListener( new TrendSwitchClickListener(this));
        		}
        		if (isSubBlockVisible(false))
        			trendButton.setSelected(true);
        		if (klineButton == null)
        		{
        			klineButton = addMenuButton(R.drawable.xkline, "k线");
        			klineButton.setOnClickListener( new KLineSwitchClickListener(this) );
        		}
        		if (isMenuItemSelected(1, AppConfig.klinePeriod))
        			klineButton.setSelected(true);
        	}
        	
         	// shortcutButtonX is not created here; an existing one is only marked when
         	// hasExtraMenu is true.
         	if (shortcutButtonX != null)
         	{
         		if (hasExtraMenu())
         		{
         			shortcutButtonX.setSelected(true);
         		}
         	}
        	
        	// The main force button looks the same for every goods. Stocks get
        	// MainForceClickListener, while index and fund codes get the switch listener.
        	if (mainForceButton == null)
        	{
        		if(!isIndex && !isFund)
         		{
         			mainForceButton = addMenuButton(R.drawable.caopanxian, "主力");
         			mainForceButton.setOnClickListener(new MainForceClickListener(this));
         			
         			if (isMenuItemSelected(0, AppConfig.mainForcePeriod))
         				mainForceButton.setSelected(true);
         		}else
         		{
         			mainForceButton = addMenuButton(R.drawable.caopanxian, "主力");
         			mainForceButton.setOnClickListener( new MainForceSwitchClickListener(this) );

         			if (isMenuItemSelected(0, AppConfig.mainForcePeriod))
         				mainForceButton.setSelected(true);
         		}
         	}
           	if (moreButton == null)
           	{
           		moreButton = addMenuButton(R.drawable.menubar_more, "菜单");
           		moreButton.setOnClickListener( new MenuClickListener(this) );
           	}
        }
        // The result is true on both paths.
        return true;
	}

	protected Quote switchToNext()
	{
		// Like switchToPrev, but moving forward. A null result leaves the current block unchanged.
		Quote quote = getNextQuote();
		this.syncToDetail(quote);
		return quote;
	}

	protected void syncToDetail(Quote quote)
	{
		CBlock cur = AppNavigator.instance.currentBlock;
		// Only a goods block can receive the neighbour, and a null quote changes nothing.
		if (cur == null || quote == null || !(cur instanceof CBlockGoods) ) 
			return;

		// The sort state is copied by the same rules as copyStateTo, but keyed on whether the new
		// quote is a board.
		if (quote.isBoard())
		{
			((CBlockGoods) cur).sortType = sortType;
			((CBlockGoods) cur).blockName = blockName;
		}
		else if (sortType > 0)
		{
			((CBlockGoods) cur).sortType = sortType;
			((CBlockGoods) cur).blockName = blockName;
		}
		else if (sortType == -14)
		{
			((CBlockGoods) cur).sortType = sortType;
			((CBlockGoods) cur).blockName = "创业板";
		}

		// Clearing the silent flag makes the final loadData show the progress dialog and send the
		// request.
		cur.loadSilently = false;
		// The current block gets a new Quote carrying only code, name and flags, not the list's
		// own object.
		Quote copy = new Quote(quote.code, quote.name);
		copy.flags = quote.flags;
		// The steps run in order: bind the copy, rebuild the menu bar, then the goods type, the
		// refresh hook and the chart selection reset. The data load comes last so the request uses
		// the new goods.
		cur.bindQuote(copy);
		cur.goHome();
		if (cur instanceof CBlockGoodsInfo)
			((CBlockGoodsInfo) cur).setGoodsType(getGoodsType());
		
		if (((CBlockGoods) cur).needsRefresh())
			((CBlockGoods) cur).doRefresh();

		CBlockCurSets set = (CBlockCurSets) cur.findViewById(R.id.c_flippercursets);
		if (set != null)
			set.resetSelection();
		cur.loadData();
	}

	protected void updatePriceArea() {

		// The views are looked up on every call because the layout may have changed. The price
		// area is reset and refreshed here; bindPriceArea supplies the values.
		priceArea = (CTrlPriceArea) findViewById(R.id.goods_pricearea);
		if (priceArea != null) {
			priceArea.reset();
			this.goods.updatePriceStyle();
			priceArea.refresh();
		}

		// Only the cell text size is set here. The cells are filled by bindPriceArea.
		priceDiffArea = (CTrlPriceDiffArea) findViewById(R.id.goods_pricediffarea);
		if (priceDiffArea != null) {
			priceDiffArea.setCellTextSize(15.0F);
		}
	}

	@Override
	public void onIndexChanged(int i) {
		// Same refresh sequence as bindQuote, keyed by the new index. A negative index skips the
		// child add buttons.
		super.onIndexChanged(i);
		sortType = goods.getSortType();
		buildMenuItems();
		if (i >= 0)
			refreshChildBlocks(i);
		updatePriceArea();
	}

	protected void bindAddButton(CBlock block) {
		// Blocks without an add layout are skipped.
		LinearLayout addLayout = (LinearLayout) block.findViewById(R.id.goods_addLayout);
		if (addLayout != null) {
			ImageView add_pic = (ImageView) addLayout.findViewById(R.id.addOrDel_pic);
			TextView addbtn = (TextView) addLayout.findViewById(R.id.goods_addbtn);
			addbtn.setTextSize(13);
			addbtn.setTextColor(AppConfig.amountColor);
			addbtn.setText("自选");
			int code = block.goods.code;
			// The inherited optionalName is overwritten on each call, so the last block bound
			// wins.
			optionalName = block.goods.name;
			// The icon shows delete when the code is already in the optional list and add
			// otherwise. The click listener gets the code and the icon to update.
			if (AppConfig.indexOfCode(AppConfig.optionalList, code) >= 0) {
				add_pic.setImageDrawable(getResources().getDrawable(R.drawable.optional_del));
				add_pic.setVisibility(View.VISIBLE);
			} else {
				add_pic.setImageDrawable(getResources().getDrawable(R.drawable.optional_add));
				add_pic.setVisibility(View.VISIBLE);
			}
			addLayout.setOnClickListener(new AddOptionalClickListener(this, code, add_pic));
		}
	}

	@Override
	protected void setSubtitle(String title) {
		super.setSubtitle(title);
	}

	@Override
	public String getGoodsKey() {
		// The base key with the goods code appended, so each goods gets its own key.
		return super.getGoodsKey() + goods.code;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_MENU:
			// The menu key toggles the popup only when a popup exists and it has items. It is not
			// marked handled, so the base class also sees it.
			if (popupMenu != null && popupItems != null && popupItems.size() > 0)
			{
				togglePopupMenu();
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// DPAD right and left stop the current block's updates before switching goods. They
			// also fall through to the base class.
			if (AppNavigator.instance != null && AppNavigator.instance.currentBlock != null)
			{
				AppNavigator.instance.currentBlock.stopUpdates();
			}
			switchToNext();			
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (AppNavigator.instance != null && AppNavigator.instance.currentBlock != null)
			{
				AppNavigator.instance.currentBlock.stopUpdates();
			}
			switchToPrev();			
			break;
		// Back closes the popup first, then the grid menu, and only then leaves the block. It is
		// always reported handled.
		case KeyEvent.KEYCODE_BACK:
			if (popupMenu != null && popupMenu.isShowing())
			{
				togglePopupMenu();
			}
			else if (gridVisible)
			{
				this.gridVisible = !gridVisible;
				setGridVisible(gridVisible);
			}
			else
			{
				AppNavigator.instance.goBack();
			}
			handled = true;
			break;
		default:
			break;
		}
		if (!handled)
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent motion) {

		// A null pointer thrown by the detector is printed and the event goes on to the base
		// class.
		if (gestureDetector != null) {
			try {
				if (gestureDetector.onTouchEvent(motion)) {
					return true;
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		return super.onTouchEvent(motion);
	}
}
