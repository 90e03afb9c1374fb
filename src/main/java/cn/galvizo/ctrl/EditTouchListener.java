package cn.galvizo.ctrl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Touch on the input of an on-screen keyboard. The input is fed by the keyboard's own keys, so a
 * touch keeps the system keyboard away and only places the cursor where the finger lifts.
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
        EditText input = box.getEditText();
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            input.requestFocus();
            // -1 while the input has not been laid out: the cursor goes to the end.
            int offset = input.getOffsetForPosition(event.getX(), event.getY());
            input.setSelection(offset < 0 ? input.length() : offset);
        }
        InputMethodManager manager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The touch is used up here, so the input never asks for the system keyboard.
        return true;
    }
}
