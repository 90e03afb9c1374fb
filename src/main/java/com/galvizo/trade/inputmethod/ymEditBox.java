/*
 * Provides an on-screen keyboard panel that edits a separate EditText. Pressing a mode key swaps
 * between a code layout and a letter layout, and every other key splices text into the field at
 * its cursor. onClick is the single handler. On a mode-key press it removes the current keyboard
 * view, inflates the chosen layout, finds every key by id again and registers this object as their
 * listener, so references from the previous layout are replaced. Delete removes the character
 * before the cursor, a long press on delete clears the field, and OK is routed to onOkListener.
 * Inserts are capped at maxLength characters, and both edits move the cursor to the end.
 */
package com.galvizo.trade.inputmethod;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.galvizo.hy.fresh.R;

/**
 * Implements both listener interfaces itself, so one instance handles every key of whichever
 * layout is inflated; no key has any effect until editText is set.
 */
public class ymEditBox extends LinearLayout implements View.OnClickListener,View.OnLongClickListener{
	/**
	 * Values stored in keyboardMode: MODE_CODE after the numberModeKey layout is inflated,
	 * MODE_LETTER after the letterModeKey layout.
	 */
	final static int MODE_CODE  = 0;
	final static int MODE_LETTER= 2;
	
	protected  EditText editText;
	protected  ViewGroup keyboardView;
	
	protected  TextView digit0; 
	protected  TextView digit1; 
	protected  TextView digit2; 
	protected  TextView digit3; 
	protected  TextView digit4; 
	protected  TextView digit5; 
	protected  TextView digit6; 
	protected  TextView digit7; 
	protected  TextView digit8; 
	protected  TextView digit9; 
	
	protected  TextView key600;
	protected  TextView key300;
	protected  TextView key000;
	
	private   int  keyboardMode = MODE_CODE;
	
	protected  TextView deleteKey;
	protected  TextView okKey;
	
	/**
	 * Attached to the OK key only while a layout is being inflated, so it must be set before a
	 * mode switch to take effect on that layout.
	 */
	protected  OnClickListener onOkListener =null;
	
	protected  int  flags     =	0;
	
