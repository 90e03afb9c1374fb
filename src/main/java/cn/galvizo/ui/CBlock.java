package cn.galvizo.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.AppConfig;
import cn.galvizo.AppNavigator;
import cn.galvizo.ctrl.CContentView;
import cn.galvizo.ctrl.CMenuBar;
import cn.galvizo.data.Quote;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen and page: a vertical LinearLayout with an optional title bar, content and
 * menu bar, the goods it shows, and one request at a time to the quote server.
 */
public class CBlock extends LinearLayout
{
	/** The kinds of data asked of the quote server; each names the server's folder for it. */
	protected static final int REQUEST_QUOTE = 1;
	protected static final int REQUEST_HISTORY = 2;
	protected static final int REQUEST_TICKS = 3;
	protected static final int REQUEST_LINKS = 4;
	protected static final int REQUEST_BLOCK = 5;
	protected static final int REQUEST_NEWS = 6;
	private static final String[] REQUESTS = {null, "quote", "history", "ticks", "links", "block", "news"};

	public CBlock parentBlock = null;
	public CBlock ownerBlock = null;
	public Quote goods = new Quote(0, "");
	public boolean dataLoaded = false;
	public boolean loadSilently = false;
	public boolean showTitleBar = true;
	public boolean showToolBar = true;
	private int layoutId = 0;
	protected Object formatContext = null;
	protected Object listState = null;
	protected String optionalName = null;
	/** The key of the current request, set by prepareRequest: "600000" asks for quote/600000. */
	protected String requestKey = null;

	protected ViewGroup rootLayout = this;
	protected View topPanel = null;
	protected ViewGroup bottomPanel = null;
	protected CContentView contentView = null;
	protected TextView titleView = null;
	protected TextView titleTextView = null;
	protected TextView subtitleView = null;
	protected TextView landTitleView = null;
	protected CMenuBar menuBar = null;
	protected RelativeLayout homeButton = null;
	protected RelativeLayout infoButton = null;
	protected List popupItems = new ArrayList();
	protected GridView popupGrid = null;
	protected PopupWindow popupMenu = null;
	protected AlertDialog progressDialog = null;

	private final Runnable updater = new Runnable()
	{
		public void run()
		{
			if (needsRefresh())
				doRefresh();
			postDelayed(this, AppConfig.refreshInterval);
		}
	};

