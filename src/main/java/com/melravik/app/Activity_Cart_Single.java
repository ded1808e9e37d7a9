/*
 * Shows the shopping cart stored in the local database, loading every row on a worker thread and
 * passing the built list to the main-thread handler, which replaces the shared list and recomputes
 * the totals. Adapter callbacks for delete and quantity change write to the database on worker
 * threads, then post the matching list and view changes back through the same handler. A broadcast
 * with action "com.zhai.broadcast.cart.update" triggers a reload, and this activity sends that
 * broadcast itself after each delete. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.CartListAdapter;
import com.melravik.app.adapter.CartListAdapter.DeleteCardCallBack;
import com.melravik.app.adapter.CartListAdapter.ScrollToLastCallBack;
import com.melravik.app.database.CartDao;
import com.melravik.app.database.DataBaseHelper;
import com.melravik.app.model.VOProduct;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhai.utils.LogUtil;
import com.zhai.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

public class Activity_Cart_Single extends CommonActivity {
	// 单件购物车 activity

	private static final String TAG = "Activity_Cart_Single";
	private ListView mListView;
	private CartListAdapter adapter;
	/**
	 * Wrapped so that single list calls made from the worker thread in update() are serialized
	 * with main-thread changes.
	 */
	private List<VOProduct> list = Collections.synchronizedList(new ArrayList<VOProduct>());
	private PullToRefreshListView mPullToRefreshListView;
	 DeleteCardCallBack mDeleteCardCallBack;
	CartDao mCartDao;
	DataBaseHelper mDataBaseHelper;
	protected static final int UPTATE_TIME = 100;
	View view;
	TextView textView_price;
	TextView textView_renci;
	int currentPage = 1;
	LinearLayout linearlayout_buy;
	BroadcastReceiver cartUpdateBroadcastReceiver;
	View listHeaderView;
	Button button_pay;
