/*
 * Hosts a stock's detail screen as a set of page views inside a ViewPager, with a menu bar whose
 * buttons pick a page and a popup menu of further actions. onActiveChanged inflates the pages
 * (four in screen mode 1, one landscape page otherwise), sets up the adapter, indicator and page
 * groups, and creates the quote block. switchToPage and loadData then move between pages and load
 * the visible one. The pages list, the pager's current item and currentIndex are shared state that
 * most methods index into, so getCurrentPage returns null until viewPager is assigned. Quote
 * changes fan out through bindQuote and onIndexChanged to every child and page, each getting its
 * own Quote copy, and move gestures are taken from the pager and handed to a chart whose loading
 * flag is set.
 */
package cn.galvizo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.galvizo.AppConfig;
import cn.galvizo.ctrl.ymViewPager;
import cn.galvizo.AppNavigator;
import cn.galvizo.TradeConfig;
import cn.galvizo.data.Quote;
import cn.galvizo.data.StockItem;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CBlockPager extends CBlockGoods {
	/**
	 * Page layouts inflated in screen mode 1. A layout's position is its pager item: loadData maps
	 * items 0 to 3 to the intraday, k-line, info and analyse buttons, and switchToPage selects
	 * menu index item + 1.
	 */
	protected static final int[] pageLayouts = { 
			R.layout.cstock_goods_group_piccursets, 
			R.layout.cstock_goods_group_pichis, 
			R.layout.cstock_goods_group_info, 
			R.layout.cstock_goods_group_analyse, 
	};
	/**
	 * Screen modes other than 1 inflate only this single page, so every pager index there is 0.
	 */
	protected static final int[] landLayouts = {R.layout.cstock_goods_group_land};

	protected CBlockSetParam setParamBlock;
	protected AlertDialog setParamDialog;
	protected ViewPager viewPager;

	/**
	 * Starts at -1 before any switchToPage call; onActiveChanged restores the page through
	 * switchToPage whenever this is not 0, which includes this starting value.
	 */
	protected int currentIndex = -1;
	private LayoutInflater inflater;
	private BlockPageAdapter pageAdapter;
	/**
	 * Raw list of inflated page views, handed to BlockPageAdapter and indexed by the pager's
	 * current item in getCurrentPage, loadData and bindPriceArea.
	 */
	List pages = new ArrayList();
	private View savedView;
	/**
	 * Created each time onActiveChanged rebuilds the pages; it is not one of the pages, so pause,
	 * refreshPages and bindQuote reach it separately.
	 */
	protected CBlockQuote quoteBlock;
	/**
	 * Built lazily by showBlockLenovo and set back to null by the back key or releaseViews once
	 * dismissed, so the next call builds a new window.
	 */
	protected PopupWindow popupWindow;
	protected CBlockLenovo lenovoBlock;
	FrameLayout popupContainer;
	
	public CBlockPager(Context context) {
		super(context);
		initOrientation();
	}

	public CBlockPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOrientation();
	}
	
	/**
	 * Returns a chart only for ACTION_MOVE, and only if the current page's chart has its loading
	 * flag set; the PicCur charts and the landscape charts also need dataCount > 0.
	 * onInterceptTouchEvent and onTouchEvent use a non-null result to take the move from the pager
	 * and send it straight to that chart.
	 */
	private CBlock findTouchedBlock(MotionEvent event) {
        View curView;
        // Down, up and other actions always give null, so they follow the normal pager path.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
        	curView = getCurrentPage();
        	if (curView instanceof CBlockPicHis) {
        		CBlockPicHis hisChart = (CBlockPicHis) curView;
        		if (hisChart.loading) {
        			return hisChart;
        		}
        	}
        	// The group shows either a chart set, where the chart is looked up by id inside it, or
        	// a bare PicCur chart.
        	if (curView instanceof CBlockPiccurGroup) {
        		CBlockPiccurGroup group = (CBlockPiccurGroup) curView;
        		CBlock block = (CBlock) group.getCurrentView();
        		if (block instanceof CBlockCurSets) {
        			CBlockPicCur curBlock = (CBlockPicCur) block.findById(R.id.c_flipperpiccur);
        			if (curBlock != null && curBlock.loading && curBlock.dataCount > 0) {
        				return curBlock;
        			}
        		} else if (block instanceof CBlockPicCur) {
        			CBlockPicCur curBlock = (CBlockPicCur) block;
        			if (curBlock != null && curBlock.loading && curBlock.dataCount > 0) {
        				return curBlock;
        			}
        		}
        	}
        	// The landscape page flips between an intraday and a history chart; whichever is
        	// showing is checked.
        	if (curView instanceof CBlockPagerLand) {
        		CBlockPagerLand group = (CBlockPagerLand) curView;
        		CBlock block = (CBlock) group.getCurrentView();
				if (block instanceof CBlockPicCur) {
					CBlockPicCur curBlock = (CBlockPicCur) block;
        			if (curBlock != null && curBlock.loading && curBlock.dataCount > 0) {
        				return curBlock;
        			}
				} else if (block instanceof CBlockPicHis) {
					CBlockPicHis hisBlock = (CBlockPicHis) block;
					if (hisBlock != null && hisBlock.loading && hisBlock.dataCount > 0) {
        				return hisBlock;
        			}
				}
        	}
        }
        return null;
	}

	/**
	 * Looks up the history chart anywhere in this pager by id and falls back to the second page
	 * when that page is a CBlockPicHis; it does nothing if neither finds one.
	 */
	static void setHisChartMode(CBlockPager pager, int mode) {
		CBlockPicHis picHis = (CBlockPicHis) pager.findById(R.id.c_blockpichis);
		if (picHis == null && pager.pages.get(1) instanceof CBlockPicHis) {
			picHis = (CBlockPicHis) pager.pages.get(1);
		}
		if (picHis != null) {
			picHis.chartMode = mode;
		}
	}

	/**
	 * Refreshes only the visible page, and only when it is a CBlockGoods.
	 */
	static void refreshCurrentGoods(CBlockPager pager) {
		View view = pager.getCurrentPage();
		if (view instanceof CBlockGoods) {
			((CBlockGoods) view).refreshGoods();
		}
	}
	
	private void setTitleClickListener() {
		ViewGroup titleLayout = (ViewGroup) findById(R.id.title_textcontent);
		if (titleLayout != null) {
			titleLayout.setOnClickListener(new TitleClickListener(this));
		}
	}

	/**
	 * In orientation mode 1 the activity follows the sensor, which needs the context to be the
	 * CStock activity; other modes reset the orientation. Without a host nothing changes.
	 */
	private void initOrientation() {
		if (getHost() != null) {
			if (getHost().getOrientationMode() != 1) {
				getHost().resetOrientation();
			} else {
				CStock cstock = (CStock) getContext();
				cstock.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		}
	}

	/**
	 * Keeps the owner grid's sort mode when the owner is a grid, otherwise uses the default.
	 * sortType and blockName come from initGoodsIdentity, which buildMenuItems runs for boards
	 * before adding this item.
	 */
	static void showBlockDetail(CBlockPager pager) {
		CBlockGrid grid = (CBlockGrid) inflateBlock(R.layout.cstock_grid);
		int sortMode = pager.ownerBlock instanceof CBlockGrid ? ((CBlockGrid) pager.ownerBlock).sortMode : CBlockGrid.defaultSortMode;
		grid.init(pager.ownerBlock, "板块细节", pager.sortType, pager.blockName, (short) 42, sortMode);
		AppNavigator.instance.show(grid);
	}

	/**
	 * One CBlockLenovo is kept and reset on reuse, and the popup is built once. Calling this while
	 * the popup is showing dismisses it, so the menu item toggles it. Binding, state copy and
	 * loading run after either branch.
	 */
	static void showBlockLenovo(CBlockPager pager) {
		if (pager.lenovoBlock == null) {
			pager.lenovoBlock = new CBlockLenovo(pager.getContext());
		} else {
			pager.lenovoBlock.reset();
		}
		CBlockLenovo lenovo = pager.lenovoBlock;
		if (lenovo != null) {
			lenovo.setBackgroundColor(AppConfig.blockBackgroundColor);
			if (pager.popupWindow == null) {
				pager.popupContainer = new FrameLayout(pager.getContext());
				pager.popupContainer.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				Display display = ((Activity) pager.getContext()).getWindowManager().getDefaultDisplay();
				// Integer division runs before the multiply: a 1080 by 1920 display gives 1080 /
				// 10 * 9 = 972 wide and 1920 / 10 * 7 = 1344 high.
				int width = display.getWidth() / 10 * 9;
				int height = display.getHeight() / 10 * 7;
				pager.popupWindow = new PopupWindow(pager.popupContainer, width, height);
				pager.popupWindow.setOutsideTouchable(true);
				pager.popupWindow.setBackgroundDrawable(pager.getResources().getDrawable(R.drawable.shape8));
			}
			if (!pager.popupWindow.isShowing()) {
				pager.popupContainer.removeAllViews();
				if (lenovo != null) {
					// Android allows a view only one parent, so the reused block is detached from
					// its earlier container before it is added again.
					ViewGroup parent = (ViewGroup) lenovo.getParent();
					if (parent != null) {
						parent.removeView(lenovo);
					}
				}
				pager.popupContainer.addView(lenovo);
				pager.popupWindow.setContentView(pager.popupContainer);
				pager.popupWindow.showAtLocation(pager, Gravity.CENTER, 0, 0);
			} else {
				pager.popupWindow.dismiss();
			}
		}
		// These steps run whether the popup was just shown or just dismissed.
		pager.lenovoBlock.setPopupWindow(pager.popupWindow);
		pager.lenovoBlock.bindQuote(new Quote(pager.goods.code, pager.goods.name));
		pager.copyStateTo(pager.lenovoBlock);
		pager.dismissDialog();
		pager.lenovoBlock.inPopup = true;
		pager.lenovoBlock.requestLayout();
		pager.lenovoBlock.initLayout();
		pager.lenovoBlock.loadData();
	}
	
	/**
	 * Creates the menu bar on first use and resets its layout afterwards. Each button is added
	 * only while its field is null, so repeated calls never duplicate buttons. Buttons go in as
	 * home, then the four pages in pageLayouts order, then more, which is why page selection
	 * elsewhere adds one to the page index. Screen mode 1 uses one icon set and other modes the 17
	 * set.
	 */
	@Override
	public final boolean goHome() {
		if (menuBar == null) {
			createMenuBar();
		} else {
			resetLayout();			
		}
		if (homeButton == null) {
			// Home
			homeButton = addMenuButton(
					CStock.instance.getScreenMode() == 1 ? R.drawable.menubar_home
							: R.drawable.menubar_home17, "首页");
			homeButton.setOnClickListener(new HomeListener(this));
		}
		if (intradayButton == null) {
			intradayButton = addMenuButton(
					CStock.instance.getScreenMode() == 1 ? R.drawable.menubar_xfxby
							: R.drawable.menubar_xfxby17, "分时");
			intradayButton.setOnClickListener(new IntraDayListener(this));
		}
		// Selection state is applied on every call, including for buttons that already existed.
		if (isSubBlockVisible(true)) {
			intradayButton.setSelected(true);
		}
		if (klineButton == null) {
			klineButton = addMenuButton(
					CStock.instance.getScreenMode() == 1 ? R.drawable.menubar_xzjby
							: R.drawable.menubar_xzjby17, "k线");
			if (klineButton != null) {
				klineButton.setOnClickListener(new KlineListener(this));
			}
		}
		// k-line is marked selected when menu item 0 is selected for the locked history period.
		if (isMenuItemSelected(0, AppConfig.lockedHisPeriod)) {
			klineButton.setSelected(true);
		}
		if (infoButton == null) {
			// Symbol information
			infoButton = addMenuButton(
					CStock.instance.getScreenMode() == 1 ? R.drawable.menubar_xinxi
							: R.drawable.menubar_xinxi17, "信息");
			infoButton.setOnClickListener(new InfoListener(this));
		}
		if (analyseButton == null) {
			// Research
			analyseButton = addMenuButton(
					CStock.instance.getScreenMode() == 1 ? R.drawable.menubar_analyse
							: R.drawable.menubar_analyse17, "研究");
			analyseButton.setOnClickListener(new AnalyseListener(this));
		}
		if (moreButton == null) {
			// More
			moreButton = addMenuButton(
					CStock.instance.getScreenMode() == 1 ? R.drawable.menubar_more
							: R.drawable.menubar_more17, "更多");
			if (moreButton != null) {
				moreButton.setOnClickListener(new MoreListener(this));
			}
		}
		return true;
	}

	/**
	 * Pauses only the visible page and the quote block; pages that are not showing are left as
	 * they are.
	 */
	@Override
	public final void pause() {
		View view = getCurrentPage();
		if (view instanceof CBlock) {
			((CBlock) view).pause();
		}
		if (quoteBlock != null) {
			quoteBlock.pause();
		}
	}

	/**
	 * Builds the pages through onActiveChanged(true) before adding the title logo.
	 */
	@Override
	public final void initLayout() {
		onActiveChanged(true);
		TextView tvLogo = new TextView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.rightMargin = 2;
		tvLogo.setBackgroundResource(R.drawable.logo);
		tvLogo.setVisibility(INVISIBLE);
		tvLogo.setLayoutParams(lp);

		LinearLayout titleContent = (LinearLayout) findById(R.id.cstock_title_content);
		// The hidden logo goes in at position 1 only when the title row has exactly four children;
		// afterwards it has five, so later calls add nothing.
		if (titleContent != null && titleContent.getChildCount() == 4) {
			titleContent.addView(tvLogo, 1);
		}
		if (getHost().getOrientationMode() == 1) {
			CStock cstock = (CStock) getContext();
			cstock.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}
	
	/**
	 * Refreshes the page being left, clears the loading flags on the money and history charts so
	 * findTouchedBlock stops taking moves, then moves the pager with animation.
	 */
	public final void switchToPage(int index, boolean doLoad) {
		View view = null;
		if(currentIndex >= 0 && currentIndex < pages.size()){
			view = (View) pages.get(currentIndex);
		}
		if (view instanceof CBlock) {
			((CBlock) view).refreshPages();
		}
		// Each lookup runs twice, once to check for null and once to cast.
		if(findById(R.id.c_flipperpiccurmoney) != null)
			((CBlockPicCur) findById(R.id.c_flipperpiccurmoney)).loading = false;		//恢复简介图数据loading状态
		if(findById(R.id.c_blockpichis) != null)
			((CBlockPicHis) findById(R.id.c_blockpichis)).loading = false;			//恢复历史图数据loading状态
		updateTitle();
		// The pager must move before loadData, because loadData picks the page to load from the
		// pager's current item.
		viewPager.setCurrentItem(index, true);
		if (doLoad) {
			loadData();
		}
		// currentIndex is updated only after loading, so loadData still sees the previous value.
		currentIndex = index;
		if (menuBar != null) {
			menuBar.setSelectedIndex(index + 1);
		}
		// Page 0 shows the price area, so it is filled from the quote block's goods on arrival.
		if (index == 0) {
			bindPriceArea(quoteBlock.goods);
		}
	}

	/**
	 * Three phases: with topView set it sets up the title row and its listeners; if the pages are
	 * empty, or screen mode 1 holds only the single landscape page, it rebuilds all pages; it then
	 * always restores the page, syncs the menu, shows or hides the panels and resizes the pager.
	 */
	@Override
	public final void onActiveChanged(boolean topView) {
		if (topView) {
			if (getHost().getScreenMode() == 1) {
			} else {
				// enable or disable stock settings button
				TextView leftTitle = (TextView) findById(R.id.leftTitle);
				TextView rightTitle = (TextView) findById(R.id.rightTitle);
				// True when the current block's code is in the added or deleted goods lists or has
				// an entry in the custom goods map.
				boolean hasLeftTitle = AppConfig.indexOfCode(AppConfig.addedGoodsList, AppNavigator.instance.currentBlock.goods.code) >= 0 
							|| AppConfig.indexOfCode(AppConfig.deletedGoodsList, AppNavigator.instance.currentBlock.goods.code) >= 0
							|| AppConfig.customGoodsMap.get(AppNavigator.instance.currentBlock.goods.code) != null;
				// Both titles are hidden together, and only when both views exist.
				if (!hasLeftTitle || !hasRightAction()) {
					if (leftTitle != null && rightTitle != null) {
						leftTitle.setVisibility(View.INVISIBLE);
						rightTitle.setVisibility(View.INVISIBLE);
					}
				}
				// The title listeners are wired on views inside the first page, not on this
				// block's own title views.
				if (pages.size() > 0) {
					View view = (View) pages.get(0);
					if (view != null) {
						findById(R.id.titleGoodName);
						findById(R.id.titleGoodID);
						TextView tvLeftTitle = (TextView) view.findViewById(R.id.leftTitle);
						if (tvLeftTitle != null) {
							tvLeftTitle.setOnClickListener(new LeftTitleListener(this));
						}
						TextView tvRightTitle = (TextView) view.findViewById(R.id.rightTitle);
						if (tvRightTitle != null) {
							tvRightTitle.setOnClickListener(new RightTitleListener(this));
						}					
					}
				}
			}
			super.initLayout();
			setTitleClickListener();
		}
		// A landscape pager that already holds pages is not rebuilt here; a mode 1 pager holding
		// one page is cleared and refilled with the four portrait pages.
		if (pages == null || pages.size() <= 0
				|| (getHost().getScreenMode() == 1 && pages.size() == 1)) {
			if (pages != null && pages.size() > 0) {
				pages.clear();
			}
			// The context must be an Activity, since the inflater comes from it.
			inflater = ((Activity) getContext()).getLayoutInflater();
			if (getHost().getScreenMode() == 1) {
				int count = pageLayouts.length;
				//为pages添加竖屏的各个VIEW
				for (int i=0;i<count;i++) {
					pages.add(inflater.inflate(pageLayouts[i], null));
				}
			} else {
				int count = landLayouts.length;//只添加一个VIEW
				for (int i=0;i<count;i++) {
					pages.add(inflater.inflate(landLayouts[i], null));
				}
			}
			pageAdapter = new BlockPageAdapter(pages);
			viewPager = (ViewPager) findById(R.id.pager);
			viewPager.setAdapter(pageAdapter);

			viewPager.requestLayout();
			CBlockPageIndicator indicator = (CBlockPageIndicator) findById(R.id.indicator);
			if (indicator != null) {
				indicator.setViewPager(viewPager);
				indicator
						.setPageListener(new IndicatorListener(
								this));
			}

			CBlockPiccurGroup picCurGroup = (CBlockPiccurGroup) findById(R.id.c_blockpiccurgroup);
			if (picCurGroup != null) {
				picCurGroup.ownerBlock = this;
				picCurGroup.initGroup();
			}

			quoteBlock = new CBlockQuote(getContext());
			quoteBlock.setQuoteListener(new QuoteListener(this));

			CBlockInfoGroup infoGroup = (CBlockInfoGroup) findById(R.id.c_blockinfogroup);
			if (infoGroup != null) {
				infoGroup.ownerBlock = this;
				infoGroup.initGroup();
			}
				
			CBlockAnalyseGroup analyseGroup = (CBlockAnalyseGroup) findById(R.id.c_blockAnalysegroup);
			if (analyseGroup != null) {
				analyseGroup.ownerBlock = this;
				analyseGroup.initGroup();
			}


			// Both branches set chart mode 1; only the period differs, locked when the visible
			// page reports input locked and the default otherwise.
			CBlockPicHis picHis = (CBlockPicHis) findById(R.id.c_blockpichis);
			if (picHis != null) {
				picHis.showToolBar = false;
				if (isInputLocked()) {
					picHis.setPeriod(this, AppConfig.lockedHisPeriod);
					picHis.chartMode = 1;
				} else {
					picHis.setPeriod(this, AppConfig.defaultHisPeriod);
					picHis.chartMode = 1;
				}
				picHis.initChart();
			}
			// Newly built pages are told they are not the top view.
			int pageCount = pages.size();
			for (int i = 0; i < pageCount; i++) {
				View view = (View) pages.get(i);
				if (view instanceof CBlock) {
					((CBlock) view).onActiveChanged(false);
				}
			}
		}
		// Runs for any index but 0, the starting -1 included, without loading data.
		if (currentIndex != 0) {
			switchToPage(currentIndex, false);
			View currentView = getCurrentPage();
			if (currentView != null && savedView != null
					&& currentView instanceof CBlockEFlipper
					&& savedView instanceof CBlockEFlipper) {
				((CBlockEFlipper) currentView).flipIndex = ((CBlockEFlipper) savedView).flipIndex;
			}
		}
		updateTitle();
		if (menuBar != null) {
			menuBar.setSelectedIndex(viewPager.getCurrentItem() + 1);
		}
		setTitleClickListener();

		// Screen mode 1 shows the panels, menu bar and portrait bars; any other mode, or no CStock
		// instance, hides them.
		if (CStock.instance != null&& CStock.instance.getScreenMode() == 1) {
			if (topPanel != null) {
				topPanel.setVisibility(VISIBLE);
			}
			if (menuBar != null) {
				menuBar.setVisibility(VISIBLE);
			}
			if (bottomPanel != null) {
				bottomPanel.setVisibility(VISIBLE);
			}					
			CStock.instance.showPortraitBars();
		} else {
			if (topPanel != null) {
				topPanel.setVisibility(GONE);
			}
			if (menuBar != null) {
				menuBar.setVisibility(GONE);
			}
			if (bottomPanel != null) {
				bottomPanel.setVisibility(GONE);
			}
			if (CStock.instance != null) {
				CStock.instance.hidePortraitBars();
			}
		}
		syncViewPagerGoods();
	}

	/**
	 * Passes the call on only when the visible page is a history chart.
	 */
	@Override
	public final void delegateToPicHis() {
		View curView = getCurrentPage();
		if (curView instanceof CBlockPicHis) {
			((CBlockPicHis) curView).delegateToPicHis();
		}
	}

	/**
	 * The popup reference is cleared only when it was showing; a hidden popup keeps its reference.
	 */
	@Override
	public final void releaseViews() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		super.releaseViews();
	}

	@Override
	public final void onBaseAL() {
		super.onBaseAL();
	}

	/**
	 * The visible page decides when it is a CBlock; otherwise the base class does.
	 */
	@Override
	public final boolean isInputLocked() {
		View view = getCurrentPage();
		if (view != null && view instanceof CBlock) {
			return ((CBlock) view).isInputLocked();
		} else {
			return super.isInputLocked();
		}
	}

	@Override
	public final void dismissDialog() {
		if (popupMenu != null && popupMenu.isShowing()) {
			popupMenu.dismiss();
		}
	}

	/**
	 * Rebuilds the popup list from scratch each call. Each entry is a map whose name, drawable id
	 * and listener keys PopupMenuAdapter reads. The order is fixed: asset products, optional U&Me,
	 * watchlist, board detail or lenovo, price adjustment on the history page, custom style,
	 * optional fast buy and sell, indicator settings off page 0, refresh, system.
	 */
	@Override
	protected final void buildMenuItems() {
		popupItems.clear();
		HashMap item = new HashMap();
		item.put("item_name", "资管产品");
		item.put("item_id", R.drawable.hylc_w_estock);
		item.put("item_listener", new AssetProductListener(this));
		popupItems.add(item);
		if(AppConfig.uAndMeEnabled){
			HashMap uAndMeItem = new HashMap();
			uAndMeItem.put("item_name", "U&Me");
			uAndMeItem.put("item_id", R.drawable.uandme_stock);
			uAndMeItem.put("item_listener", new UAndMeListener(this));
			popupItems.add(uAndMeItem);
		}
		item = new HashMap();
		item.put("item_name", "自选股");
		item.put("item_id", R.drawable.sywg_more_zixuan_gegu);
		item.put("item_listener", new WatchlistListener(this));
		popupItems.add(item);
		
		// Board detail needs sortType and blockName, so initGoodsIdentity runs before the item is
		// added.
		if(goods.isBoard()){
			HashMap detailItem = new HashMap();
			initGoodsIdentity();
			detailItem.put("item_name", "板块细节");
			detailItem.put("item_id", R.drawable.block_detail);
			detailItem.put("item_listener", new BlockDetailListener(this));
			popupItems.add(detailItem);
		}
		if(!goods.isBoard()){
			HashMap lenovoItem = new HashMap();
			lenovoItem.put("item_name", "板块联想");
			lenovoItem.put("item_id", R.drawable.bknx);
			lenovoItem.put("item_listener", new BlockLenovoListener(this));
			popupItems.add(lenovoItem);
		}

		HashMap adjustWayItem = null;
		// The label and icon show the option that is not currently active: an adjusted chart
		// offers the unadjusted item and the reverse.
		if (getCurrentPage() instanceof CBlockPicHis) {
			final CBlockPicHis hisChart = (CBlockPicHis) getCurrentPage();
			adjustWayItem = new HashMap();
			adjustWayItem.put("item_name",
					hisChart.rightsSetting.isAdjusted() ? "不复权" : "前复权");
			adjustWayItem.put("item_id",
					hisChart.rightsSetting.isAdjusted() ? R.drawable.chuquan
							: R.drawable.fuquan);
			adjustWayItem.put("item_listener", new AdjustListener(this,
					hisChart));
		}
		if (adjustWayItem != null) {
			popupItems.add(adjustWayItem);
		}
		item = new HashMap();
		item.put("item_name", "自定义");
		item.put("item_id", R.drawable.setstockstyle);
		item.put("item_listener", new CustomStyleListener(this));
		popupItems.add(item);		
		if(TradeConfig.enabled){
			// Fast trade items need trading enabled and goods that are not a board, not an index
			// by code or by flag, not type 4 and not suspended.
			if (!goods.isBoard() && !Quote.isIndexCode(goods.code) && !goods.isIndex() && goods.type != 4 && !goods.isSuspended()) {
				HashMap fastBuyItem = new HashMap();
				fastBuyItem.put("item_name", "快速买入");
				fastBuyItem.put("item_id", R.drawable.fastbuy);
				fastBuyItem.put("item_listener", new FastBuyListener(this));
				popupItems.add(fastBuyItem);
				HashMap fastSellItem = new HashMap();
				fastSellItem.put("item_name", "快速卖出");
				fastSellItem.put("item_id", R.drawable.fastsell);
				fastSellItem.put("item_listener", new FastSellListener(this));
				popupItems.add(fastSellItem);
			}	
		}
		// Without a pager the index is -1, so indicator settings are left out just as on page 0.
		int index = viewPager != null ? viewPager.getCurrentItem() : -1;
		if (index > 0) {
			prepareIndicatorMenu();
			item = new HashMap();
			item.put("item_name", "设置指标");
			item.put("item_id", R.drawable.setting);
			item.put("item_listener", new SettingsListener(this));
			popupItems.add(item);
		}
		item = new HashMap();
		item.put("item_name", "刷新");
		item.put("item_id", R.drawable.popmenu_refresh);
		item.put("item_listener", new RefreshListener(this));
		popupItems.add(item);
		item = new HashMap();
		item.put("item_name", "系统");
		item.put("item_id", R.drawable.sywg_more_shezhi_stock);
		item.put("item_listener", new SystemListener(this));
		popupItems.add(item);

		if (popupGrid != null) {
			popupGrid.setAdapter(new PopupMenuAdapter(this, getContext(), popupItems));
		}
	}

	/**
	 * Reloads the history chart before rebinding the current goods, which resets and rebinds every
	 * child and page.
	 */
	@Override
	public final void updateOnResume() {
		super.updateOnResume();
		CBlockPicHis child = (CBlockPicHis) findById(R.id.c_blockpichis);
		if (child != null) {
			child.reloadChart();
		}
		bindQuote(goods);
	}

	/**
	 * Loads the visible page, then rebinds the quote block when it has no goods, a different code,
	 * a reload request or no loaded data, and finally selects the menu button for the visible
	 * page.
	 */
	@Override
	public final void loadData() {
		super.loadData();
		View view = (View) pages.get(viewPager.getCurrentItem());
		if (view instanceof CBlock)
			((CBlock) view).loadData();
		if (quoteBlock != null
				&& (quoteBlock.goods == null
						|| goods.code != quoteBlock.goods.code 
						|| quoteBlock.needsReload 
						|| !quoteBlock.dataLoaded)) {
			quoteBlock.dataLoaded = false;
			quoteBlock.bindQuote(new Quote(goods.code, goods.name));

			// Quotes are requested only for pager items 0 and 1; info and analyse pages rebind
			// without a request.
			if (viewPager.getCurrentItem() < 2) {
				quoteBlock.requestQuote();
			}
		}
		// Items beyond 3, which mode 1 never has, leave the menu selection as it is.
		switch (viewPager.getCurrentItem()) {
		case 0:
			if (intradayButton != null) {
				menuBar.setSelectedItem(intradayButton);
			}
			break;
		case 1:
			if (klineButton != null) {
				menuBar.setSelectedItem(klineButton);				
			}
			break;
		case 2:
			if (infoButton != null) {
				menuBar.setSelectedItem(infoButton);
			}
			break;
		case 3:
			if (analyseButton != null) {
				menuBar.setSelectedItem(analyseButton);
			}
			break;
		}
	}

	/**
	 * Every child CBlock and every page gets its own Quote holding code, name and flags, and has
	 * dataLoaded cleared. Every entry of pages is cast to CBlock, so each page must be one.
	 */
	@Override
	public final void bindQuote(Quote quote) {
		super.bindQuote(quote);
		copyStateTo(this);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof CBlock) {
				((CBlock) child).dataLoaded = false;
				Quote copy = new Quote(quote.code, quote.name);
				copy.flags = quote.flags;
				((CBlock) child).bindQuote(copy);
			}
			// The pager itself is not a CBlock; its pages are reached through the pages list
			// instead.
			if (child instanceof ViewPager) {
				int pageCount = pages.size();
				for (int j = 0; j < pageCount; j++) {
					Quote copy = new Quote(quote.code, quote.name);
					copy.flags = quote.flags;
					((CBlock) pages.get(j)).bindQuote(copy);
				}
			}
			if (child instanceof CBlockGoods) {
				copyStateTo((CBlockGoods) child);
			}
		}
		// The quote block is rebound only when it already has goods with a different code.
		if (quoteBlock != null && quoteBlock.goods != null && quoteBlock.goods.code != quote.code) {
			Quote copy = new Quote(quote.code, quote.name);
			copy.flags = quote.flags;
			quoteBlock.bindQuote(copy);
		}
		updateTitle();
		// The menu bar is built on the first bind that shouldShowPager allows.
		if (menuBar == null && shouldShowPager()) {
			goHome();
		}
	}
	
	/**
	 * Takes over the state of an earlier pager and returns false for anything else. It restores
	 * the page and that page's state, reopens a showing indicator parameter dialog on this pager
	 * and sets the top panel for the screen mode.
	 */
	@Override
	public final boolean restoreFrom(CBlock block) {
		if (block instanceof CBlockPager == false || block == null)
			return false;
		if (block instanceof CBlockPager) {
			// inSubPage is copied before the base restore runs.
			inSubPage = ((CBlockPager) block).inSubPage;
		}
		if (!super.restoreFrom(block))
			return false;
		// A source holding one landscape page gives its page from the flipper's child index,
		// capped at 1: child 0 goes to page 0, child 1 or higher to page 1.
		if(((CBlockPager)block).pages != null && ((CBlockPager)block).pages.size() == 1){
			View page = (View)((CBlockPager)block).pages.get(0);
			if(page instanceof CBlockPagerLand){
				ViewFlipper flipper = ((CBlockPagerLand)page).flipper;
				if(flipper != null){
					int index = flipper.indexOfChild(flipper.getCurrentView());
					switchToPage(index > 1 ? 1 : index, false);	
					if(flipper.getCurrentView() instanceof CBlock){
						((CBlock) getCurrentPage()).restoreFrom((CBlock) flipper.getCurrentView());	
					}
				}
			}
		}else{
			// Otherwise the page follows the source pager's current item.
			switchToPage(((CBlockPager) block).viewPager.getCurrentItem(), false);		
			if(((CBlockPager) block).getCurrentPage() instanceof CBlock){
				((CBlock) getCurrentPage()).restoreFrom((CBlock) ((CBlockPager) block).getCurrentPage());	
			}
		}
		// The source dialog is dismissed and its references cleared, then a new dialog bound to
		// the same parameter id is built and shown here.
		if (((CBlockPager) block).setParamDialog != null
				&& ((CBlockPager) block).setParamDialog.isShowing()) {
			int paramId = ((CBlockPager) block).setParamBlock.getParamId();
			((CBlockPager) block).setParamDialog.dismiss();
			((CBlockPager) block).setParamDialog = null;
			((CBlockPager) block).setParamBlock = null;
			setParamBlock = new CBlockSetParam(getContext());
			setParamBlock.setBackgroundColor(AppConfig.blockBackgroundColor);
			setParamDialog = new AlertDialog.Builder(CStock.instance).setTitle(
					"设置指标参数　　").setView(setParamBlock).create();
			if (setParamBlock != null) {
				setParamBlock.bind((short) paramId, setParamDialog);
			}
			setParamDialog.setCancelable(true);
			setParamDialog.show();
		}
		if (CStock.instance != null
				&& CStock.instance.getScreenMode() == 1) {
			if (topPanel != null) {
				topPanel.setVisibility(VISIBLE);
			}
		} else {
			if (topPanel != null) {
				topPanel.setVisibility(GONE);
			}
		}
		return true;
	}

	/**
	 * Only a ymViewPager is resized, using the visible page's fixed height and then width; other
	 * pages or pagers leave it unchanged.
	 */
	public final void syncViewPagerGoods() {
		if (viewPager instanceof ymViewPager) {
			CBlockGoods page = null;
			View view = getCurrentPage();
			if (view instanceof CBlockGoods) {
				page = (CBlockGoods) view;
			}
			if (page != null) {
				((ymViewPager) viewPager).setFixedSize(page.getFixedHeight(),
						page.getFixedWidth());
			}
		}
	}

	/**
	 * 刷新行情
	 */
	public final void refreshQuote() {
		if (quoteBlock != null) {
			bindPriceArea(quoteBlock.goods);
		}
	}

	/**
	 * Does nothing for goods that are not boards. A board name that is null or empty is looked up
	 * by code in the block list and stays empty if not found.
	 */
	protected final void initGoodsIdentity() {
		if(goods.isBoard()){
			// The board type is stored negated: boardType 3 gives sortType -3.
			sortType = (short) -goods.boardType;
			blockName = goods.name;
			if(blockName == null || blockName.equals("")){
				int index = AppConfig.indexOfCode(AppConfig.blockList, goods.code);
				if(index >= 0) {
					blockName = ((StockItem) AppConfig.blockList.elementAt(index)).name;
				}
			}
		}			
	}

	/**
	 * True only while the history chart is the visible page.
	 */
	@Override
	protected final boolean needsRefresh() {
		return getCurrentPage() instanceof CBlockPicHis;
	}

	/**
	 * Moves only when pager item 1 is visible, and that page is cast to CBlockPicHis.
	 */
	@Override
	protected final void doRefresh() {
		if (viewPager.getCurrentItem() == 1) {
			((CBlockPicHis) getCurrentPage())
					.move(PicHisType.TYPE_XIA);
		}
	}

	/**
	 * Null until onActiveChanged assigns viewPager.
	 */
	public final View getCurrentPage() {
		return viewPager != null ? (View) pages.get(viewPager.getCurrentItem()) : null;
	}

	/**
	 * Rebuilds the popup menu, then rebinds every child and page from this block's goods, each
	 * with its own Quote copy, as bindQuote does.
	 */
	@Override
	public final void onIndexChanged(int index) {
		super.onIndexChanged(index);
		buildMenuItems();
		copyStateTo(this);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof CBlock) {
				((CBlock) child).dataLoaded = false;
				Quote copy = new Quote(goods.code, goods.name);
				copy.flags = goods.flags;
				((CBlock) child).bindQuote(copy);
			}
			if (child instanceof ViewPager) {
				int pageCount = pages.size();
				for (int j = 0; j < pageCount; j++) {
					Quote copy = new Quote(goods.code, goods.name);
					copy.flags = goods.flags;
					((CBlock) pages.get(j)).bindQuote(copy);
				}
			}
			if (child instanceof CBlockGoods) {
				copyStateTo((CBlockGoods) child);
			}
		}
		// The quote block follows the change only when it has goods whose code differs from the
		// index; its flags are then copied from this block's goods.
		if (quoteBlock != null && quoteBlock.goods != null && quoteBlock.goods.code != index) {
			quoteBlock.onIndexChanged(index);
			quoteBlock.goods.flags = goods.flags;
		}
		updateTitle();
		if (menuBar == null && shouldShowPager()) {
			goHome();
		}
	}
	
	/**
	 * Screen mode 2 only rebuilds and updates the title; other modes use the base refresh.
	 */
	@Override
	public final void refreshGroup() {
		if (getHost().getScreenMode() == 2) {
			initTitleBar();
			updateTitle();
		}else{
			super.refreshGroup();	
		}
	}

	/**
	 * Refreshes every page, not just the visible one, and then the quote block.
	 */
	@Override
	public final void refreshPages() {
		super.refreshPages();
		if (pages != null) {
			int pageCount = pages.size();
			for (int i = 0; i < pageCount; i++) {
				View child = (View) pages.get(i);
				if (child instanceof CBlock) {
					((CBlock) child).refreshPages();
				}
			}
		}
		if (quoteBlock != null) {
			quoteBlock.refreshPages();
		}
	}

	/**
	 * Passes the quote only to the visible page, and only when it is a CBlockGoods.
	 */
	@Override
	public final void bindPriceArea(Quote q) {
		View curPage = (View) pages.get(viewPager.getCurrentItem());
		if (curPage instanceof CBlockGoods) {
			((CBlockGoods) curPage).bindPriceArea(q);
		}
	}
	
	/**
	 * The price area is redrawn from the quote block after the base sync.
	 */
	@Override
	protected final void syncToDetail(Quote quote) {
		super.syncToDetail(quote);
		refreshQuote();
	}

	public final void setOwnerBlock(CBlock block) {
		ownerBlock = block;
	}

	public final void goToPage(int index) {
		switchToPage(index, false);
	}

	/**
	 * Taking the event here keeps the pager from scrolling during a chart move; onTouchEvent then
	 * sends it to the chart.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		CBlock block = findTouchedBlock(event);
		return block != null ? true : super.onInterceptTouchEvent(event);
	}

	/**
	 * Apart from the popup case, back also runs onBackKey and is then offered to the visible page.
	 * Info groups get the key first, then chart pages, then the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes the shown popup and consumes the key. The reference is dropped, so
			// the next showBlockLenovo builds a new popup.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
				return true;
			}
			onBackKey();
		}
		// The visible page consumes the key only when its own handler returns true.
		View group = getCurrentPage();
		if (group instanceof CBlockInfoGroup && group.onKeyDown(keyCode, event)) {
			return true;
		}
		if ((group instanceof CBlockPic || group instanceof CBlockPiccurGroup)
				&& group.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Resizes the pager only when the bounds changed and the height is above zero.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed && getHeight() > 0) {
			syncViewPagerGoods();
		}
	}

	/**
	 * When a chart is found it gets the event, and the event counts as handled whatever the chart
	 * returns.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CBlock touchedBlock = findTouchedBlock(event);
		boolean handled = touchedBlock != null;
		if (handled) {
			touchedBlock.onTouchEvent(event);
		} else {
			handled = super.onTouchEvent(event);
		}
		return handled;
	}

	/**
	 * alwaysShowMenu forces true; otherwise it needs a navigator, a current block that is not the
	 * welcome block, no menu bar yet and goods with a nonzero code.
	 */
	@Override
	protected final boolean shouldShowPager() {
		return (AppNavigator.instance != null
				&& !(AppNavigator.instance.currentBlock instanceof CBlockWelcome)
				&& menuBar == null && goods != null && goods.code != 0)
				|| AppConfig.alwaysShowMenu;
	}
	
	/**
	 * A null quote leaves the icons as they are. Only one title gets the icon: the landscape title
	 * when it is visible, otherwise the normal title.
	 */
	protected final void updateRongIcon(Quote quote) {
		if (quote == null) {
			return;
		}
		// The icon appears when the quote's attributes contain 融 and is removed otherwise.
		if(landTitleView != null && landTitleView.getVisibility() == View.VISIBLE) {
			String info = quote.attributes;
			Log.e("CBlockPager", "设置融  " + info );
			if (info != null && info.contains("融")) {
				landTitleView.setCompoundDrawablesWithIntrinsicBounds(CStock.instance.getResources().getDrawable(R.drawable.sywg_rong),
						null, null, null);
			} else {
				landTitleView.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null, null);
			}
		} else if (titleView != null) {
			String info = quote.attributes;
			if (info != null && info.contains("融")) {
				titleView.setCompoundDrawablesWithIntrinsicBounds(CStock.instance.getResources().getDrawable(R.drawable.sywg_rong),
						null, null, null);
			} else {
				titleView.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null, null);
			}
		}
	}
	
}
