/*
 * Checks two rules of CBlockGoods directly, without going through the screens: how bindPriceArea
 * turns a quote into the price line and its colour, and what copyStateTo and syncToDetail carry
 * from one goods block to another. The helper priceArea builds a bare quote, binds it, checks the
 * colour, and returns the text for the caller to compare. The activity is set up once for each
 * test instance, and QuoteData is stopped after each test.
 */
package cn.galvizo.ui;

import static org.junit.Assert.*;

import android.widget.ListView;
import cn.galvizo.AppNavigator;
import cn.galvizo.QuoteData;
import cn.galvizo.ctrl.CTrlPriceArea;
import cn.galvizo.ctrl.CTrlPriceDiffArea;
import cn.galvizo.data.Quote;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules under the goods screen's jobs: the percent and its base, and what sort state passes on. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest
{
	private final CStock activity = Robolectric.setupActivity(CStock.class);

	@After
	public void stop() throws Exception
	{
		QuoteData.stop();
	}

	/**
	 * Prices are in thousandths, so 6010 prints as 6.01. Every call reuses the caller's block, so
	 * its priceArea and priceDiffArea views must already exist.
	 */
	private String priceArea(CBlockGoods block, int code, int price, int preClose, int settlePrice, int color)
	{
		Quote quote = new Quote(code, "");
		quote.price = price;
		quote.preClose = preClose;
		quote.settlePrice = settlePrice;
		block.bindPriceArea(quote);
		assertEquals(color, block.priceArea.getCurrentTextColor());
		return block.priceArea.getText().toString();
	}

	@Test
	public void percentRoundsHalfAwayFromZeroAgainstTheBaseOfTheCode()
	{
		CBlockGoods block = new CBlockGoods(activity);
		block.priceArea = new CTrlPriceArea(activity);
		block.priceDiffArea = new CTrlPriceDiffArea(activity);
		int up = PriceFormatter.UP_COLOR, down = PriceFormatter.DOWN_COLOR, flat = PriceFormatter.FLAT_COLOR;
		// 6010 against 6000 is a change of 10, shown as +0.01, and 10 / 6000 = 0.1667 % rounds to
		// 0.17 %.
		assertEquals("6.01  +0.01  0.17%", priceArea(block, 600000, 6010, 6000, 0, up));
		assertEquals("5.99  -0.01  -0.17%", priceArea(block, 600000, 5990, 6000, 0, down));
		// settle-scaled: the settle price is kept at 1/100 of the price
		assertEquals("3.60  +0.10  2.86%", priceArea(block, 6000001, 3600, 3400, 35, up));
		// Here the base is 3600, so -100 / 3600 = -2.777 % gives -2.78 %.
		assertEquals("3.50  -0.10  -2.78%", priceArea(block, 6000001, 3500, 3400, 36, down));
		assertEquals("3.60  0.00  0.00%", priceArea(block, 6000001, 3600, 3400, 0, flat));
		// settle-based: against the settle price, not the previous close; none without one
		assertEquals("1.05  +0.05  5.00%", priceArea(block, 4000001, 1050, 990, 1000, up));
		assertEquals("0.95  -0.05  -5.00%", priceArea(block, 4000001, 950, 990, 1000, down));
		assertEquals("1.05  0.00  0.00%", priceArea(block, 4000001, 1050, 990, 0, flat));
		// A zero price, or a zero previous close on the next line, gives the flat line with no
		// change.
		assertEquals("0.00  0.00  0.00%", priceArea(block, 600000, 0, 1000, 0, flat));
		assertEquals("1.05  0.00  0.00%", priceArea(block, 600000, 1050, 0, 0, flat));
	}

	@Test
	public void sortStatePassesOnlyForBoardsPositiveTypesAndChiNext()
	{
		CBlockGoods from = new CBlockGoods(activity);
		CBlockGoods to = new CBlockGoods(activity);
		// 600000 is a plain stock, while 881001 further down is the board 银行 that the other tests
		// add to the optional list.
		to.bindQuote(new Quote(600000, ""));
		from.sortType = -3;
		from.blockName = "X";
		from.copyStateTo(to);
		// For a stock, a negative sort type other than -14 is not passed on: the target falls back
		// to 1 and an empty board name.
		assertEquals(1, to.sortType);
		assertEquals("", to.blockName);
		from.sortType = 5;
		from.copyStateTo(to);
		assertEquals(5, to.sortType);
		assertEquals("X", to.blockName);
		from.sortType = -14;
		from.copyStateTo(to);
		assertEquals("创业板", to.blockName);
		to.bindQuote(new Quote(881001, ""));
		from.sortType = -3;
		from.copyStateTo(to);
		// For a board, the negative sort type and its name pass unchanged.
		assertEquals(-3, to.sortType);
		assertEquals("X", to.blockName);
		// the same rules for the goods that the navigator shows, which then loads the new goods
		((ListView) activity.findViewById(R.id.c_list)).performItemClick(null, 2, 2);
		CBlockGoods shown = (CBlockGoods) AppNavigator.instance.currentBlock;
		from.sortType = -14;
		// syncToDetail acts on the block the navigator shows, not on the block passed in, and it
		// loads the new goods there.
		from.syncToDetail(new Quote(1000001, "平安银行"));
		assertEquals("创业板", shown.blockName);
		assertEquals(1000001, shown.goods.code);
		from.sortType = -3;
		from.syncToDetail(new Quote(600000, "浦发银行"));
		// A -3 sort toward a stock leaves the shown name as it was, unlike copyStateTo, which
		// cleared it.
		assertEquals("创业板", shown.blockName);
		from.sortType = 7;
		from.syncToDetail(new Quote(1000001, "平安银行"));
		assertEquals("X", shown.blockName);
	}
}
