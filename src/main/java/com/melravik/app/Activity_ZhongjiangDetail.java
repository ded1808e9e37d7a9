/*
 * Shows the detail screen for a won prize: product summary, a five-step prize progress timeline,
 * the delivery address and courier tracking. onCreate reads the VOProduct extra and calls
 * requestDetail; bindProduct fills the header and calls requestStatus, which seeds the five
 * timeline steps and asks the server for the prize record; applyGoStatus turns that record's
 * go_status into timeline flags and buttons, then showWuLiuInfo queries the courier once the prize
 * has shipped. The `detail` and `statusItems` fields are shared state between these steps and the
 * inner StatusAdapter. Two broadcast receivers are registered in onCreate and released in
 * onDestroy.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravik.app.adapter.LogisticsAdapter;
import com.melravik.app.config.AppConfig;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VOAddress;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOProductWuLiuAddress;
import com.melravik.app.model.VOProduct_Request;
import com.melravik.app.model.VOZhongJiangDetail;
import com.melravik.app.model.VOZhongJiangStatus;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.DateFormatUtil;
import com.melravik.app.util.ExiugeUtil;
import com.melravik.app.widget.ListViewForScrollView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_ZhongjiangDetail extends CommonActivity {
	private TextView titleView, totalView, joinedView, endTimeView, luckyNumView;
	private TextView wuLiuCompanyView, wuLiuCodeView;// 物流信息
	private TextView addressView, receiverView, mobileView;
	private ImageView iconView;
	private LinearLayout wuLiuLayout;
	private LinearLayout addressLayout;
	ListViewForScrollView statusList;
	StatusAdapter statusAdapter;
	BroadcastReceiver reloadReceiver, refreshReceiver;
	/**
	 * Product passed in by the caller under the key VOProduct.class.getName(); it is also re-sent
	 * under that key when this screen restarts itself.
	 */
	VOProduct product;
	// 分享参数
	String shareImg = null, shareUrl = null, shareTitle = null,
			shareContent = null;
	private int pageState = 0;
	/**
	 * Prize record from the server; applyGoStatus, fillAddress, showWuLiuInfo and requestWuLiu all
	 * read it, so they need it filled in first.
	 */
	VOZhongJiangDetail detail = new VOZhongJiangDetail();
	/**
	 * Timeline rows shown by StatusAdapter, filled by initStatusList with five steps whose
	 * positions 1 to 4 applyGoStatus addresses directly.
	 */
	List<VOZhongJiangStatus> statusItems = new ArrayList<VOZhongJiangStatus>();
	private ListViewForScrollView wuLiuList;// 用于物流信息的显示
	List<VOProductWuLiuAddress> wuLiuItems = new ArrayList<VOProductWuLiuAddress>();
	private LogisticsAdapter wuLiuAdapter;
	private Toolbar.OnMenuItemClickListener menuListener = new ShareMenuItemListener(this);
	private VOProductWuLiuAddress wuLiuAddress = new VOProductWuLiuAddress();
	private VOAddress address = new VOAddress();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhongjiang_detail);
		// 设置ToolBar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		styleToolbarTitle(toolbar);
		getSupportActionBar().setTitle("中奖详情");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setOnMenuItemClickListener(menuListener);
		registerReceivers();
		// Any failure reading the extra is swallowed, leaving product null.
		try {
			product = (VOProduct) getIntent().getExtras().getSerializable(
					VOProduct.class.getName());
		} catch (Exception e) {
		}
		iconView = (ImageView) findViewById(R.id.imageview_icon);
		titleView = (TextView) findViewById(R.id.tv_title);
		totalView = (TextView) findViewById(R.id.tv_total_renci);
		joinedView = (TextView) findViewById(R.id.tv_yicanyu_renci);
		endTimeView = (TextView) findViewById(R.id.tv_jiexiao_time);
		wuLiuCompanyView = (TextView) findViewById(R.id.tv_wuliuCompany);// 物流公司
		wuLiuCodeView = (TextView) findViewById(R.id.tv_wuliuCompanyCode);// 物流单号
		luckyNumView = (TextView) findViewById(R.id.tv_lucky_num);
		receiverView = (TextView) findViewById(R.id.textview_shouhuoren);// 收货人
		mobileView = (TextView) findViewById(R.id.textview_mobile);// 电话
		addressView = (TextView) findViewById(R.id.textview_address);// 收货地址
		statusList = (ListViewForScrollView) findViewById(R.id.lv_jiangpin_status);
		wuLiuList = (ListViewForScrollView) findViewById(R.id.listview_wuliu);// 物流信息
		addressLayout = (LinearLayout) findViewById(R.id.linearlayout_detail_address);// 收货人信息
		wuLiuLayout = (LinearLayout) findViewById(R.id.linearlayout_wuliuInfo);// 物流信息
		// Clicks reach the onClick override below.
		addressLayout.setOnClickListener(this);
		requestDetail();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 为ActionBar扩展菜单项
		getMenuInflater().inflate(R.menu.activitry_zhongjiang, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Receivers are registered with this activity's context, so they are released here before
		// the activity goes away.
		unregisterReceivers();
		super.onDestroy();
	}

	private void unregisterReceivers() {
		if (reloadReceiver != null) {
			unregisterReceiver(reloadReceiver);
		}
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}

	}

	/**
	 * Listens for two app broadcasts, one per action string; each receiver is built with this
	 * activity.
	 */
	private void registerReceivers() {
		reloadReceiver = new DetailRefreshReceiver(this);
		registerReceiver(reloadReceiver, new IntentFilter(
				"com.melravik.broadcast.zhongjiang_record.reload"));
		refreshReceiver = new DetailRestartReceiver(this);
		registerReceiver(refreshReceiver, new IntentFilter(
				"com.melravik.broadcast.reflush"));
	}

	final void bindProduct() {
		if (product != null && !TextUtils.isEmpty(product.q_user_code)
				&& !TextUtils.isEmpty(product.title)
				&& !TextUtils.isEmpty(product.q_end_time)) {
			Picasso
					.with(this)
					.load(
							product.thumb.contains("http://") || product.thumb.contains("https://") ? product.thumb
									: AppConfig.IMAGE_BASE_URL + product.thumb)
					.placeholder(R.drawable.loading)
					.error(R.drawable.noimage)

					.into(iconView);

			luckyNumView.setText(Html
					.fromHtml("幸运号码: <font color = '#ff0000'>" + product.q_user_code
							+ "</font>"));
			titleView.setText(Html.fromHtml("(第" + product.qishu + "期) "
					+ product.title));
			totalView.setText("总需: " + product.zong_renshu + "人次");
			joinedView.setText(Html
					.fromHtml("本期已参与 <font color = '#ff0000'> "
							+ product.member_object.gonumber
							+ "</font><font color = '#000000'> 人次</font>"));

			if (!product.q_end_time.equals("")) {
				endTimeView.setText("揭晓时间: "
						+ DateFormatUtil.formatTime(product.q_end_time));

			}

			// 分享参数
			shareImg = AppConfig.getImageUrl(product.share_img);
			shareUrl = product.share_url;
			shareTitle = product.share_title;
			shareContent = product.share_content;

			// The status request runs only after the header is bound, so it depends on product
			// having passed the checks above.
			requestStatus();
		}
	}

	/**
	 * Asks for the product detail with sid "0"; the response goes to ProductInfoHandler. A loading
	 * dialog is shown first, and on an encoding failure it is dismissed here, since the request
	 * was never sent.
	 */
	final void requestDetail() {
		VOProduct_Request request = new VOProduct_Request();
		request.pid = product.pid;
		request.sid = "0";
		request.initModelUid(this);
		showLoadingDialog("Loading...");
		Gson gson = new Gson();
		String request_JsonObject = gson.toJson(request);
		Logger.info("lxc_prode", "request_JsonObject=" + request_JsonObject.toString());
		try {
			ApiClient.getInstance(this).getShopDetail(request_JsonObject,
					new ProductInfoHandler(this));
		} catch (UnsupportedEncodingException e) {
			showToast("传递的JSon格式不对， json=" + gson.toJson(request));
			e.printStackTrace();
			dismissLoadingDialog();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent(this, Activity_UsualAddress.class);
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the Umeng SSO handler for this request code first, so share
		// logins can finish.
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// For request codes 1 and 2 with RESULT_OK, this screen closes and opens a fresh copy with
		// the same product, which reloads all data from the server.
		switch (requestCode) {
		case 1:
			if (RESULT_OK == resultCode) {
				// 重新加载 按钮列表
				finish();// 销毁当前界面，然后再重新启动一个销毁的页面。
				Intent intent = new Intent(this, Activity_ZhongjiangDetail.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(VOProduct.class.getName(), product);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case 2:
			if (RESULT_OK == resultCode) {
				// 重新加载 按钮列表
				finish();// 销毁当前界面，然后再重新启动一个销毁的页面。
				Intent intent = new Intent(this, Activity_ZhongjiangDetail.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(VOProduct.class.getName(), product);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Splits shouhuo_address on "|" and tries a four-part layout (address|?|receiver|mobile)
	 * first. For "addr|name|mobile", index 2 briefly sets the receiver to "mobile", index 3
	 * throws, and the catch reads the three-part layout (address|receiver|mobile), overwriting
	 * both views. The address block becomes visible only when one of the layouts works.
	 */
	void fillAddress() {
		try {
			String address = detail.shouhuo_address;
			receiverView.setText(address.split("\\|")[2]);
			mobileView.setText(address.split("\\|")[3]);
			addressView.setText(address.split("\\|")[0]);
			addressLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			try {
				String address = detail.shouhuo_address;
				receiverView.setText(address.split("\\|")[1]);
				mobileView.setText(address.split("\\|")[2]);
				addressView.setText(address.split("\\|")[0]);
				addressLayout.setVisibility(View.VISIBLE);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Appends the five fixed steps, numbered "1" to "5", all unflagged and with empty times.
	 */
	void initStatusList() {
		statusItems.add(new VOZhongJiangStatus("获得奖品", "", "1", false));
		statusItems.add(new VOZhongJiangStatus("确认收货地址", "", "2", false));
		statusItems.add(new VOZhongJiangStatus("奖品派发", "", "3", false));
		statusItems.add(new VOZhongJiangStatus("确认收货", "", "4", false));
		statusItems.add(new VOZhongJiangStatus("订单完成", "", "5", false));
	}

	/**
	 * Sends the tracking number as code and the courier short name as comp; LogisticsInfoHandler
	 * receives the reply.
	 */
	private void requestWuLiu() {
		VOWuLiu model = new VOWuLiu();
		model.code = detail.kuaidi_hao;
		model.comp = detail.kuaidi_jianxie;
		model.initModelUid(this);
		Gson gson = new Gson();
		String request = gson.toJson(model);
		Logger.info("lxc_wuliu", "request=" + request.toString());
		try {
			ApiClient.getInstance(this).queryExpress(request,
					new LogisticsInfoHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.info("Activity_ZhongjiangDetail", "传递的JSon格式不对， json="
					+ gson.toJson(model));
			e.printStackTrace();

		}
	}

	/**
	 * Binds a new adapter over wuLiuItems each time, then sets the list height from its rows,
	 * since ListViewForScrollView sits inside a scroll view.
	 */
	protected void bindWuLiuList() {
		Logger.info("Activity_ZhongjiangDetail", "mWuLiuStatusList.size="
				+ wuLiuItems.size());
		wuLiuAdapter = new LogisticsAdapter(getApplicationContext(), wuLiuItems);
		wuLiuList.setAdapter(wuLiuAdapter);
		ExiugeUtil.setListViewHeight(wuLiuList);
	}

	/**
	 * Seeds the timeline before the request so that applyGoStatus can index steps 1 to 4. The uid
	 * comes from the "user.uid" preference, with "" if it is absent.
	 */
	private void requestStatus() {
		showLoadingDialog("正在加载中...");
		initStatusList();
		VOProduct_Request request = new VOProduct_Request();
		request.pid = product.pid;
		request.uid = Prefs.getString(Prefs.getPreferences(Activity_ZhongjiangDetail.this), "user.uid", "");
		request.initModelUid(this);
		Gson gson = new Gson();
		String request_JsonObject = gson.toJson(request);
		Logger.info("Activity_ZhongjiangDetail_lxc", "request=" + request_JsonObject.toString());
		try {
			ApiClient.getInstance(this).getZhongjiangShopDetail(request_JsonObject,
					new ZhongjiangDetailHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.info("Activity_ZhongjiangDetail", "传递的JSon格式不对， json="
					+ gson.toJson(request));
			e.printStackTrace();
			dismissLoadingDialog();
		}
	}

	/**
	 * go_status must be an integer string, or Integer.parseInt throws. Values 1 to 4 flag step 1
	 * to 4 and show that step's button. Value 5 flags step 4 with no button. Value 0 and values
	 * above 5 flag nothing.
	 */
	protected void applyGoStatus() {
		fillAddress();

		switch (Integer.parseInt(detail.go_status)) {
		case 0:// 未领奖，啥都不显示
			wuLiuLayout.setVisibility(View.GONE);
			wuLiuList.setVisibility(View.GONE);
			break;
		case 1:// 选择收货地址
			statusItems.get(1).button_select_address = true;
			statusItems.get(1).flag = true;// 选择收货地址为true
			wuLiuLayout.setVisibility(View.GONE);
			wuLiuList.setVisibility(View.GONE);
			break;
		case 2:// 领奖（系统已完成派单）
			statusItems.get(2).flag = true;
			statusItems.get(2).button_daifahuo = true;
			wuLiuLayout.setVisibility(View.GONE);
			wuLiuList.setVisibility(View.GONE);
			break;
		case 3:// 派单成功（等待收货）
			statusItems.get(3).button_shuhuo = true;
			statusItems.get(3).flag = true;
			wuLiuLayout.setVisibility(View.VISIBLE);
			wuLiuList.setVisibility(View.VISIBLE);
			break;
		case 4:// 确认收货（提交晒单）
			statusItems.get(4).button_shandan = true;
			statusItems.get(4).flag = true;
			wuLiuLayout.setVisibility(View.VISIBLE);
			wuLiuList.setVisibility(View.VISIBLE);
			break;
		case 5:// 已晒单（不允许再晒单）
			statusItems.get(4).flag = true;
			wuLiuLayout.setVisibility(View.VISIBLE);
			wuLiuList.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// Copies server times onto steps by position. With three server entries, steps 0 to 2 get
		// times and steps 3 and 4 keep "".
		for (int k = 0; k < statusItems.size(); k++) {
			for (int j = 0; j < detail.zhongjiang_status_list.size(); j++) {
				if (k == j) {
					statusItems.get(k).create_time = detail.zhongjiang_status_list
							.get(j).create_time;
				}
			}
		}
		statusAdapter = new StatusAdapter(this);
		statusList.setAdapter(statusAdapter);
		// Runs last, so its visibility choice for the courier views overrides the one made in the
		// switch above.
		showWuLiuInfo();
	}

	/**
	 * Returns the view's bounds in screen pixels, or null for a null view. A 100x50 view at (10,
	 * 20) gives left 10, top 20, right 110, bottom 70.
	 */
	public Rect getViewRect(View view) {
		Rect rect = null;
		try {
			int[] location = new int[2];

			if (view != null) {
				view.getLocationOnScreen(location);

				rect = new Rect();
				rect.left = location[0];
				rect.top = location[1];
				rect.right = rect.left + view.getWidth();
				rect.bottom = rect.top + view.getHeight();
			}
		} catch (NullPointerException e) {
		}

		return rect;
	}

	// 已派发后显示快递信息并查询物流
	private void showWuLiuInfo() {
		if (Integer.parseInt(detail.go_status) > 2) {
			wuLiuLayout.setVisibility(View.VISIBLE);
			wuLiuCompanyView.setText("快递公司：" + detail.kuaidi_zhongwen);
			wuLiuCodeView.setText("快递单号：" + detail.kuaidi_hao);
			wuLiuList.setVisibility(View.VISIBLE);
			requestWuLiu();
		} else {
			wuLiuLayout.setVisibility(View.GONE);
			wuLiuList.setVisibility(View.GONE);
		}
	}

	/**
	 * Renders statusItems as a vertical timeline. Each step's flag picks a yellow or a plain dot,
	 * and its button_* fields decide which action button the row shows.
	 */
	public class StatusAdapter extends BaseAdapter {
		final Activity_ZhongjiangDetail activity = Activity_ZhongjiangDetail.this;

		Context context;
		/**
		 * One holder field is reused across getView calls; it always points at the holder of the
		 * row being bound.
		 */
		private ViewHolder holder;

		public StatusAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return statusItems.size();
		}

		@Override
		public Object getItem(int position) {
			return statusItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VOZhongJiangStatus model = statusItems.get(position);

			// Inflates and caches child views only for a new row; a recycled row reuses the holder
			// stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.activity_zhongjiang_detail_status_item,
						parent, false);
				holder.statusView = (TextView) convertView
						.findViewById(R.id.tv_wuliu_status);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_wuliu_time);
				holder.pointView = (ImageView) convertView
						.findViewById(R.id.iv_wuliu_point);
				holder.lineTopView = (ImageView) convertView
						.findViewById(R.id.iv_wuliu_line_top);
				holder.lineBottomView = (ImageView) convertView
						.findViewById(R.id.iv_wuliu_line_bottom);
				holder.selectButton = (Button) convertView
						.findViewById(R.id.button_selectAddress);
				holder.receiveButton = (Button) convertView
						.findViewById(R.id.button_shuohuo);
				holder.shareButton = (Button) convertView
						.findViewById(R.id.button_shaidan);
				holder.deliverButton = (Button) convertView
						.findViewById(R.id.button_daifahuo);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.statusView.setText(model.name);
			holder.timeView
					.setText(TextUtils.isEmpty(model.create_time) ? "" : DateFormatUtil
							.formatTime(model.create_time));
			Logger.info("Activity_ZhongjiangDetail", "model.flag=" + model.flag);
			if (!model.flag) {
				holder.pointView.setImageResource(R.drawable.wuliu_point);
			} else {
				holder.pointView
						.setImageResource(R.drawable.wuliu_point_yellow);
			}

			// Hides the connector above the first dot and below the last one, so the line starts
			// and ends at the dots.
			if (position == 0) {
				holder.lineTopView.setVisibility(View.INVISIBLE);
				holder.lineBottomView.setVisibility(View.VISIBLE);
			}
			if (position == statusItems.size() - 1) {
				holder.lineTopView.setVisibility(View.VISIBLE);
				holder.lineBottomView.setVisibility(View.INVISIBLE);
			}

			Logger.debug("Activity_ZhongjiangDetail", "model.status="
					+ model.go_status + "OrderStaus.YIZHONGJIANG.index="
					+ OrderStatusUtil.OrderStaus.YIZHONGJIANG.index);
			if (model.button_select_address) {
				holder.selectButton.setVisibility(View.VISIBLE);
				// The runnable is posted to the list, so it runs after the current layout pass,
				// once the row exists on screen.
				statusList.post(new HelpPopupRunnable(this));
				holder.selectButton
						.setOnClickListener(new OpenAddressClickListener(this));
			} else {
				holder.selectButton.setVisibility(View.GONE);
			}
			if (model.button_daifahuo) {
				holder.deliverButton.setVisibility(View.VISIBLE);

			} else {
				holder.deliverButton.setVisibility(View.GONE);
			}
			if (model.button_shuhuo) {
				holder.receiveButton.setVisibility(View.VISIBLE);
				holder.receiveButton
						.setOnClickListener(new ActionClickListener(this));

			} else {
				holder.receiveButton.setVisibility(View.GONE);
			}
			if (model.button_shandan) {
				holder.shareButton.setVisibility(View.VISIBLE);
				holder.shareButton
						.setOnClickListener(new ShaiDanClickListener(this));
			} else {
				holder.shareButton.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * Sends the product pid and the stored uid to the confirm-receipt endpoint;
		 * ConfirmReceiptHandler2 gets the reply. The loading dialog is dismissed here only if
		 * sending fails.
		 */
		protected void confirmReceive() {
			VOProduct model = new VOProduct();
			model.pid = product.pid;
			String uid = Prefs.getString(Prefs.getPreferences(Activity_ZhongjiangDetail.this), "user.uid", "");
			model.uid = uid;
			model.initModelUid(Activity_ZhongjiangDetail.this);
			Gson gson = new Gson();
			String request = gson.toJson(model);
			showLoadingDialog("正在确认收货中...");
			try {
				ApiClient.getInstance(Activity_ZhongjiangDetail.this).querenShouhuo(
						request, new ConfirmReceiptHandler2(this));
			} catch (UnsupportedEncodingException e) {
				dismissLoadingDialog();
				Logger.info("Activity_ZhongjiangDetail", "传递的JSon格式不对， json="
						+ gson.toJson(model));
				e.printStackTrace();
			}
		}

		private class ViewHolder {
			TextView statusView, timeView;
			ImageView pointView, lineTopView, lineBottomView;
			Button selectButton, deliverButton, receiveButton, shareButton;
		}

	}

	/**
	 * Courier query body serialized by Gson: comp carries the courier short name and code carries
	 * the tracking number.
	 */
	public class VOWuLiu extends VOBase {

		private static final long serialVersionUID = 3318677878525003975L;
		public String comp = "", code = "";
	}
}
