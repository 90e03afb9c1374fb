/*
 * Groups an info radar view under a single subtitle tab, over three child blocks found in the
 * layout by id. bindViews looks up and configures the two CBlockInfoTitle blocks and the
 * CBlockGoodsInfoNew block. requestData starts the goods block's own load after the superclass
 * request. restoreFrom copies each child's state from another CBlockInfoGroup, and Back presses go
 * to the current page before the superclass.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ctrl.CSubTitleBar;
import cn.galvizo.hy.fresh.R;

public class CBlockInfoGroup extends CBlockEFlipper
{
	/**
	 * The only tab title. bindViews also passes it as the title of both info-title blocks.
	 */
	protected final String[] titles = {"信息雷达"};			
	protected CBlockInfoTitle singleInfoTitle = null;
	protected CBlockInfoTitle mineInfoTitle = null;
	protected CBlockGoodsInfo goodsInfo = null;
	protected CBlockGoodsInfoNew goodsInfoNew = null;
	
	public CBlockInfoGroup(Context context)
	{
		super(context);
	}

	public CBlockInfoGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}			
	
	
	/*  应用另外一个标签页到这个标签页中
	 * 
	 * */
	@Override
	public final boolean restoreFrom(CBlock block)
	{
		if (block instanceof CBlockInfoGroup)
		{
			CBlockInfoGroup src = (CBlockInfoGroup)block;
			if (super.restoreFrom(block))
			{
				// Each child is looked up by id if not yet bound, then restored from the matching
				// field of the source. A child missing from this layout is skipped.
				if (this.singleInfoTitle == null)
				{
					this.singleInfoTitle = (CBlockInfoTitle)findById(R.id.c_flipperinfosingle);
				}
				if (this.singleInfoTitle != null)
				{
					this.singleInfoTitle.restoreFrom(src.singleInfoTitle);
				}
				
				if (mineInfoTitle == null)
				{
					mineInfoTitle = (CBlockInfoTitle)findById(R.id.c_flipperinfomine);
				}
				if (mineInfoTitle != null)
				{
					mineInfoTitle.restoreFrom(src.mineInfoTitle);
				}	
				
				if (goodsInfoNew == null)
				{
					goodsInfoNew = (CBlockGoodsInfoNew)findById(R.id.c_blockinfonew);					
				}
				if (goodsInfoNew != null)
				{
					goodsInfoNew.restoreFrom(src.goodsInfoNew);
				}	
				
				return true;
			}
		}
		
		return false;
	}		
	
	// 重建副标题区域
	@Override
	protected final void buildSubtitle()
	{
		if (subTitleBar == null)
		{
			subTitleBar = (CSubTitleBar) findById(R.id.e_infobtnsubtitle);
		}
		
		if (subTitleBar != null)
		{
			int i = 0;
			int count = 0;
			
			subTitleBar.clear();
			// Five tab slots are reserved, while titles supplies one tab.
			subTitleBar.setTabCount(5);
			
			// 构建内容区域的分页信息
			count = titles == null ? 0:titles.length;
			for (i = 0; i < count; i++)
			{
				TextView tv = createSimpleTabView(titles[i], 3, 3, R.attr.subtitle_style_oneCBlockPager_field);
				// The listener carries the tab index, which is 0 for the single title.
				tv.setOnClickListener(new GroupTabClickListener(this, i));
				subTitleBar.addTab(tv);
			}
			
			// 显示副标题区域
			subTitleBar.showTabs();
		}
	}	
	
	
	// 绑定内容区域的控件
	@Override
	protected final void bindViews()
	{
		// 资讯雷达
		singleInfoTitle = (CBlockInfoTitle)findById(R.id.c_flipperinfosingle);
		if (singleInfoTitle != null)
		{
			singleInfoTitle.setOrientation(LinearLayout.VERTICAL);
			singleInfoTitle.showTitleBar = false;
			// Both info-title blocks share the same parent block and title and differ only in the
			// short value passed to setup.
			singleInfoTitle.setup(parentBlock, titles[0], (short) 500);
		}
		mineInfoTitle = (CBlockInfoTitle)findById(R.id.c_flipperinfomine);
		if (mineInfoTitle != null)
		{
			mineInfoTitle.setOrientation(LinearLayout.VERTICAL);
			mineInfoTitle.showTitleBar = false;
			mineInfoTitle.setup(parentBlock, titles[0], (short) 102);
		}
		goodsInfoNew = (CBlockGoodsInfoNew)findById(R.id.c_blockinfonew);
		if (goodsInfoNew != null)
		{
			goodsInfoNew.clearContent();
			goodsInfoNew.initBlock();
			// channelCode is assigned after clearContent and initBlock have run on the block.
			goodsInfoNew.channelCode = "XXLD";
		}
	}	
	
	// 当前页和个股资讯
	@Override
	public void requestData()
	{
		// The superclass request runs first, then the goods block loads. Until bindViews has found
		// that block, only the superclass request runs.
		super.requestData();
		if (goodsInfoNew != null)
			goodsInfoNew.loadData();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// 子控件消息事件是否处理了
			boolean bRet = this.getCurrentView().onKeyDown(keyCode, event);
			if (bRet)
			{
				return true;
			}
		}	
		
		return super.onKeyDown(keyCode, event);
	}		
}
