/*
 * Hosts the home tab: the activity reads a user and a device from its launching intent into static
 * fields and adds one IndexFragment to the content area. The fragment builds a pull-to-refresh
 * product grid whose header holds an image slider, a menu grid and a row of sort tabs; a second
 * copy of those tabs lives in the title view, and every tab change updates both copies. The first
 * load starts in initViews, which calls the refresh listener by hand, and loadProducts then sends
 * paged product requests whose replies go to a response handler. loadNews, loadZhongjiangProducts
 * and two broadcast receivers bring in the other data, while onClick, switchSort and loadProducts
 * share the paging and sort state.
 */
package com.melravik.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.melravik.app.Activity_Category;
import com.melravik.app.Activity_MessageCenter;
import com.melravik.app.Activity_Tab;
import com.melravik.app.Activity_TenYuan;
import com.melravik.app.BaseApplication;
import com.melravik.app.CommonFragment;
import com.melravik.app.CommonFragmentActivity;
import com.melravik.app.R;
import com.melravik.app.adapter.MenuGridAdapter;
import com.melravik.app.adapter.ProductGridAdapter;
import com.melravik.app.config.AppConfig;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.homePage.FlashSaleSection;
import com.melravik.app.model.VOAppStart_ShaiDan;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VODevice;
import com.melravik.app.model.VOHongBao;
import com.melravik.app.model.VOIndexMenuGrid;
import com.melravik.app.model.VONews;
import com.melravik.app.model.VOPopWindow;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOProduct_Request;
import com.melravik.app.model.VORecharge;
import com.melravik.app.model.VORegisterImage;
import com.melravik.app.model.VOSlider;
import com.melravik.app.model.VOUser2;
import com.melravik.app.model.VOXianShiImage;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.PopWindowUtil;
import com.melravik.app.util.ScreenUtil;
import com.melravik.app.util.SignUtil;
import com.melravik.app.util.UrlOpener;
import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melravik.app.widget.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.zhaisoft.lib.utils.AppInfo;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that only creates and hosts IndexFragment; the user and device it reads are kept in
 * static fields that the nested fragment class can reach.
 */
@SuppressLint("ValidFragment")
public class Activity_Tab1 extends CommonFragmentActivity {
	
	/**
	 * Assigned in every onCreate from the intent extras; because the fields are static, the
	 * activity created last decides their values for all instances.
	 */
	static VOUser2 user = null;
	static VODevice device;
	/**
	 * Both strings are filled from Prefs in initViews, under the keys "bHasShowedRegist" and
	 * "version_lastShowedRegist".
	 */
	static String hasShowedRegist = "";
	static String lastShownRegistVersion = "";
	/**
	 * The launching intent must carry extras holding both parcelables; getExtras() returns null
	 * when there are none, and the reads below would then throw a NullPointerException.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    
		FragmentManager fm = getSupportFragmentManager();
		user = (VOUser2)getIntent().getExtras().getParcelable(VOUser2.class.getName());
		device = (VODevice)getIntent().getExtras().getParcelable(VODevice.class.getName());
		// After a configuration change the fragment manager restores the earlier fragment, so a
		// new one is added only when the content slot is still empty; without this check a second
		// fragment would be stacked on top of the first.
		if (fm.findFragmentById(android.R.id.content) == null) {		
			IndexFragment fragment = new IndexFragment();
			fm.beginTransaction().add(android.R.id.content, fragment)
					.commit();
		}
		
		// 10000 is the top of the window progress range, so the progress bar is set to full while
		// the indeterminate spinner is switched on.
		setProgress(10000);
		setProgressBarIndeterminateVisibility(true);
	}
  
	/**
	 * Inflates and wires its views only once and keeps rootView for later view recreations. The
	 * fragment is its own listener for tab clicks, slider clicks and page changes, and the small
	 * helper classes it builds all receive this fragment.
	 */
	public static class IndexFragment extends CommonFragment implements View.OnClickListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
		/**
		 * The same list object is handed to productAdapter in initViews.
		 */
		List<VOProduct> productList = new ArrayList<VOProduct>();
		private List<VOProduct> hotProductList = new ArrayList<VOProduct>();
		List<VOSlider> sliderList = new ArrayList<VOSlider>();
		private List<VOProduct> sortedProductList = new ArrayList<VOProduct>();
		List<VONews> newsList = new ArrayList<VONews>();
		private List<VOXianShiImage> xianShiImageList = new ArrayList<VOXianShiImage>();
		private VOXianShiImage xianShiImage = null;
        private List<VORegisterImage> registerImageList = new ArrayList<VORegisterImage>();
        VORegisterImage registerImage = new VORegisterImage();
		
		VOPopWindow popWindow = new VOPopWindow();
		VOAppStart_ShaiDan shaiDanInfo = new VOAppStart_ShaiDan();
		VOProduct product = null;
		VORecharge recharge = null;
		VOHongBao redPacket = null;
		
