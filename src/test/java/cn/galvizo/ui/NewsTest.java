/*
 * Opens the news screens the way a user reaches them and checks what they show and load. openGoods
 * taps 浦发银行 on the home list, and openOthersPage goes on through the pager's 更多 popup to 系统.
 * QuoteData.write stores the news rows, each written as title|summary|time, under a key that names
 * the channel and code. firstTitle reads them back from a CBlockInfoTitle's list. The web pages
 * are checked through Robolectric's shadow WebView, which records the last URL loaded, the back
 * calls and the clients set on the view.
 */
package cn.galvizo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.QuoteData;
import cn.galvizo.data.InfoItem;
import cn.galvizo.data.StockItem;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;
import cn.galvizo.ui.system.CBlockSystemOthers;
import com.galvizo.ui.SWWebViewPage;
import com.galvizo.ui.SwCBlockSystemGroup;
import java.util.Map;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The news screens, reached from the start as a user does. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest
{
	private CStock activity;

	@Before
	public void start() throws Exception
	{
		activity = Robolectric.setupActivity(CStock.class);
		QuoteData.start();
	}

	@After
	public void stop() throws Exception
	{
		QuoteData.stop();
	}

	/** Home list -> 浦发银行: its pager. */
	private CBlockPager openGoods()
	{
		((ListView) activity.findViewById(R.id.c_list)).performItemClick(null, 2, 2);
		return (CBlockPager) AppNavigator.instance.currentBlock;
	}

	/** The pager's 更多 -> 系统: the others page of the system group. */
	private CBlockSystemOthers openOthersPage()
	{
		CBlockPager pager = openGoods();
		pager.moreButton.performClick();
		// Each cell is built fresh by the adapter. Only the one whose word, at child 1, is 系统 is
		// clicked, and that click opens the system group.
		for (int i = 0; i < pager.popupGrid.getAdapter().getCount(); i++)
		{
			View cell = pager.popupGrid.getAdapter().getView(i, null, pager.popupGrid);
			if ("系统".equals(((TextView) ((ViewGroup) cell).getChildAt(1)).getText().toString()))
				cell.performClick();
		}
		SwCBlockSystemGroup group = (SwCBlockSystemGroup) AppNavigator.instance.currentBlock;
		return (CBlockSystemOthers) group.getCurrentView();
	}

	private static String firstTitle(CBlockInfoTitle list)
	{
		ListView view = (ListView) list.contentView.getChildAt(0);
		// The list rows are maps, and r_row1 holds the title. The method returns null while the
		// list is still empty, which lets await wait for the first row.
		return view.getAdapter().getCount() == 0 ? null : (String) ((Map) view.getAdapter().getItem(0)).get("r_row1");
	}

	private static WebView webOf(View page)
	{
		return (WebView) page.findViewById(R.id.c_webview);
	}

	@Test
	public void infoPageOfAGoodsListsItsChannelAndTheGoodsNews() throws Exception
	{
		QuoteData.write("news/信息雷达-600000", "浦发银行发布季度报告|营业收入同比增长|12-16 09:30\n");
		QuoteData.write("news/XXLD-600000", "银行板块午后走强|多只银行股上涨|12-16 13:10\n");
		CBlockPager pager = openGoods();
		pager.infoButton.performClick();
		CBlockInfoGroup group = (CBlockInfoGroup) pager.findById(R.id.c_blockinfogroup);
		// The first tab of the info group is the channel 信息雷达.
		assertEquals("信息雷达", ((TextView) group.subTitleBar.getChildAt(0)).getText().toString());
		CBlockInfoTitle single = (CBlockInfoTitle) group.findById(R.id.c_flipperinfosingle);
		CBlockInfoTitle goodsNews = (CBlockInfoTitle) group.findById(R.id.c_blockinfonew);
		// The two lists load from different keys: the channel's and the XXLD one for the goods.
		QuoteData.await(() -> firstTitle(single) != null && firstTitle(goodsNews) != null);
		assertEquals("浦发银行发布季度报告", firstTitle(single));
		assertEquals("银行板块午后走强", firstTitle(goodsNews));
		ListView list = (ListView) single.contentView.getChildAt(0);
		View row = list.getAdapter().getView(0, null, list);
		// r_row3 of a row holds the time part of the news text.
		assertEquals("12-16 09:30", ((TextView) row.findViewById(R.id.r_row3)).getText().toString());
		// a layout that also holds the list of the own stocks binds it too
		CBlockInfoTitle mine = new CBlockInfoTitle(activity);
		mine.setId(R.id.c_flipperinfomine);
		((ViewGroup) group.findViewById(R.id.e_flipper)).addView(mine);
		// bindViews runs again after a CBlockInfoTitle with the own-stocks id is added to the
		// flipper. It picks that view up and sets its maxCount to 102.
		group.bindViews();
		assertSame(mine, group.mineInfoTitle);
		assertEquals(102, mine.maxCount);
	}

	@Test
	public void newsScreenHasAPageForEachKnownTypeAndBackReturnsToTheSystemGroup() throws Exception
	{
		AppConfig.mobile = "13800000000";
		Vector items = (Vector) AppConfig.infoSettings.getValues().get("listType");
		// An item of type 7 goes in at index 1 of listType. The assertions below show that it gets
		// neither a tab nor a page.
		items.add(1, new InfoItem("视频", 7, ""));
		QuoteData.write("news/快讯-0", "沪指收涨|成交放大|15:00\n");
		CBlockSystemOthers others = openOthersPage();
		((ListView) others.findViewById(R.id.c_list)).performItemClick(null, 0, 0);
		CBlockInfo info = (CBlockInfo) AppNavigator.instance.currentBlock;
		assertSame(others, info.parentBlock);
		assertEquals("资讯", info.titleView.getText().toString());
		// The type 7 item gets neither tab nor page; the tab after it shows its own page.
		assertEquals(5, info.subTitleBar.getChildCount());
		assertEquals(5, info.flipper.getChildCount());
		Class[] pages = {CBlockImageInfo.class, CBlockInfoTitleZXG.class, CTencentBlockWeibo.class,
				CBlockNbs.class, SWWebViewPage.class};
		for (int i = 0; i < pages.length; i++)
			assertSame(pages[i], info.flipper.getChildAt(i).getClass());
		info.subTitleBar.getChildAt(1).performClick();
		CBlockInfoTitle text = (CBlockInfoTitle) info.getCurrentView();
		assertSame(info.flipper.getChildAt(1), text);
		QuoteData.await(() -> firstTitle(text) != null);
		assertEquals("沪指收涨", firstTitle(text));
		// The NBS page loads when its tab is shown, the web page at once with its parameters.
		View nbs = info.flipper.getChildAt(3);
		// Nothing is loaded before the NBS tab is shown. The web page in slot 4 has already loaded
		// at build time, with the mobile number from AppConfig in its address.
		assertNull(shadowOf(webOf(nbs)).getLastLoadedUrl());
		info.subTitleBar.getChildAt(3).performClick();
		assertEquals("http://wap.nbs-host.example/nbs_android/index.htm", shadowOf(webOf(nbs)).getLastLoadedUrl());
		assertEquals("http://www.galvizo.example/licai?mobile=13800000000&yyb=0&khh=",
				shadowOf(webOf(info.flipper.getChildAt(4))).getLastLoadedUrl());
		// Back: the system group again, on its default tab.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		SwCBlockSystemGroup group = (SwCBlockSystemGroup) AppNavigator.instance.currentBlock;
		assertTrue(group.getCurrentView() instanceof CBlockSystemOthers);
		AppNavigator.instance.goBack();
		assertTrue(AppNavigator.instance.currentBlock instanceof CBlockPager);
	}

	@Test
	public void newNewsScreenLoadsItsWebTabAndBuildsTheOwnStocksAddressOnce()
	{
		CBlockSystemOthers others = openOthersPage();
		ListView list = (ListView) others.findViewById(R.id.c_list);
		list.performItemClick(null, 1, 1);
		CBlockInfoNew news = (CBlockInfoNew) AppNavigator.instance.currentBlock;
		// Six tabs; the last one, 培训, is a web page.
		assertEquals(6, news.subTitleBar.getChildCount());
		assertEquals("培训", ((TextView) news.subTitleBar.getChildAt(5)).getText().toString());
		String[] urls = ReflectionHelpers.getField(news, "urls");
		// The own-stocks address is kept in a private field, so it is read by reflection. Here the
		// optional list holds only 600000, written as sh600000.
		assertEquals("http://news.gtimg.cn/index.php?q=sh600000&modid=1&n=100", urls[2]);
		news.subTitleBar.getChildAt(5).performClick();
		WebView web = (WebView) news.getCurrentView();
		assertEquals("http://wap.nbs-host.example/nbs_android/nbs1_0.htm", shadowOf(web).getLastLoadedUrl());
		// Tab 5's web view has JavaScript on, and its chrome client drives the progress bar
		// info_wbp5.
		assertTrue(web.getSettings().getJavaScriptEnabled());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		ProgressBar progress = (ProgressBar) news.findViewById(R.id.info_wbp5);
		assertEquals(40, progress.getProgress());
		assertEquals(View.VISIBLE, progress.getVisibility());
		// A link opens inside the page, and Back steps back in it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://wap.nbs-host.example/a.htm"));
		assertEquals("http://wap.nbs-host.example/a.htm", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).setCanGoBack(true);
		ShadowLooper.idleMainLooper();
		// While the web view can go back, Back steps back in it once and stays on this screen.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertSame(news, AppNavigator.instance.currentBlock);
		// The 自选 address is built once a screen, from the codes of the list when it opened.
		AppConfig.optionalList.add(new StockItem(1000001, "平安银行"));
		AppConfig.optionalList.add(new StockItem(3000700, "腾讯控股"));
		news.subTitleBar.getChildAt(2).performClick();
		// The two codes added above do not change the address of the open screen: it was built
		// when the screen opened.
		assertEquals("http://news.gtimg.cn/index.php?q=sh600000&modid=1&n=100", urls[2]);
		// a turn of the device keeps the tab
		activity.onConfigurationChanged(activity.getResources().getConfiguration());
		assertNotSame(news, AppNavigator.instance.currentBlock);
		// The turned screen is a new block but keeps tab 2 as its flipIndex.
		assertEquals(2, ((CBlockInfoNew) AppNavigator.instance.currentBlock).flipIndex);
		AppNavigator.instance.goBack();
		list.performItemClick(null, 1, 1);
		urls = ReflectionHelpers.getField(AppNavigator.instance.currentBlock, "urls");
		// A new screen builds the address again from all three codes: 1000001 becomes sz000001 and
		// 3000700 becomes hk00700, after sh600000.
		assertEquals("http://news.gtimg.cn/index.php?q=sh600000sz000001hk00700&modid=1&n=100", urls[2]);
	}
}
