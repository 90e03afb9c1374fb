package cn.galvizo.widget.text;


/**
 * A text with its colour, one cell of a list row.
 */
public class ColoredText
{
	private final CharSequence text;
	private final int color;

	public ColoredText(CharSequence text, int color)
	{
		this.text = text;
		this.color = color;
	}

	public CharSequence getText()
	{
		return text;
	}

	public int getColor()
	{
		return color;
	}
}