	public CBlock(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	public CBlock(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public static View inflateBlock(int layout)
	{
		View view = CStock.instance.getLayoutInflater().inflate(layout, null);
		if (view instanceof CBlock)
			((CBlock) view).layoutId = layout;
		return view;
	}

	/** The layout the block was inflated from, 0 for a block built in code. */
	public int getLayoutId()
	{
		return layoutId;
	}

	public CStock getHost()
	{
		return CStock.instance;
	}

	/** Finds a view of this block, also on the pages of its pager that are not attached yet. */
	public View findById(int id)
	{
		View view = findViewById(id);
		View pager = findViewById(R.id.pager);
		if (view == null && pager instanceof ViewPager && ((ViewPager) pager).getAdapter() instanceof BlockPageAdapter)
			view = ((BlockPageAdapter) ((ViewPager) pager).getAdapter()).findPageView(id);
		return view;
	}

	/** Binds the frame views of the layout and builds the block's own views. */
	public void initLayout()
	{
		topPanel = findById(R.id.c_toppanel);
		bottomPanel = (ViewGroup) findById(R.id.c_bottompanel);
		contentView = (CContentView) findById(R.id.c_content);
		titleView = (TextView) findById(R.id.title_text);
		landTitleView = (TextView) findById(R.id.c_landtitle);
		if (topPanel != null && !showTitleBar)
			topPanel.setVisibility(GONE);
		initBlock();
		updateTitle();
	}

	public void initBlock()
	{
	}

	/** The base menu bar holds only the home button. */
	public boolean goHome()
	{
		if (menuBar == null)
			createMenuBar();
		else
			menuBar.clearButtons();
		homeButton = addMenuButton(R.drawable.menubar_home, "首页");
		homeButton.setOnClickListener(new HomeClickListener(null));
		return true;
	}

	public void createMenuBar()
	{
		menuBar = (CMenuBar) findById(R.id.c_menubar);
		if (menuBar == null)
		{
			menuBar = new CMenuBar(getContext());
			menuBar.setId(R.id.c_menubar);
			addView(menuBar);
		}
		menuBar.setVisibility(showToolBar ? VISIBLE : GONE);
	}

	/** Adds a button with its icon over its word; its background shows whether it is selected. */
	protected RelativeLayout addMenuButton(int icon, String label)
	{
		if (menuBar == null)
			createMenuBar();
		RelativeLayout button = new RelativeLayout(getContext());
		button.setBackgroundResource(R.drawable.menu_button);
		LinearLayout column = new LinearLayout(getContext());
		column.setOrientation(VERTICAL);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView image = new ImageView(getContext());
		image.setImageResource(icon);
		column.addView(image);
		TextView text = new TextView(getContext());
		text.setText(label);
		text.setTextColor(Color.WHITE);
		column.addView(text);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		button.addView(column, params);
		menuBar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void bindQuote(Quote quote)
	{
		goods = quote;
	}

	/** The goods changed to the given code. */
	public void onIndexChanged(int code)
	{
		if (goods == null || goods.code != code)
			goods = new Quote(code, "");
	}

	/** Takes the state of the block that this one replaces; false when there is none to take. */
	public boolean restoreFrom(CBlock block)
	{
		if (block == null)
			return false;
		goods = block.goods;
		parentBlock = block.parentBlock;
		ownerBlock = block.ownerBlock;
		return true;
	}

	public void clearState()
	{
		dataLoaded = false;
		listState = null;
	}

	/**
	 * A pager for the goods, with its pages built so that they can be set before it is shown. It
	 * starts with this block's goods, so that its title bar is built for a goods.
	 */
	protected CBlockPager createPager(CBlock parent)
	{
		CBlockPager pager = (CBlockPager) inflateBlock(R.layout.cstock_pager);
		pager.parentBlock = parent;
		pager.goods = goods;
		pager.initLayout();
		return pager;
	}

	public void updateTitle()
	{
	}

	/** The price row of the pager that owns this block shows the pager's quote again. */
	protected void refreshOwnerQuote()
	{
		if (ownerBlock instanceof CBlockPager)
			((CBlockPager) ownerBlock).refreshQuote();
	}

	public void setTitleText(String title)
	{
		if (titleView != null)
			titleView.setText(title);
	}

	protected void setSubtitle(String title)
	{
		if (subtitleView != null)
			subtitleView.setText(title);
	}

	public void updateFromQuote(Quote quote)
	{
	}

	public String getGoodsKey()
	{
		return getClass().getSimpleName();
	}

	public void setActive(boolean active)
	{
	}

	public void onActiveChanged(boolean topView)
	{
	}

	public boolean isInputLocked()
	{
		return false;
	}

	public void togglePopupMenu()
	{
	}

	public void dismissDialog()
	{
		if (popupMenu != null && popupMenu.isShowing())
			popupMenu.dismiss();
	}

	protected void buildMenuItems()
	{
	}

	protected void prepareIndicatorMenu()
	{
	}

	protected boolean shouldShowPager()
	{
		return false;
	}

	public void onBaseAL()
	{
	}

	/** Back goes back to the block this one came from; after left and right the current block updates again. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			AppNavigator.instance.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
			AppNavigator.instance.currentBlock.startUpdates();
		return super.onKeyDown(keyCode, event);
	}

	/** Called on Back before the pages of a pager get the key. */
	public void onBackKey()
	{
	}

	public void delegateToPicHis()
	{
	}

	public void initGroup()
	{
	}

	public void refreshGroup()
	{
		initLayout();
	}

	public void refreshPages()
	{
		dataLoaded = false;
	}

	public void refreshGoods()
	{
		dataLoaded = false;
		loadData();
	}

	public void updateOnResume()
	{
		loadData();
	}

	public void pause()
	{
		stopUpdates();
	}

	public void releaseViews()
	{
		dismissDialog();
	}

	public void releaseChildren()
	{
		stopUpdates();
	}

	protected void detachContent()
	{
		if (contentView != null)
			removeView(contentView);
	}

	protected boolean needsRefresh()
	{
		return false;
	}

	protected void doRefresh()
	{
	}

	public void startUpdates()
	{
		removeCallbacks(updater);
		postDelayed(updater, AppConfig.refreshInterval);
	}

	public void stopUpdates()
	{
		removeCallbacks(updater);
	}

	public void loadData()
	{
		prepareRequest();
		if (getRequestType() != 0)
			sendRequest();
	}

	/** Sets requestKey for the current goods, its code; blocks that ask for another key override it. */
	protected void prepareRequest()
	{
		requestKey = String.valueOf(goods.code);
	}

	protected int getRequestType()
	{
		return 0;
	}

	protected void createProgressDialog()
	{
		progressDialog = new ProgressDialog(getContext());
		progressDialog.setCancelable(true);
	}

	/**
	 * Asks the quote server for REQUESTS[type]/requestKey off the main thread; the answer, or null
	 * when the server has none, comes back to onResponse on the main thread.
	 */
	protected void sendRequest()
	{
		final String address = AppConfig.serverUrl + "/" + REQUESTS[getRequestType()] + "/" + Uri.encode(requestKey);
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread("quote request")
		{
			public void run()
			{
				final String answer = fetch(address);
				handler.post(new Runnable()
				{
					public void run()
					{
						if (progressDialog != null)
							progressDialog.dismiss();
						dataLoaded = answer != null;
						onResponse(answer);
					}
				});
			}
		}.start();
	}

	private static String fetch(String address)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = input.read(buffer)) > 0;)
				output.write(buffer, 0, n);
			input.close();
			return output.toString("UTF-8");
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** The server's answer for the last request, null when it had none. */
	protected void onResponse(String answer)
	{
	}
}