		BroadcastReceiver selectTabReceiver;
		BroadcastReceiver payOkReceiver;
		View headerView;
		PullToRefreshGridView pullRefreshGrid;
	    private GridViewWithHeaderAndFooter gridView;
	    /**
	     * pageIndex counts from 1, and totalPages 0 means the page count is not known yet, which
	     * loadProducts reads as "more pages may follow". sortMode is the order code sent to the
	     * server (0 to 4, set from onClick), and the parity of sortToggle picks the direction of
	     * the overall sort.
	     */
	    int pageIndex = 1,  totalPages = 0, sortMode = 0, sortToggle = 1;
	    /**
	     * loading goes true when loadProducts starts; loadProducts itself clears it only on the
	     * last-page return and when encoding fails.
	     */
	    boolean loading = false, firstLoad = true;
	    ProductGridAdapter productAdapter;
	    ProductGridAdapter.PageNumberListener productClickListener;
		FlashSaleSection headerController;
	    View rootView;
	    private ProgressBar progressBar;
	    TextView seeAllText;
	    private SliderLayout sliderLayout;
		private RelativeLayout alertLayout;//弹窗引导界面
		private RelativeLayout newsRedPointLayout; 
		private ImageView  alertImage, searchIcon, alertCloseIcon;
		private LinearLayout errorLayout;
		private TextView loadingText;
		private TextView retryText;
		private LinearLayout loadingRow;
		private ImageView errorIcon;
		private LinearLayout titleLeft, titleRight, searchLayout;
		private Activity_Tab tabActivity;
		private EditText searchEdit;
		
		private WindowManager windowManager;
		private int screenWidth;
		
		private View titleView;
		public View titleBar;
		List<VOIndexMenuGrid> menuList = new ArrayList<VOIndexMenuGrid>();
		private GridView menuGridView;
		MenuGridAdapter menuAdapter;
		LinearLayout menuLayout1, menuLayout2, menuLayout3, menuLayout4, 
	    popularLayout, remainingLayout, latestLayout, sortLayout;
		LinearLayout tabLayout;
		LinearLayout bottomLayout;
		LinearLayout tabMenuLayout;
		private LinearLayout stickyPopularLayout, stickyRemainingLayout, 
		stickyLatestLayout, stickySortLayout, stickyMenuLayout1,
		stickyMenuLayout2, stickyMenuLayout3, stickyMenuLayout4;
		
		LinearLayout stickyTabLayout;
		ImageView sortUpIcon, sortDownIcon;
		private ImageView stickySortUpIcon, stickySortDownIcon;
	    Button popularButton, remainingButton, latestButton, stickyPopularButton, stickyRemainingButton, stickyLatestButton;
	    TextView sortButton, stickySortButton;

	    /**
	     * uid, deviceId, timestamp and sign stay "0" until initViews replaces them.
	     */
	    String uid = "0";
	    String deviceId="0";
	    String timestamp = "0";
	    String sign = "0";
		float scrollOffset;
	    int headerOffsetY;
	    ImageView titleBg;
	    ImageView statusBarBg;
 
