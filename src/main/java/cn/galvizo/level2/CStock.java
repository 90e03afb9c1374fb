package cn.galvizo.level2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.ui.CBlock;

/**
 * The app's activity: loads the settings and shows the home screen.
 */
public class CStock extends Activity
{
	public static CStock instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		AppConfig.load(this);
		AppNavigator.instance = new AppNavigator(this);
		AppNavigator.instance.show((CBlock) CBlock.inflateBlock(R.layout.cstock_menu3));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AppNavigator.instance.currentBlock.pause();
		AppNavigator.instance.currentBlock.stopUpdates();
	}

	/** Back in front: the current block updates again. */
	@Override
	protected void onResume()
	{
		super.onResume();
		AppNavigator.instance.currentBlock.updateOnResume();
		AppNavigator.instance.currentBlock.startUpdates();
	}

	/** A key that no focused view took goes to the current block, unless the block had it already. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		CBlock block = AppNavigator.instance.currentBlock;
		if (!block.isFocused() && block.onKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	/** A turn of the device rebuilds the current block for the new screen mode. */
	@Override
	public void onConfigurationChanged(Configuration config)
	{
		super.onConfigurationChanged(config);
		CBlock block = AppNavigator.instance.currentBlock;
		if (block.getLayoutId() != 0)
			AppNavigator.instance.rebuild((CBlock) CBlock.inflateBlock(block.getLayoutId()));
	}

	/** 1 portrait, 2 landscape. */
	public int getScreenMode()
	{
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
	}

	/** 1 follows the device sensor; any other mode leaves the orientation to the system. */
	public int getOrientationMode()
	{
		return getResources().getInteger(R.integer.orientation_mode);
	}

	public void resetOrientation()
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	public void showPortraitBars()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (getActionBar() != null)
			getActionBar().show();
	}

	public void hidePortraitBars()
	{
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (getActionBar() != null)
			getActionBar().hide();
	}
}
