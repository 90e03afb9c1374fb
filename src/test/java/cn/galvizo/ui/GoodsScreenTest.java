/*
 * Runs the jobs of the goods screens from the home list: the title, the menu bar and popup menu,
 * the price area, arrow keys, the optional list, the order count, memos and device turns. Before
 * each test, QuoteData.write puts the rows of the board 银行 under a key that the board detail then
 * loads. QuoteData.await blocks until a screen shows the data. The static helpers read the screen
 * through AppNavigator.instance.currentBlock and always idle the main looper first, because
 * navigation is posted rather than done inline. openBoardDetail chains the steps home, goods,
 * popup, optional list and board row that several tests start from.
 */
package cn.galvizo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.QuoteData;
import cn.galvizo.data.Quote;
import cn.galvizo.data.StockItem;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The jobs of the goods screen, each run from the home list as a user would. */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreenTest
{
	private CStock activity;

	@Before
	public void start() throws Exception
	{
		activity = Robolectric.setupActivity(CStock.class);
		QuoteData.start();
		// Each row is code, name, price and previous close, in thousandths; the detail waits for
		// these two rows.
		QuoteData.write("block/银行", "600000,浦发银行,10500,10000\n1000001,平安银行,9900,10000\n");
	}

	@After
	public void stop() throws Exception
	{
		QuoteData.stop();
	}

	private static CBlock current()
	{
		// Screen changes are posted to the main looper, so reading the current block before idling
		// would return the screen from before the last tap.
		ShadowLooper.idleMainLooper();
		return AppNavigator.instance.currentBlock;
	}

	/** A key press on the screen shown, through its focused view. */
	private static void key(int code)
	{
		// Both halves of the press go to the screen shown at that moment. A down event that
		// changes the screen sends its up event to the new screen.
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	private CBlockPager openHomeItem(int position)
	{
		((ListView) activity.findViewById(R.id.c_list)).performItemClick(null, position, position);
		return (CBlockPager) current();
	}

	/** The words of a row of buttons (the menu bar, or the popup's cells); taps the one of the word given. */
	private static String words(ViewGroup row, String tap)
	{
		String words = "";
		for (int i = 0; i < row.getChildCount(); i++)
		{
			View button = row.getChildAt(i);
			// Menu-bar buttons wrap their icon and word in one more group; popup cells hold them
			// directly. Either way, the word is child 1.
			ViewGroup cell = (ViewGroup) button;
			if (cell.getChildAt(0) instanceof ViewGroup)
				cell = (ViewGroup) cell.getChildAt(0);
			String word = ((TextView) cell.getChildAt(1)).getText().toString();
			words += word + " ";
			// The tap happens during the walk, but the walk keeps reading the same row's children,
			// so every word is still returned.
			if (word.equals(tap))
				button.performClick();
		}
		return words.trim();
	}

	/** Taps the popup item of this name; the names of all. */
	private static String tapItem(CBlockGoods block, String name)
	{
		// The cells come fresh from the adapter into a throwaway layout. Their clicks use the
		// listeners the adapter set on them, not the views the popup shows.
		ViewGroup cells = new LinearLayout(block.getContext());
		for (int i = 0; i < block.popupGrid.getAdapter().getCount(); i++)
			cells.addView(block.popupGrid.getAdapter().getView(i, null, block.popupGrid));
		return words(cells, name);
	}

	/** Home, 浦发银行, 更多, 自选股 (with the board 银行 in the list), the board's detail. */
	private CBlockBKDetail openBoardDetail() throws Exception
	{
		// With the board added, the optional list has two rows, and row 1 is the board. The grid's
		// wait for two rows depends on this.
		AppConfig.optionalList.addElement(new StockItem(881001, "银行"));
		// Home list position 2 is 浦发银行 (600000), as the title test below shows.
		CBlockPager pager = openHomeItem(2);
		words(pager.menuBar, "更多");
		tapItem(pager, "自选股");
		CBlockGrid grid = (CBlockGrid) current();
		ListView list = (ListView) grid.findById(R.id.c_list);
		QuoteData.await(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 1);
		CBlockBKDetail detail = (CBlockBKDetail) current();
		QuoteData.await(() -> ((ListView) detail.findById(R.id.c_list)).getAdapter().getCount() == 2);
		return detail;
	}

	@Test
	public void titleSplitsNameAndCodeAndHasArrowsInASubPage()
	{
		CBlockPager pager = openHomeItem(2);
		assertEquals("浦发银行", pager.titleView.getText().toString());
		assertEquals("600000", pager.subtitleView.getText().toString());
		assertNotNull(pager.titleLeft.getCompoundDrawables()[2]);
		assertNotNull(pager.titleRight.getCompoundDrawables()[0]);
		// Spaces, both the ASCII space and the ideographic U+3000, are dropped, and the text
		// splits at the first '-'. The name goes to the title and the rest to the subtitle.
		pager.setTitleText("上证 指数-000\u3000001-x");
		assertEquals("上证指数", pager.titleView.getText().toString());
		assertEquals("000001-x", pager.subtitleView.getText().toString());
		pager.setTitleText("-600000");
		// With nothing before the dash, the whole text stays in the title.
		assertEquals("-600000", pager.titleView.getText().toString());
		// no arrows: "code-code" takes the current goods' name, the title views their own listeners
		CBlockGoods plain = new CBlockGoods(activity);
		plain.titleView = new TextView(activity);
		plain.bindQuote(new Quote(600000, ""));
		plain.updateTitle();
		// The quote has an empty name, yet the title shows 浦发银行, so the name comes from elsewhere
		// and not from the Quote.
		assertEquals("浦发银行-600000", plain.titleView.getText().toString());
		plain.subtitleView = new TextView(activity);
		plain.titleLeft = new TextView(activity);
		plain.setTitleText("a-b");
		// This block has no arrows, so tapping its left title view goes home to CBlockMenu3.
		plain.titleLeft.performClick();
		assertTrue(current() instanceof CBlockMenu3);
	}

	@Test
	public void menuBarFollowsTheHomeStyleAndItsButtonsOpenScreens() throws Exception
	{
		QuoteData.write("quote/881001", "price=1200\npreClose=1190\n");
		QuoteData.write("history/881001-1", "20261216,1190,1210,1180,1200,100\n");
		CBlockBKDetail detail = openBoardDetail();
		// With the default home style, 走势 comes before k线. The tap opens a pager for the board on
		// page 0.
		assertEquals("首页 走势 k线 主力 菜单", words(detail.menuBar, "走势"));
		CBlockPager pager = (CBlockPager) current();
		assertEquals(881001, pager.goods.code);
		assertEquals(0, pager.viewPager.getCurrentItem());
		assertEquals(View.VISIBLE, pager.subtitleView.getVisibility());
		AppNavigator.instance.goBack();
		words(detail.menuBar, "k线");
		assertEquals(1, ((CBlockPager) current()).viewPager.getCurrentItem());
		words(current().menuBar, "更多");
		tapItem((CBlockGoods) current(), "自定义");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(AppConfig.homeStyleKline, AppConfig.homeStyle);
		AppNavigator.instance.goBack();
		assertEquals("首页 k线 走势 主力 菜单", words(detail.menuBar, "k线"));
		CBlockPager opened = (CBlockPager) current();
		CBlockPicHis chart = (CBlockPicHis) opened.findById(R.id.c_blockpichis);
		assertEquals(AppConfig.klinePeriod, chart.period);
		QuoteData.await(() -> opened.quoteBlock.dataLoaded);
		words(opened.menuBar, "k线");
		QuoteData.await(() -> chart.dataCount == 1);
		// 1200 against 1190: +10 prints as +0.01, and 10 / 1190 = 0.840 % gives 0.84 %.
		assertEquals("1.20  +0.01  0.84%", ((TextView) chart.findViewById(R.id.goods_pricearea)).getText().toString());
		AppNavigator.instance.goBack();
		detail.bindQuote(new Quote(0, ""));
		// With code 0, the detail has no goods, and its menu bar shrinks to the single 首页 button.
		detail.goHome();
		assertEquals("首页", words(detail.menuBar, "首页"));
		assertTrue(current() instanceof CBlockMenu3);
	}

	@Test
	public void popupMenuOpensFromItsButtonAndTheMenuKey()
	{
		CBlockPager pager = openHomeItem(2);
		words(pager.menuBar, "更多");
		assertTrue(pager.popupMenu.isShowing() && pager.moreButton.isSelected());
		assertTrue(pager.popupGrid.getAdapter() instanceof PopupMenuAdapter);
		assertEquals(pager.popupItems.size(), pager.popupGrid.getAdapter().getCount());
		// A second tap on 更多 closes the popup. The menu key then opens it again.
		words(pager.menuBar, "更多");
		assertFalse(pager.popupMenu.isShowing());
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(pager.popupMenu.isShowing());
		assertTrue(tapItem(pager, "自选股").startsWith("资管产品 自选股 板块联想"));
		assertFalse(pager.popupMenu.isShowing());
		assertTrue(current() instanceof CBlockGrid);
	}

	@Test
	public void priceAreaShowsTheQuoteOfTheServer() throws Exception
	{
		QuoteData.write("quote/600000", "name=浦发银行\nprice=10500\npreClose=10000\nopen=10100\nhigh=10600\nlow=9900\nturnover=123\n");
		QuoteData.write("ticks/600000", "930,10100,10,-5000\n931,10500,20,12345\n");
		CBlockPager pager = openHomeItem(2);
		CBlockPiccurGroup group = (CBlockPiccurGroup) pager.findById(R.id.c_blockpiccurgroup);
		QuoteData.await(() -> group.priceArea.getText().toString().equals("10.50  +0.50  5.00%"));
		assertEquals(PriceFormatter.UP_COLOR, group.priceArea.getCurrentTextColor());
		// Turnover 123 prints as 1.23 %. The low, 9.90, is below the previous close, 10.00, so its
		// cell takes the down colour.
		assertEquals("换:1.23%  高:10.60\n开:10.10  低:9.90", group.priceDiffArea.getText().toString());
		assertEquals(PriceFormatter.DOWN_COLOR, group.priceDiffArea.getColors()[1][1]);
		group.onTabSelected(1);
		CBlockPicCur money = (CBlockPicCur) group.findViewById(R.id.c_flipperpiccurmoney);
		QuoteData.await(() -> money.flowItems.size() == 2);
		pager.refreshQuote();
		// The net flow shows the last tick's flow in units of 万: 12345 / 10000 = 1.2345 gives
		// 1.23万. It is shown after refreshQuote, once the money tab holds both ticks.
		assertEquals("净流:1.23万", group.priceDiffArea.getTexts()[1][1].toString());
	}

	@Test
	public void arrowsAndKeysStepThroughTheHomeListAndTheListAboveADetail() throws Exception
	{
		CBlockPager pager = openHomeItem(0);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		// From the first home entry, the left key reaches 881001, and the title's right arrow then
		// returns to code 1.
		assertEquals(881001, current().goods.code);
		pager.titleRight.performClick();
		assertEquals(1, current().goods.code);
		AppNavigator.instance.home();
		CBlockBKDetail detail = openBoardDetail();
		((ListView) detail.findById(R.id.c_list)).performItemClick(null, 1, 1);
		CBlockPager sub = (CBlockPager) current();
		assertSame(detail, sub.parentBlock);
		assertEquals(1000001, sub.goods.code);
		sub.titleRight.performClick();
		// Inside the board, the step runs over the board's two rows, and the sub page keeps the
		// name 自选股 that the grid gave it.
		assertEquals(600000, current().goods.code);
		assertEquals("自选股", sub.blockName);
	}

	@Test
	public void keysCloseThePopupThenGoBackAndStepThroughTheGrid() throws Exception
	{
		CBlockBKDetail detail = openBoardDetail();
		words(detail.menuBar, "菜单");
		assertTrue(detail.popupMenu.isShowing());
		// The first Back only closes the popup and stays on the detail. The Back at the end leaves
		// for the grid.
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(detail.popupMenu.isShowing());
		assertSame(detail, current());
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(600000, detail.goods.code);
		// The step loads the new goods behind a progress dialog. The next key is pressed only
		// after it closes.
		QuoteData.await(() -> !detail.progressDialog.isShowing());
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(881001, detail.goods.code);
		// Stepping back to the board restores its code and its name 银行.
		assertEquals("银行", detail.blockName);
		QuoteData.await(() -> ((ListView) detail.findById(R.id.c_list)).getAdapter().getCount() == 2);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(current() instanceof CBlockGrid);
	}

	@Test
	public void optionalButtonAddsAndRemovesTheGoods()
	{
		CBlockPager pager = openHomeItem(2);
		View add = pager.findById(R.id.goods_addLayout);
		ImageView icon = (ImageView) add.findViewById(R.id.addOrDel_pic);
		assertEquals(R.drawable.optional_del, shadowOf(icon.getDrawable()).getCreatedFromResId());
		add.performClick();
		assertEquals(-1, AppConfig.indexOfCode(AppConfig.optionalList, 600000));
		assertEquals(R.drawable.optional_add, shadowOf(icon.getDrawable()).getCreatedFromResId());
		add.performClick();
		assertEquals(0, AppConfig.indexOfCode(AppConfig.optionalList, 600000));
	}

	@Test
	public void opensTheOrderCountAndMemos() throws Exception
	{
		QuoteData.write("ticks/881001", "930,1000,10,-5000\n931,1010,20,12345\n");
		CBlockBKDetail detail = openBoardDetail();
		CBlock grid = detail.parentBlock;
		words(detail.menuBar, "主力");
		CBlockOrderCount count = (CBlockOrderCount) current();
		TextView text = (TextView) count.findById(R.id.ordercount_text);
		QuoteData.await(() -> text.getText().length() > 0);
		// The total is the last tick's flow, 12345, as 1.23万. A row below 10000 prints raw, and a
		// larger one in 万.
		assertEquals("主力净流入 1.23万\n0930  -5000\n0931  1.23万", text.getText().toString());
		key(KeyEvent.KEYCODE_BACK);
		// Back from the order count skips the detail and lands on its parent grid, and the next
		// Back reaches the pager.
		assertSame(grid, current());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(current() instanceof CBlockPager);
		AppNavigator.instance.home();
		QuoteData.write("news/信息雷达-600000", "公告|摘要|09:30\n");
		CBlockPager pager = openHomeItem(2);
		pager.infoButton.performClick();
		CBlock titles = (CBlock) pager.findById(R.id.c_flipperinfosingle);
		ListView news = (ListView) titles.contentView.getChildAt(0);
		QuoteData.await(() -> news.getCount() > 0);
		news.performItemClick(null, 0, 0);
		assertTrue(current() instanceof CBlockMemo);
		assertSame(titles, current().parentBlock);
		// The memo text ends with 首次打开 the first time a news row is opened and with 再次打开 after
		// that.
		assertTrue(((TextView) current().getChildAt(0)).getText().toString().endsWith("首次打开"));
		key(KeyEvent.KEYCODE_BACK);
		news.performItemClick(null, 0, 0);
		assertTrue(((TextView) current().getChildAt(0)).getText().toString().endsWith("再次打开"));
	}

	@Test
	public void aTurnKeepsTheTitleAndTheRowsOfTheOptionalList() throws Exception
	{
		CBlockPager pager = openHomeItem(2);
		words(pager.menuBar, "更多");
		tapItem(pager, "自选股");
		activity.onConfigurationChanged(activity.getResources().getConfiguration());
		CBlockGrid grid = (CBlockGrid) current();
		ListView list = (ListView) grid.findById(R.id.c_list);
		// Without openBoardDetail, the list holds only 600000, so one row is expected after the
		// turn.
		QuoteData.await(() -> list.getAdapter().getCount() == 1);
		assertEquals("自选股", grid.titleView.getText().toString());
	}

	@Test
	public void aFuturesFirstTapOnTheQuoteLabelSwapsTheLabels() throws Exception
	{
		QuoteData.write("block/银行", "600000,浦发银行,10500,10000\n4000001,铜,3600,3500\n");
		CBlockBKDetail detail = openBoardDetail();
		((ListView) detail.findById(R.id.c_list)).performItemClick(null, 1, 1);
		ViewGroup labels = (ViewGroup) current().findById(R.id.cblockpiccur_subtitle);
		labels.getChildAt(1).performClick();
		// For a futures code, the two labels read 盘口 and 买卖档 after the first tap.
		assertEquals("盘口买卖档", "" + ((TextView) labels.getChildAt(0)).getText() + ((TextView) labels.getChildAt(1)).getText());
	}

	@Test
	public void loadingShowsTheProgressUntilTheAnswer() throws Exception
	{
		CBlockBKDetail detail = openBoardDetail();
		CBlockGoods.pendingQuote = new Quote(881001, "银行板块");
		detail.loadData();
		Dialog progress = detail.progressDialog;
		assertTrue(progress.isShowing());
		assertEquals("银行板块", detail.goods.name);
		// loadData takes its goods from pendingQuote and clears it, so the pending quote applies
		// to one load only.
		assertNull(CBlockGoods.pendingQuote);
		QuoteData.await(() -> !progress.isShowing());
		// a turn of the device: the new block takes the sort and list state
		detail.sortType = 5;
		detail.blockName = "X";
		detail.listState = "s";
		// A turn builds a new detail block, which must carry over the sort type, board name and
		// list state.
		activity.onConfigurationChanged(activity.getResources().getConfiguration());
		CBlockBKDetail turned = (CBlockBKDetail) current();
		assertNotSame(detail, turned);
		assertEquals(5, turned.sortType);
		assertEquals("X", turned.blockName);
		assertEquals("s", turned.listState);
	}
}
