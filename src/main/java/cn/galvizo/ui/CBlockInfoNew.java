/*
 * Shows six labelled news tabs, of which only tab 5 is driven by a WebView here. refreshContent
 * builds the optional-stock URL in urls[2] once from AppConfig.optionalList, then runs the
 * superclass refresh, rebuilds the tabs, updates the title, and binds and configures the tab 5
 * WebView and its progress bar. loadPage loads urls[5] into that WebView, and onKeyDown lets a
 * WebView page go back through its own history before the superclass sees Back.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvizo.AppConfig;
import cn.galvizo.data.StockItem;
import cn.galvizo.ctrl.CSubTitleBar;
import cn.galvizo.hy.fresh.R;

import java.util.Vector;

/** 
 * 新 资讯 
*/ 
public class CBlockInfoNew extends CBlockEFlipper
{
	/**
	 * Index i here is also the index into webViewIds, progressIds, webViews, progressBars and
	 * urls.
	 */
	protected final String[] labels = {"要闻", "名家", "自选", "微博", "研究", "培训"};	
	/**
	 * Only tabs 2 and 5 have WebView and progress ids; 0 marks a tab without one.
	 */
	private int[] webViewIds = {0, 0, R.id.info_wb2, 0, 0, R.id.info_wb5};
	private int[] progressIds = {0, 0, R.id.info_wbp2, 0, 0, R.id.info_wbp5};
	public ProgressBar progressBar;
	private int viewPagerId = R.id.info_VP;
	private int listViewId = R.id.info_LV;
	private WebView[] webViews = new WebView[6];
	private ProgressBar[] progressBars = new ProgressBar[6];
	
	/**
	 * Appended once, after all concatenated stock codes, when urls[2] is built.
	 */
	private String urlSuffix = "&modid=1&n=100";
	//注意xml里面和这数组里面的顺序跟tab label顺序保持一致。
	private String[] urls = new String[] {
			"", 
			"", 
			"http://news.gtimg.cn/index.php?q=", 			
			"", 
			"",
			"http://wap.nbs-host.example/nbs_android/nbs1_0.htm" 
			};	
	private boolean newsLoaded = false;
	
	public CBlockInfoNew(Context context)
	{
		super(context);
		
		this.blockTitle = "资讯";	
	}
	
	public CBlockInfoNew(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.blockTitle = "资讯";	
	}	
	
	@Override
	public final void updateTitle()
	{
		// Builds name, "-", then the code text (or the sub name when there is one). It falls back
		// to the fixed block title; without goods nothing changes.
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
		//自选股的资讯
		if (AppConfig.optionalList!=null && AppConfig.optionalList.size()>0 && !newsLoaded)
		{
			// Set before building so the code list is added to urls[2] only once. Because urls[2]
			// is overwritten, a second build would append to the already-built URL. Later changes
			// to optionalList are not picked up.
			newsLoaded = true;
			
			// Starts from the bare base URL, since the flag was unset. For items in markets 0 and
			// 1 with formatted codes A and B, the result is base + "sh"A + "sz"B + urlSuffix.
			StringBuilder url = new StringBuilder(urls[2]);
			String marketCode = "";
				for (StockItem item : (Vector<StockItem>) AppConfig.optionalList) 
				{
					marketCode = "";
					if (item != null)
					{
						// A fresh formatter with no context per item supplies the code text used
						// for markets 0 and 1.
						PriceFormatter formatter = new PriceFormatter(null);
						formatter.code = item.code;
						formatter.value = item.code;					
						formatter.type = -2;	
						String code = formatter.format();
						// The market comes from code / 1000000: 0 gives "sh", 1 gives "sz", and
						// 3 or 5 give "hk". Codes are concatenated with no separator. Other
						// markets and null items add nothing.
						switch (item.code / 1000000) {												
						case 0:
							marketCode = "sh" + code;
							break;
						case 1:						
							marketCode = "sz" + code;
							break;
						case 3:	
							// For code 3000700, code % 100000 is 700, which is passed to
							// padNumber with width 5.
							code = AppConfig.padNumber(item.code % 100000, 5);
							marketCode = "hk" + code;
							break;
						case 5:	
							code = AppConfig.padNumber(item.code % 100000, 5);
							marketCode = "hk" + code;
							break;
						default:
							break;
						}
						
					}	
					url.append(marketCode);
				}
				url.append(urlSuffix);
				urls[2] = url.toString();
		}
		
		// Unlike the one-time URL build, the superclass refresh, tab rebuild and title update run
		// on every refresh.
		super.refreshContent();
		
		this.buildSubtitle();
		
		this.updateTitle();
		
		for (int i = 0; i < webViewIds.length; i++)
		{
			// Only tab 5's WebView is looked up and configured. The tab 2 id is never looked up,
			// so webViews[2] stays null.
			if (i == 5)
			{			
				webViews[i] = (WebView) this.findViewById(webViewIds[i]);
				if (webViews[i]!=null)
				{
					webViews[i].getSettings().setJavaScriptEnabled(true);
					webViews[i].setOnLongClickListener(new NewsLongClickListener(this));
					webViews[i].getSettings().setBuiltInZoomControls(true);//放缩按钮
					webViews[i].setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
					webViews[i].setWebChromeClient(new NewsChromeClientListener(this));
					webViews[i].setWebViewClient(new NewsWebViewClientListener(this));
					webViews[i].requestFocus();
					// The progress bar is bound only when the tab 5 WebView was found.
					progressBar = (ProgressBar) this.findViewById(progressIds[5]);
				}
			}
		}
	}	
	
