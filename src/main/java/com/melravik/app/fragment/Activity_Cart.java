/*
 * Shows the shopping cart: the activity hosts one IndexFragment in its container and logs back-key
 * presses, while the fragment lists the saved cart products, lets the user select them, and shows
 * the selected total in the bottom bar. reloadCart starts CartLoadRunnable on a new thread, and
 * CartListHandler is the fragment's Handler. fetchOngoingOrders sends the cart to
 * ApiClient.getProductsGoing, and syncCartWithServer merges a product list into the cart and
 * CartDao, dropping items missing from it. Broadcast receivers are registered when the view is
 * built and unregistered in onDestroyView and onDestroy. updateSelection then recomputes the
 * counts and the price.
 */
package com.melravik.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravik.app.Activity_Tab;
import com.melravik.app.CommonActivity;
import com.melravik.app.CommonFragment;
import com.melravik.app.R;
import com.melravik.app.adapter.CartListAdapter;
import com.melravik.app.database.CartDao;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VOCart_Request;
import com.melravik.app.model.VODevice;
import com.melravik.app.model.VOHongBaoResponse;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOUser2;
import com.melravik.app.net.ApiClient;
import com.melravik.app.newpulltorefresh.PullToRefreshSwipeMenuListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_Cart extends CommonActivity{

public static Map<Integer,VOProduct> productsById = new HashMap<Integer,VOProduct>();
public static Map<Integer,VOProduct> pendingProductsById = new HashMap<Integer,VOProduct>();
public static int pendingCount;
static VOUser2 user=null;
static VODevice device;
public static List<VOProduct> cartProducts=new ArrayList<VOProduct>();
IndexFragment indexFragment;

@Override
public void startActivity(Intent intent) {
	super.startActivity(intent);
}
@Override
public void startActivity(Intent intent, Bundle options) {
	super.startActivity(intent, options);
}
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_cart);
	// The layout's own list and bar are Activity_Cart_Single's; this screen shows its fragment's.
	findViewById(R.id.pull_refresh_grid).setVisibility(View.GONE);
	findViewById(R.id.linearlayout_buy).setVisibility(View.GONE);
	initToolbar("购物车");
	FragmentManager fragmentManager= getSupportFragmentManager();
	// Extras are optional; when present, user and device are stored in static fields, so they stay
	// set for later instances of this screen.
	if(getIntent().getExtras()!=null)
	{
		user= getIntent().getExtras().getParcelable(VOUser2.class.getName());
		device=getIntent().getExtras().getParcelable(VODevice.class.getName());
	}


	
	// A fragment is added only when the container is empty, so a re-created activity does not
	// stack a second IndexFragment over the one the FragmentManager restored.
	Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
	if (fragment == null) {
		indexFragment = new IndexFragment();
		fragmentManager.beginTransaction().add(R.id.fragment_container, indexFragment).commit();
	}
	// 10000 is the full value of the window progress bar; the indeterminate spinner is shown along
	// with it.
	setProgress(10000);
	setProgressBarIndeterminateVisibility(true);
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	switch (keyCode) {
	case KeyEvent.KEYCODE_BACK:
		// The back key is only logged as an analytics event; falling through to super keeps the
		// normal back behaviour.
		MobclickAgent.onEvent(getApplicationContext(), OrderStatusUtil.UmengEvent.CART_BACK_CLICK.englishName);
       break;
	}
	return super.onKeyDown(keyCode, event);
}

public static class IndexFragment extends CommonFragment implements PullToRefreshSwipeMenuListView.ListViewListener{
	