		/**
		 * The home item always opens the category screen and then falls through to super. The
		 * guide overlay is also hidden, but only while the title bar is fully opaque (alpha
		 * exactly 1.0).
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			case android.R.id.home:
				startActivity(new Intent(getActivity(), Activity_Category.class));
				if (titleBar.getAlpha() == 1.0F) {
					onHomeSelected();
				}
				break;
			default:
				break;
			}
			return super.onOptionsItemSelected(item);
		}

		/**
		 * Opens the message centre with the current news list. The cast holds for the ArrayList
		 * that this field starts with; if a list type that is not Serializable were assigned to
		 * newsList, the cast would throw ClassCastException.
		 */
		@Override
		public void onRefresh() {
			Bundle bundle=new Bundle();
			bundle.putSerializable("newsList", (Serializable) newsList);
			Intent intent=new Intent(tabActivity,Activity_MessageCenter.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		/**
		 * Views are inflated and wired only on the first call. On later calls the kept rootView is
		 * first removed from its old parent, because a view that still has a parent cannot be
		 * added to a new one. removeAllViews clears every child of that old parent, not only
		 * rootView.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup group,
				Bundle savedInstanceState) {
			if (rootView == null) {
				rootView = inflater.inflate(R.layout.tab_index, group, false);
				initViews();
			} else {
				if (rootView.getParent() != null) {
					((ViewGroup) rootView.getParent()).removeAllViews();
				}
			}
			return rootView;
		}
		/**
		 * Restarts what onPause and onStop halted: the header titles are reloaded, and the
		 * slider's automatic cycle begins again with 4000 ms before the first change and 4000 ms
		 * between changes.
		 */
		@Override
		public void onResume() {
			super.onResume();
			if (headerController != null) {
				headerController.loadTitles();
			}
			if (sliderLayout != null) {
				sliderLayout.setDuration(4000);
				sliderLayout.startAutoCycle(4000, 4000, true);
			}
			
		}
		
		/**
		 * The header's automatic refresh is stopped before super.onPause so that it does not keep
		 * running while the tab is off screen.
		 */
		@Override
		public void onPause() {
			if (headerController != null) {
				headerController.stopAutoRefresh();
			}
			super.onPause();
		}
		@Override
		public void onHiddenChanged(boolean hidden) {
            Logger.info("Activity_Tab1", "tab1.hidden= "+hidden);
			super.onHiddenChanged(hidden);
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
		//添加状态的容器
		  private void initEmptyView()
		  {
		    // Builds the empty-state view in code: an icon, a row holding a spinner and a text,
		    // and a retry button, stacked vertically. It is added to the grid's parent and
		    // registered as the grid's empty view, so gridView must already be set before this
		    // runs, as initViews makes sure.
		    this.loadingText = new TextView(getActivity());//文字
		    this.errorIcon = new ImageView(getActivity());//图标
		    this.retryText = new TextView(getActivity());
		    retryText.setTextColor(getResources().getColor(R.color.button_text));
		    // The retry button stays hidden until showNetworkError.
		    this.retryText.setGravity(Gravity.CENTER);
		    retryText.setText("重新加载");
		    retryText.setBackgroundResource(R.drawable.common_button_yellow_selector);
		    retryText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		    retryText.setTextSize(14.0F);
		    // 200 by 200 here is in pixels, not dp.
		    errorIcon.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
		    errorIcon.setBackgroundResource(R.drawable.icon_default);
		    loadingText.setText("正在加载...");
		    
		    errorLayout = new LinearLayout(getActivity());
		    this.loadingRow = new LinearLayout(getActivity());
		    loadingRow.setOrientation(LinearLayout.HORIZONTAL);
		    this.progressBar = new ProgressBar(getActivity());
		    // The one progress_size dimension sets both the width and the height of the spinner.
		    int i = getResources().getDimensionPixelSize(R.dimen.progress_size);
		    progressBar.setLayoutParams(new ViewGroup.LayoutParams(i, i));
		    loadingRow.addView(progressBar);
		    loadingRow.addView(loadingText);
		    retryText.setVisibility(View.GONE);
		    errorLayout.setOrientation(LinearLayout.VERTICAL);
		    errorLayout.addView(errorIcon);
		    errorLayout.addView(loadingRow);
		    errorLayout.addView(retryText);
		    loadingText.setTextColor(-10066330);
			loadingRow.setGravity(Gravity.CENTER_HORIZONTAL);
		    loadingRow.setPadding(0, 15, 0, 15);
		    loadingText.setPadding(15, 0, 0, 15);
		    // Once it is the grid's empty view, the adapter view shows this layout whenever the
		    // adapter has no items and hides it otherwise.
		    errorLayout.setVisibility(View.GONE);
		    errorLayout.setGravity(Gravity.CENTER);
		    ((ViewGroup)this.gridView.getParent()).addView(errorLayout);
		    this.gridView.setEmptyView(errorLayout);
		    this.retryText.setOnClickListener(new MenuOpenClickListener(this));
		  }
		  //加载不出时 的提示
		  final void showNetworkError(){
				  // Changes the text only while the empty view is showing, that is while the grid
				  // has no items. With items already on screen a failed load leaves the list as it
				  // is, with no error state. The spinner is swapped for the retry button and the
				  // error icon.
				  if (errorLayout.getVisibility() == View.VISIBLE) {
						loadingText.setText("没有网络，请检查网络设置");
						retryText.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						errorIcon.setBackgroundResource(R.drawable.before_activity_icon);
				  }
		  }
		  //加载  
		  final void showLoading(){
				  // Undoes showNetworkError under the same visibility guard: it puts back the
				  // default icon, the loading text and the spinner, and hides the retry button
				  // again.
				  if (errorLayout.getVisibility()== View.VISIBLE){
					  errorIcon.setBackgroundResource(R.drawable.icon_default);
					  loadingText.setText("正在加载...");
					  progressBar.setVisibility(View.VISIBLE);
					  retryText.setVisibility(View.GONE);
				  }
		  }
		  //对应多种情况的初始化
		  private void initViews() {
			  // initTitleBar must run first, because it sets titleView, which every sticky-copy
			  // lookup below depends on.
			  initTitleBar();
			  tabActivity = (Activity_Tab)getActivity();
			  uid = Prefs.getString(BaseApplication.getInstance().getContext(), "user.uid");
			  deviceId = ScreenUtil.getDeviceId(getActivity());//设备号
			  // Takes the first ten digits of the epoch milliseconds, which are whole seconds as
			  // long as the value has 13 digits: 1234567890123 becomes "1234567890". The timestamp
			  // and the sign are worked out once, when the view is created.
			  timestamp =String.valueOf(System.currentTimeMillis()).substring(0, 10);
			  sign = SignUtil.sign(uid+timestamp);
			  pullRefreshGrid = ((PullToRefreshGridView)rootView.findViewById(R.id.pull_refresh_grid));
			  this.gridView = ((GridViewWithHeaderAndFooter)this.pullRefreshGrid.getRefreshableView());
			  // Only a pull from the top triggers a refresh; further pages are asked for through
			  // loadProducts(1, ...), not by pulling.
			  pullRefreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			  pullRefreshGrid.setScrollAnimationInterpolator(new AccelerateDecelerateInterpolator());
			  // Needs gridView, which the line just above sets.
			  initEmptyView();
			  headerView = getActivity().getLayoutInflater().inflate(R.layout.tab_index_header, null);
			  seeAllText = (TextView) headerView.findViewById(R.id.textView_right_seeall);
			  headerController = new FlashSaleSection(headerView, getActivity(),this);
			  tabLayout = (LinearLayout) headerView.findViewById(R.id.ll_list_tab);
			  stickyTabLayout = (LinearLayout) titleView.findViewById(R.id.ll_list_tab1);
			  bottomLayout= (LinearLayout) titleView.findViewById(R.id.ll_bottom);
			  tabMenuLayout = (LinearLayout) headerView.findViewById(R.id.tab_menu);
			  menuGridView = (GridView) headerView.findViewById(R.id.menu_gridview);
			  menuAdapter = new MenuGridAdapter(getActivity(),menuList);
              menuGridView.setAdapter(menuAdapter);
              menuGridView.setOnItemClickListener(new MenuItemClickListener(this));
			  // Each of the four header tabs has an indicator layout, numbered 1 to 4 in tab
			  // order, with a twin in titleView; onClick shows exactly one indicator in each set.
			  menuLayout1 = (LinearLayout) headerView.findViewById(R.id.linearLayout1);
			  menuLayout2 = (LinearLayout) headerView.findViewById(R.id.linearLayout2);
			  menuLayout3 = (LinearLayout) headerView.findViewById(R.id.linearLayout3);
			  menuLayout4 = (LinearLayout) headerView.findViewById(R.id.linearLayout4);
			  stickyMenuLayout1 = (LinearLayout) titleView.findViewById(R.id.linearLayout11);
			  stickyMenuLayout2 = (LinearLayout) titleView.findViewById(R.id.linearLayout22);
			  stickyMenuLayout3 = (LinearLayout) titleView.findViewById(R.id.linearLayout33);
			  stickyMenuLayout4 = (LinearLayout) titleView.findViewById(R.id.linearLayout44);
			  sortUpIcon = (ImageView) headerView.findViewById(R.id.imageview_zongxu_up);
	          sortDownIcon = (ImageView) headerView.findViewById(R.id.imageview_zongxu_down);
	          stickySortUpIcon = (ImageView) titleView.findViewById(R.id.imageview_zongxu_up1);
	          stickySortDownIcon = (ImageView) titleView.findViewById(R.id.imageview_zongxu_down1);
	          popularLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_renqi);
	          stickyPopularLayout = (LinearLayout) titleView.findViewById(R.id.linearlayout_renqi1);
	          // The header tab and its sticky twin both register this fragment, so onClick handles
	          // each pair in one shared case.
	          popularLayout.setOnClickListener(this);
	          stickyPopularLayout.setOnClickListener(this);
	          remainingLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_shengyu);
	          stickyRemainingLayout = (LinearLayout) titleView.findViewById(R.id.linearlayout_shengyu1);
	          remainingLayout.setOnClickListener(this);
	          stickyRemainingLayout.setOnClickListener(this);
	          latestLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_zuixin);
	          stickyLatestLayout = (LinearLayout) titleView.findViewById(R.id.linearlayout_zuixin1);
	          latestLayout.setOnClickListener(this);
	          stickyLatestLayout.setOnClickListener(this);
	          sortLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_zongxu);
	          stickySortLayout = (LinearLayout) titleView.findViewById(R.id.linearlayout_zongxu1);
	          sortLayout.setOnClickListener(this);
	          stickySortLayout.setOnClickListener(this);
	          popularButton = (Button) headerView.findViewById(R.id.button_renqi);
	          remainingButton = (Button) headerView.findViewById(R.id.button_shengyu);
	          latestButton = (Button) headerView.findViewById(R.id.button_zuixin);
	          sortButton = (TextView) headerView.findViewById(R.id.button_zongxu);
	          stickyPopularButton = (Button) stickyTabLayout.findViewById(R.id.button_renqi1);
	          stickyRemainingButton = (Button) titleView.findViewById(R.id.button_shengyu1);
	          stickyLatestButton = (Button) titleView.findViewById(R.id.button_zuixin1);
	          stickySortButton = (TextView) titleView.findViewById(R.id.button_zongxu1);
			//slider实现头部可滑动	  
			sliderLayout = (SliderLayout)headerView.findViewById(R.id.slider);
		    windowManager = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
		  	screenWidth = windowManager.getDefaultDisplay().getWidth();
		  	// The slider is made 2/5 of the screen width, multiplying before dividing in integer
		  	// maths: a width of 1080 px gives 2160 / 5 = 432 px.
		  	sliderLayout.getLayoutParams().height = screenWidth*2/5;
		  	headerView.setPadding(0, 0, 0, -10);  
		    // The header is added before the adapter is set further down.
		    this.gridView.addHeaderView(headerView);
		    // An existing page-load callback is kept; a new one is made only when the field is
		    // still null.
		    if (this.productClickListener == null)
		      this.productClickListener = new Tab1PageLoadCallback(this);
		    this.productAdapter = new ProductGridAdapter(getActivity(), this.gridView, this.productList, this.productClickListener);
		    errorLayout.setVisibility(View.GONE);
		    Tab1RefreshListener refreshListener = new Tab1RefreshListener(this);
		    pullRefreshGrid.setOnRefreshListener(refreshListener);
		    this.gridView.setAdapter(productAdapter);
		    // The sticky tab row and the bottom layout begin hidden.
		    stickyTabLayout.setVisibility(View.GONE);
		    bottomLayout.setVisibility(View.GONE);
		    int [ ]  location = new int[2] ;
		    tabMenuLayout.getLocationOnScreen(location);
		    tabMenuLayout.setBackgroundColor(Color.parseColor("#fafafa"));
		    // location[1] is the y coordinate on screen returned by getLocationOnScreen.
		    headerOffsetY = location[1];
		    this.gridView.setOnScrollListener( new Tab1ScrollListener(this));
		    this.pullRefreshGrid.setOnItemClickListener(new Tab1ItemClickListener(this)); 
		    alertLayout = (RelativeLayout) rootView.findViewById(R.id.linearLayout_alert_yindao);
			alertImage = (ImageView) rootView.findViewById(R.id.imageview_alert_yindao);
			alertCloseIcon = (ImageView) rootView.findViewById(R.id.imageview_alert_cancle);
			hasShowedRegist = Prefs.getString(BaseApplication.getInstance().getContext(), "bHasShowedRegist");
    		lastShownRegistVersion = Prefs.getString(BaseApplication.getInstance().getContext(), "version_lastShowedRegist");
    		if (!hasShowedRegist.equals("") && AppInfo.getVersionName(getActivity()).compareTo(lastShownRegistVersion)>0)
			{
			}
			pullRefreshGrid.setOnTouchListener( new Tab1ScrollFadeTouchListener(this));//滑动托变化 
			// Shows the refresh header in its refreshing state before the first load is asked for
			// just below.
			this.pullRefreshGrid.setRefreshing(true);
			// The served pull-to-refresh (2.1.1) tells the listener only of a finger pull, so the first load is asked for here.
			refreshListener.onPullDownToRefresh(pullRefreshGrid);
			// The receivers are registered last and are only removed in onDestroy.
			registerReceivers();
		}

		/**
		 * Hides the guide overlay; onOptionsItemSelected calls this only while the title bar is
		 * fully opaque.
		 */
		final void onHomeSelected() {
			alertLayout.setVisibility(View.GONE);
		}

		/**
		 * Posts a refresh task on delayHandler 100 ms from now; loadProducts calls this on every
		 * first-page load (n == 0).
		 */
		private void postRefreshDelayed() {
			delayHandler.postDelayed(new Tab1RefreshRunnable(this), 100);
		}

		/**
		 * Both receivers are registered on the host activity, so they must be unregistered on that
		 * same activity, as unregisterReceivers does.
		 */
		private void registerReceivers() {
			selectTabReceiver = new Tab1TabReceiver(this);
			getActivity().registerReceiver(
					selectTabReceiver,
					new IntentFilter("com.melravik.broadcast.select_tab"));
			payOkReceiver = new Tab1ReloadReceiver(this);
			getActivity().registerReceiver(
					payOkReceiver,
					new IntentFilter("com.melravik.broadcast.prodcut_payOk"));
		}

		/**
		 * The null checks skip any receiver that was never created. The fields are not cleared
		 * afterwards, and Android throws IllegalArgumentException when a receiver that is no
		 * longer registered is unregistered, so this must run only once for each registration.
		 */
		private void unregisterReceivers() {
			if (selectTabReceiver != null)
				getActivity().unregisterReceiver(selectTabReceiver);
			if (payOkReceiver != null)
				getActivity().unregisterReceiver(payOkReceiver);
		}

		  /**
		   * Adds a new 20 by 20 px dot, 46 px from the left, every time it is called, so repeated
		   * calls stack more dots. newsRedPointLayout is set in initTitleBar, so the views must
		   * already exist.
		   */
		  public void addRedPoint() 
				{
				 ImageView smsRed  = new ImageView(getActivity());     
				 smsRed.setImageResource(R.drawable.redpoint);
				 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);  
				 params.height=20;  
				 params.width=20;
				 params.leftMargin=46;
				 newsRedPointLayout.addView(smsRed ,params);      
				}
		/**
		 * Works only while the host is an Activity_Tab; otherwise every cast here throws
		 * ClassCastException.
		 */
		public void configureActionBar() {
			((Activity_Tab)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
			((Activity_Tab)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
			((Activity_Tab)getActivity()).setSearchViewVisible(false);
			((Activity_Tab)getActivity()).setSearchViewHidden(true);
			((Activity_Tab)getActivity()).getSupportActionBar().setTitle("好运商城");
			((Activity_Tab)getActivity()).getSupportActionBar().setDisplayUseLogoEnabled(true);
			((Activity_Tab)getActivity()).setSettingMenuVisible(false);
			((Activity_Tab)getActivity()).setTitleOrLogo(true, "不需要值");
		}

		
		/**
		 * Sends the app-start request with a VONews built without a uid, and
		 * IndexDataResponseHandler receives the reply. If encoding fails, the refresh header and
		 * the loading dialog are closed here so that they do not keep spinning.
		 */
		final void loadNews()
		{
			VONews voNews = new VONews();
		    voNews.initModelNoUid(getActivity());
			Logger.info("deviceId", voNews.uuid);
			Gson gson = new Gson();
			String jsonStr = gson.toJson(voNews);
			System.out.println("到了这里..."+jsonStr);
			try {
				ApiClient.getInstance(getActivity()).appStart(
						jsonStr, new IndexDataResponseHandler(this));
				} catch (UnsupportedEncodingException e) {
				stopRefresh();
				e.printStackTrace();
				dismissLoadingDialog();
			}
		}
		
 
 
		/**
		 * Sets the title bar height from BaseApplication.titleHeight and wires the search row. The
		 * status bar background is shown only from API level 19 on.
		 */
		private void initTitleBar() {
			titleView = rootView.findViewById(R.id.main_title);
			titleBar = rootView.findViewById(R.id.title_bar);
			ViewGroup.LayoutParams vp = titleBar.getLayoutParams();
			vp.height = BaseApplication.titleHeight;
			titleBar.setLayoutParams(vp);
			titleBg = (ImageView) rootView.findViewById(R.id.title_bg);
			statusBarBg = (ImageView) rootView.findViewById(R.id.title_status_bg);
            if (Build.VERSION.SDK_INT >= 19) {
            	
            	statusBarBg.setVisibility(View.VISIBLE);
            } else {
      
            	statusBarBg.setVisibility(View.GONE);
            }
			titleLeft = (LinearLayout) rootView.findViewById(R.id.title_left);
			titleRight = (LinearLayout) rootView.findViewById(R.id.title_right);
			newsRedPointLayout = (RelativeLayout) rootView.findViewById(R.id.rl_news);	
			searchLayout = (LinearLayout) rootView.findViewById(R.id.search_ll);
			searchEdit = (EditText) rootView.findViewById(R.id.msg_edit);
			searchIcon = (ImageView) rootView.findViewById(R.id.iv_search);
			searchLayout.setVisibility(View.VISIBLE);
			searchLayout.setBackgroundResource(R.drawable.half_white_bg);
			// The title background gets a colour with alpha 0xdd, but the view alpha is set to 0,
			// so it starts fully see-through.
			titleBg.setBackgroundColor(0xddffb001);
			titleBg.setAlpha(0);
			titleLeft.setOnClickListener(new CategoryClickListener(this));
			titleRight.setOnClickListener(new AlphaGatedClickListener(this));
			titleView.setOnTouchListener(new ConsumeTouchListener(this));
			searchIcon.setOnClickListener(new ActionClickListener(this));
			searchEdit.setOnTouchListener(new AlphaGatedTouchListener(this));
			searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		}

		/**
		 * Trims the input before checking it: "  shoes " is sent as "shoes", and null, empty or
		 * whitespace-only text shows a toast instead. The field is cleared only after a search
		 * screen has been started.
		 */
		final void performSearch() {
			String searchText = null;
			if (searchEdit.getText() != null)
				searchText = searchEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(searchText)) {
				Intent intent = new Intent(getActivity(), Activity_TenYuan.class);
				intent.putExtra("title", "搜索");
				intent.putExtra("searchText", searchText);
				startActivity(intent);
				searchEdit.setText("");
			}else{
				showToast("请输入搜索关键字");
			}
		}
		
		

		/**
		 * Receivers are removed before super.onDestroy, while getActivity() is still the activity
		 * they were registered on.
		 */
		@Override
		public void onDestroy() {
			unregisterReceivers();
			super.onDestroy();
		}
  
		/**
		 * Rebuilds every slide from sliderList and skips entries with no icon_url_new. index
		 * counts only the slides that were added, so it matches each slide's position: for [A
		 * without a URL, B, C], B gets 0 and C gets 1. The index is written into the VOSlider
		 * itself and travels in the slide's bundle, where onSliderClick reads it.
		 */
		final void updateSlider(){
			sliderLayout.removeAllSliders();
			int index = 0;
			for(VOSlider vo : sliderList){
				if (!TextUtils.isEmpty(vo.icon_url_new)) {
					vo.index = index;
					final com.daimajia.slider.library.SliderTypes.DefaultSliderView sliderView = new com.daimajia.slider.library.SliderTypes.DefaultSliderView(getActivity());
					sliderView.image(vo.icon_url_new).setScaleType(BaseSliderView.ScaleType.Fit)
							.setOnSliderClickListener(this);
					sliderView.bundle(new Bundle());
					sliderView.getBundle().putSerializable(VOSlider.class.getName(), vo);
					sliderLayout.addSlider(sliderView);
					index ++;
				}
				
			}
			sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
			sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
			sliderLayout.setDuration(4000);
			sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
		}

		/**
		 * Reads back the VOSlider that updateSlider stored in the slide's bundle. If it is
		 * missing, nothing happens; if it is there, its target opens and vo.index picks the
		 * analytics event.
		 */
		@Override
		public void onSliderClick(BaseSliderView slider) {
			Bundle bundle = slider.getBundle();
			final VOSlider vo = (VOSlider)bundle.getSerializable(VOSlider.class.getName());
			if (vo != null) {
			    UrlOpener.open(getActivity(), vo.target);
			    // Only slide indexes 0 to 3 send an analytics event. Any slide after the fourth
			    // falls to default.
			    switch (vo.index) {
				case 0:
					MobclickAgent.onEvent(getActivity(), OrderStatusUtil.UmengEvent.HOME_BANNER01_CLICK.englishName); 
					break;
				case 1:
					MobclickAgent.onEvent(getActivity(), OrderStatusUtil.UmengEvent.HOME_BANNER02_CLICK.englishName); 
					break;
				case 2:
					MobclickAgent.onEvent(getActivity(), OrderStatusUtil.UmengEvent.HOME_BANNER03_CLICK.englishName); 
					Logger.info("检测友盟", "HOME_BANNER03_CLICK");
					break;
				case 3:
					MobclickAgent.onEvent(getActivity(), OrderStatusUtil.UmengEvent.HOME_BANNER04_CLICK.englishName); 
					break;
				default:
					break;
				}
			}
		}
		
		/**
		 * The popular, remaining and latest tabs each reset sortToggle to 1 and reload with modes
		 * 0, 1 and 2. The overall-sort tab alternates between mode 3 and mode 4. Every case
		 * recolours both the header copy and the sticky copy and shows only the matching
		 * indicator.
		 */
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.linearlayout_renqi:
			case R.id.linearlayout_renqi1:
			  sortToggle=1;
			  switchSort(0);
              sortUpIcon.setImageResource(R.drawable.zongxu_up);
              sortDownIcon.setImageResource(R.drawable.zongxu_down);
    		  menuLayout1.setVisibility(View.VISIBLE);
              menuLayout2.setVisibility(View.INVISIBLE);
              menuLayout3.setVisibility(View.INVISIBLE);
              menuLayout4.setVisibility(View.INVISIBLE);
              stickySortUpIcon.setImageResource(R.drawable.zongxu_up);
              stickySortDownIcon.setImageResource(R.drawable.zongxu_down);
    		  stickyMenuLayout1.setVisibility(View.VISIBLE);
              stickyMenuLayout2.setVisibility(View.INVISIBLE);
              stickyMenuLayout3.setVisibility(View.INVISIBLE);
              stickyMenuLayout4.setVisibility(View.INVISIBLE);
              popularButton.setTextColor(Color.parseColor("#ff9933"));
              stickyPopularButton.setTextColor(Color.parseColor("#ff9933"));
              remainingButton.setTextColor(Color.parseColor("#666666"));
              stickyRemainingButton.setTextColor(Color.parseColor("#666666"));
              latestButton.setTextColor(Color.parseColor("#666666"));
              stickyLatestButton.setTextColor(Color.parseColor("#666666"));
              sortButton.setTextColor(Color.parseColor("#666666"));
              stickySortButton.setTextColor(Color.parseColor("#666666"));
			  break;
			case R.id.linearlayout_shengyu:
			case R.id.linearlayout_shengyu1:
			  sortToggle=1;
			  switchSort(1);
              sortUpIcon.setImageResource(R.drawable.zongxu_up);
              sortDownIcon.setImageResource(R.drawable.zongxu_down);
    		  menuLayout1.setVisibility(View.INVISIBLE);
              menuLayout2.setVisibility(View.VISIBLE);
              menuLayout3.setVisibility(View.INVISIBLE);
              menuLayout4.setVisibility(View.INVISIBLE);
              stickySortUpIcon.setImageResource(R.drawable.zongxu_up);
              stickySortDownIcon.setImageResource(R.drawable.zongxu_down);
    		  stickyMenuLayout1.setVisibility(View.INVISIBLE);
              stickyMenuLayout2.setVisibility(View.VISIBLE);
              stickyMenuLayout3.setVisibility(View.INVISIBLE);
              stickyMenuLayout4.setVisibility(View.INVISIBLE);
              popularButton.setTextColor(Color.parseColor("#666666"));
              stickyPopularButton.setTextColor(Color.parseColor("#666666"));
              remainingButton.setTextColor(Color.parseColor("#ff9933"));
              stickyRemainingButton.setTextColor(Color.parseColor("#ff9933"));
              latestButton.setTextColor(Color.parseColor("#666666"));
              stickyLatestButton.setTextColor(Color.parseColor("#666666"));
              sortButton.setTextColor(Color.parseColor("#666666"));
              stickySortButton.setTextColor(Color.parseColor("#666666"));
			  
			  break;
			case R.id.linearlayout_zuixin:
			case R.id.linearlayout_zuixin1:
			  sortToggle=1;
			  switchSort(2);
              sortUpIcon.setImageResource(R.drawable.zongxu_up);
              sortDownIcon.setImageResource(R.drawable.zongxu_down);
    		  menuLayout1.setVisibility(View.INVISIBLE);
              menuLayout2.setVisibility(View.INVISIBLE);
              menuLayout3.setVisibility(View.VISIBLE);
              menuLayout4.setVisibility(View.INVISIBLE);
              stickySortUpIcon.setImageResource(R.drawable.zongxu_up);
              stickySortDownIcon.setImageResource(R.drawable.zongxu_down);
    		  stickyMenuLayout1.setVisibility(View.INVISIBLE);
              stickyMenuLayout2.setVisibility(View.INVISIBLE);
              stickyMenuLayout3.setVisibility(View.VISIBLE);
              stickyMenuLayout4.setVisibility(View.INVISIBLE);
              popularButton.setTextColor(Color.parseColor("#666666"));
              stickyPopularButton.setTextColor(Color.parseColor("#666666"));
              remainingButton.setTextColor(Color.parseColor("#666666"));
              stickyRemainingButton.setTextColor(Color.parseColor("#666666"));
              latestButton.setTextColor(Color.parseColor("#ff9933"));
              stickyLatestButton.setTextColor(Color.parseColor("#ff9933"));
              sortButton.setTextColor(Color.parseColor("#666666"));
              stickySortButton.setTextColor(Color.parseColor("#666666"));
			  
			  break;
			case R.id.linearlayout_zongxu:
			case R.id.linearlayout_zongxu1:
			  // Trace: after any other tab sortToggle is 1, which is odd, so the first
			  // overall-sort click picks mode 3 with the down arrow red and sets sortToggle to 2;
			  // the next click is even, so it picks mode 4 with the up arrow red and sets
			  // sortToggle to 3.
			  if(sortToggle %2 ==0){
	              sortUpIcon.setImageResource(R.drawable.zongxu_red_up);
	              sortDownIcon.setImageResource(R.drawable.zongxu_down);
	              stickySortUpIcon.setImageResource(R.drawable.zongxu_red_up);
	              stickySortDownIcon.setImageResource(R.drawable.zongxu_down);
				  switchSort(4);
			  }else{
	              sortUpIcon.setImageResource(R.drawable.zongxu_up);
	              sortDownIcon.setImageResource(R.drawable.zongxu_red_down);
	              stickySortUpIcon.setImageResource(R.drawable.zongxu_up);
	              stickySortDownIcon.setImageResource(R.drawable.zongxu_red_down);
				  switchSort(3);
			  }
			  sortToggle ++;
			  menuLayout1.setVisibility(View.INVISIBLE);
              menuLayout2.setVisibility(View.INVISIBLE);
              menuLayout3.setVisibility(View.INVISIBLE);
              menuLayout4.setVisibility(View.VISIBLE);
              stickyMenuLayout1.setVisibility(View.INVISIBLE);
              stickyMenuLayout2.setVisibility(View.INVISIBLE);
              stickyMenuLayout3.setVisibility(View.INVISIBLE);
              stickyMenuLayout4.setVisibility(View.VISIBLE);
              popularButton.setTextColor(Color.parseColor("#666666"));
              stickyPopularButton.setTextColor(Color.parseColor("#666666"));
              remainingButton.setTextColor(Color.parseColor("#666666"));
              stickyRemainingButton.setTextColor(Color.parseColor("#666666"));
              latestButton.setTextColor(Color.parseColor("#666666"));
              stickyLatestButton.setTextColor(Color.parseColor("#666666"));
              sortButton.setTextColor(Color.parseColor("#ff9933"));
              stickySortButton.setTextColor(Color.parseColor("#ff9933"));
			  
			  break;
			}
		}
		


		/**
		 * Pauses the header and stops the slider cycle; onResume starts both again.
		 */
		@Override
		public void onStop() {
			if (headerController !=null) {
				headerController.pause();
			}
			if (sliderLayout!=null) {
				sliderLayout.stopAutoCycle();
			}
			
			super.onStop();
		}

		/**
		 * The three page-change callbacks do nothing.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {			
		}

		@Override
		public void onPageSelected(int i) {
		}

		@Override
		public void onPageScrollStateChanged(int i) {
		}
		//刷新数据
       private void switchSort(int sortMode) {
			pageIndex = 1;
			totalPages = 0;
			this.sortMode = sortMode;
			loadProducts(0, sortMode);
	   }

    // 加载商品列表
    void loadProducts(int n, int sort) {
      loading = true;
 
      Logger.debug("Activity_Tab1", "currentPage="+pageIndex+",totalPage = "+totalPages);
      if (n == 1) {
        if ((totalPages != 0) && (pageIndex >= totalPages)) {
        	  loading = false;
        	  return;
        }
        pageIndex ++;
      }
      else if (n ==0){
        postRefreshDelayed();
        pageIndex = 1;
      }
      // Each request asks for 20 items on page pageIndex, in the order code sort, sent as strings.
      VOProduct_Re param = new VOProduct_Re();
      param.order = sort+"";
      param.maxShowPage = "20";//每页显示数量
      param.currentPage = pageIndex+"";//当前第几页
      // initModelNoUid runs after the paging fields are set and fills the VOBase part of the
      // request.
      param.initModelNoUid(getActivity());
      Gson gson = new Gson();
      String jsonStr = gson.toJson(param);
      try {
        ApiClient.getInstance(getActivity()).getShopList(jsonStr, new ProductListResponseHandler(this, n));
        return;
      } catch (UnsupportedEncodingException e) {
        Logger.info("Activity_Tab1", "传递的JSon格式不对， json=" + gson.toJson(param));
        loading = false;
        e.printStackTrace(); 
        dismissLoadingDialog();
        stopRefresh();
      }
    }
 
    final void stopRefresh() {
      this.pullRefreshGrid.onRefreshComplete();
      // The fade-in is scheduled 200 ms after the refresh ends, once the 200 ms fade-out that the
      // refresh started has ended too, however fast the reply came.
      delayHandler.postDelayed(new FadeInRunnable(this), 200);
    }

   

    /**
     * delayHandler carries the two delayed tasks posted in this class: the refresh task and the
     * fade-in. reloadHandler is passed on to NewsReplyHandler.
     */
    Handler mainHandler = new Tab1ListHandler(this);

    Handler delayHandler = new ForwardingHandler(this);
    
    private Handler reloadHandler = new NewsHandler(this);
    
	/**
	 * The popup needs a non-empty image and the shared AppConfig.guidePopupEnabled flag. The flag
	 * is cleared after the first showing, so the popup shows at most once until something sets the
	 * flag again.
	 */
	protected void showGuidePopup() {
		if (!TextUtils.isEmpty(popWindow.pop_window_img)) {
			if (AppConfig.guidePopupEnabled) {
				PopWindowUtil.show(getActivity(), popWindow);
				MobclickAgent.onEvent(getActivity(), OrderStatusUtil.UmengEvent.HOME_GUIDE_OPEN.englishName); 
				AppConfig.guidePopupEnabled = false; 
			}
		}
	}
	
	/**
	 * If initModelUid throws, the method returns without sending anything. The notification
	 * request is made only after getDaiQuerenShops returns normally, so an encoding failure on the
	 * first request stops the second one too.
	 */
	final void loadZhongjiangProducts() {
		
		Logger.debug("zhongjiang", "getZhongjiangProductThread");
		VOProduct_Request param = new VOProduct_Request();
		
		try{
			param.uid = Prefs.getString(BaseApplication.getInstance().getApplicationContext(), "user.uid");
		}catch(Exception e){
			param.uid = "0";
			e.printStackTrace();
		}
		// Without a stored uid no request is sent, and an earlier member's message kinds are
		// dropped. A failed read above sets "0", which is not empty, so that case still goes on
		// to the request.
		if (TextUtils.isEmpty(param.uid)) {
			param.uid = "0";
			newsList.clear();
		} else {
			try {
		 	 param.initModelUid(getActivity());
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			
			Gson gson = new Gson();
			String jsonStr = gson.toJson(param);

			try {
				ApiClient.getInstance(getActivity()).getDaiQuerenShops(jsonStr,new WinningProductResponseHandler(this));
				// the message centre's kinds (VONews' type "0") for reloadHandler
				VONews news = new VONews();
				news.initModelUid(getActivity());
				ApiClient.getInstance(getActivity()).getNotificationList(gson.toJson(news), new NewsReplyHandler(this, reloadHandler));
			} catch (UnsupportedEncodingException e) {
				Logger.info("Activity_Tab1", "传递的JSon格式不对， json=" + gson.toJson(param));
				e.printStackTrace();
			}
		}
	}

	/**
	 * The request body for loadProducts. It is an inner class, not a static one, and cateId and
	 * title keep their defaults because loadProducts does not set them.
	 */
	public class VOProduct_Re extends VOBase {
		private static final long serialVersionUID = 7385205893273927040L;
		public String order = "0"; 
		public String cateId = "0";
		public String title = ""; 
	}
  }
}
