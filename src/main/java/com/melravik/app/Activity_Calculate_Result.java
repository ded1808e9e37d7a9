/*
 * Shows how one period's winning number was computed, for a VOProduct passed in the intent.
 * onCreate fills a list header with the lucky code and count time. It fills a footer with the
 * participant count, a value built from the end time plus a zero-padded period number, and the
 * lottery code, then attaches both to the ListView. loadResults requests the latest records by
 * pid. The header toggle either copies allResults into visibleResults, the list handed to the
 * adapter, or clears it.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.CalculateResultAdapter;
import com.melravik.app.model.VOCallResult;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.DateFormatUtil;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看商品单期的结算结果界面
 */
public class Activity_Calculate_Result extends CommonActivity {

	protected static final String TAG = null;
	private ListView resultListView;
	/**
	 * This default instance is replaced in onCreate by the intent extra.
	 */
	private VOProduct product = new VOProduct();
	private TextView luckyCodeText, countTimeText, canyuCountText, statusText, valueText,
			lotteryCodeText, lotteryLinkText;
	private LinearLayout statusToggleLayout, shishicaiLayout, titleLayout;
	private ImageView statusArrow, shishicaiImage;
	CalculateResultAdapter resultAdapter;
	private View headerView, footerView;
	/**
	 * The rows the adapter is built with. The toggle clears this list or fills it from allResults,
	 * then notifies the adapter.
	 */
	private List<VOCallResult> visibleResults = new ArrayList<>();
	/**
	 * The full result set that the toggle copies from. Expanding while it is null or empty shows
	 * 暂无数据 instead.
	 */
	List<VOCallResult> allResults = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__calculate__result);

		// Must be a VOProduct serialized under its class name. The lines below read its fields
		// directly, so a missing extra fails at the first field access.
		product = (VOProduct) getIntent().getSerializableExtra(VOProduct.class.getName());

		// 初始化控件
		initViews();

		// initViews must run first, because these text views live in the inflated header and
		// footer rather than in the content layout.
		luckyCodeText.setText(Html.fromHtml(
				"幸运号码：" + "<font color = '#ff0000'>" + product.q_user_code + "</font>"));
		countTimeText.setText(
				Html.fromHtml("=" + "<font color = '#ff0000'>" + product.q_counttime + "</font>"));
		String endDate = DateFormatUtil.formatDateTime(product.q_end_time);
		if (endDate.contains("-")) {
			// When the formatted end time contains dashes, every dash is removed and only the
			// first eight characters are kept. At least eight characters must remain, or substring
			// throws.
			endDate = endDate.replace("-", "").substring(0, 8);
		}
		StringBuffer buffer = new StringBuffer(endDate);

		// The period number is padded to three digits: "7" becomes "007" and "42" becomes "042". A
		// three-digit value is kept, and a longer one appends nothing, leaving only the date part.
		if (product.qishu.length() == 1) {
			buffer.append("00" + product.qishu);
		} else if (product.qishu.length() == 2) {
			buffer.append("0" + product.qishu);
		} else if (product.qishu.length() == 3) {
			buffer.append(product.qishu);
		}
		valueText.setText(
				Html.fromHtml("=" + "<font color = '#ff0000'>" + buffer.toString() + "</font>"));

		canyuCountText.setText(
				Html.fromHtml("=" + "<font color = '#ff0000'>" + product.canyu_renshu + "</font>"));

		// lottery_code must be non-null. "0" hides the draw link and adds a note that no 时时彩
		// number was used. The footer row itself is shown in both cases.
		if (!product.lottery_code.equals("0")) {
			shishicaiLayout.setVisibility(View.VISIBLE);
			lotteryCodeText.setText(
					Html.fromHtml("=" + "<font color = '#ff0000'>" + product.lottery_code + "</font>"
							+ " (第" + product.lottery_no + "期)"));
			lotteryLinkText.setVisibility(View.VISIBLE);
		} else {
			shishicaiLayout.setVisibility(View.VISIBLE);
			lotteryCodeText.setText(Html.fromHtml("=" + "<font color = '#ff0000'>" + product.lottery_code
					+ "</font>" + " (第" + product.lottery_no + "期)" + " "
					+ "<font color = '#ff0000'>(注: '0'代表之前未采用'时时彩'开奖号码)</font>"));
			lotteryLinkText.setVisibility(View.GONE);
		}

		// 设置监听器
		lotteryLinkText.setOnClickListener(this);
		statusToggleLayout.setOnClickListener(this);

		// 加载页眉页脚
		resultListView.addHeaderView(headerView, null, false);
		resultListView.addFooterView(footerView, null, false);

		resultAdapter = new CalculateResultAdapter(this, visibleResults);
		resultListView.setAdapter(resultAdapter);
		// The request is started last, after the adapter exists.
		loadResults();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Both views are inflated with a null parent and are attached later through addHeaderView
		// and addFooterView.
		headerView = getLayoutInflater().inflate(R.layout.calculate_header, null);
		footerView = getLayoutInflater().inflate(R.layout.calculate_footer, null);
		resultListView = (ListView) findViewById(R.id.listview_calculate);
		luckyCodeText = (TextView) headerView.findViewById(R.id.textview_text1);
		countTimeText = (TextView) headerView.findViewById(R.id.textview_text2);
		canyuCountText = (TextView) footerView.findViewById(R.id.textview_text3);
		valueText = (TextView) footerView.findViewById(R.id.textview_shuzhi);
		lotteryCodeText = (TextView) footerView.findViewById(R.id.textview_cai_number);
		statusText = (TextView) headerView.findViewById(R.id.textview_status);
		statusArrow = (ImageView) headerView.findViewById(R.id.imageview_status);
		shishicaiImage = (ImageView) headerView.findViewById(R.id.imageview_shishicai);
		shishicaiLayout = (LinearLayout) footerView.findViewById(R.id.linearlayout_shishicai);
		statusToggleLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_status2);
		titleLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_title);
		lotteryLinkText = (TextView) footerView.findViewById(R.id.textview_kaijiang);
	}

	/**
	 * 装载结算结果数据
	 */
	private void loadResults() {
		// The dialog is dismissed here only when encoding fails; otherwise closing it is left to
		// the response path.
		showLoadingDialog("正在加载中...");
		// The request body carries only pid plus whatever initModelNoUid adds, serialized with
		// Gson.
		VOProduct vo = new VOProduct();
		vo.pid = product.pid;
		vo.initModelNoUid(this);

		String json = new Gson().toJson(vo);
		Logger.log("lxc_getCalculateResult", "request_JsonObject=" + json);
		try {
			ApiClient.getInstance(this).getLatest100Gorecords(json, new CalculateResultHandler(this));
		} catch (UnsupportedEncodingException e1) {
			showToast("传递的JSon格式不对， json=" + json);
			e1.printStackTrace();
			dismissLoadingDialog();
		}
	}

	/**
	 * 界面点击事件监听器
	 */
	@Override
	public void onClick(View v) {
		// The superclass handler runs first for every click, including the two ids handled below.
		super.onClick(v);
		switch (v.getId()) {
		// 链接重点获取开奖号码界面
		case R.id.textview_kaijiang:
			Intent intent = new Intent(this, Activity_WebView_ShiShiCai.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", "http://m.caipiaokong.com/lottery.php?mod=cqssc");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		// 展开或收起计算结果列表
		case R.id.linearlayout_status2:
			// The label text is the only toggle state. 收起 means the list is expanded, so this
			// branch collapses it by clearing the visible rows.
			if (statusText.getText().equals("收起")) {
				statusText.setText("展开");
				// 隐藏列表标题
				titleLayout.setVisibility(View.GONE);
				statusArrow.setImageResource(R.drawable.calculate_down);
				visibleResults.clear();
				resultAdapter.notifyDataSetChanged();
			} else {
				statusText.setText("收起");
				// 显示列表标题
				titleLayout.setVisibility(View.VISIBLE);
				statusArrow.setImageResource(R.drawable.calculate_up);
				if (allResults != null && allResults.size() > 0) {
					visibleResults.addAll(allResults);
					resultAdapter.notifyDataSetChanged();
				} else {
					showToast("暂无数据");
				}
			}
			break;
		default:
			break;
		}
	}
}
