/*
 * Shows the payment-success screen for the products carried in a VoCommit extra, with the counts
 * taken from the total_count and total_renci string extras, in a ShopDetailAdapter list. A
 * first-visit guide overlay is shown once. onCreate reads a stored flag, writes "notFirst" on the
 * first entry and fills the highlighted target item from the first product. The close and record
 * buttons act only when the flag read at creation was "notFirst". The buttons, the toolbar home
 * item and the back key all return to Activity_Tab with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.melravik.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melravik.app.adapter.ShopDetailAdapter;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VoCommit;
import com.umeng.analytics.MobclickAgent;
import com.zhaisoft.lib.utils.Prefs;

import java.util.ArrayList;
import java.util.List;

public class Activity_BuyOK extends CommonActivity implements View.OnClickListener {
	private LinearLayout closeButton, seeDuobaoButton;
	private ListView detailListView;
	private TextView countText;
	private ShopDetailAdapter detailAdapter;
	List<VOProduct> products = new ArrayList<>();
	private ScrollView buyOkScrollView;
	private int screenWidth;
	private WindowManager windowManager;
	private View maskTop, maskBottom;
	private LinearLayout targetItem;
	/**
	 * Read from preferences once in onCreate and not updated when the flag is stored, so it stays
	 * empty for the whole first visit.
	 */
	String newUserFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__buyok);
		initToolbar("支付成功");

		closeButton = (LinearLayout) findViewById(R.id.button_close);
		closeButton.setOnClickListener(this);

		seeDuobaoButton = (LinearLayout) findViewById(R.id.button_tosee_duobao);
		seeDuobaoButton.setOnClickListener(this);

		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();

		// 获取传递过来的参数
		products = ((VoCommit) getIntent().getSerializableExtra(VoCommit.class.getName())).data;
		countText = (TextView) findViewById(R.id.textview2);
		countText.setText("你成功参与了" + getIntent().getStringExtra("total_count") + "件商品"
				+ getIntent().getStringExtra("total_renci") + "次夺宝，夺宝信息：");

		detailListView = (ListView) findViewById(R.id.detail_listview);
		detailAdapter = new ShopDetailAdapter(this, products);
		detailListView.setAdapter(detailAdapter);
		detailListView.setOnItemClickListener(new BuyOkItemClickListener(this));

		sendNeedLoginBroadcast();
		buyOkScrollView = (ScrollView) findViewById(R.id.buyok_srcollview);
		buyOkScrollView.smoothScrollTo(0, 20);
		maskTop = findViewById(R.id.mask_top);
		maskBottom = findViewById(R.id.mask_bottom);
		maskTop.setOnClickListener(this);
		maskBottom.setOnClickListener(this);
		targetItem = (LinearLayout) findViewById(R.id.target_item);

		// 获取新手标志
		newUserFlag = Prefs.getString(this, "activity_buyok_newuser");

		// 首次进入：记录标志并显示引导遮罩中的目标条目
		if (TextUtils.isEmpty(newUserFlag)) {
			// The flag is written before the guide is filled, so the overlay appears only on this
			// first entry, while the newUserFlag field keeps its old empty value.
			Prefs.putString(Prefs.getPreferences(this), "activity_buyok_newuser", "notFirst");
			fillTargetItem();
		} else {
			// Any other non-empty stored value takes neither branch and leaves the overlay visible
			// without filling the target item.
			if (newUserFlag.equals("notFirst")) {// 非首次进入，隐藏引导遮罩
				maskTop.setVisibility(View.GONE);
				maskBottom.setVisibility(View.GONE);
				findViewById(R.id.buyok_mask_arrow).setVisibility(View.GONE);
				findViewById(R.id.mask_middle).setVisibility(View.GONE);
				targetItem.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 填充前往查看标的物体
	 */
	private void fillTargetItem() {
		TextView productNameTextview, productQihaoTextview, productCishuTextview, duobaomaTextview;
		productNameTextview = (TextView) targetItem.findViewById(R.id.textview_name);
		productQihaoTextview = (TextView) targetItem.findViewById(R.id.textview_qihao);
		productCishuTextview = (TextView) targetItem.findViewById(R.id.textview_cishu);
		duobaomaTextview = (TextView) targetItem.findViewById(R.id.duobaoma);

		// The guide always describes the first product, so an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		VOProduct item = products.get(0);

		// 如果只参加了本期
		if (item.goumai_qishu.equals("1")) {
			// goumai_qishu must be a numeric string, because the else-if below parses it. A value
			// of 0 or less matches neither branch and leaves the template text unchanged.
			productNameTextview.setText(Html.fromHtml(item.title));
			productQihaoTextview.setText(Html.fromHtml("商品期号：&nbsp;" + item.qishu));
			productCishuTextview.setText(
					Html.fromHtml("已参与" + "<font color = '#ff0000'>" + item.gonumber + "</font>" + "人次"));
			duobaomaTextview.setText("查看详情");
		} else if (Integer.parseInt(item.goumai_qishu) > 1) {
			// Multi-period case: goumai_qishu "3" and gonumber "5" render as 已参与3期 本期5人次 with both
			// numbers in red. The period-number row keeps its layout text.
			productNameTextview.setText(Html.fromHtml("多期参与        " + item.title));// fromhtml to
																						// deal
																						// with
																						// white
																						// space
			productCishuTextview
					.setText(Html.fromHtml("已参与" + "<font color = '#ff0000'>" + item.goumai_qishu
							+ "</font>" + "期  " + "本期" + "<font color = '#ff0000'>" + item.gonumber
							+ "</font>" + "人次"));
			duobaomaTextview.setText("查看多期详情");
		}
	}

	/**
	 * Mask taps and any other id fall through to CommonActivity's onClick. On a first visit the
	 * two buttons return early and skip that super call entirely.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.button_back:
			returnToTabHome();
			break;
		case R.id.button_close:
			if (newUserFlag.equals("notFirst")) {// 非第一次登陆
				// The click is logged to Umeng analytics before the screen is left.
				MobclickAgent.onEvent(context, OrderStatusUtil.UmengEvent.PAYRESULT_CONTINUE_CLICK.englishName);
				intent = new Intent();
				intent.setClass(this, Activity_Tab.class);
				// CLEAR_TOP removes the activities above an existing Activity_Tab in the task, and
				// finish() covers the case where this screen is not among them.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				return;
			}

			break;

		case R.id.button_tosee_duobao:
			if (newUserFlag.equals("notFirst")) {// 非第一次登陆
				MobclickAgent.onEvent(context, OrderStatusUtil.UmengEvent.PAYRESULT_RECORD_CLICK.englishName);
				// finish() only marks this activity to close, so the intent below is still built
				// and started.
				finish();
				intent = new Intent();
				intent.setClass(this, Activity_Tab.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("MYRECORD_FLAG", true);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			} else {
				return;
			}

			break;
		}
		super.onClick(v);
	}

	@Override
	public void onBackPressed() {
		// The result code 10086 is set before the default back handling finishes the activity, so
		// a caller that started it for a result receives that code.
		setResult(10086);
		super.onBackPressed();
	}

	/**
	 * Sends a tab.go broadcast with tab_index 1, then brings Activity_Tab forward with CLEAR_TOP.
	 * This activity does not call finish itself.
	 */
	public void returnToTabHome() {
		// 通过广播切换主Tab
		Intent intent = new Intent("com.melravik.broadcast.tab.go");
		Bundle bundle = new Bundle();
		bundle.putInt("tab_index", 1);
		intent.putExtras(bundle);
		sendBroadcast(intent);
		// 回到Tab页面
		Intent intent2 = new Intent();
		intent2.setClass(this, Activity_Tab.class);
		intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent2);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			returnToTabHome();
			break;
		default:
			break;
		}
		// The home item still reaches the superclass handler after returning to the tab screen.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also calls returnToTabHome, and the event is still passed to
		// super.onKeyDown, which leaves the platform's default back handling in place as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToTabHome();
		}
		return super.onKeyDown(keyCode, event);
	}
}
