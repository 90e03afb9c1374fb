package cn.galvizo.ctrl;

import android.view.MotionEvent;
import android.view.View;

/**
 * TODO
 */
class EditTouchListener implements View.OnTouchListener
{
	private final ymEditBox box;

	EditTouchListener(ymEditBox box)
	{
		this.box = box;
	}

	public boolean onTouch(View view, MotionEvent event)
	{
		return false;
	}
}