	/**
	 * Only sets vertical stacking; no keyboard is inflated here, one is added on the first
	 * mode-key press.
	 */
	public ymEditBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
	}
	/**
	 * Length limit for insertions only; the delete path compares against a fixed 12.
	 */
	protected int maxLength = 12;
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)                               
    {
    	// Without a target field every key press is ignored, including mode switches.
    	if (editText==null)return;
    	
    	// The cast holds for every view registered in this class, since only TextViews are given
    	// this listener.
    	final TextView key = (TextView)v;
        // Comparing against a mode-key field that is still null is simply false, so such presses
        // fall through to the other branches.
        if (v.equals(numberModeKey)||v.equals(letterModeKey)){
        	if (v!=null)
        	{       	
            	// The context must be an Activity to reach its layout inflater; any other context
            	// makes this cast throw ClassCastException.
            	Activity activity   =(Activity) getContext();
            	
        		// The old layout is removed before the new one is added, so only one keyboard is a
        		// child at a time.
        		removeView(keyboardView);
            	
        		int width  = LinearLayout.LayoutParams.FILL_PARENT;
                int height = LinearLayout.LayoutParams.FILL_PARENT;
                LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(width, height);            	
            	
            	if (v.equals(numberModeKey))
            	{
            		keyboardMode = MODE_CODE;
            		
	                keyboardView  =
	                	(ViewGroup) activity.getLayoutInflater()
	                    		.inflate(R.layout.ctrade_edt_stock, null);
	                keyboardView.setLayoutParams(params);
	                addView(keyboardView);   
	                // This lookup is repeated with the other mode key below, where both mode-key
	                // fields are overwritten.
	                letterModeKey = (TextView)keyboardView.findViewById(R.id.edt_abc);
            	}
            	else
            	if (v.equals(letterModeKey))
                {
            		keyboardMode = MODE_LETTER;
            		
	                keyboardView  =
	                	(ViewGroup) activity.getLayoutInflater()
	                    		.inflate(R.layout.ctrade_edt_letter, null);
	                keyboardView.setLayoutParams(params);
	                addView(keyboardView);  
	                numberModeKey = (TextView)keyboardView.findViewById(R.id.edt_123);
               
                }
            	
            	// findViewById returns null for ids the inflated layout lacks, so these null
            	// checks let one routine wire both layouts; fields for keys missing from the new
            	// layout become null and no longer match in onClick.
            	digit0 = (TextView)keyboardView.findViewById(R.id.letter_0); 
                if (digit0!=null)
                	digit0.setOnClickListener(this); 
                
            	digit1 = (TextView)keyboardView.findViewById(R.id.letter_1); 
                if (digit1!=null)
                	digit1.setOnClickListener(this); 
                
            	digit2 = (TextView)keyboardView.findViewById(R.id.letter_2); 
                if (digit2!=null)
                	digit2.setOnClickListener(this); 
                
            	digit3 = (TextView)keyboardView.findViewById(R.id.letter_3); 
                if (digit3!=null)
                	digit3.setOnClickListener(this); 
                
            	digit4 = (TextView)keyboardView.findViewById(R.id.letter_4); 
                if (digit4!=null)
                	digit4.setOnClickListener(this); 
                
            	digit5 = (TextView)keyboardView.findViewById(R.id.letter_5); 
                if (digit5!=null)
                	digit5.setOnClickListener(this); 

            	digit6 = (TextView)keyboardView.findViewById(R.id.letter_6); 
                if (digit6!=null)
                	digit6.setOnClickListener(this); 
                
            	digit7 = (TextView)keyboardView.findViewById(R.id.letter_7); 
                if (digit7!=null)
                	digit7.setOnClickListener(this); 
                
            	digit8 = (TextView)keyboardView.findViewById(R.id.letter_8); 
                if (digit8!=null)
                	digit8.setOnClickListener(this); 
                
            	digit9 = (TextView)keyboardView.findViewById(R.id.letter_9); 
                if (digit9!=null)
                	digit9.setOnClickListener(this); 
                
            	key600 = (TextView)keyboardView.findViewById(R.id.letter_600); 
                if (key600!=null)
                	key600.setOnClickListener(this);
                
            	key000 = (TextView)keyboardView.findViewById(R.id.letter_000); 
                if (key000!=null)
                	key000.setOnClickListener(this); 
                
            	key300 = (TextView)keyboardView.findViewById(R.id.letter_300); 
                if (key300!=null)
                	key300.setOnClickListener(this);
                
                letterA  = (TextView)keyboardView.findViewById(R.id.letter_a); 
                if (letterA!=null)
                	letterA.setOnClickListener(this);
                letterB  = (TextView)keyboardView.findViewById(R.id.letter_b); 
                if (letterB!=null)
                	letterB.setOnClickListener(this);
                letterC  = (TextView)keyboardView.findViewById(R.id.letter_c); 
                if (letterC!=null)
                	letterC.setOnClickListener(this);
                letterD  = (TextView)keyboardView.findViewById(R.id.letter_d); 
                if (letterD!=null)
                	letterD.setOnClickListener(this);
                letterE  = (TextView)keyboardView.findViewById(R.id.letter_e); 
                if (letterE!=null)
                	letterE.setOnClickListener(this);
                letterF  = (TextView)keyboardView.findViewById(R.id.letter_f); 
                if (letterF!=null)
                	letterF.setOnClickListener(this); 
                letterG  = (TextView)keyboardView.findViewById(R.id.letter_g); 
                if (letterG!=null)
                	letterG.setOnClickListener(this);
                letterH  = (TextView)keyboardView.findViewById(R.id.letter_h); 
                if (letterH!=null)
                	letterH.setOnClickListener(this);
                letterI  = (TextView)keyboardView.findViewById(R.id.letter_i); 
                if (letterI!=null)
                	letterI.setOnClickListener(this);
                letterJ  = (TextView)keyboardView.findViewById(R.id.letter_j); 
                if (letterJ!=null)
                	letterJ.setOnClickListener(this);
                letterK  = (TextView)keyboardView.findViewById(R.id.letter_k); 
                if (letterK!=null)
                	letterK.setOnClickListener(this);
                letterL  = (TextView)keyboardView.findViewById(R.id.letter_l); 
                if (letterL!=null)
                	letterL.setOnClickListener(this);
                letterM  = (TextView)keyboardView.findViewById(R.id.letter_m); 
                if (letterM!=null)
                	letterM.setOnClickListener(this);
                letterN  = (TextView)keyboardView.findViewById(R.id.letter_n); 
                if (letterN!=null)
                	letterN.setOnClickListener(this); 
                letterO  = (TextView)keyboardView.findViewById(R.id.letter_o); 
                if (letterO!=null)
                	letterO.setOnClickListener(this);
                letterP  = (TextView)keyboardView.findViewById(R.id.letter_p); 
                if (letterP!=null)
                	letterP.setOnClickListener(this);
                letterQ  = (TextView)keyboardView.findViewById(R.id.letter_q); 
                if (letterQ!=null)
                	letterQ.setOnClickListener(this);
                letterR  = (TextView)keyboardView.findViewById(R.id.letter_r); 
                if (letterR!=null)
                	letterR.setOnClickListener(this);
                letterS  = (TextView)keyboardView.findViewById(R.id.letter_s); 
                if (letterS!=null)
                	letterS.setOnClickListener(this);
                letterT  = (TextView)keyboardView.findViewById(R.id.letter_t); 
                if (letterT!=null)
                	letterT.setOnClickListener(this);
                letterU  = (TextView)keyboardView.findViewById(R.id.letter_u); 
                if (letterU!=null)
                	letterU.setOnClickListener(this);
                letterV  = (TextView)keyboardView.findViewById(R.id.letter_v); 
                if (letterV!=null)
                	letterV.setOnClickListener(this);
                letterW  = (TextView)keyboardView.findViewById(R.id.letter_w); 
                if (letterW!=null)
                	letterW.setOnClickListener(this);  
                letterX  = (TextView)keyboardView.findViewById(R.id.letter_x); 
                if (letterX!=null)
                	letterX.setOnClickListener(this);
                letterY  = (TextView)keyboardView.findViewById(R.id.letter_y); 
                if (letterY!=null)
                	letterY.setOnClickListener(this);
                letterZ  = (TextView)keyboardView.findViewById(R.id.letter_z); 
                if (letterZ!=null)
                	letterZ.setOnClickListener(this);
                
                // Both mode keys are looked up again, so after a switch each field holds the key
                // from the new layout, or null if that layout has none.
                numberModeKey = (TextView)keyboardView.findViewById(R.id.edt_123); 
                if (numberModeKey!=null)
                	numberModeKey.setOnClickListener(this);
                              
                letterModeKey = (TextView)keyboardView.findViewById(R.id.edt_abc); 
                if (letterModeKey!=null)
                	letterModeKey.setOnClickListener(this);
                 
                deleteKey = (TextView)keyboardView.findViewById(R.id.edt_delete); 
                if (deleteKey!=null)    
                {
                	deleteKey.setOnClickListener(this);
                	// Delete also gets the long-click listener so onLongClick can clear the whole
                	// field.
                	deleteKey.setOnLongClickListener(this);
                }
                
                // OK is given onOkListener instead of this object, so its presses do not reach
                // onClick while a listener is set; if onOkListener is null, OK gets no listener at
                // all.
                okKey = (TextView)keyboardView.findViewById(R.id.edt_ok); 
                if (okKey!=null)
                	if (onOkListener!=null)
                		okKey.setOnClickListener(onOkListener);
        	}
        }
        else
        if (v.equals(deleteKey))
        {
        	if (editText!=null)
        		{
        		  String text   = editText.getText().toString();        	  
           	      // With a selection active only its end counts, so a range is not deleted as a
           	      // block.
           	      int  selPos   = editText.getSelectionEnd();           	      
           	      String pre    = ""; 
           	      String last   = "";           	      
           	      
           	   if (editText !=null) 
	         	  {
	         		 //选择在开头,则把原来的文字转移到后面
	         		 if (selPos-1>=0)
	         		 {
	        		   pre = text.substring(0, selPos-1);
	        		   if (pre==null) pre="";
	         		 }
	        		 
	        		 last = text.substring(selPos, text.length());
	        		 if (last==null) last="";
	         	  }
           	   
           	   String combine = pre+last;
           	   
           	   if (combine!=null)
           	   {
           		   // A result longer than 12 leaves the field and cursor untouched.
           		   if (combine.length()>12)
           			   return;    
           		   
           		   editText.setText(combine);
           	   }
           	   
               // The cursor moves to the end of the new text, capped at position 12.
               if (combine.length()<=12)
	    	       editText.setSelection(combine.length());
	           else
	    	       editText.setSelection(12);          
        		}
        }
        else if (v.equals(okKey))
        {
        	// the ok key is served by onOkListener
        }
        else
        {
        	// The key's own label is the inserted text, so digit, letter and multi-character keys
        	// all take this same path.
        	final String text   = key.getText().toString();
           	int  selPos   = editText.getSelectionEnd();
           	String pre    = ""; 
           	String last   = "";          	   
            
            if (editText !=null && editText.getText()!=null) 
	        {
	         	 String  editStr = editText.getText().toString();        	
        		 // Splits the current text at the cursor. For example, "600" with the cursor at 1
        		 // and key "5" gives pre "6", last "00" and the result "6500".
        		 pre   = editStr.substring(0, selPos);
        		 
        		 last  = editStr.substring(selPos, editStr.length());
	        }
            
            String combine = pre+text+last;
            // A key with an empty label inserts nothing.
            if (text==null || text.equals("")) return;
            // A press that would exceed maxLength is dropped whole, not truncated; with 11
            // characters present, a 3-character key is ignored.
            if (combine.length()>maxLength)
            {
           	   return;
            }
            
            // text(pre+input+last)
            editText.setText(combine);
            
            Editable  editable = editText.getEditableText();
                
            String  sStr    = editable!=null?editable.toString():"";
	        int     iPos    = sStr.length();
            
            // The cursor goes to the end of the text, not just after the inserted part; in the
            // "6500" example it lands at 4, not 2.
            editText.setSelection(iPos);
            
    	}
    }
    
    /**
     * Letter keys, filled by the lookups in onClick and null in layouts that lack them.
     */
    protected  TextView letterA; 
    protected  TextView letterB; 
    protected  TextView letterC; 
    protected  TextView letterD; 
    protected  TextView letterE; 
    protected  TextView letterF; 
    protected  TextView letterG; 
    protected  TextView letterH; 
    protected  TextView letterI; 
    protected  TextView letterJ; 
    protected  TextView letterK; 
    protected  TextView letterL;
    protected  TextView letterM; 
    protected  TextView letterN; 
    protected  TextView letterO; 
    protected  TextView letterP; 
    protected  TextView letterQ; 
    protected  TextView letterR; 
    protected  TextView letterS; 
    protected  TextView letterT; 
    protected  TextView letterU; 
    protected  TextView letterV; 
    protected  TextView letterW; 
    protected  TextView letterX; 
    protected  TextView letterY; 
    protected  TextView letterZ; 
    
	/**
	 * Mode keys; onClick decides on a layout switch by comparing the pressed view against these
	 * two fields.
	 */
	protected TextView numberModeKey = null;
	protected TextView letterModeKey = null;
 
	@Override
	public boolean onLongClick(View v) {
		boolean ok = false;
		
		if (v.equals(deleteKey))
		{
			if (editText!=null)
			editText.setText("");
			// The event is consumed even when no field is set.
			ok = true; 		
		}
		
		return ok;
	}
}
