package cn.galvizo.example;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import cn.galvizo.ctrl.ymEditBox;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;
import com.galvizo.trade.symbol.SecurityType;
import com.galvizo.trade.symbol.SecurityTypeRegistry;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The one short example: the two on-screen keyboards take keys, and SecurityTypeRegistry answers
 * for a table built here. Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
	/**
	 * The trade keyboard as a screen holds it: the screen hands in its EditText and the first key
	 * layout. A 123 key of no layout loads ctrade_edt_stock and binds its keys, as the keyboard's
	 * own 123 key does.
	 */
	public static class TradeKeyboard extends com.galvizo.trade.inputmethod.ymEditBox
	{
		public TradeKeyboard(Activity activity, EditText input)
		{
			super(activity, null);
			editText = input;
			addView(input);
			numberModeKey = new TextView(activity);
			onClick(numberModeKey);
		}
	}

	/** Prints the input when ok is pressed. */
	static class ConfirmListener implements View.OnClickListener
	{
		private final ymEditBox box;

		ConfirmListener(ymEditBox box)
		{
			this.box = box;
		}

		public void onClick(View view)
		{
			System.out.println("ok pressed on " + box.getEditText().getText());
		}
	}

	static void tap(View keyboard, int... ids)
	{
		for (int id : ids)
			keyboard.findViewById(id).performClick();
	}

	@Test
	public void run()
	{
		CStock activity = Robolectric.setupActivity(CStock.class);

		ymEditBox box = ymEditBox.createBox(activity, 0, true);
		box.setConfirmListener(new ConfirmListener(box));
		tap(box, R.id.letter_600, R.id.letter_5, R.id.letter_1, R.id.letter_9);
		System.out.println("keyboard: " + box.getEditText().getText());
		tap(box, R.id.edt_delete, R.id.edt_abc, R.id.letter_p, R.id.letter_f);
		System.out.println("delete, abc, P, F: " + box.getEditText().getText());
		box.pressOk();

		EditText input = new EditText(activity);
		TradeKeyboard trade = new TradeKeyboard(activity, input);
		tap(trade, R.id.letter_300, R.id.letter_7, R.id.letter_5, R.id.letter_0);
		System.out.println("trade keyboard: " + input.getText());
		trade.findViewById(R.id.edt_delete).performLongClick();
		System.out.println("long press on delete: \"" + input.getText() + "\"");

		// a 5-byte header, then records of a type digit and a 7-byte prefix padded with 0 or spaces
		String table = "TYPES" + "1600\0\0\0\0" + "0000\0\0\0\0" + "5300    ";
		new SecurityTypeRegistry(new ByteArrayInputStream(table.getBytes(StandardCharsets.US_ASCII)));
		for (String code : new String[] {"600519", "000001", "300750", "159915", "420001", "999999"})
		{
			SecurityType type = SecurityTypeRegistry.findType(code);
			System.out.println(code + " -> " + (type == null ? "none"
				: "type " + type.typeCode + (type.prefix == null ? " (fixed prefix)" : " (table prefix " + type.prefix + ")")));
		}
	}
}
