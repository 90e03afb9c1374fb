package cn.galvizo.ui;

import static org.junit.Assert.*;

import android.widget.ListView;
import cn.galvizo.AppNavigator;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest
{
	@Test
	public void startsAndOpensAGoods()
	{
		CStock activity = Robolectric.setupActivity(CStock.class);
		assertTrue(AppNavigator.instance.currentBlock instanceof CBlockMenu3);
		ListView list = (ListView) activity.findViewById(R.id.c_list);
		ShadowLooper.idleMainLooper();
		list.performItemClick(null, 2, 2);
		ShadowLooper.idleMainLooper();
		assertTrue(AppNavigator.instance.currentBlock instanceof CBlockPager);
		CBlockPager pager = (CBlockPager) AppNavigator.instance.currentBlock;
		assertEquals(600000, pager.goods.code);
	}
}
