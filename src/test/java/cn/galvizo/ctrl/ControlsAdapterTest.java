/*
 * Checks three list adapters under Robolectric: the choose list's rows of coloured cells, the info
 * titles' colour, size and gravity rules, and the special list's title over its subtitle. Each
 * test builds its adapter over data made here, asks getView for a row, and reads its TextViews by
 * id.
 */
package cn.galvizo.ctrl;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import cn.galvizo.AppConfig;
import cn.galvizo.data.StockItem2;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;
import cn.galvizo.widget.text.ColoredText;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlsAdapterTest
{
	/**
	 * The started activity is the context the adapters inflate their rows with. JUnit makes a new
	 * instance for each test method, so each test gets its own activity.
	 */
	private final CStock activity = Robolectric.setupActivity(CStock.class);

	/**
	 * One row's cells: each text becomes a ColoredText of the same colour, in the order given.
	 */
	private static List cells(int color, String... texts)
	{
		List cells = new ArrayList();
		for (String text : texts)
			cells.add(new ColoredText(text, color));
		return cells;
	}

	private static TextView cell(View row, int id)
	{
		return (TextView) row.findViewById(id);
	}

	@Test
	public void chooseListShowsFiveColumnsAndHidesTheFifthOfFour()
	{
		// The first item has five cells and the second four, so passing one row between them shows
		// whether the fifth column is hidden and then shown again.
		ChooseListAdapter adapter = new ChooseListAdapter(activity, Arrays.asList(
			cells(0xffff0000, "浦发银行", "600000", "10.50", "+0.20", "1.94%"),
			cells(0xff00ff00, "平安银行", "000001", "9.80", "-0.10")));
		View row = adapter.getView(0, null, null);
		assertEquals("1.94%", cell(row, R.id.choose_stock_column3).getText().toString());
		assertEquals(0xffff0000, cell(row, R.id.choose_stock_column3).getCurrentTextColor());
		assertEquals(View.VISIBLE, cell(row, R.id.choose_stock_column3).getVisibility());
		// the recycled row takes the four cells of the second item
		assertSame(row, adapter.getView(1, row, null));
		// By these asserts the first cell goes to column0_one, the fourth to column2 and the fifth
		// to column3, and every cell takes its item's colour.
		assertEquals("平安银行", cell(row, R.id.choose_stock_column0_one).getText().toString());
		assertEquals("-0.10", cell(row, R.id.choose_stock_column2).getText().toString());
		assertEquals(0xff00ff00, cell(row, R.id.choose_stock_column1).getCurrentTextColor());
		assertEquals(View.GONE, cell(row, R.id.choose_stock_column3).getVisibility());
		// and back to five cells: the fifth shows again
		adapter.getView(0, row, null);
		assertEquals(View.VISIBLE, cell(row, R.id.choose_stock_column3).getVisibility());
	}

	@Test
	public void infoTitleRowsTakeTheirColoursOrTheSettingsAndShrinkEmptyLines()
	{
		// The first item has an empty r_row2 and its own title colour. The second has no r_row3
		// and no colours, so it takes the colours from AppConfig.
		Map first = new HashMap();
		first.put("r_row1", "要闻");
		first.put("r_row2", "");
		first.put("r_row3", "09:30");
		first.put("r_row1_color", 0xffff0000);
		Map second = new HashMap();
		second.put("r_row1", "公告");
		second.put("r_row2", "摘要");
		InfoTitleAdapter adapter = new InfoTitleAdapter(activity, Arrays.asList(first, second),
			new String[] {"r_row1", "r_row2", "r_row3"}, new int[] {R.id.r_row1, R.id.r_row2, R.id.r_row3});
		View row = adapter.getView(0, null, null);
		TextView title = cell(row, R.id.r_row1);
		assertEquals("要闻", title.getText().toString());
		assertEquals(0xffff0000, title.getCurrentTextColor());
		// For this row the title is padded 10 on the left and centred, and r_row3 sits to the
		// right at 6 below AppConfig.textSize.
		assertEquals(10, title.getPaddingLeft());
		assertEquals(Gravity.CENTER, title.getGravity());
		// An empty line shrinks to text size 2. Here r_row2 is "", and in the second row the
		// missing r_row3 shrinks the same way.
		assertEquals(2f, cell(row, R.id.r_row2).getTextSize(), 0.01);
		assertEquals(AppConfig.textSize - 6, cell(row, R.id.r_row3).getTextSize(), 0.01);
		assertEquals(Gravity.RIGHT, cell(row, R.id.r_row3).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		// setGravityLeft is called before the next getView, so the new row's title is
		// left-aligned.
		adapter.setGravityLeft();
		row = adapter.getView(1, null, null);
		title = cell(row, R.id.r_row1);
		assertEquals(AppConfig.titleTextColor, title.getCurrentTextColor());
		assertEquals(AppConfig.textSize, title.getTextSize(), 0.01);
		assertEquals(Gravity.LEFT, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals(AppConfig.subtitleTextColor, cell(row, R.id.r_row2).getCurrentTextColor());
		assertEquals(AppConfig.textSize - 4, cell(row, R.id.r_row2).getTextSize(), 0.01);
		assertEquals(AppConfig.noteTextColor, cell(row, R.id.r_row3).getCurrentTextColor());
		assertEquals(2f, cell(row, R.id.r_row3).getTextSize(), 0.01);
	}

	@Test
	public void specialListShowsTheTitleOverASmallerSubtitle()
	{
		// With setTextSize(17), the title is 17 and black, and the subtitle is 2 smaller, at 15.
		SpecialListAdapter adapter = new SpecialListAdapter(activity, Arrays.asList(new StockItem2("浦发银行", "600000")));
		adapter.setTextSize(17);
		View row = adapter.getView(0, null, null);
		assertEquals("浦发银行", cell(row, R.id.choose_stock_column1).getText().toString());
		assertEquals(0xff000000, cell(row, R.id.choose_stock_column1).getCurrentTextColor());
		assertEquals(17f, cell(row, R.id.choose_stock_column1).getTextSize(), 0.01);
		assertEquals("600000", cell(row, R.id.choose_stock_column2).getText().toString());
		assertEquals(15f, cell(row, R.id.choose_stock_column2).getTextSize(), 0.01);
	}
}
