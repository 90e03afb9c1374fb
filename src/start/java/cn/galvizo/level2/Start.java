package cn.galvizo.level2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import cn.galvizo.AppNavigator;
import cn.galvizo.hy.fresh.R;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: `mvn -q test -Dtest=Start`. With -Dopen=N it
 * taps the N-th goods of the home list and waits for the quote server's answers. It prints the
 * screen it shows and leaves its picture in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		CStock activity = Robolectric.setupActivity(CStock.class);
		ListView list = (ListView) activity.findViewById(R.id.c_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println(((cn.galvizo.data.StockItem2) list.getAdapter().getItem(i)).getTitle());
		String open = System.getProperty("open");
		if (open != null)
		{
			list.performItemClick(null, Integer.parseInt(open), 0);
			for (int i = 0; i < 100; i++)
			{
				Shadows.shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		}
		System.out.println("showing " + AppNavigator.instance.currentBlock.getClass().getSimpleName()
				+ " " + AppNavigator.instance.currentBlock.goods.name);
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		FileOutputStream file = new FileOutputStream("target/start.png");
		picture.compress(Bitmap.CompressFormat.PNG, 100, file);
		file.close();
		System.out.println("picture: target/start.png");
	}
}
