/*
 * Shows one record passed in through the launching intent, requests its detail again by id, and
 * lists its comments under a header built from the record. onCreate reads the record, then calls
 * loadDetail, which also copies the record's status, and then initViews, whose check of that
 * status hides the comment input. Star, send and avatar clicks go through onClick, and every
 * request is the Gson JSON of a small model sent through ApiClient. The helper objects built here
 * all receive this activity, and bindRecord and refreshCounts redraw the header from the shared
 * shaiDanRecord field.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.adapter.CommentListCallbacks;
import com.melravik.app.adapter.ShaiDanImageGridAdapter;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOPingLun;
import com.melravik.app.model.VOSendPingLun;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.DateFormatUtil;
import com.melravik.app.widget.CircleCropTransform;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 晒单详情
 */
public class Activity_ShaiDanDetail extends CommonActivity {
	TextView periodText;
	TextView usernameText;
	TextView titleText;
	TextView productNameText;
	TextView timeText;
	TextView contentText;
	TextView starText;
	LinearLayout starLayout;
	TextView commentText;
	LinearLayout commentLayout;
	ImageView photoView;
	GridView photoGrid;
	EditText commentEdit;
	Button sendButton;
	LinearLayout sendLayout;
	private View headerView;

	private ListView listView;
	/**
	 * The record received from the intent; bindRecord, refreshCounts and the click handlers read
	 * it, and it supplies sd_id for every request sent from here.
	 */
	VOShaiDanRecord shaiDanRecord;
	CommentListCallbacks commentAdapter;
	PullToRefreshListView refreshListView;

	/**
	 * Paging and loading flags; none of the methods shown here change them.
	 */
	int currentPage = 1;
	int totalCount = 0;
	boolean loading = false;
	int pageSize = 1;

