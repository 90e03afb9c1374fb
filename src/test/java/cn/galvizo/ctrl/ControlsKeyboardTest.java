/*
 * Drives the keyboards by performing clicks on their key views and reads what they wrote into the
 * EditText. createBox keyboards are checked for typing, deleting, confirming, cursor placement,
 * the length limit and layout switching. The trade keyboard, built through the example's subclass,
 * is checked for insertion at the cursor, a twelve-character limit and a long press that clears.
 */
package cn.galvizo.ctrl;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import cn.galvizo.example.Example;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The keyboard of createBox and the trade keyboard as the example's screen holds it. */
@RunWith(RobolectricTestRunner.class)
public class ControlsKeyboardTest
{
	private final CStock activity = Robolectric.setupActivity(CStock.class);

	private static void tap(View keyboard, int... ids)
	{
		for (int id : ids)
			keyboard.findViewById(id).performClick();
	}

	/**
	 * An input whose text and cursor are already set, for keyboards that are handed an EditText.
	 */
	private EditText typed(String text, int cursor)
	{
		EditText input = new EditText(activity);
		input.setText(text);
		input.setSelection(cursor);
		return input;
	}

	@Test
	public void stockBoxTypesDeletesAndConfirms()
	{
		// Mode 0 with true gives a box whose own EditText is its first child. Mode 1 with false
		// gives none, and a number pad without the 600 key.
		ymEditBox box = ymEditBox.createBox(activity, 0, true);
		List<View> confirmed = new ArrayList<>();
		box.setConfirmListener(confirmed::add);
		EditText input = box.getEditText();
		assertSame(input, box.getChildAt(0));
		// 600 types three characters, so 600, 5, 1, 9 give 600519, and delete removes the 9,
		// leaving 60051.
		tap(box, R.id.letter_600, R.id.letter_5, R.id.letter_1, R.id.letter_9, R.id.edt_delete);
		assertEquals("60051", input.getText().toString());
		tap(box, R.id.edt_ok, R.id.edt_close);
		box.pressOk();
		// Three calls reach the confirm listener: the ok key, the close key and pressOk.
		assertEquals(3, confirmed.size());
		// a touch on the input places the cursor and is used up
		activity.setContentView(box);
		ShadowLooper.idleMainLooper();
		// An ACTION_UP at x 0 puts the cursor at 0 and returns true, so the touch is used up.
		assertTrue(input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1, 0)));
		assertEquals(0, input.getSelectionEnd());
		ymEditBox numbers = ymEditBox.createBox(activity, 1, false);
		assertNull(numbers.getEditText());
		assertNotNull(numbers.findViewById(R.id.letter_1));
		assertNull(numbers.findViewById(R.id.letter_600));
		assertNotNull(ymEditBox.createBox(activity, 7, false).findViewById(R.id.letter_a));
	}

	@Test
	public void keysInsertAtTheCursorUpToTheMaximum()
	{
		ymEditBox box = ymEditBox.createBox(activity, 0, false);
		EditText input = typed("61", 1);
		// The box is bound to the given input with a maximum of 20. Typing 0 at cursor 1 turns 61
		// into 601, and the cursor ends at 3, the end.
		box.setEditText(input, 20);
		tap(box, R.id.letter_0);
		assertEquals("601", input.getText().toString());
		assertEquals(3, input.getSelectionEnd());
		// After shrinkMaxLength, the 5 key adds nothing to the three characters.
		box.shrinkMaxLength();
		tap(box, R.id.letter_5);
		assertEquals("601", input.getText().toString());
		input = typed("12", 1);
		// The trade keyboard puts 600 in at cursor 1 of 12: 1 + 600 + 2 gives 16002, with the
		// cursor at 5, the end.
		tap(new Example.TradeKeyboard(activity, input), R.id.letter_600);
		assertEquals("16002", input.getText().toString());
		assertEquals(5, input.getSelectionEnd());
	}

	@Test
	public void deleteAtPositionZeroKeepsTheTextAndMovesTheCursorToTheEnd()
	{
		ymEditBox box = ymEditBox.createBox(activity, 0, false);
		EditText input = typed("601", 0);
		box.setEditText(input, 20);
		// With the cursor at 0 there is nothing before it to delete: 601 stays, and the cursor
		// goes to 3 on both keyboards.
		tap(box, R.id.edt_delete);
		assertEquals("601", input.getText().toString());
		assertEquals(3, input.getSelectionEnd());
		input = typed("601", 0);
		tap(new Example.TradeKeyboard(activity, input), R.id.edt_delete);
		assertEquals("601", input.getText().toString());
		assertEquals(3, input.getSelectionEnd());
	}

	@Test
	public void layoutSwitchRebindsTheKeys()
	{
		ymEditBox box = ymEditBox.createBox(activity, 0, true);
		List<View> confirmed = new ArrayList<>();
		box.setConfirmListener(confirmed::add);
		// abc switches to mode 2, where a types A. 123 switches back to mode 0, and 600 appends to
		// give A600.
		tap(box, R.id.edt_abc, R.id.letter_a);
		assertEquals(2, box.getMode());
		tap(box, R.id.edt_123, R.id.letter_600);
		assertEquals(0, box.getMode());
		assertEquals("A600", box.getEditText().getText().toString());
		box.pressOk();
		assertEquals(1, confirmed.size());
		EditText input = typed("", 0);
		Example.TradeKeyboard trade = new Example.TradeKeyboard(activity, input);
		// The trade keyboard types Z, then 3 and 0 after the switch back, and delete removes the
		// 0, leaving Z3.
		tap(trade, R.id.edt_abc, R.id.letter_z, R.id.edt_123, R.id.letter_3, R.id.letter_0, R.id.edt_delete);
		assertEquals("Z3", input.getText().toString());
	}

	@Test
	public void tradeKeyboardTakesUpToTwelveCharactersAndDeletes()
	{
		EditText input = typed("", 0);
		Example.TradeKeyboard trade = new Example.TradeKeyboard(activity, input);
		// 600, 000, 300, 1, 2 and 4 fill twelve characters. The 5 after them is dropped, so delete
		// leaves eleven.
		tap(trade, R.id.letter_600, R.id.letter_000, R.id.letter_300, R.id.letter_1, R.id.letter_2, R.id.letter_4);
		assertEquals("600000300124", input.getText().toString());
		tap(trade, R.id.letter_5, R.id.edt_delete);
		assertEquals("60000030012", input.getText().toString());
	}

	@Test
	public void longPressOnDeleteClears()
	{
		EditText input = typed("600519", 6);
		Example.TradeKeyboard trade = new Example.TradeKeyboard(activity, input);
		// performLongClick returns true when a long-click listener handled the press, and here the
		// press empties the input.
		assertTrue(trade.findViewById(R.id.edt_delete).performLongClick());
		assertEquals("", input.getText().toString());
	}
}