	public IndexFragment()
	{
	}
	public void configureTabBar() {
		((Activity_Tab)getActivity()).setSearchViewHidden(false);
		((Activity_Tab)getActivity()).getSupportActionBar().setTitle("购物车");
		((Activity_Tab)getActivity()).setTitleBarVisible(false);
		((Activity_Tab)getActivity()).setSettingMenuVisible(false);
		((Activity_Tab)getActivity()).setTitleOrLogo(false, "购物车");
	}
	PullToRefreshSwipeMenuListView productList;
	CartListAdapter productAdapter;
	private Context context;
	/**
	 * Page size of 1000.
	 */
	public final int pageSize = 1000;
	int loadCount;
	LinearLayout emptyLayout;
	/**
	 * Synchronized because the product list is shared with CartLoadRunnable, which runs on its own
	 * thread.
	 */
	List<VOProduct> products=Collections.synchronizedList(new ArrayList<VOProduct>());
	private List<VOProduct> pendingProducts=new ArrayList<VOProduct>();
	List<VOProduct> productsCopy=new ArrayList<VOProduct>();
	private List<VOHongBaoResponse> hongbaoList=new ArrayList<VOHongBaoResponse>();
	int page=1;
	View rootView;
	/** 购物车是否选中  */
	ImageView selectAllIcon;
	TextView priceText;
	TextView payButton;
	LinearLayout buyBar;
	LinearLayout hongbaoLayout;
	CartListAdapter.OnCartChangeListener itemActionListener;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		int itemId = item.getItemId();
		switch (itemId) {
		case android.R.id.home:
			MobclickAgent.onEvent(context, OrderStatusUtil.UmengEvent.CART_BACK_CLICK.englishName);
			Logger.info("检测友盟", "CART_BACK_CLICK");
			getActivity().finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
	
	private int listBackgroundColor = 0x111000;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		// The inflated view is kept across view re-creation. On a later call it is detached from
		// its old parent first, since a View can have only one parent. Receivers are registered
		// again there because onDestroyView unregistered them.
		if(rootView==null)
		{
			rootView = inflater.inflate(R.layout.content_cart, container, false);
			initViews();
		}else{
			if(rootView.getParent()!=null)
			{
				((ViewGroup)rootView.getParent()).removeAllViews();
			}
			registerReceivers();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the screen starts a pull-to-refresh unless one is already running, which
		// reloads the cart through onRefresh.
		if(productList!=null&&!productList.refreshing)
		{
			productList.startRefresh();
		}
		// The flag is static and shared with Activity_Tab, so it is cleared before reloading to
		// make the reload happen once.
		if (Activity_Tab.fromClearTop){
			Activity_Tab.fromClearTop = false;
			reloadCart();
		}
	}
	
	@Override
	public void onDestroyView() {
		unregisterReceivers();
		super.onDestroyView();
	}
	/**
	 * Converts density-independent pixels to whole pixels, truncating: 16 dp at density 2.0 gives
	 * 32 px, and 10 dp at 1.5 gives 15 px.
	 */
	public static int dpToPx(int dp, android.content.res.Resources r) {
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}

	protected void onLazyLoad() {
		
	}

	
	/** 选择所有  */
	boolean selectAll = true;
	TextView participantsText;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
	}

	private void initViews()
	{
		hongbaoLayout=(LinearLayout)rootView.findViewById(R.id.linearLayout_hongbao);
		emptyLayout= (LinearLayout)rootView.findViewById(R.id.emptyview);
		Button emptyButton=(Button)emptyLayout.findViewById(R.id.button_buy);
		emptyButton.setOnClickListener(new GoToTabClickListener(this));
		productList = (PullToRefreshSwipeMenuListView)rootView.findViewById(R.id.pull_refresh_grid);
		productList.setPullRefreshEnable(true);
		productList.setPullLoadEnable(true);
		productList.setXListViewListener(this);
		CartSwipeMenuCreator creator = new CartSwipeMenuCreator(this);
		productList.setMenuCreator(creator);
	    productList.setBackgroundColor(0xFFCECECE);
	    productList.setOnMenuItemClickListener(new DeleteMenuItemListener(this));

		selectAllIcon = (ImageView) rootView.findViewById(R.id.select);
		if(selectAll){
			selectAllIcon.setImageResource(R.drawable.check_green);		
		}
		else
		{
			selectAllIcon.setImageResource(R.drawable.checkbox_02);	
		}
		selectAllIcon.setOnClickListener(new SelectAllClickListener(this));
		priceText = (TextView) rootView.findViewById(R.id.textView_price);
		participantsText =(TextView)rootView.findViewById(R.id.textView_renci);
		buyBar = (LinearLayout)rootView.findViewById(R.id.linearlayout_buy);
		payButton = (TextView) rootView.findViewById(R.id.button_pay);
		payButton.setOnClickListener(new CheckoutClickListener(this));
		productList.setOnItemClickListener(new CartItemClickListener(this));
		itemActionListener =  new CartItemListener(this);
		productAdapter = new CartListAdapter(getActivity(),productList, products, itemActionListener);
		productList.setAdapter(productAdapter);
		
		registerReceivers();
		reloadCart();
		updateHongbaoView();
	}
	


	/**
	 * Every branch leaves the hongbao layout hidden. Only when no uid is saved and a hongbao title
	 * is stored does it also render that title as HTML into the title text.
	 */
	private void updateHongbaoView() {
		String uid = Prefs.getString(getActivity(), "user.uid");
		if(TextUtils.isEmpty(uid)) {
			String title = Prefs.getString(getActivity(), "hongbao.title");
			if (TextUtils.isEmpty(title)) {
				hongbaoLayout.setVisibility(View.GONE);
			} else {
				hongbaoLayout.setVisibility(View.GONE);
				TextView hongbaoTitleText = (TextView) hongbaoLayout.findViewById(R.id.textview_hongbao_title);
				hongbaoTitleText.setText(Html.fromHtml(title));
			}
		}else {
			hongbaoLayout.setVisibility(View.GONE);
		}
	}

