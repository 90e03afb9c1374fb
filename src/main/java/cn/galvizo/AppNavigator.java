package cn.galvizo;

import cn.galvizo.level2.CStock;
import cn.galvizo.ui.CBlock;

import java.util.Stack;

/**
 * Shows one block at a time as the activity's content and remembers the blocks it came from.
 */
public class AppNavigator
{
	public static AppNavigator instance = null;
	public CBlock currentBlock = null;
	private final Stack<CBlock> history = new Stack<CBlock>();
	private final CStock host;

	public AppNavigator(CStock host)
	{
		this.host = host;
	}

	public void show(CBlock block)
	{
		if (currentBlock != null && currentBlock != block)
			history.push(currentBlock);
		display(block);
	}

	/** Shows the current block's parent in place of the block it came from. */
	public void refresh()
	{
		if (!history.isEmpty())
			history.pop();
		// a parent that was shown before is taken off the history, so Back does not show it twice
		if (!history.isEmpty() && history.peek() == currentBlock.parentBlock)
			history.pop();
		display(currentBlock.parentBlock);
	}

	public void goBack()
	{
		if (history.isEmpty())
			host.finish();
		else
			display(history.pop());
	}

	/** Back to the first block, the home screen. */
	public void home()
	{
		if (!history.isEmpty())
		{
			CBlock first = history.firstElement();
			history.clear();
			display(first);
		}
	}

	/** Puts in the current block's place the same block built for the new screen mode. */
	public void rebuild(CBlock block)
	{
		CBlock old = currentBlock;
		block.parentBlock = old.parentBlock;
		block.initLayout();
		block.bindQuote(old.goods);
		block.restoreFrom(old);
		old.stopUpdates();
		old.releaseViews();
		display(block);
	}

	private void display(CBlock block)
	{
		if (currentBlock != null)
		{
			currentBlock.pause();
			currentBlock.stopUpdates();
		}
		currentBlock = block;
		host.setContentView(block);
		block.initLayout();
		block.goHome();
		block.loadData();
		block.startUpdates();
	}
}