	@Override
	public final void loadPage(int itemIndex, boolean checkDate)
	{
		if (webViews == null)
			this.initBlock();
		// Only tab 5 loads a URL. If its WebView has not been bound by refreshContent, the method
		// returns before onTabShown; other tabs go straight to onTabShown.
		if (itemIndex == 5)
		{
			if (webViews[itemIndex] == null)
				return;
			
			webViews[itemIndex].loadUrl(urls[itemIndex]);
		}
		
		super.onTabShown(itemIndex);
	}
	
	/*  应用另外一个标签页到这个标签页中
	 * 
	 * */
	@Override
	public final boolean restoreFrom(CBlock block)
	{
		if (block instanceof CBlockInfoNew)
		{
			if (super.restoreFrom(block))
			{
				this.blockTitle = "资讯";	
				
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
			// One tab per label, six in all. Each listener carries its tab index.
			subTitleBar.setTabCount(labels.length);
			
			// 构建内容区域的分页信息
			count = labels == null ? 0:labels.length;
			for (i = 0; i < count; i++)
			{
				String name = labels[i];				
				
				TextView tv = createTabView(name, 1, 7, 
						1, 7, R.attr.subtitle_style_oneCBlockPager_field);
				tv.setOnClickListener(new NewsTabClickListener(this, i));
				subTitleBar.addTab(tv);
			}
			
			subTitleBar.showTabs();
			
			// The c_scroll view is hidden every time the tabs are rebuilt.
			View v = this.findViewById(R.id.c_scroll);
			if (v!=null)
				v.setVisibility(View.GONE);
		}
	}
	
	 @Override
	protected final void bindViews() 
	{
	}

	@Override
	protected final void onTabSelected(int itemIndex)
	{
		super.onTabSelected(itemIndex);
	
	}
	
	@Override
	public final void onTabShown(int itemIndex)
	{		
		super.onTabShown(itemIndex);
	}

	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bRet = true;
		// When the current page is not a WebView, every key goes to the superclass.
		if (!(getCurrentView() instanceof WebView))
		{
			bRet = super.onKeyDown(keyCode, event);
		}
		else
		{
			WebView web = (WebView)getCurrentView();
			// Back with history goes back one page and consumes the key. Without history, or for
			// other keys, the superclass decides.
			if (web.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK)
			{			    
				web.goBack();
			}
			else
			{
				bRet = super.onKeyDown(keyCode, event);
			}
		}
		
		return bRet;
	}
}
