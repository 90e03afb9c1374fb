package cn.galvizo.ctrl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The price row of a goods: price, change and percent, all in the colour of the price.
 */
public class CTrlPriceArea extends TextView
{
    private String price = "--";
    private String change = "";
    private String percent = "";
    private int priceColor = Color.WHITE;

    public CTrlPriceArea(Context context)
    {
        super(context);
    }

    public CTrlPriceArea(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** Takes the three texts; refresh() shows them. */
    public void setPrices(String price, String change, String percent)
    {
        this.price = price;
        this.change = change;
        this.percent = percent;
    }

    public void setPriceColor(int color)
    {
        priceColor = color;
    }

    /** Back to no price until the next quote. */
    public void reset()
    {
        setPrices("--", "", "");
        priceColor = Color.WHITE;
    }

    public void refresh()
    {
        setTextColor(priceColor);
        setText(price + "  " + change + "  " + percent);
    }
}