	BroadcastReceiver updateSingleReceiver;
	BroadcastReceiver selectTabReceiver;
	BroadcastReceiver cartUpdateReceiver;
	BroadcastReceiver productNumberReceiver;
	BroadcastReceiver extraReceiver;

	
	protected void onPageSelected(int position) {		
	}

	@SuppressLint("NewApi")
	final void updateSelection(){
		int itemSelectedCount = 0;
		int count = 0;
		int sumPrice = 0;
		for (VOProduct p : products) {
			if (p.isSelected){
				itemSelectedCount ++;					
				sumPrice += 1 * Integer.parseInt(p.count) * Integer.parseInt(p.canyuqishu);
				count += Integer.parseInt(p.count) * Integer.parseInt(p.canyuqishu);
			}
		}
		// On this cart activity the shared flag is set, so the next onResume here reloads the
		// cart.
		if(getActivity().getClass()!=null && getActivity().getClass().equals(Activity_Cart.class)){
			Activity_Tab.fromClearTop = true;
		}

		Activity_Tab.defaultTabIndex = "" + itemSelectedCount;	
		// Visibility depends on itemCount, which reloadCart resets to 0, not on the selected
		// count.
		if (itemCount == 0) {
			buyBar.setVisibility(View.GONE);
			productList.setVisibility(View.GONE);
		} else {
			buyBar.setVisibility(View.VISIBLE);
			productList.setVisibility(View.VISIBLE);
		}
		
		// This only switches the icon to all-selected when every product is selected; it never
		// clears selectAll here.
		if (itemSelectedCount == products.size()){
			selectAllIcon.setImageResource(R.drawable.check_green);
			selectAll = true;
		}
		
		showTotals(sumPrice,count,itemSelectedCount);
		// The selected count is also broadcast as a string so other screens can show the cart
		// badge.
		sendCartCountBroadcast(itemSelectedCount + "");		
	}

	/**
	 * loadCount holds the number of selected products and pendingCount2 the participation count;
	 * both are set by showTotals.
	 */
	final void refreshSummary() {
		participantsText.setText(Html.fromHtml("共<font color = '#16bcfa'>" + loadCount
				+ "</font>件奖品&nbsp;参与<font color = '#16bcfa'>" + pendingCount2 + "</font>人次"));
	}

