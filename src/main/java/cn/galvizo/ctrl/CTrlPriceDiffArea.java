package cn.galvizo.ctrl;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A grid of cells (rows of texts), each cell in its own colour.
 */
public class CTrlPriceDiffArea extends TextView
{
    private CharSequence[][] texts = null;
    private int[][] colors = null;

    public CTrlPriceDiffArea(Context context)
    {
        super(context);
    }

    public CTrlPriceDiffArea(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** The cell texts last set, null before any. */
    public CharSequence[][] getTexts()
    {
        return texts;
    }

    /** The cell colours last set, null before any. */
    public int[][] getColors()
    {
        return colors;
    }

    public void setTexts(CharSequence[][] texts)
    {
        this.texts = texts;
        showCells();
    }

    public void setColors(int[][] colors)
    {
        this.colors = colors;
        showCells();
    }

    public void setCellTextSize(float size)
    {
        setTextSize(size);
    }

    public void setCellTypeface(Typeface typeface)
    {
        setTypeface(typeface);
    }

    /** One line a row, the cells of a row apart by spaces; a cell without a colour keeps the text colour. */
    private void showCells()
    {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for(int r = 0; texts != null && r < texts.length; r++)
        {
            if(r > 0)
                text.append("\n");
            for(int c = 0; c < texts[r].length; c++)
            {
                if(c > 0)
                    text.append("  ");
                int start = text.length();
                text.append(texts[r][c] == null ? "" : texts[r][c]);
                if(colors != null && r < colors.length && c < colors[r].length)
                    text.setSpan(new ForegroundColorSpan(colors[r][c]), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }
}
