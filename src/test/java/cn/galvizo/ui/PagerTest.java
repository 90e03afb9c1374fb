/*
 * Runs the goods pager opened from the home list: its four pages, the swipe and menu bar, the
 * landscape form after a turn, the quote and chart data, the popup menu, Back handling and
 * refresh. The ActivityController is kept in a static field so that the static helpers can reach
 * it. turn sets new qualifiers and calls configurationChange, which recreates the screens, so each
 * test reads the new pager from AppNavigator again. Before each test, QuoteData.write stores the
 * quote, ticks, k-line history and linked boards of 600000. The tests then await the loaded data
 * rather than assume it is there.
 */
package cn.galvizo.ui;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import cn.galvizo.AppNavigator;
import cn.galvizo.QuoteData;
import cn.galvizo.TradeConfig;
import cn.galvizo.ctrl.CTrlPriceDiffArea;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The goods pager's jobs, from the home list on data of the quote server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PagerTest
{
	static ActivityController<CStock> app;

	@Before
	public void start() throws Exception
	{
		app = Robolectric.buildActivity(CStock.class).setup();
		QuoteData.start();
		// Prices are in thousandths. bid and ask are price:volume pairs for the order levels.
		// attributes=融 makes the title show an icon.
		QuoteData.write("quote/600000", "name=浦发银行\nprice=10500\npreClose=10000\nopen=10050\nattributes=融\n"
				+ "bid=10490:320,10480:150\nask=10500:120\n");
		// Each tick row ends with the flow: 350000 and -120000.
		QuoteData.write("ticks/600000", "930,10050,1200,350000\n931,10120,800,-120000\n");
		// Two daily bars under the key code-period, 600000-1.
		QuoteData.write("history/600000-1", "20261215,9980,10080,9940,10000,50310\n20261216,10050,10620,9980,10500,70400\n");
		QuoteData.write("links/600000", "881001,银行\n882001,新能源\n");
	}

	@After
	public void stop() throws Exception
	{
		QuoteData.stop();
		// TradeConfig.enabled is static, so it is reset here, or the trading items of one test
		// would show up in the menus of the next.
		TradeConfig.enabled = false;
	}

	/** Taps the goods at this position of the home list. */
	static CBlockPager open(int position)
	{
		((ListView) app.get().findViewById(R.id.c_list)).performItemClick(null, position, position);
		return (CBlockPager) AppNavigator.instance.currentBlock;
	}

	static CBlockPicHis chart(CBlockPager pager)
	{
		return (CBlockPicHis) pager.findById(R.id.c_blockpichis);
	}

	/** Taps 更多 and gives the names of the popup menu's items. */
	static List<String> menu(CBlockPager pager)
	{
		// The 更多 button toggles the popup, so any open popup is closed first to make sure this tap
		// opens it.
		pager.dismissDialog();
		pager.moreButton.performClick();
		List<String> names = new ArrayList<String>();
		for (Object item : pager.popupItems)
			names.add((String) ((HashMap) item).get("item_name"));
		return names;
	}

	/** Taps the item of the popup menu. */
	static void tap(CBlockPager pager, String name)
	{
		int index = menu(pager).indexOf(name);
		// The index from menu lines up with the adapter, so the view built for it is the cell of
		// that name.
		pager.popupGrid.getAdapter().getView(index, null, pager.popupGrid).performClick();
	}

	static void turn(String qualifier)
	{
		// setQualifiers only changes the configuration; configurationChange then rebuilds the
		// activity's screens.
		RuntimeEnvironment.setQualifiers(qualifier);
		app.configurationChange();
	}

	@Test
	public void fourPagesAreSetUpAndASwipeMovesTheMenuBar() throws Exception
	{
		CBlockPager pager = open(2);
		assertTrue(pager.pages.get(0) instanceof CBlockPiccurGroup && pager.pages.get(2) instanceof CBlockInfoGroup
				&& pager.pages.get(3) instanceof CBlockAnalyseGroup);
		CBlockPiccurGroup group = (CBlockPiccurGroup) pager.pages.get(0);
		assertEquals("资金", ((TextView) group.subTitleBar.getChildAt(1)).getText());
		assertSame(pager, group.parentBlock);
		CBlockPicHis chart = chart(pager);
		assertSame(chart, pager.pages.get(1));
		// The chart on page 1 is the same view that findById finds, in mode 1.
		assertEquals(1, chart.chartMode);
		ShadowLooper.idleMainLooper();
		pager.viewPager.beginFakeDrag();
		// A drag of -250 pixels left is enough to settle on page 1. Idling lets the page change
		// reach the menu bar and the indicator.
		pager.viewPager.fakeDragBy(-250);
		pager.viewPager.endFakeDrag();
		ShadowLooper.idleMainLooper();
		assertEquals(1, pager.currentIndex);
		assertTrue(pager.klineButton.isSelected() && !pager.intradayButton.isSelected());
		CBlockPageIndicator indicator = (CBlockPageIndicator) pager.findById(R.id.indicator);
		// The indicator paints the word of the page shown in white.
		assertEquals(0xffffffff, ((TextView) indicator.getChildAt(1)).getCurrentTextColor());
		QuoteData.await(() -> chart.dataCount == 2);
		// The chart asks for the history of 600000 with period 1, and the two bars written before
		// the test come back.
		assertEquals("600000-1", chart.requestKey);
	}

	@Test
	public void menuBarButtonsShowTheirPagesTheMenuAndHome() throws Exception
	{
		CBlockPager pager = open(2);
		String words = "";
		for (int i = 0; i < pager.menuBar.getChildCount(); i++)
			words += ((TextView) ((ViewGroup) ((ViewGroup) pager.menuBar.getChildAt(i)).getChildAt(0)).getChildAt(1)).getText();
		assertEquals("首页分时k线信息研究更多", words);
		pager.analyseButton.performClick();
		assertEquals(3, pager.viewPager.getCurrentItem());
		CBlockLenovo links = (CBlockLenovo) ((CBlockAnalyseGroup) pager.pages.get(3)).getCurrentView();
		// The analyse page opens on CBlockLenovo, which loads the two linked boards.
		QuoteData.await(() -> links.links.size() == 2);
		pager.infoButton.performClick();
		assertEquals(2, pager.viewPager.getCurrentItem());
		pager.intradayButton.performClick();
		assertEquals(0, pager.viewPager.getCurrentItem());
		pager.homeButton.performClick();
		assertTrue(AppNavigator.instance.currentBlock instanceof CBlockMenu3);
	}

	@Test
	public void turnedToLandscapeTheChartPageAndTheOpenDialogMoveOver() throws Exception
	{
		CBlockPager pager = open(2);
		pager.klineButton.performClick();
		tap(pager, "设置指标");
		AlertDialog dialog = pager.setParamDialog;
		// The open indicator dialog is for parameter set 1, and it must come through the turn.
		assertEquals(1, pager.setParamBlock.getParamId());
		turn("+land");
		CBlockPager land = (CBlockPager) AppNavigator.instance.currentBlock;
		assertEquals(1, land.pages.size());
		CBlockPagerLand page = (CBlockPagerLand) land.pages.get(0);
		assertSame(chart(land), page.flipper.getCurrentView());
		// In landscape, the pager has one page, flipping between intraday and the chart, and it
		// hides the top panel, menu bar and bottom panel.
		assertTrue(land.inSubPage);
		assertEquals(View.GONE, land.topPanel.getVisibility());
		assertEquals(View.GONE, land.menuBar.getVisibility());
		assertEquals(View.GONE, land.bottomPanel.getVisibility());
		// The old dialog is closed, and the new pager shows its own dialog for the same parameter
		// set.
		assertFalse(dialog.isShowing());
		assertTrue(land.setParamDialog.isShowing());
		assertEquals(1, land.setParamBlock.getParamId());
		QuoteData.await(() -> chart(land).dataCount == 2);
		assertEquals("浦发银行-600000", ((TextView) land.findById(R.id.c_landtitle)).getText().toString());
	}

	@Test
	public void theQuoteFillsThePriceAreaTheRongIconAndTheLevels() throws Exception
	{
		CBlockPager pager = open(2);
		QuoteData.await(() -> pager.quoteBlock.dataLoaded);
		assertEquals("10.50  +0.50  5.00%", ((TextView) pager.findById(R.id.goods_pricearea)).getText().toString());
		assertNotNull(pager.titleView.getCompoundDrawables()[0]);
		CBlockQuote quote = (CBlockQuote) pager.findById(R.id.c_blockpicquote);
		QuoteData.await(() -> quote.dataLoaded);
		// Ask levels 5 to 2 have no data and print --. Level 1 shows 10500 → 10.50 with volume
		// 120, and the best bid 10490 → 10.49 with 320.
		assertTrue(quote.textView.getText().toString().startsWith("卖5 --\n卖4 --\n卖3 --\n卖2 --\n卖1 10.50 120\n买1 10.49 320"));
		ViewGroup labels = (ViewGroup) pager.findById(R.id.cblockpiccur_subtitle);
		labels.getChildAt(1).performClick();
		assertEquals("盘口", ((TextView) labels.getChildAt(0)).getText());
		// The label tap swaps the levels for the open price and other figures, starting with the
		// open, 10050 → 10.05.
		assertTrue(quote.textView.getText().toString().startsWith("开 10.05"));
		((CBlockPiccurGroup) pager.pages.get(0)).subTitleBar.getChildAt(1).performClick();
		CBlockPicCur money = (CBlockPicCur) pager.findById(R.id.c_flipperpiccurmoney);
		QuoteData.await(() -> money.flowItems.size() == 2);
		CTrlPriceDiffArea cells = (CTrlPriceDiffArea) pager.findById(R.id.goods_pricediffarea);
		// On the money tab, the cell shows the last tick's flow: -120000 / 10000 = -12.00万.
		assertEquals("净流:-12.00万", cells.getTexts()[1][1].toString());
		((CBlockPiccurGroup) pager.pages.get(0)).subTitleBar.getChildAt(0).performClick();
		// Back on the intraday tab, the cell shows the low again.
		assertTrue(cells.getTexts()[1][1].toString().startsWith("低:"));
	}

	@Test
	public void menuItemsActOnTheChartAndTheDialogs() throws Exception
	{
		CBlockPager pager = open(2);
		pager.klineButton.performClick();
		CBlockPicHis chart = chart(pager);
		QuoteData.await(() -> chart.dataCount == 2);
		QuoteData.write("history/600000-1-q", "20261216,10050,10620,9980,10500,70400\n");
		// 前复权 changes the request key to 600000-1-q, which holds one bar. The menu then offers 不复权
		// in its place.
		tap(pager, "前复权");
		assertFalse(pager.popupMenu.isShowing());
		QuoteData.await(() -> chart.dataCount == 1);
		assertEquals("600000-1-q", chart.requestKey);
		assertTrue(menu(pager).contains("不复权"));
		tap(pager, "设置指标");
		CBlockSetParam params = pager.setParamBlock;
		((EditText) params.getChildAt(2)).setText("30");
		pager.setParamDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(30, CBlockSetParam.PARAMS[1][1]);
		// PARAMS is static and outlives the test, so it is set back to 10.
		CBlockSetParam.PARAMS[1][1] = 10;
		QuoteData.write("history/600000-1-q", "");
		tap(pager, "刷新");
		// An empty history answer leaves the chart with no bars.
		QuoteData.await(() -> chart.dataCount == 0);
		tap(pager, "资管产品");
		assertEquals("资管产品不在本应用中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theHistoryPageMovesToTheNewestBarsOnEachRefresh() throws Exception
	{
		CBlockPager pager = open(2);
		pager.klineButton.performClick();
		CBlockPicHis chart = chart(pager);
		QuoteData.await(() -> chart.dataCount == 2);
		QuoteData.write("history/600000-1", "20261216,10050,10620,9980,10500,70400\n");
		// Advancing the looper by one refresh interval makes the chart reload the history, which
		// now holds one bar.
		ShadowLooper.idleMainLooper(cn.galvizo.AppConfig.refreshInterval, java.util.concurrent.TimeUnit.MILLISECONDS);
		QuoteData.await(() -> chart.dataCount == 1);
	}

	@Test
	public void backClosesTheLinkedBlocksPopupBeforeLeaving() throws Exception
	{
		CBlockPager pager = open(2);
		tap(pager, "板块联想");
		assertTrue(pager.popupWindow.isShowing());
		QuoteData.await(() -> pager.lenovoBlock.links.size() == 2);
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first Back closes the linked-boards popup and drops the window, staying on the
		// pager. The second Back goes home.
		assertNull(pager.popupWindow);
		assertSame(pager, AppNavigator.instance.currentBlock);
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppNavigator.instance.currentBlock instanceof CBlockMenu3);
	}

	@Test
	public void aNewGoodsAndAResumeReachEveryPageAndTheQuote() throws Exception
	{
		QuoteData.write("quote/1000001", "name=平安银行\nprice=11000\n");
		CBlockPager pager = open(2);
		QuoteData.await(() -> pager.quoteBlock.dataLoaded);
		pager.titleRight.performClick();
		assertEquals(1000001, pager.goods.code);
		List<Object> seen = new ArrayList<Object>();
		for (Object page : pager.pages)
		{
			CBlock block = (CBlock) page;
			assertEquals(1000001, block.goods.code);
			// Each page gets its own Quote object for the new code, distinct from the other pages'
			// and from the pager's.
			assertFalse(seen.contains(block.goods) || block.goods == pager.goods);
			seen.add(block.goods);
		}
		QuoteData.await(() -> pager.quoteBlock.goods.price == 11000);
		app.pause();
		// A pause marks the quote for reload, and the resume fetches it again, picking up the new
		// price 11100.
		assertTrue(pager.quoteBlock.needsReload);
		QuoteData.write("quote/1000001", "price=11100\n");
		app.resume();
		QuoteData.await(() -> pager.quoteBlock.goods.price == 11100);
	}

	@Test
	public void theMenuHoldsItsItemsByGoodsPageAndTrading() throws Exception
	{
		TradeConfig.enabled = true;
		CBlockPager stock = open(2);
		// With trading on, a stock's popup has these eight items in this order.
		assertEquals(Arrays.asList("资管产品", "自选股", "板块联想", "自定义", "快速买入", "快速卖出", "刷新", "系统"), menu(stock));
		stock.klineButton.performClick();
		assertTrue(menu(stock).containsAll(Arrays.asList("前复权", "设置指标")));
		QuoteData.write("quote/1000001", "name=平安银行\nattributes=停\n");
		stock.homeButton.performClick();
		// Home entry 3 is 平安银行, 1000001. With the 停 attribute, the buy item is left out once its
		// quote has loaded.
		CBlockPager suspended = open(3);
		QuoteData.await(() -> suspended.quoteBlock.dataLoaded);
		assertFalse(menu(suspended).contains("快速买入"));
		suspended.homeButton.performClick();
		List<String> index = menu(open(0));
		assertTrue(index.contains("板块联想") && !index.contains("快速买入"));
		AppNavigator.instance.home();
		// Home entry 7 is the board 银行. Its pager gets sort type -2 and the board's name, and its
		// menu swaps 板块联想 for 板块细节 with no trading items.
		CBlockPager block = open(7);
		List<String> items = menu(block);
		assertTrue(items.contains("板块细节") && !items.contains("板块联想") && !items.contains("快速卖出"));
		assertEquals(-2, block.sortType);
		assertEquals("银行", block.blockName);
	}

	@Test
	public void aChartTakesTheDragOnlyWhileItLoadsWithData() throws Exception
	{
		CBlockPager pager = open(2);
		MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0);
		CBlockPicCur intraday = (CBlockPicCur) pager.findById(R.id.c_flipperpiccur);
		assertTrue(intraday.loading);
		// The intraday chart is loading but has no data yet, so the move event is not taken.
		assertFalse(pager.onInterceptTouchEvent(move));
		QuoteData.await(() -> intraday.dataCount == 2);
		assertFalse(pager.onInterceptTouchEvent(move));
		tap(pager, "刷新");
		// A refresh reloads a chart that already has data, and only then do move events go to the
		// pager. A down event never does.
		assertTrue(intraday.loading && pager.onInterceptTouchEvent(move) && pager.onTouchEvent(move));
		assertFalse(pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		pager.klineButton.performClick();
		// Opening the k-line page starts a load of a chart with data. Once it has finished
		// loading, moves pass through again.
		assertTrue(pager.onInterceptTouchEvent(move));
		QuoteData.await(() -> chart(pager).dataCount == 2);
		assertFalse(pager.onInterceptTouchEvent(move));
	}

	@Test
	public void theLandscapePageFollowsThePortraitPageAndBack() throws Exception
	{
		open(2);
		turn("+land");
		CBlockPager land = (CBlockPager) AppNavigator.instance.currentBlock;
		CBlockPagerLand page = (CBlockPagerLand) land.pages.get(0);
		// The landscape page starts on intraday, matching portrait page 0.
		assertTrue(page.flipper.getCurrentView() instanceof CBlockPicCur);
		page.subTitleBar.getChildAt(1).performClick();
		QuoteData.await(() -> chart(land).dataCount == 2);
		turn("+port");
		CBlockPager port = (CBlockPager) AppNavigator.instance.currentBlock;
		// Tab 1 of landscape is the chart, and it comes back as portrait page 1 with k线 selected.
		assertEquals(1, port.viewPager.getCurrentItem());
		assertTrue(port.klineButton.isSelected());
		port.analyseButton.performClick();
		turn("+land");
		page = (CBlockPagerLand) ((CBlockPager) AppNavigator.instance.currentBlock).pages.get(0);
		// A portrait page with no landscape chart, here 研究 on page 3, comes back as flipper child
		// 0.
		assertEquals(0, page.flipper.getDisplayedChild());
	}

	@Test
	public void aLinkedGoodsWithNoNameTakesTheNameOfItsQuote() throws Exception
	{
		// The linked goods has an empty name, so its title must take the name 中国银河 from its own
		// quote.
		QuoteData.write("links/600000", "601999,\n");
		QuoteData.write("quote/601999", "name=中国银河\nprice=9000\n");
		CBlockPager pager = open(2);
		tap(pager, "板块联想");
		QuoteData.await(() -> pager.lenovoBlock.links.size() == 1);
		((ListView) pager.lenovoBlock.getChildAt(0)).performItemClick(null, 0, 0);
		// Tapping a linked row closes the popup before opening the new pager.
		assertFalse(pager.popupWindow.isShowing());
		CBlockPager linked = (CBlockPager) AppNavigator.instance.currentBlock;
		QuoteData.await(() -> linked.quoteBlock.dataLoaded);
		assertEquals("中国银河-601999", linked.titleView.getText().toString());
	}

	@Test
	public void theKLinePageShowsThePriceOfTheQuote() throws Exception
	{
		CBlockPager pager = open(2);
		QuoteData.await(() -> pager.quoteBlock.dataLoaded);
		pager.klineButton.performClick();
		QuoteData.await(() -> chart(pager).dataCount == 2);
		assertEquals("10.50  +0.50  5.00%", ((TextView) chart(pager).findViewById(R.id.goods_pricearea)).getText().toString());
	}

	@Test
	public void backFromTheOptionalListShowsThePriceAgain() throws Exception
	{
		CBlockPager pager = open(2);
		QuoteData.await(() -> pager.quoteBlock.dataLoaded);
		tap(pager, "自选股");
		ShadowLooper.idleMainLooper();
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back from the optional list returns to the same pager, which shows the price again.
		assertSame(pager, AppNavigator.instance.currentBlock);
		TextView price = (TextView) pager.findById(R.id.goods_pricearea);
		QuoteData.await(() -> price.getText().toString().equals("10.50  +0.50  5.00%"));
	}

	@Test
	public void aTurnClosesTheLinkedBlocksPopup() throws Exception
	{
		CBlockPager pager = open(2);
		tap(pager, "板块联想");
		PopupWindow popup = pager.popupWindow;
		turn("+land");
		// The turn closes the popup that belongs to the old pager.
		assertFalse(popup.isShowing());
	}

	@Test
	public void theRefreshGoesOnAfterTheArrowKeys() throws Exception
	{
		QuoteData.write("history/1000001-1", "20261216,11050,11620,10980,11000,70400\n");
		CBlockPager pager = open(2);
		ShadowLooper.idleMainLooper();
		// The right key steps to 1000001. The charts follow the new goods, and the timed refresh
		// keeps running for it.
		pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(1000001, pager.goods.code);
		pager.klineButton.performClick();
		QuoteData.await(() -> chart(pager).dataCount == 1);
		QuoteData.write("history/1000001-1", "");
		ShadowLooper.idleMainLooper(cn.galvizo.AppConfig.refreshInterval, java.util.concurrent.TimeUnit.MILLISECONDS);
		QuoteData.await(() -> chart(pager).dataCount == 0);
	}

	@Test
	public void theLandscapePageShowsThePriceAndTheAmountCells() throws Exception
	{
		QuoteData.write("quote/600000", "name=浦发银行\nprice=10500\npreClose=10000\namount=56789\nturnover=123\n");
		open(2);
		turn("+land");
		CBlockPager land = (CBlockPager) AppNavigator.instance.currentBlock;
		QuoteData.await(() -> land.quoteBlock.dataLoaded);
		assertEquals("10.50  +0.50  5.00%", ((TextView) land.findById(R.id.goods_pricearea)).getText().toString());
		CharSequence[][] cells = ((CTrlPriceDiffArea) land.findById(R.id.goods_pricediffarea)).getTexts();
		// Amount 56789 / 10000 = 5.6789 gives 5.68万, and turnover 123 gives 1.23 %.
		assertEquals("成交额 :5.68万 换手率 :1.23%", cells[0][0] + " " + cells[1][0]);
	}

	/** Whether the picture of the chart holds its line: a pixel of the line's colour in each column. */
	static boolean showsItsLine(View chart)
	{
		// The chart must have a non-zero size first, which is why the callers wait for getWidth()
		// > 0.
		Bitmap picture = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(picture));
		int line = chart.getResources().getColor(R.color.chart_line);
		// Two columns at each edge are skipped. Every other column must hold at least one pixel of
		// exactly the line colour.
		for (int x = 2; x < picture.getWidth() - 2; x++)
		{
			int y = 0;
			while (y < picture.getHeight() && picture.getPixel(x, y) != line)
				y++;
			if (y == picture.getHeight())
				return false;
		}
		// When the width is 4 or less, no column is checked, so the picture counts as not showing
		// the line.
		return picture.getWidth() > 4;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void eachChartDrawsItsLineInPortraitAndInLandscape() throws Exception
	{
		CBlockPager pager = open(2);
		CBlockPicCur intraday = (CBlockPicCur) pager.findById(R.id.c_flipperpiccur);
		QuoteData.await(() -> intraday.dataCount == 2 && intraday.getWidth() > 0);
		assertTrue(showsItsLine(intraday));
		((CBlockPiccurGroup) pager.pages.get(0)).subTitleBar.getChildAt(1).performClick();
		CBlockPicCur money = (CBlockPicCur) pager.findById(R.id.c_flipperpiccurmoney);
		QuoteData.await(() -> money.dataCount == 2 && money.getWidth() > 0);
		assertTrue(showsItsLine(money));
		pager.klineButton.performClick();
		QuoteData.await(() -> chart(pager).dataCount == 2 && chart(pager).getWidth() > 0);
		assertTrue(showsItsLine(chart(pager)));
		turn("+land");
		CBlockPager land = (CBlockPager) AppNavigator.instance.currentBlock;
		QuoteData.await(() -> chart(land).dataCount == 2 && chart(land).getWidth() > 0);
		// After the turn, the landscape pager's chart and then its intraday view must each draw
		// their line too.
		assertTrue(showsItsLine(chart(land)));
		((CBlockPagerLand) land.pages.get(0)).subTitleBar.getChildAt(0).performClick();
		CBlockPicCur landIntraday = (CBlockPicCur) land.findById(R.id.c_flipperpiccur);
		QuoteData.await(() -> landIntraday.dataCount == 2 && landIntraday.getWidth() > 0);
		assertTrue(showsItsLine(landIntraday));
	}
}