	final void updateTotal(int total) {
		buyBar.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
		productList.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * The fields are stored before refreshSummary because that method reads them rather than
	 * taking parameters.
	 */
	public void showTotals(int sumPrice, int count,int itemSelectedCount) {
		loadCount = itemSelectedCount;
		pendingCount2 = count;
		refreshSummary();
		priceText.setText(Html.fromHtml("合计: <font color = '#ffb001'>" + sumPrice + "</font>夺宝币"));
		payButton.setText("结算(" + itemSelectedCount + ")");
	}

	/**
	 * Nothing is registered while the fragment is detached. The select_tab action gets two
	 * receivers, and each receiver is given this fragment so it can call back into it.
	 */
	private void registerReceivers() {
		if(getActivity()!=null) {
			updateSingleReceiver = new CartRefreshReceiver(this);
			getActivity().registerReceiver(updateSingleReceiver, new IntentFilter("com.dev.cart.update_single"));
			// select tab broadcast
			selectTabReceiver = new CartTabReceiver(this);
			selectTabReceiver.setOrderedHint(true);
			getActivity().registerReceiver(selectTabReceiver, new IntentFilter("com.melravik.broadcast.select_tab"));
			//update
			cartUpdateReceiver = new CartNoopReceiver(this);
			selectTabRefreshReceiver = new CartCleanupReceiver(this);
			getActivity().registerReceiver(selectTabRefreshReceiver, new IntentFilter("com.melravik.broadcast.select_tab"));
			unregisteredReceiver = new CartReloadReceiver(this);
			getActivity().registerReceiver(unregisteredReceiver, new IntentFilter("com.melravik.broadcast.login.ok"));
			cartUpdateReceiver.setOrderedHint(true);
			getActivity().registerReceiver(cartUpdateReceiver, new IntentFilter("com.melravik.broadcast.cart.update"));
			productNumberReceiver = new CartPrizeReceiver(this);
			productNumberReceiver.setOrderedHint(true);
			getActivity().registerReceiver(productNumberReceiver, new IntentFilter("com.melravik.broadcast.cart.updateproductnumber"));
		}
	}
	
	private BroadcastReceiver unregisteredReceiver;
	private BroadcastReceiver selectTabRefreshReceiver;
	
	private void unregisterReceivers() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException. The
		// catch keeps a second call, from onDestroyView and then onDestroy, from crashing.
		try {
			if(unregisteredReceiver!=null){
				getActivity().unregisterReceiver(updateSingleReceiver);
			}
			if(unregisteredReceiver!=null) {
				getActivity().unregisterReceiver(unregisteredReceiver);
			}

			if (selectTabReceiver != null) {
				getActivity().unregisterReceiver(selectTabReceiver);
			}
			if (cartUpdateReceiver != null) {
				getActivity().unregisterReceiver(cartUpdateReceiver);
			}

			if (productNumberReceiver != null) {
				getActivity().unregisterReceiver(productNumberReceiver);
			}
			if (selectTabRefreshReceiver != null) {
				getActivity().unregisterReceiver(selectTabRefreshReceiver);
			}
			if (extraReceiver != null) {
				getActivity().unregisterReceiver(extraReceiver);
			}
			// The fields are nulled so a later call skips the receivers already removed.
			unregisteredReceiver = null;
			selectTabReceiver = null;
			cartUpdateReceiver = null;
			productNumberReceiver = null;
			selectTabRefreshReceiver = null;
			extraReceiver = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		unregisterReceivers();
		super.onDestroy();
	}

	/**
	 * The counters are zeroed before the background load so the summary does not show figures from
	 * the previous load.
	 */
	public void reloadCart() {
		itemCount = 0;
		pendingCount2 = 0;
		loadCount = 0;
		
		new Thread(new CartLoadRunnable(this)).start();
	}
	int itemCount;
	int pendingCount2;
	/**
	 * Created with the fragment, so it is bound to the thread that constructs the fragment.
	 */
	Handler handler34 = new CartListHandler(this);
	
	boolean requesting = false;
	public void fetchOngoingOrders() {
		Logger.debug("ccccart", "getShopOnGoingThread");
		
		// The requesting flag keeps a second request from starting while one is in flight. An
		// empty cart sends nothing.
		if(requesting){
			Logger.debug("ccccart", "1");
			return;
		}
		if(products==null||products.size()<1){
			Logger.debug("ccccart", "2");
			return;
		}
		requesting = true;
		VOCart_Request request = new VOCart_Request();
		request.product_list.addAll(products);
		request.initModelNoUid(getActivity());
		String json = new Gson().toJson(request);
		
		try {
			ApiClient.getInstance(getActivity()).getProductsGoing(json, new CartListResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			requesting = false;
			Logger.debug("ccccart", "11");
		}
	}
	
	/**
	 * Each cart product is matched by pid against the result. A match copies the remaining, round
	 * and total numbers and clamps count to the remaining number: count 5 with 3 remaining becomes
	 * 3. The clamped values are saved through CartDao. Unmatched products, including every product
	 * when the result is empty, are deleted from the database and flagged.
	 */
	public void syncCartWithServer(List<VOProduct> result) {
		for (int i = 0; i < products.size(); i++){
			VOProduct pro = products.get(i);
			boolean found=false;
			if(result.size()>=1) {
				for (VOProduct p : result) {
					if (pro.pid.equals(p.pid)) {
						found = true;
						pro.shengyu_renshu = p.shengyu_renshu;
						pro.qishu = p.qishu;
						pro.zong_renshu = p.zong_renshu;
						pro.count = "" + Math.min((Integer.parseInt(pro.count)), Integer.parseInt(pro.shengyu_renshu));
						CartDao dao = new CartDao(getActivity());
						dao.updateProductCount(
								Integer.parseInt(pro.pid),
								Integer.parseInt(pro.count),
								Integer.parseInt(pro.zong_renshu),
								Integer.parseInt(pro.shengyu_renshu)
						);
						break;
					}
				}
			}
			pro.removeFlag = !found;
			if (!found){
				CartDao dao = new CartDao(getActivity());
				dao.removeProduct(pro.pid);
			}

		}
		Logger.debug("dev" , "product.size="+products.size());

		// Stepping i back after each removal keeps the element that slid into that index from
		// being skipped.
		for (int i = 0; i < products.size(); i++){
			if (products.get(i).removeFlag){
				products.remove(i--);					
			}
		}
	}


	
	@Override
	public void onRefresh() {
		reloadCart();
	}
	@Override
	public void onLoadMore() {
	}
	@Override
	public void onPause(){
		super.onPause();
	}
}
}
