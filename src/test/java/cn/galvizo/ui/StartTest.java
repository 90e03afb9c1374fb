/*
 * Drives the app's start screen under Robolectric and uses asserts to check the paths every screen
 * relies on. These are the home list built from the configured goods, the navigator's forward and
 * back steps, a block's quote request and its callback, the price formatter's text and colour per
 * value type, and the goods type picked for each code. Each test starts from a freshly set-up
 * activity with the quote data source started, and stops that source afterwards.
 */
package cn.galvizo.ui;

import static org.junit.Assert.*;

import android.widget.ListView;
import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.QuoteData;
import cn.galvizo.data.Quote;
import cn.galvizo.data.StockItem;
import cn.galvizo.data.StockItem2;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, the navigator, the request code and the value rules that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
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

	@Test
	public void homeListsTheGoodsOfTheSettingsAndOpensOne()
	{
		ListView list = (ListView) activity.findViewById(R.id.c_list);
		assertEquals(AppConfig.goodsList.size(), list.getAdapter().getCount());
		assertEquals("浦发银行", ((StockItem2) list.getAdapter().getItem(2)).getTitle());
		assertEquals("600000", ((StockItem2) list.getAdapter().getItem(2)).getSubtitle());
		// Clicking position 2 must push a pager block bound to that row's code; the first goBack
		// returns to the menu block and the second finishes the activity.
		list.performItemClick(null, 2, 2);
		CBlock pager = AppNavigator.instance.currentBlock;
		assertTrue(pager instanceof CBlockPager);
		assertEquals(600000, pager.goods.code);
		AppNavigator.instance.goBack();
		assertTrue(AppNavigator.instance.currentBlock instanceof CBlockMenu3);
		AppNavigator.instance.goBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aRequestHandsTheAnswerOrItsAbsenceBack() throws Exception
	{
		QuoteData.write("quote/600000", "name=浦发银行\nprice=10500\n");
		final String[] answers = new String[2];
		CBlock block = new CBlock(activity)
		{
			protected int getRequestType()
			{
				return REQUEST_QUOTE;
			}

			protected void onResponse(String answer)
			{
				// The goods code picks the slot, and a null answer is stored as "none" so the
				// await conditions below still see a non-null value when nothing comes back.
				answers[goods.code == 600000 ? 0 : 1] = answer == null ? "none" : answer;
			}
		};
		block.bindQuote(new Quote(600000, ""));
		block.loadData();
		// The answer arrives through onResponse, so the test waits until that slot is filled
		// before reading it.
		QuoteData.await(() -> answers[0] != null);
		assertTrue(block.dataLoaded);
		Quote quote = new Quote(600000, "");
		quote.update(answers[0]);
		assertEquals("浦发银行", quote.name);
		assertEquals(10500, quote.price);
		// No data was written for 1000001, so the answer is null and dataLoaded must end false.
		block.bindQuote(new Quote(1000001, ""));
		block.loadData();
		QuoteData.await(() -> answers[1] != null);
		assertEquals("none", answers[1]);
		assertFalse(block.dataLoaded);
	}

	@Test
	public void formatsEachTypeWithItsColour()
	{
		PriceFormatter formatter = new PriceFormatter(null);
		formatter.type = -2;
		formatter.value = 3000700;
		// For the code type, 3000700 gives the five digits "00700" and 1000001 gives the six
		// digits "000001".
		assertEquals("00700", formatter.format());
		formatter.value = 1000001;
		assertEquals("000001", formatter.format());
		formatter.type = 2;
		formatter.code = 600000;
		formatter.basePrice = 10000;
		formatter.value = 10500;
		// For the price type, code 600000 shows 10500 as "10.50" while code 510300 shows 9990 as
		// "9.990". The colour compares the value with basePrice 10000: above is up, below is down,
		// and 0 is flat.
		assertEquals("10.50", formatter.format());
		assertEquals(PriceFormatter.UP_COLOR, formatter.getColor());
		formatter.code = 510300;
		formatter.value = 9990;
		assertEquals("9.990", formatter.format());
		assertEquals(PriceFormatter.DOWN_COLOR, formatter.getColor());
		formatter.value = 0;
		assertEquals(PriceFormatter.FLAT_COLOR, formatter.getColor());
		formatter.type = 42;
		formatter.value = -286;
		// For the percent type, -286 reads as hundredths, giving -2.86%, and a negative value
		// takes the down colour.
		assertEquals("-2.86%", formatter.format());
		assertEquals(PriceFormatter.DOWN_COLOR, formatter.getColor());
		formatter.type = 6;
		formatter.value = 1234567890L;
		// Amount types scale by 亿 (10^8) or 万 (10^4): 1234567890 becomes 12.35亿, 56789 becomes
		// 5.68万, and -350000 becomes -35.00万 in the down colour.
		assertEquals("12.35亿", formatter.format());
		formatter.value = 56789;
		assertEquals("5.68万", formatter.format());
		assertEquals(PriceFormatter.FLAT_COLOR, formatter.getColor());
		formatter.type = -105;
		formatter.value = -350000;
		assertEquals("-35.00万", formatter.format());
		assertEquals(PriceFormatter.DOWN_COLOR, formatter.getColor());
	}

	@Test
	public void eachGoodsTypeHasItsCodes()
	{
		CBlockGoods block = new CBlockGoods(activity);
		// Each pair is a code and the goods type the block must report for it; 881001 and -3 both
		// expect -1.
		int[][] codes = {{510300, 2}, {1159901, 2}, {500001, 1}, {1150001, 1}, {110001, 3}, {1120001, 3},
				{1, 4}, {1399001, 4}, {5000001, 4}, {2000001, 5}, {600000, 0}, {881001, -1}, {-3, -1}};
		for (int[] code : codes)
		{
			block.goods = new Quote(code[0], "");
			assertEquals("code " + code[0], code[1], block.getGoodsType());
		}
		assertTrue(Quote.isIndexCode(1399001) && !Quote.isIndexCode(5000001));
		assertTrue(Quote.isSettleBased(4000001) && Quote.isSettleScaled(6000001));
		assertEquals(2, new Quote(881001, "").boardType);
		assertEquals(-14, new Quote(1300750, "").getSortType());
		assertEquals(11, new Quote(881001, "").getSortType());
	}
}
