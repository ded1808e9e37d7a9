/*
 * Lists products in a pull-to-refresh grid and shows a cart count badge in the toolbar. onCreate
 * reads optional title, category and search text from the intent, then builds the badge, the grid
 * and its adapter. onResume and onReload trigger a refresh, and reloadProducts runs a
 * ProductLoader on a background thread. loadProductPage turns an action code into a page number,
 * serializes a VOProduct_Re request with Gson and sends it to one of two ApiClient endpoints,
 * whose handlers receive that action code. The paging fields, the loading flag and the counters
 * are package-visible and are handed to helpers through this activity.
 */
package com.melravik.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravik.app.adapter.ProductGridAdapter2;
import com.melravik.app.fragment.Activity_Cart;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melravik.app.widget.PullToRefreshGridView;
import com.zhaisoft.lib.utils.Logger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_TenYuan extends CommonActivity  implements ProductGridAdapter2.ProductCallback {
	

	TextView cartBadge;
	

	Toolbar toolbar3;
	PullToRefreshGridView refreshGrid;
	private GridViewWithHeaderAndFooter gridView;
	/**
	 * These three counters are reset to zero together with loadState by startLoading before each
	 * background load.
	 */
	int loadedCount;
	int failedCount;
	int emptyCount;
	/**
	 * Page last requested, counting from 1: loadProductPage sets it to 1 for a reload and
	 * increments it for a next-page load.
	 */
	int currentPage=1;
	/**
	 * Zero means the page count is not known yet, and next-page loads are then never refused; once
	 * nonzero, a currentPage at or beyond it stops further paging.
	 */
	int maxPage=0;
	FrameLayout shareActionView;
	private SearchView searchView;
	/**
	 * Raised at the start of loadProductPage; that method clears it only on the early return and
	 * on the encoding error.
	 */
	boolean loading =false;
	private final int refreshRequestCode=69905;
	private final int loadMoreRequestCode=69906;
	ProductGridAdapter2 productAdapter;
	List<VOProduct> products=new ArrayList<VOProduct>();
	Handler uiHandler = new TenYuanMessageHandler(this);
	/**
	 * The value "0" together with an empty searchText selects the ten-yuan list endpoint; any
	 * other category, or any search text, uses the general shop list.
	 */
	private String cateId="0";
	private String searchText="";
	int loadState=0;
	
	/**
	 * Request body that Gson serializes in loadProductPage; it also carries currentPage and
	 * maxShowPage, which are inherited from VOBase.
	 */
	public class VOProduct_Re extends VOBase implements Serializable{
		
		/**
		 * 十元专区请求
		 */
		private static final long serialVersionUID = 7385205893273927040L;
		public String order="2";//商品排序默认为2
		public String cateId="";//商品种类，默认为空
		public String title="";//商品标题查询字段
	}

	@Override
	protected void onDestroy() {
		// Raises a static flag on Activity_Tab; nothing in this activity reads it.
		Activity_Tab.fromClearTop=true;
		
		super.onDestroy();
	}

	@Override
	public void onResume(){
		// The grid is not null here because onCreate has already run; on top of the direct
		// listener call, a background reload is also started.
		refreshGrid.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new TenYuanPullRefreshListener(this).onPullDownToRefresh(refreshGrid);
		reloadProducts();
		super.onResume();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_ten_yuan );

		toolbar3 = (Toolbar) findViewById( R.id.toolbar );
		setSupportActionBar( toolbar3 );
		styleToolbarTitle( toolbar3 );

		getSupportActionBar().setTitle( "十元专区" );
		getSupportActionBar().setHomeButtonEnabled( true );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		searchView=(SearchView) findViewById(R.id.search_view);

		// Each extra replaces its default only when it is non-empty, so cateId stays "0" and
		// searchText stays empty when the caller omits them.
		Intent intent=getIntent();
		if(intent!=null) {
			if(!TextUtils.isEmpty(intent.getStringExtra("title")))
				getSupportActionBar().setTitle(intent.getStringExtra("title"));
			if(!TextUtils.isEmpty(intent.getStringExtra("cateid")))
				cateId= intent.getStringExtra("cateid");
			if(!TextUtils.isEmpty(intent.getStringExtra("searchText")))
				searchText= intent.getStringExtra("searchText");

			if(!TextUtils.isEmpty(intent.getStringExtra("title")))
				getSupportActionBar().setTitle(intent.getStringExtra("title"));
		}



		cartBadge = new TextView(this);
		cartBadge.setBackgroundResource(R.drawable.common_badget_bg);
		cartBadge.setMaxWidth(60);
		cartBadge.setMinimumWidth(25);
		cartBadge.setMaxHeight(35);

		cartBadge.setTextSize(8);
		cartBadge.setTextColor(Color.WHITE);
		cartBadge.setGravity(Gravity.CENTER);
		// Caps the displayed count: for example "1200" shows "999+" and "5" shows "5"; a non-empty
		// value must parse as an integer.
		cartBadge.setText(!TextUtils.isEmpty(Activity_Tab.defaultTabIndex)&&Integer.parseInt(Activity_Tab.defaultTabIndex)>999?"999+":Activity_Tab.defaultTabIndex);
		cartBadge.setPadding(10,0,10,8);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.RIGHT | Gravity.TOP;
		cartBadge.setLayoutParams(lp);
		// The badge stays hidden for an empty count or "0"; showShortToast later applies the same
		// rule but hides the badge with INVISIBLE rather than GONE.
		if(!Activity_Tab.defaultTabIndex.equals("")&&!Activity_Tab.defaultTabIndex.equals("0")) {
			cartBadge.setVisibility(View.VISIBLE);
		}else{
			cartBadge.setVisibility(View.GONE);
		}
		refreshGrid = (PullToRefreshGridView) findViewById( R.id.pull_refresh_grid );
		gridView = refreshGrid.getRefreshableView();
	

		initEmptyView(gridView);
		
		// Only the pull-from-top gesture is enabled.
		refreshGrid.setMode( PullToRefreshBase.Mode.PULL_FROM_START );
		refreshGrid.setScrollAnimationInterpolator(new AccelerateDecelerateInterpolator());

		TenYuanItemCallback callback = new TenYuanItemCallback(this);
		// The adapter is built over the same products list this activity holds, and setCallback
		// routes the ProductCallback methods onActionClick and onReload back to this activity.
		productAdapter = new ProductGridAdapter2(Activity_TenYuan.this,gridView, products,callback);
		productAdapter.setCallback(this);
		refreshGrid.setOnRefreshListener( new TenYuanPullRefreshListener(this) );
		TextView tv=new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setText("空");
		gridView.setAdapter(productAdapter);


		refreshGrid.setOnItemClickListener(new TenYuanItemClickListener(this));
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_tenyuan, menu);
		// The cart badge created in onCreate is placed over the cart icon inside this item's
		// action view; onCreate runs before the menu is built, so cartBadge is already set.
		MenuItem item = menu.findItem(R.id.action_share);
		shareActionView = (FrameLayout) item.getActionView();


		shareActionView.setPadding(5,5,25,5);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ImageView iv=new ImageView(this);
		iv.setLayoutParams(lp);
		iv.setImageResource(R.drawable.tab_cart_single);
		shareActionView.addView(iv);

		lp.gravity = Gravity.RIGHT | Gravity.TOP;
		shareActionView.addView(cartBadge,lp);
		shareActionView.setOnClickListener(new TenYuanCartClickListener(this));
		return true;
	}




	

	
	/**
	 * Called from onResume; it does not check the loading flag, so each call starts its own
	 * thread.
	 */
	public void reloadProducts(){
		startLoading();
	}
	
	/**
	 * The counters and loadState are reset on the UI thread before the loader thread starts, so
	 * the loader always begins from zero.
	 */
	private void startLoading(){
		loadState=0;
		loadedCount=0;
		failedCount=0;
		emptyCount=0;
		Thread backgroundThread = new Thread( new ProductLoader(this) );
		backgroundThread.start();
	}
	@Override
	public void onActionClick() {
		startActivity( new Intent( this, Activity_Cart.class ) );
	}
	
	@Override
	public void onReload() {
		// Same refresh trigger as onResume, but without the extra reloadProducts call.
		refreshGrid.setRefreshing( true );	
		new TenYuanPullRefreshListener(this).onPullDownToRefresh(refreshGrid);
	}

	@Override
	public void onCreate(Bundle aSavedInstanceState, PersistableBundle aPersistentState) {
		super.onCreate( aSavedInstanceState, aPersistentState );
	}
	

	
	/**
	 * aAction 0 restarts at page 1, and 1 advances one page unless the known last page is reached.
	 * For example, maxPage=3 with currentPage=3 returns at once with loading cleared and no
	 * request, while currentPage=2 becomes 3 and is requested. Any other value re-requests the
	 * current page.
	 */
	void loadProductPage( final int aAction ){
		loading =true;
		// 0 reloads from the first page, 1 loads the next page
		if( aAction==1 ){
			if(maxPage!=0&&currentPage>=maxPage){
				loading =false;
				return;				
			}
			currentPage++;
		}else if( aAction==0 ){
			currentPage=1;
		}
		
		VOProduct_Re request = new VOProduct_Re();
		request.currentPage=""+currentPage;
		// Page size is fixed at 20 items per request.
		request.maxShowPage="20";
		if(cateId !=null){
			request.order="2";
			request.cateId=cateId;
		}
		request.title=searchText;
		// This must run before toJson so that whatever it sets on the request becomes part of the
		// JSON body.
		request.initModelNoUid(this);
		Gson gson = new Gson();
		String jSonStr = gson.toJson( request );

		try{
			// 连接服务器
			ApiClient api = ApiClient.getInstance(this);
			// With cateId "0" and no search text the request goes to getTenMoneyShopList,
			// otherwise to getShopList; both handlers receive aAction.
			if(cateId.equals("0")&&TextUtils.isEmpty(searchText)) {
				api.getTenMoneyShopList(jSonStr, new TenYuanListResponseHandler(this, aAction));
			}else{
				api.getShopList( jSonStr, new ProductListHandler(this, aAction) );
			}
		}catch(UnsupportedEncodingException ue){
			Logger.log( "Activity_TenYuan", "传递的JSon格式不对， json="+new Gson().toJson(request) );
			loading =false;
			ue.printStackTrace();
		}
	}

	/**
	 * Updates the cart badge rather than showing a toast: "0" or "" hides it with INVISIBLE, which
	 * keeps its space, and any other text shows it; the text is set in either case.
	 */
	public void showShortToast(String text) {
		if(!text.equals("0")&&!text.equals(""))cartBadge.setVisibility(View.VISIBLE);else
				cartBadge.setVisibility(View.INVISIBLE);
		cartBadge.setText("" + text);
	}

}
