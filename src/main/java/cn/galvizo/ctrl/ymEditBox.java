/*
 * A keypad view that edits a target EditText: each key inserts its own label text at the cursor,
 * delete removes the character before it, and two switch keys swap the key layout between the
 * stock layout and the letter layout at runtime. createBox picks a subclass by type; that
 * subclass's initLayout inflates its key layout into container before the base initLayout binds
 * the keys and adds the views, optionally putting a new EditText above the keys. The OK and close
 * buttons are not handled here but forwarded to the listener given through setConfirmListener.
 * Keypad insertions are capped by maxLength, while backspace and the created input field use a
 * fixed cap of 20.
 */
package cn.galvizo.ctrl;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.AppConfig;
import cn.galvizo.hy.fresh.R;

public class ymEditBox extends LinearLayout
    implements android.view.View.OnClickListener
{

    /**
     * Vertical orientation stacks the optional input field above the key layout.
     */
    public ymEditBox(Context context)
    {
        super(context);
        mode = 0;
        externalListener = null;
        flags = 0;
        maxLength = 20;
        switchToNumberButton = null;
        switchToLetterButton = null;
        keyA = null;
        keyB = null;
        keyC = null;
        keyD = null;
        keyE = null;
        keyF = null;
        keyG = null;
        keyH = null;
        keyI = null;
        keyJ = null;
        keyK = null;
        keyL = null;
        keyM = null;
        keyN = null;
        keyO = null;
        keyP = null;
        keyQ = null;
        keyR = null;
        keyS = null;
        keyT = null;
        keyU = null;
        keyV = null;
        keyW = null;
        keyX = null;
        keyY = null;
        keyZ = null;
        setOrientation(VERTICAL);
    }

    public ymEditBox(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        mode = 0;
        externalListener = null;
        flags = 0;
        maxLength = 20;
        switchToNumberButton = null;
        switchToLetterButton = null;
        keyA = null;
        keyB = null;
        keyC = null;
        keyD = null;
        keyE = null;
        keyF = null;
        keyG = null;
        keyH = null;
        keyI = null;
        keyJ = null;
        keyK = null;
        keyL = null;
        keyM = null;
        keyN = null;
        keyO = null;
        keyP = null;
        keyQ = null;
        keyR = null;
        keyS = null;
        keyT = null;
        keyU = null;
        keyV = null;
        keyW = null;
        keyX = null;
        keyY = null;
        keyZ = null;
        setOrientation(VERTICAL);
    }

    /**
     * Type 0 builds the stock keypad, 1 the number keypad and any other value the letter keypad;
     * mode is set after initLayout, so it equals the given type even for a value such as 5, which
     * gets the letter layout.
     */
    public static ymEditBox createBox(Context context, int type, boolean withInput)
    {
        ymEditBox ymeditbox;
        if(type == 0)
            ymeditbox = new ymEditBoxStock(context);
        else
        if(type == 1)
            ymeditbox = new ymEditBoxNumber(context);
        else
            ymeditbox = new ymEditBoxLetter(context);
        ymeditbox.initLayout(withInput);
        ymeditbox.mode = type;
        return ymeditbox;
    }

    /**
     * Looks up every known key id in the current container; ids that the current layout lacks give
     * null and are skipped, so one method serves all three layouts. It must run again after each
     * new container is inflated, because the old references point into a layout that has been
     * removed.
     */
    private void bindViews()
    {
        key0 = (TextView)container.findViewById(R.id.letter_0);
        if(key0 != null)
            key0.setOnClickListener(this);
        key1 = (TextView)container.findViewById(R.id.letter_1);
        if(key1 != null)
            key1.setOnClickListener(this);
        key2 = (TextView)container.findViewById(R.id.letter_2);
        if(key2 != null)
            key2.setOnClickListener(this);
        key3 = (TextView)container.findViewById(R.id.letter_3);
        if(key3 != null)
            key3.setOnClickListener(this);
        key4 = (TextView)container.findViewById(R.id.letter_4);
        if(key4 != null)
            key4.setOnClickListener(this);
        key5 = (TextView)container.findViewById(R.id.letter_5);
        if(key5 != null)
            key5.setOnClickListener(this);
        key6 = (TextView)container.findViewById(R.id.letter_6);
        if(key6 != null)
            key6.setOnClickListener(this);
        key7 = (TextView)container.findViewById(R.id.letter_7);
        if(key7 != null)
            key7.setOnClickListener(this);
        key8 = (TextView)container.findViewById(R.id.letter_8);
        if(key8 != null)
            key8.setOnClickListener(this);
        key9 = (TextView)container.findViewById(R.id.letter_9);
        if(key9 != null)
            key9.setOnClickListener(this);
        key600 = (TextView)container.findViewById(R.id.letter_600);
        if(key600 != null)
            key600.setOnClickListener(this);
        key000 = (TextView)container.findViewById(R.id.letter_000);
        if(key000 != null)
            key000.setOnClickListener(this);
        key300 = (TextView)container.findViewById(R.id.letter_300);
        if(key300 != null)
            key300.setOnClickListener(this);
        keyA = (TextView)container.findViewById(R.id.letter_a);
        if(keyA != null)
            keyA.setOnClickListener(this);
        keyB = (TextView)container.findViewById(R.id.letter_b);
        if(keyB != null)
            keyB.setOnClickListener(this);
        keyC = (TextView)container.findViewById(R.id.letter_c);
        if(keyC != null)
            keyC.setOnClickListener(this);
        keyD = (TextView)container.findViewById(R.id.letter_d);
        if(keyD != null)
            keyD.setOnClickListener(this);
        keyE = (TextView)container.findViewById(R.id.letter_e);
        if(keyE != null)
            keyE.setOnClickListener(this);
        keyF = (TextView)container.findViewById(R.id.letter_f);
        if(keyF != null)
            keyF.setOnClickListener(this);
        keyG = (TextView)container.findViewById(R.id.letter_g);
        if(keyG != null)
            keyG.setOnClickListener(this);
        keyH = (TextView)container.findViewById(R.id.letter_h);
        if(keyH != null)
            keyH.setOnClickListener(this);
        keyI = (TextView)container.findViewById(R.id.letter_i);
        if(keyI != null)
            keyI.setOnClickListener(this);
        keyJ = (TextView)container.findViewById(R.id.letter_j);
        if(keyJ != null)
            keyJ.setOnClickListener(this);
        keyK = (TextView)container.findViewById(R.id.letter_k);
        if(keyK != null)
            keyK.setOnClickListener(this);
        keyL = (TextView)container.findViewById(R.id.letter_l);
        if(keyL != null)
            keyL.setOnClickListener(this);
        keyM = (TextView)container.findViewById(R.id.letter_m);
        if(keyM != null)
            keyM.setOnClickListener(this);
        keyN = (TextView)container.findViewById(R.id.letter_n);
        if(keyN != null)
            keyN.setOnClickListener(this);
        keyO = (TextView)container.findViewById(R.id.letter_o);
        if(keyO != null)
            keyO.setOnClickListener(this);
        keyP = (TextView)container.findViewById(R.id.letter_p);
        if(keyP != null)
            keyP.setOnClickListener(this);
        keyQ = (TextView)container.findViewById(R.id.letter_q);
        if(keyQ != null)
            keyQ.setOnClickListener(this);
        keyR = (TextView)container.findViewById(R.id.letter_r);
        if(keyR != null)
            keyR.setOnClickListener(this);
        keyS = (TextView)container.findViewById(R.id.letter_s);
        if(keyS != null)
            keyS.setOnClickListener(this);
        keyT = (TextView)container.findViewById(R.id.letter_t);
        if(keyT != null)
            keyT.setOnClickListener(this);
        keyU = (TextView)container.findViewById(R.id.letter_u);
        if(keyU != null)
            keyU.setOnClickListener(this);
        keyV = (TextView)container.findViewById(R.id.letter_v);
        if(keyV != null)
            keyV.setOnClickListener(this);
        keyW = (TextView)container.findViewById(R.id.letter_w);
        if(keyW != null)
            keyW.setOnClickListener(this);
        keyX = (TextView)container.findViewById(R.id.letter_x);
        if(keyX != null)
            keyX.setOnClickListener(this);
        keyY = (TextView)container.findViewById(R.id.letter_y);
        if(keyY != null)
            keyY.setOnClickListener(this);
        keyZ = (TextView)container.findViewById(R.id.letter_z);
        if(keyZ != null)
            keyZ.setOnClickListener(this);
        switchToNumberButton = (TextView)container.findViewById(R.id.edt_123);
        if(switchToNumberButton != null)
            switchToNumberButton.setOnClickListener(this);
        switchToLetterButton = (TextView)container.findViewById(R.id.edt_abc);
        if(switchToLetterButton != null)
            switchToLetterButton.setOnClickListener(this);
        // The delete key is a plain View whose inner text gets wider padding on screens at least
        // 800 wide.
        deleteButton = container.findViewById(R.id.edt_delete);
        if(deleteButton != null)
        {
            deleteButton.setOnClickListener(this);
            View view = deleteButton.findViewById(R.id.edt_delete_text);
            if(view != null && AppConfig.getScreenWidth() >= 800)
                view.setPadding(15, 0, 15, 0);
        }
        okButton = (TextView)container.findViewById(R.id.edt_ok);
        // OK and close are wired only if an external listener already exists, which keeps them
        // working after a layout switch; setConfirmListener covers a listener supplied later.
        if(okButton != null && externalListener != null)
            okButton.setOnClickListener(externalListener);
        closeButton = container.findViewById(R.id.edt_close);
        if(closeButton != null && externalListener != null)
            closeButton.setOnClickListener(externalListener);
        View closeText = container.findViewById(R.id.edt_close_Text);
        if(closeText != null && AppConfig.getScreenWidth() >= 800)
            closeText.setPadding(15, 0, 15, 0);
        key002 = (TextView)container.findViewById(R.id.letter_002);
        if(key002 != null)
            key002.setOnClickListener(this);
        key601 = (TextView)container.findViewById(R.id.letter_601);
        if(key601 != null)
            key601.setOnClickListener(this);
        key603 = (TextView)container.findViewById(R.id.letter_603);
        if(key603 != null)
            key603.setOnClickListener(this);
    }

    public final int getMode()
    {
        return mode;
    }

    /**
     * A null listener is ignored and leaves any existing one in place.
     */
    public final void setConfirmListener(android.view.View.OnClickListener listener)
    {
        if(listener != null)
        {
            if(okButton != null)
                okButton.setOnClickListener(listener);
            if(closeButton != null)
                closeButton.setOnClickListener(listener);
            externalListener = listener;
        }
    }

    /**
     * Redirects keypad input to the given field and sets the insertion cap; an input field that
     * initLayout already created stays in the layout but no longer receives key presses.
     */
    public final void setEditText(EditText edittext, int length)
    {
        editText = edittext;
        maxLength = length;
    }

    /**
     * Splices text in at the selection end and applies the result only if text is non-empty and
     * the whole result fits maxLength; the cursor then moves to the end of the text, not to just
     * after the insertion. Example: "601" with the cursor at 2 and "9" gives "6091", and the
     * cursor is set to 4; after shrinkMaxLength the same press is ignored because 4 exceeds 3.
     */
    public final void insertText(String text)
    {
        if(editText != null)
        {
            String before = "";
            String after = "";
            int cursor = editText.getSelectionEnd();
            if(editText != null && editText.getText() != null)
            {
                String current = editText.getText().toString();
                before = current.substring(0, cursor);
                after = current.substring(cursor, current.length());
            }
            String merged = new StringBuilder(String.valueOf(before)).append(text).append(after).toString();
            if(text != null && !text.equals("") && merged.length() <= maxLength)
            {
                editText.setText(merged);
                Editable editable = editText.getEditableText();
                int length = (editable != null ? editable.toString() : "").length();
                editText.setSelection(length);
            }
        }
    }

    /**
     * With no container, nothing is bound or added, so a subclass must inflate container before
     * calling this. The context must be an Activity because of the cast.
     */
    protected void initLayout(boolean withInput)
    {
        if(container == null)
        {
            return;
        } else
        {
            bindViews();
            // Existing children are cleared first, so the field and keys are not added twice.
            removeAllViews();
            Activity activity = (Activity)getContext();
            if(editText == null && withInput)
            {
                editText = (EditText)activity.getLayoutInflater().inflate(R.layout.edt_input, null);
                // This filter caps typing from the system keyboard at 20, independently of
                // maxLength, which applies only to keypad insertions.
                editText.setFilters(new InputFilter[] {
                    new android.text.InputFilter.LengthFilter(20)
                });
                editText.setMaxLines(1);
                editText.setOnTouchListener(new EditTouchListener(this));
                addView(editText);
            }
            if(container != null)
                addView(container);
            return;
        }
    }

    /**
     * Fires whatever listener is attached to OK, normally the external one, and does nothing if
     * the layout has no OK key.
     */
    public final void pressOk()
    {
        if(okButton != null)
            okButton.performClick();
    }

    /**
     * Removes the character before the selection end and moves the cursor to the end of the text.
     * With the cursor at 0, before stays empty and the text is unchanged. Example: "6001" with the
     * cursor at 4 becomes "600" with the cursor at 3.
     */
    public final void backspace()
    {
        if(editText != null)
        {
            String current = editText.getText().toString();
            String before = "";
            String after = "";
            int cursor = editText.getSelectionEnd();
            if(editText != null)
            {
                if(cursor - 1 >= 0)
                {
                    before = current.substring(0, cursor - 1);
                    if(before == null)
                        before = "";
                }
                after = current.substring(cursor, current.length());
                if(after == null)
                    after = "";
            }
            String merged = new StringBuilder(String.valueOf(before)).append(after).toString();
            if(merged != null && merged.length() <= 20)
            {
                editText.setText(merged);
                if(merged.length() <= 20)
                    editText.setSelection(merged.length());
                else
                    editText.setSelection(20);
            }
        }
    }

    /**
     * Only keypad insertions are limited to three characters; backspace and the input field's own
     * filter are unaffected.
     */
    public final void shrinkMaxLength()
    {
        maxLength = 3;
    }

    public final EditText getEditText()
    {
        return editText;
    }

    /**
     * Does nothing without a target field. The switch keys swap layouts, delete calls backspace,
     * and OK and close are left to the external listener. Every other registered key inserts its
     * label text.
     */
    public void onClick(View view)
    {
        if(editText != null)
            if(view.equals(switchToNumberButton) || view.equals(switchToLetterButton))
            {
                if(view == null)
                    return;
                Activity activity = (Activity)getContext();
                // The old key layout is detached before the new one is inflated and added, so only
                // one key layout is ever shown.
                removeView(container);
                // The new key layout fills the box.
                android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                if(view.equals(switchToNumberButton))
                {
                    // Switching to the stock layout sets mode 0 even if the box was created as a
                    // number keypad.
                    mode = 0;
                    container = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.edt_stock, null);
                    container.setLayoutParams(layoutparams);
                    addView(container);
                    // Only the opposite switch key is looked up here; bindViews below refreshes
                    // every other key, including OK and close.
                    switchToLetterButton = (TextView)container.findViewById(R.id.edt_abc);
                } else
                if(view.equals(switchToLetterButton))
                {
                    mode = 2;
                    container = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.edt_letter, null);
                    container.setLayoutParams(layoutparams);
                    addView(container);
                    switchToNumberButton = (TextView)container.findViewById(R.id.edt_123);
                }
                bindViews();
            } else
            if(view.equals(deleteButton))
                backspace();
            else
            if(!view.equals(okButton) && !view.equals(closeButton))
                insertText(((TextView)view).getText().toString());
    }

    /**
     * Holds the current key layout; it is replaced on each switch, and all key fields refer into
     * it.
     */
    protected ViewGroup container;
    protected EditText editText;
    /**
     * Holds the keypad type: the type given to createBox, or 0 or 2 after a switch to the stock or
     * letter layout.
     */
    private int mode;
    protected android.view.View.OnClickListener externalListener;
    protected int flags;
    /**
     * Caps keypad insertions; 20 by default, 3 after shrinkMaxLength, or as set by setEditText.
     */
    protected int maxLength;
    protected View deleteButton;
    protected TextView switchToNumberButton;
    protected TextView switchToLetterButton;
    protected TextView key0;
    protected TextView key1;
    protected TextView key2;
    protected TextView key3;
    protected TextView key4;
    protected TextView key5;
    protected TextView key6;
    protected TextView key7;
    protected TextView key8;
    protected TextView key9;
    protected TextView key600;
    protected TextView key601;
    protected TextView key603;
    protected TextView key000;
    protected TextView key002;
    protected TextView key300;
    protected TextView keyA;
    protected TextView keyB;
    protected TextView keyC;
    protected TextView keyD;
    protected TextView keyE;
    protected TextView keyF;
    protected TextView keyG;
    protected TextView keyH;
    protected TextView keyI;
    protected TextView keyJ;
    protected TextView keyK;
    protected TextView keyL;
    protected TextView keyM;
    protected TextView keyN;
    protected TextView keyO;
    protected TextView keyP;
    protected TextView keyQ;
    protected TextView keyR;
    protected TextView keyS;
    protected TextView keyT;
    protected TextView keyU;
    protected TextView keyV;
    protected TextView keyW;
    protected TextView keyX;
    protected TextView keyY;
    protected TextView keyZ;
    protected TextView okButton;
    protected View closeButton;
}