protected static final int PICK_CONTACT_PHONE = 10;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = LayoutInflater.from(this).inflate(R.layout.activity_cart, null, false);
		setContentView(view);

		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_grid);
		mListView = mPullToRefreshListView.getRefreshableView();
		
		textView_price = (TextView) view.findViewById(R.id.textView_price);
		textView_renci = (TextView) view.findViewById(R.id.textView_renci);
		linearlayout_buy = (LinearLayout) view.findViewById(R.id.linearlayout_buy);
		button_pay = (Button)view.findViewById(R.id.button_pay);
		
		if (mDataBaseHelper == null)
			mDataBaseHelper = new DataBaseHelper(this);

		
		button_pay.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				final SharedPreferences defaultSharedPreferences = SharedPreferencesUtil
						.getDefaultSharedPreferences(Activity_Cart_Single.this);
				// An empty stored uid is treated as not logged in, so the user is sent to
				// registration instead of payment.
				String uid = SharedPreferencesUtil.getString(defaultSharedPreferences, "user.uid", "");
				
				if (uid.equals("")) {
					
					Intent intent = new Intent(Activity_Cart_Single.this, Activity_Regist.class);
					
					startActivity(intent);
					
				}else {
					
					// Payment opens only when at least one cart row is loaded; an empty list shows
					// a toast instead.
					if (list != null && list.size()>=1) {
						Intent intent = new Intent(Activity_Cart_Single.this, Activity_Pay.class);
						startActivity(intent);
					}else{
						showToast("清单为空，请添加!");
					}
					
				}
				
			
			}
			
		});
		
		
		// Only pull-down is enabled, so onPullUpToRefresh below never fires.
		mPullToRefreshListView.setMode(Mode.PULL_FROM_START);

		mDeleteCardCallBack = new DeleteCardCallBack() {

			@Override
			public void deleteOK(final int position) {

				// Deletes by product id on a worker thread, waits 500 ms, then removes the row and
				// refreshes views on the main thread, so the loading dialog stays up for at least
				// that pause.
				showLoadingDialog("正在删除中,请稍候");
				new Thread(new Runnable() {

					@Override
					public void run() {

						CartDao mCartDao = new CartDao(Activity_Cart_Single.this);
						mCartDao.open();
						// The row is read by adapter position here, before the list is changed on
						// the main thread.
						mCartDao.deleteRowfrom_product_id(list.get(position).pid);
						mCartDao.close();
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						// The list, adapter and views are changed only inside this posted runnable,
						// never on the worker thread.
						handler.post(new Runnable() {

							@Override
							public void run() {

								// The bounds check covers a reload having replaced the list with
								// fewer rows during the pause.
								if (list != null && position >= 0 && position < list.size()) {
									list.remove(position);
								}
								dismissLoadingDialog();
								adapter.notifyDataSetChanged();
								// This broadcast also reaches this activity's own receiver, which
								// reloads the whole cart from the database.
								sendBroadCastUpdateCart();
								updateCartViews();

							}
						});

					}
				}).start();

			}

			@Override
			public void update(final int product_id, final int count) {

				if (mDataBaseHelper == null)
					mDataBaseHelper = new DataBaseHelper(Activity_Cart_Single.this);

				new Thread(new Runnable() {

					@Override
					public void run() {
						CartDao mCartDao = new CartDao(Activity_Cart_Single.this);
						mCartDao.open();
						mCartDao.updateProductCountFrom_Product_id(product_id, count);
						mCartDao.close();
						// Finds the row by comparing product_id with pid parsed as an int; a
						// non-numeric pid throws NumberFormatException.
						int position = 0;

						for (int i = 0; i < list.size(); i++) {

							if (product_id == Integer.parseInt(list.get(i).pid)) {
								position = i;
								break;
							}
						}
						// Because position starts at 0, this check fails only when the list is
						// empty.
						if (position < list.size()) {

							// Counts are kept as strings; updateCartViews parses them back when
							// totalling.
							list.get(position).count = "" + count;
							handler.post(new Runnable() {

								@Override
								public void run() {
									updateCartViews();
								}
							});
						}
					}
				}).start();

			}

		};

		// A no-op callback, passed only because the adapter constructor takes one.
		ScrollToLastCallBack scrollToLastCallBack = new ScrollToLastCallBack() {

			@Override
			public void onScrollToLast(Integer pos) {

			}
		};
		// The adapter gets this same list instance, so clearing, filling or removing from list
		// followed by notifyDataSetChanged is what updates the rows.
		adapter = new CartListAdapter(Activity_Cart_Single.this, mListView, list, scrollToLastCallBack, mDeleteCardCallBack);

		mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				//从db读取
				initViewsFromDBThread();

				// The pull header shows the time of the most recent pull-down.
				String label = DateUtils.formatDateTime(Activity_Cart_Single.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
		// This local view is the empty-list placeholder and shadows the field view; its button
		// returns to Activity_Tab with CLEAR_TOP and finishes this screen.
		View view = LayoutInflater.from(this).inflate(R.layout.activity__qingdan, null);
		Button button_buy = (Button) view.findViewById(R.id.button_buy);
		button_buy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(Activity_Cart_Single.this, Activity_Tab.class);
				// 清除Activity栈顶的Activity
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				
			}
		});
		mPullToRefreshListView.setEmptyView(view);
		mListView.setAdapter(adapter);
		
		// First load; the handler fills the list once the worker thread finishes.
		initViewsFromDBThread();

		mPullToRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		// Must stay paired with unregistAllReceiver in onDestroy.
		registAllReceiver();

	}
	/**
	 * Opens, deletes and closes through the mCartDao field on the caller's thread, unlike the
	 * callbacks, which use their own DAO instances.
	 */
	public void deleteRowfrom_product_id(String product_id) {
	
		mCartDao.open();
		
		mCartDao.deleteRowfrom_product_id(product_id);
		
		mCartDao.close();
	}

	private void registAllReceiver() {
		cartUpdateBroadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context _context, Intent intent) {

				// Runs on the main thread; updateCartViews uses the current list right away, and
				// the reload's handler message recomputes once new rows arrive.
				initViewsFromDBThread();
				updateCartViews();
			}
		};
		registerReceiver(cartUpdateBroadcastReceiver, new IntentFilter("com.zhai.broadcast.cart.update"));
	}
		
	/**
	 * Shows a LoadToast halfway down the content area and switches it to success after 1000 ms.
	 */
	public void showToastCool(String message) {

		ViewGroup mViewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

		final LoadToast lt = new LoadToast(this, mViewGroup).setText(message).setTextColor(Color.BLACK)
				.setBackgroundColor(Color.argb(177, 255, 212, 0)) // (255, 212, 0)
				.setTranslationY(mViewGroup.getHeight() / 2).show();

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				lt.success();
			}
		}, 1000);

	}

	/**
	 * Totals price times count over all rows; for counts 3 and 2 at prices 1 and 5, totalPrice is
	 * 3+10=13 and totalcount 5. The buy bar is hidden when the total price is 0, including an
	 * empty list.
	 */
	private void updateCartViews() {

		int totalPrice = 0;
		int totalcount = 0;

		for (VOProduct cart : list) {
			totalPrice = totalPrice + (Integer.parseInt(cart.count) * Integer.parseInt(cart.increasing_price));
			totalcount = totalcount + Integer.parseInt(cart.count);
		}
		if (totalPrice == 0)
			linearlayout_buy.setVisibility(View.GONE);
		else
			linearlayout_buy.setVisibility(View.VISIBLE);
		textView_renci.setText(Html.fromHtml("共<font color = '#16bcfa'>" + list.size() + "</font>件奖品&nbsp;参与<font color = '#16bcfa'>"
				+ totalcount + "</font>人次"));
		textView_price.setText(Html.fromHtml("合计: <font color = '#ff0000'>" + totalPrice + "</font>夺宝币"));
		sendCartCountBroadcast("" + totalPrice);

	}

	/**
	 * The action matches the filter registered in registAllReceiver.
	 */
	private void sendBroadCastUpdateCart() {
		sendBroadcast(new Intent("com.zhai.broadcast.cart.update"));
	}

	private void unregistAllReceiver() {

		// unregisterReceiver throws IllegalArgumentException for a receiver that was never
		// registered; the null check covers a receiver that was never created.
		if (cartUpdateBroadcastReceiver != null) {
			unregisterReceiver(cartUpdateBroadcastReceiver);
		}
	}

	@Override
	public void onDestroy() {

		unregistAllReceiver();
		super.onDestroy();
	}

	/**
	 * Builds a fresh list from every cart row off the main thread, mapping the columns url to
	 * thumb, product_id to pid and yunjiage to increasing_price. The cursor and DAO are closed in
	 * finally even if parsing throws. The list then reaches the handler as a message with what 0.
	 */
	private void initViewsFromDBThread() {

		new Thread(new Runnable() {

			@Override
			public void run() {

				int totalcount = 0;
				int totalPrice = 0;
				List<VOProduct> _list = new ArrayList<VOProduct>();
				CartDao mCartDao = new CartDao(Activity_Cart_Single.this);
				mCartDao.open();

				Cursor cur = null;
				try {
				cur = mCartDao.fetchAllData();
				LogUtil.w(TAG, "行数＝" + cur.getCount());

				while (cur.moveToNext()) {
					VOProduct product = new VOProduct();

					product._id = String.valueOf(cur.getInt(cur.getColumnIndex("_id")));
					product.title = cur.getString(cur.getColumnIndex("title"));
					product.thumb = cur.getString(cur.getColumnIndex("url"));
					// !!!!product_id 和 pid对应 !!!
					product.pid = cur.getString(cur.getColumnIndex("product_id"));
					product.qishu = cur.getString(cur.getColumnIndex("qishu"));
				
					product.sid = cur.getString(cur.getColumnIndex("sid"));

					product.count = cur.getString(cur.getColumnIndex("count"));
					product.increasing_price = cur.getString(cur.getColumnIndex("yunjiage"));
					totalcount += Integer.parseInt(product.count);
					_list.add(product);
					totalPrice += Integer.parseInt(product.count) * Integer.parseInt(product.increasing_price);

				}
				} finally {
					if (cur != null)
						cur.close();
					mCartDao.close();
				}
				// The total computed here from the database rows is sent before the handler
				// recomputes it from the list.
				sendCartCountBroadcast("" + totalPrice);

				Message msg = handler.obtainMessage();
				msg.what = 0;
				msg.obj = _list;
				handler.sendMessage(msg);

			}
		}).start();

	}

	/**
	 * Created during activity construction on the main thread, so messages and posts run on the
	 * main looper. what 0 replaces the list, what 1 appends to it, and notifyDataSetChanged runs
	 * after either one.
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {

			List<VOProduct> result = (List<VOProduct>) msg.obj;

			switch (msg.what) {
			case 0:// view 赋值
				currentPage = 1;
				mPullToRefreshListView.onRefreshComplete();
				list.clear();
				list.addAll(result);
				updateCartViews();
				break;
			case 1:
				mPullToRefreshListView.onRefreshComplete();
				list.addAll(result);
				break;
			default:

				break;
			}
			adapter.notifyDataSetChanged();

		};
	};

	/**
	 * Rounds the initial factor up to a power of two when it is at most 8, otherwise up to a
	 * multiple of 8; for example 3 gives 4, 5 gives 8 and 10 gives (10+7)/8*8=16.
	 */
	public int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * A value of -1 disables that limit. For a 4000x3000 image with a maximum of 1,000,000 pixels,
	 * lowerBound is ceil(sqrt(12))=4. With a minimum side of 500, upperBound is min(8,6)=6, and 6
	 * is returned because a minimum side was given.
	 */
	private int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
}
