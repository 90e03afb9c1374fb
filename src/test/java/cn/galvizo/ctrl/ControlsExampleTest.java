package cn.galvizo.ctrl;

import static org.junit.Assert.*;

import cn.galvizo.example.Example;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlsExampleTest
{
	@Test
	public void examplePrintsWhatTheKeyboardsAndTheTableProduced()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			new Example().run();
		}
		finally
		{
			System.setOut(out);
		}
		String text = printed.toString();
		assertEquals(String.join("\n", "keyboard: 600519", "delete, abc, P, F: 60051PF", "ok pressed on 60051PF",
			"trade keyboard: 300750", "long press on delete: \"\"", "600519 -> type 0 (table prefix 600)",
			"000001 -> type 1 (table prefix 000)", "300750 -> type 5 (table prefix 300)",
			"159915 -> type 1 (fixed prefix)", "420001 -> type 7 (fixed prefix)", "999999 -> none", ""),
			text.substring(text.indexOf("keyboard: ")));
	}
}
