/*
 * Shows an info section whose tabs and pages come from the "listType" list in
 * AppConfig.infoSettings, which is copied into infoList when the block is constructed.
 * buildSubtitle makes a subtitle tab for each item of type 0 to 4. In a second pass over the same
 * list it makes a flipper page for each: image news, text news, a microblog page, an inflated NBS
 * block, or an inflated web page whose URL gets mobile, branch and customer parameters.
 * refreshContent calls updateTitle after the superclass refresh to set the title from the bound
 * goods, and releaseChildren releases the CBlock pages that buildSubtitle added.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.data.InfoItem;
import cn.galvizo.ctrl.CSubTitleBar;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.ui.system.CBlockSystemGroup;
import cn.galvizo.ui.system.CBlockSystemOthers;

import com.galvizo.trade.util.TradeUtil;
import com.galvizo.ui.SWWebViewPage;
import com.galvizo.ui.SwCBlockSystemGroup;

import java.util.Map;
import java.util.Vector;

/** 
 * 资讯 
*/ 
public class CBlockInfo extends CBlockEFlipper
{
    /**
     * Number of tab slots the subtitle bar is sized for in buildSubtitle, independent of how many
     * info items actually produce tabs.
     */
    protected static int tabCount = 6;
	
	public CBlockInfo(Context context)
	{
		super(context);
		
		this.blockTitle = "资讯";	
		
		// Field initializers have already run at this point, so infoList exists. Items are
		// appended, so each construction reads the current configuration once.
		loadInfoList();
	}
	
	public CBlockInfo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.blockTitle = "资讯";	
		