	ArrayList<String> imageUrls = new ArrayList<>();
	/**
	 * The same list object the comment adapter is built over in initViews.
	 */
	List<VOPingLun> comments = new ArrayList<>();
	String status;
	private Handler handler = new ShaiDanDetailMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__shai_dan_detail);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		styleToolbarTitle(toolbar);

		getSupportActionBar().setTitle("晒单详情");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// 获取意图，并从意图中获取ShaiDanRecord对象
		Bundle bundle = getIntent().getExtras();
		// The extra is keyed by the record class's full name; a launch without extras makes
		// getExtras return null and this line throws.
		shaiDanRecord = (VOShaiDanRecord) bundle.getSerializable(VOShaiDanRecord.class.getName());

		// The value 0 is passed unchanged to the response handler as its what argument.
		loadDetail(0);
		initViews();
	}

	void loadDetail(int what) {
		status = shaiDanRecord.sd_status;

		String jsonString;

		// A fresh record carrying only sd_id, so the detail request sends the id plus whatever
		// initModelNoUid adds, not the whole received record.
		VOShaiDanRecord record = new VOShaiDanRecord();
		record.sd_id = shaiDanRecord.sd_id;
		record.initModelNoUid(this);

		Gson gson = new Gson();
		jsonString = gson.toJson(record);
		Logger.logInfo("lxc_shaidan_detail", "request_JsonObject=" + jsonString);

		try {
			ApiClient apiClient = ApiClient.getInstance(this);
			apiClient.getShaidanDetail(jsonString, new ShaiDanRecordResponseHandler(this, what));

		} catch (UnsupportedEncodingException e) {
			showToast("传递的JSon格式不对， json=" + gson.toJson(record));
			e.printStackTrace();

		} finally {
			// Runs whether or not the request call throws, so any loading dialog is closed as soon
			// as the call returns.
			dismissLoadingDialog();
		}

	}

	/**
	 * 初始化界面
	 */
	private void initViews() {

		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = refreshListView.getRefreshableView();
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 只下拉刷新

		// Inflated with a null parent, so layout params on the item layout's root are not applied.
		headerView = LayoutInflater.from(this).inflate(R.layout.duobao_shaidan_listview_item, null);

		periodText = (TextView) headerView.findViewById(R.id.text_qihao);
		usernameText = (TextView) headerView.findViewById(R.id.text_username);
		titleText = (TextView) headerView.findViewById(R.id.text_title);
		productNameText = (TextView) headerView.findViewById(R.id.text_productname);
		timeText = (TextView) headerView.findViewById(R.id.text_time);
		contentText = (TextView) headerView.findViewById(R.id.text_content);

		starText = (TextView) headerView.findViewById(R.id.button_star);
		starLayout = (LinearLayout) headerView.findViewById(R.id.linear_star);
		starLayout.setOnClickListener(this);

		commentText = (TextView) headerView.findViewById(R.id.button_comment);
		commentLayout = (LinearLayout) headerView.findViewById(R.id.linear_comment);
		commentLayout.setOnClickListener(this);

		// 晒单会员头像
		photoView = (ImageView) headerView.findViewById(R.id.imageview);
		photoView.setOnClickListener(this);

		// 晒单图片
		photoGrid = (GridView) headerView.findViewById(R.id.listview_item_gridview);

		// The header is added before setAdapter below, the order older ListView implementations
		// require.
		listView.addHeaderView(headerView);

		commentEdit = (EditText) findViewById(R.id.edit_pinglun_content);
		sendButton = (Button) findViewById(R.id.text_send);
		sendButton.setOnClickListener(this);

		// 状态为“2”时不能发表评论
		sendLayout = (LinearLayout) findViewById(R.id.linearLayout_send_pinglun);
		// equals is called on status, so loadDetail must already have set it; any value other than
		// "2" leaves the input visible.
		if (status.equals("2")) {
			sendLayout.setVisibility(View.GONE);
		}

		ShaiDanDetailCommentLoadCallback commentLoadCallback = new ShaiDanDetailCommentLoadCallback(this);
		commentAdapter = new CommentListCallbacks(this, listView, comments, commentLoadCallback);

		refreshListView.setOnRefreshListener(new ShaiDanDetailRefreshListener(this));

		listView.setAdapter(commentAdapter);

		// 开始刷新加载数据
		refreshListView.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new ShaiDanDetailRefreshListener(this).onPullDownToRefresh(refreshListView);
		// Starts disabled; onClick still re-checks the trimmed text before anything is sent.
		sendButton.setEnabled(false);

		commentEdit.addTextChangedListener(new ShaiDanDetailTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_star:// 点赞
			// A missing login shows as an empty uid in Prefs; the user is sent to Activity_Regist
			// and the return skips super.onClick.
			if (Prefs.getString(this, "user.uid").isEmpty()) {
				Intent intent = new Intent(this, Activity_Regist.class);
				startActivity(intent);
				return;
			} else {
				submitStar();
			}

			break;
		case R.id.text_send:// 发表评论
			if (Prefs.getString(this, "user.uid").equals("")) {
				Intent intent = new Intent(this, Activity_Regist.class);
				startActivity(intent);
				return;
			} else {
				// Whitespace-only text counts as empty, but submitComment sends the text
				// untrimmed.
				if (commentEdit.getText().toString().trim().length() <= 0) {// 判断文字内容长度

					showToast("评论内容不能为空");
					return;
				} else {

					// Button and input are locked here and unlocked again in submitComment's
					// finally block.
					sendButton.setText("评论中...");
					sendButton.setEnabled(false);
					commentEdit.setEnabled(false);
					submitComment();
				}
			}
			break;
		case R.id.imageview:// 显示晒单会员的个人资料
			Intent intent = new Intent(this, Activity_PersonalHomePage.class);
			intent.putExtra("uid", shaiDanRecord.sd_userid);
			startActivity(intent);
			break;

		}
		// Reached by the avatar click and by star and send clicks that pass their checks; the
		// early returns skip it.
		super.onClick(v);
	}

	/**
	 * 发送赞赏的请求
	 */
	private void submitStar() {

		String jsonString;
		VOShaiDanRecord record = new VOShaiDanRecord();
		record.sd_id = shaiDanRecord.sd_id;
		// Unlike loadDetail this uses initModelUid, so the like request carries the user id.
		record.initModelUid(this);

		Gson gson = new Gson();
		jsonString = gson.toJson(record);
		Logger.logInfo("Activity_ShaiDanDetail", "request_JsonObject=" + jsonString);

		try {
			ApiClient apiClient = ApiClient.getInstance(this);
			apiClient.dianzan(jsonString, new ShaiDanDetailReloadHandler(this));

		} catch (UnsupportedEncodingException e) {
			showToast("传递的JSon格式不对， json=" + gson.toJson(record));
			e.printStackTrace();

		} finally {
			dismissLoadingDialog();
		}
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The focus and window-token checks keep a null token from being passed to
		// hideSoftInputFromWindow.
		boolean isOpen = imm.isActive();
		if (isOpen) {
			View currentFocus = getCurrentFocus();
			if (currentFocus != null && currentFocus.getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * 提交评论
	 */
	private void submitComment() {

		String jsonString;

		VOSendPingLun PingLun = new VOSendPingLun();
		PingLun.sdhf_id = shaiDanRecord.sd_id;
		// Author uid, name and avatar come from the stored login values, not from the record being
		// commented on.
		PingLun.uid = Prefs.getString(this, "user.uid");
		PingLun.sdhf_content = commentEdit.getText().toString();
		PingLun.sdhf_username = Prefs.getString(this, "user.username");
		PingLun.sdhf_img = Prefs.getString(this, "user.img");
		PingLun.initModelUid(this);

		Gson gson = new Gson();
		jsonString = gson.toJson(PingLun);
		Logger.logInfo("Activity_ShaiDanDetail", "request_JsonObject=" + jsonString);

		try {
			ApiClient apiClient = ApiClient.getInstance(this);
			apiClient.replyShaidan(jsonString, new ShaiDanCommentSubmitHandler(this));

		} catch (UnsupportedEncodingException e) {
			showToast("传递的JSon格式不对， json=" + gson.toJson(PingLun));
			e.printStackTrace();

		} finally {
			// Resets the label and re-enables input right after replyShaidan returns, whether or
			// not it threw.
			dismissLoadingDialog();
			sendButton.setEnabled(true);
			commentEdit.setEnabled(true);
			sendButton.setText("提交评论");
		}

	}

	/**
	 * 显示晒单信息
	 */
	final void bindRecord() {
		// 显示晒单会员的头像
		loadImage(shaiDanRecord.sd_photo, photoView);

		// With no username the mobile number is masked: first three characters, four stars, then
		// everything from index 7, so 12345678901 becomes 123****8901; a mobile shorter than 7
		// characters makes substring throw.
		if (!shaiDanRecord.sd_username.equals("")) {
			usernameText.setText(shaiDanRecord.sd_username);
		} else {
			usernameText.setText(shaiDanRecord.sd_mobile.subSequence(0, 3) + "****"
					+ shaiDanRecord.sd_mobile.substring(7));
		}

		usernameText.setOnClickListener(new ShaiDanDetailUserClickListener(this));

		// 要用Html.fromHtml()方法来解析标签（这样才能解析<font>标签等）
		titleText.setText(Html.fromHtml(shaiDanRecord.sd_title));
		productNameText.setText(Html.fromHtml(shaiDanRecord.title));

		periodText.setText("期号：" + shaiDanRecord.sd_qishu);
		timeText.setText(DateFormatUtil.formatTime(shaiDanRecord.sd_time));
		contentText.setText(Html.fromHtml(shaiDanRecord.sd_content));

		starText.setText(shaiDanRecord.sd_zhan);
		// The count is wrapped in <string> tags and parsed as HTML; refreshCounts repeats these
		// two lines to update the counts without rebinding the rest.
		commentText.setText(Html.fromHtml("<string>" + shaiDanRecord.sd_ping + "</string>"));

		// Cleared first so repeated binds do not append the same URLs twice to the record's list.
		shaiDanRecord.image_url_list.clear();// 先清掉List中的数据，然后再重新加载

		String photos = shaiDanRecord.sd_photolist;
		// 显示晒单的图片们，用GridView显示
		if (photos != null && !photos.equals("")) {
			// Pieces are split on ";" and empty ones skipped, so "a.jpg;;b.jpg;" yields a.jpg and
			// b.jpg.
			String[] photoArr = photos.split(";");
			for (int i = 0; i < photoArr.length; i++) {
				String photoUrl = photoArr[i];
				if (photoUrl.length() > 0) {
					shaiDanRecord.image_url_list.add(photoUrl);
				}
			}
		}

		if (photoGrid != null) {
			// A new adapter is built on every bind over the rebuilt URL list.
			ShaiDanImageGridAdapter shaiDanImageGridAdapter = new ShaiDanImageGridAdapter(this,
					shaiDanRecord.image_url_list);
			photoGrid.setAdapter(shaiDanImageGridAdapter);
		}
	}

	/**
	 * 刷新晒单的赞、评论次数
	 */
	final void refreshCounts() {
		starText.setText(shaiDanRecord.sd_zhan);
		commentText.setText(Html.fromHtml("<string>" + shaiDanRecord.sd_ping + "</string>"));
	}

	/**
	 * 加载图片
	 */
	private void loadImage(String url, ImageView imageView) {
		if (!url.contains("http://") && !url.contains("https://")) {// 如果url中不包含 http:// 或 https:// 则组合URL
			url = AppConfig.IMAGE_URL_PREFIX + url;
		}
		// Loading is bound to the application context, so it is not tied to this activity's
		// lifecycle; the loaded image goes through CircleCropTransform.
		Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url).fitCenter()
				.placeholder(R.drawable.loading)// 图片加载过程中显示的加载中图片
				.error(R.drawable.noimage)// 图片加载错误时显示的图片
				.dontAnimate()
				.transform(new CircleCropTransform(this))
				.into(imageView);
	}
}
