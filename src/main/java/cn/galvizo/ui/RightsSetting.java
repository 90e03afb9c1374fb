package cn.galvizo.ui;


/**
 * Whether the history chart shows its prices adjusted for rights (前复权).
 */
public class RightsSetting
{
	private boolean adjusted = false;

	public boolean isAdjusted()
	{
		return adjusted;
	}

	public void toggle()
	{
		adjusted = !adjusted;
	}
}