		loadInfoList();
	}	
	
	
	/**
	 * Info entries in configuration order. buildSubtitle walks this list twice using the same
	 * indices, casting every element to InfoItem.
	 */
	protected Vector infoList = new Vector();
	/**
	 * Content pager, looked up in buildSubtitle. It stays null until then, which is why
	 * releaseChildren checks it.
	 */
	protected ViewFlipper flipper = null;
	
	// 获得资讯列表
	private void loadInfoList()
	{
		if (infoList != null)
		{
			if (AppConfig.infoSettings != null)
			{
				Map values = AppConfig.infoSettings.getValues();
				if (values != null)
				{
					// The "listType" entry must be a Vector of InfoItem. A missing or empty entry
					// leaves infoList empty, and any other type throws ClassCastException at these
					// casts.
					Vector list = (Vector)values.get("listType");
					if (list != null && list.size() > 0)
					{
						int i = 0;
						int count = list.size();
						for (i = 0; i < count; i++)
						{
							infoList.addElement( (InfoItem)list.elementAt(i) );
						}
					}
				}
			}
		}
	}
	
	
	@Override
	public final void updateTitle()
	{
		// Does nothing when no goods is bound, leaving the previous title in place.
		if (this.goods != null)
		{
			String codeText = "";
			PriceFormatter formatter = new PriceFormatter(this.formatContext);
			formatter.decimals = 0;
			formatter.code = this.goods.code;
			formatter.basePrice = this.goods.preClose;
			formatter.type = -2;
			formatter.value = this.goods.code;					
			codeText = formatter.format();
			// A code text replaces the formatted code. For name "ABC" and code text "600000", the
			// title becomes "ABC-600000".
			if (this.goods.hasSubName())
			{
				codeText = this.goods.subName;
			}
			// 是否有效的股票代码
			boolean bValidStock = false;
			if ((this.goods.name != null && this.goods.name.length() > 0) || 
					(this.goods.subName != null && this.goods.subName.length() > 0))
			{
				bValidStock = true;
			}
			
			// 名字
			String strName = this.goods.name;
			// The "name-code" title needs a non-null name, code above 0, and a non-empty name
			// or code text. Otherwise the fixed block title is shown.
			if (strName != null && this.goods.code > 0 && bValidStock)
			{
				strName += "-" + codeText;
				
				this.setTitleText(strName);
			}
			else
			{
				this.setTitleText(this.blockTitle);
			}
		}
	}

	// 刷新页面
	@Override
	public final void refreshContent()
	{
		super.refreshContent();
		
		// Runs last, so the title set here is the one left showing after a refresh.
		this.updateTitle();
		
		return;
	}
	

	@Override
	public final void reloadData()
	{
		// Reloading just repeats the data request; no local state is reset first.
		this.requestData();
	}
    
	@Override
	public final void releaseChildren()
	{
		super.releaseChildren();
		
		// Walks the pages added by buildSubtitle and releases only those that are CBlock
		// instances; other views are skipped.
		if (flipper != null)
		{
			int count = flipper.getChildCount();
			for (int i = 0; i < count; i ++)
			{
				View v = flipper.getChildAt(i);
				if (v instanceof CBlock)
				{
					((CBlock)v).releaseChildren();
				}
			}
		}
	}
	
	
	/*  应用另外一个标签页到这个标签页中
	 * 
	 * */
	@Override
	public final boolean restoreFrom(CBlock block)
	{
		if (block instanceof CBlockInfo)
		{
			if (super.restoreFrom(block))
			{
				// The title is reset after copying, so a restored block shows the fixed info title
				// and not the source's title.
				this.blockTitle = "资讯";
				
				return true;
			}
		}
		
		return false;
	}
	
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
			subTitleBar.setTabCount(tabCount);
			
			// 构建内容区域的分页信息
			count = infoList == null ? 0:infoList.size();
			for (i = 0; i < count; i++)
			{
				InfoItem item = (InfoItem)infoList.elementAt(i);
				
				// 只显示类型 0 到 4 的资讯
				if ((item.getType() < 0) || (item.getType() > 4))
				{
					continue;
				}					
				
				String name = item.getName();
				
				TextView tv = createTabView(name, 1, 7, 
						1, 7, R.attr.subtitle_style_oneCBlockPager_field);
				// The listener gets the position in infoList, not the tab position. For item types
				// [1, 7, 2], the two tabs carry 0 and 2.
				tv.setOnClickListener(new InfoItemClickListener(this, item, i));
				subTitleBar.addTab(tv);
			}	
			
			// 显示
			subTitleBar.showTabs();		
			
			// 两个区域是否显示
			flipper = (ViewFlipper) findViewById(R.id.e_flipper);
			if (flipper != null)
			{			
				// The pages are rebuilt from scratch on every call, so repeated builds do not
				// stack pages. Only non-null items of type 0 to 4 add a page, in list order, so
				// types [1, 7, 2] yield two pages.
				flipper.removeAllViews();
				
				//构建内容区域件信息
				count = infoList == null ? 0:infoList.size();
				for (i = 0; i < count; i++)
				{
					InfoItem item = (InfoItem )infoList.elementAt(i);
					
					if (item != null)
					{
						if (item.getType() == 1) // 图文快讯
						{
							CBlockImageInfo info = new CBlockImageInfo(this.getContext());
							// Each page fills the flipper.
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.FILL_PARENT, 
									ViewGroup.LayoutParams.FILL_PARENT);
							info.showTitleBar = false;
							info.showToolBar = false;
							info.setOrientation(LinearLayout.VERTICAL);
							info.setBackgroundColor(AppConfig.backgroundColor);
							info.setLayoutParams(lp);
							info.bindInfoItem(item);
							flipper.addView(info);
						}
						else if (item.getType() == 2) // 文本快讯
						{
							CBlockInfoTitleZXG info = new CBlockInfoTitleZXG(this.getContext());
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.FILL_PARENT, 
									ViewGroup.LayoutParams.FILL_PARENT);
							info.setOrientation(LinearLayout.VERTICAL);
							info.showTitleBar = false;
							info.showToolBar = false;
							info.setBackgroundColor(AppConfig.backgroundColor);
							info.setLayoutParams(lp);
							info.setInfoItem(item);
							flipper.addView(info);
						}
						else if (item.getType() == 3)
						{
							// The microblog page receives no item data; only its layout and
							// background are set.
							CTencentBlockWeibo weibo = new CTencentBlockWeibo(getContext());
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
							(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
							weibo.setOrientation(LinearLayout.VERTICAL);	
							weibo.setLayoutParams(lp);	
							weibo.setBackgroundColor(AppConfig.backgroundColor);								
							flipper.addView(weibo);
						}
						else if (item.getType() == 4) // NBS
						{
							// Inflated with no parent, so the layout's root params are not
							// applied; the fill-parent params set below take their place.
							CBlockNbs blocknbs = (CBlockNbs) getHost().getLayoutInflater().inflate(R.layout.cstock_nbsweb, null);							
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
							(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
							blocknbs.setOrientation(LinearLayout.VERTICAL);	
							blocknbs.setLayoutParams(lp);	
							blocknbs.setBackgroundColor(AppConfig.backgroundColor);	
							blocknbs.setNbsUrl(item.getUrl());
							flipper.addView(blocknbs);
							blocknbs.setAutoLoad(false);
						}
						else if (item.getType() == 0) // 网页
						{
							SWWebViewPage webPage = (SWWebViewPage) getHost().getLayoutInflater().inflate(R.layout.sywg_webview_page, null);							
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
							(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
							webPage.setOrientation(LinearLayout.VERTICAL);	
							webPage.setLayoutParams(lp);	
							webPage.setBackgroundColor(AppConfig.backgroundColor);	
													
							// The query carries the configured mobile number, the branch id as a
							// decimal and the customer id read from the host. It is appended
							// directly to the item URL.
							String param = String.format("?mobile=%s&yyb=%d&khh=%s", AppConfig.mobile,
				                    TradeUtil.getBranchId(), TradeUtil.getCustomerId(getHost()));
				            
							String url = String.valueOf(item.getUrl());
							url += param;
							webPage.loadPageUrl(url);
							
							flipper.addView(webPage);
							webPage.setLoadOnShow(false);
						}
					}
				}
			}
		}

		
	}
	
	
	@Override
	protected final void bindViews()
	{
	}
	
	@Override
	protected final void onAfterInit()
	{
	}
	
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// When opened from a CBlockSystemOthers container, Back replaces the parent with a
			// freshly inflated system group on its default tab, refreshes the navigator and
			// consumes the key.
			if (this.parentBlock instanceof CBlockSystemOthers)
			{
				SwCBlockSystemGroup block = (SwCBlockSystemGroup)inflateBlock(R.layout.sw_cstock_system_group);
				
				block.selectTab(CBlockSystemGroup.DEFAULT_TAB);
				
				this.parentBlock = block;
				
				if (this.parentBlock instanceof SwCBlockSystemGroup)
				{
					AppNavigator.instance.refresh();
					return true;
				}
			}	
			
			// Otherwise Back goes to the visible page first. If that page does not consume it, and
			// for all other keys, the superclass handles the event.
			if (this.getCurrentView() != null)
			{
				// 子控件消息事件是否处理了
				boolean bRet = this.getCurrentView().onKeyDown(keyCode, event);
				if (bRet)
				{
					return true;
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}	
}
