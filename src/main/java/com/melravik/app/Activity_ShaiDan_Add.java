/*
 * Lets a user pick up to nine photos and enter a title and content, then sends the photos out one
 * round at a time and finally publishes a single request listing the collected images. Picked
 * paths come back through onActivityResult into selectedPaths, which PhotoAdapter renders and
 * updateGridHeight sizes. prepareRequest, reached from the button_add click, fills request and
 * starts uploadNextImage at index 0; that method shows a progress dialog and hands the work to a
 * background ShaiDanImageProcessTask, with images, uploadIndex and the dialog views as shared
 * state. submitShaiDan copies images into the request and sends nothing when the list is empty.
 * Title and content drafts are kept in Prefs across onPause and onResume.
 */
package com.melravik.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melravik.app.adapter.PhotoAdapter;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOImage;
import com.melravik.app.model.VOShanDan_Request;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zhaisoft.lib.photopicker.utils.PhotoPickerIntent;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_ShaiDan_Add extends CommonActivity implements View.OnClickListener {
	/**
	 * PhotoAdapter is built over this same list, so onActivityResult refills it in place rather
	 * than replacing it.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();// 保存所选取的图片的路径的集合

	/**
	 * One request object reused across attempts; prepareRequest overwrites its fields and its
	 * photoList each time.
	 */
	VOShanDan_Request request = new VOShanDan_Request();
	RecyclerView photoRecycler;
	PhotoAdapter photoAdapter;
	Button selectPhotoButton;

	int uploadedCount = 0;
	TextView explainText;
	EditText titleEdit;
	EditText contentEdit;
	Button publishButton;
	/**
	 * Image entries for the current round; cleared when uploadIndex is 0 and copied into
	 * request.photoList by submitShaiDan.
	 */
	List<VOImage> images = new ArrayList<VOImage>();

	// 图片上传的进度的文件数
	int uploadIndex = 0;
	/**
	 * Set from selectedPaths.size() when a round starts.
	 */
	int totalFiles;
	int failCount = 0;
	public Bitmap placeholderBitmap;
	Bitmap compressedBitmap = null;
	String pendingText = "";

	// 图片上传的进度
	View dialogView;
	AlertDialog.Builder dialogBuilder;
	AlertDialog uploadDialog;
	TextView filesText;
	TextView uploadKbText;
	TextView nameText;
	TextView percentText;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Decoded once at creation; public, and not read anywhere else in this class.
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dest_gs_ask_poto_nor);

		setContentView(R.layout.activity__shai_dan__add);

		publishButton = (Button) findViewById(R.id.btn_publish);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		styleToolbarTitle(toolbar);

		getSupportActionBar().setTitle("");
		((TextView) findViewById(R.id.shaidan_add_detail_title)).setText("添加晒单");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		photoRecycler = (RecyclerView) findViewById(R.id.recycler_view);
		photoAdapter = new PhotoAdapter(this, selectedPaths);
		// Three columns, matching the three-per-row arithmetic in updateGridHeight.
		photoRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
		photoRecycler.setAdapter(photoAdapter);

		selectPhotoButton = (Button) findViewById(R.id.button_select_photo);
		selectPhotoButton.setOnClickListener(this);

		initInputs();
	}

	private void initInputs() {
		setupPublishButton();

		// 显示说明
		explainText = (TextView) findViewById(R.id.text_shuoming);
		// The explanation is stored HTML read from Prefs through the application context.
		explainText.setText(Html.fromHtml(Prefs.getString(BaseApplication.getInstance().getApplicationContext(), "VOAppStart_ShaiDan.text")));

		titleEdit = (EditText) findViewById(R.id.editText_title);
		contentEdit = (EditText) findViewById(R.id.editText_content);
		// 恢复已保存的标题和内容
		titleEdit.setText(Prefs.getString(this, "shandan.title"));
		contentEdit.setText(Prefs.getString(this, "shandan.context"));

	}

	/**
	 * 配置发表按钮的名称，以及发表
	 */
	public void setupPublishButton() {
		publishButton.setText("发表");
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setOnClickListener(new ShaiDanAddSubmitListener(this));
	}

	/**
	 * 图片缩放
	 */
	Bitmap compressDimensions(Bitmap image) {
		// 图片允许最大空间 单位：KB
		int maxKb = 1024;
		// 将bitmap放至数组中，意在存储大小，降低内存
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// 将图片压缩到流中
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 获取输出流内容的长度
		if ((baos.toByteArray().length / 1024) > maxKb) {
			// 重置内存流
			baos.reset();
			// 以50%的质量重新压缩到baos中
			image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}

		// Decode image size
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// baos now holds a JPEG at quality 100, or at 50 when the first result exceeded 1024 KB;
		// the size uses integer division, so anything under 1025 KB stays at 100.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(isBm, null, opts);

		// The new size we want to scale to
		final float REQUIRED_SIZE = 1200.0F;

		opts.inJustDecodeBounds = false;
		int width = opts.outWidth;
		int height = opts.outHeight;

		// Figure out which way needs to be reduced least
		int scale = 1;
		// scale is the longer side divided by 1200 and truncated: 4000x3000 gives 4000/1200 =
		// 3.33, so 3, while sides of 1200 or less keep 1.
		if (width >= height && width > REQUIRED_SIZE) {
			scale = (int) (opts.outWidth / REQUIRED_SIZE);
		} else if (width < height && height > REQUIRED_SIZE) {
			scale = (int) (opts.outHeight / REQUIRED_SIZE);
		} else {
			scale = 1;
		}

		if (scale <= 0) {
			scale = 1;
		}

		// Set bitmap options to scale the image decode target
		opts.inSampleSize = scale;

		// A new stream over the same bytes is needed because the bounds pass consumed the first
		// one; BitmapFactory rounds inSampleSize down to a power of two, so a scale of 3 decodes
		// at half size.
		Bitmap scaledBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, opts);

		// 如果空间大于200KB则压缩质量
		return compressQuality(scaledBitmap);

	}

	/**
	 * 压缩质量，大于200KB时循环降低质量重新压缩
	 */
	private Bitmap compressQuality(Bitmap image) {
		// 初始压缩
		int qualityValue = 100;
		// 最大空间 单位：KB
		int maxKb = 200;
		// 将bitmap放至数组中，意在存储大小，降低内存
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 将图片压缩
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		// The test counts whole KB; the first pass recompresses at 100 again, then 80, 60, 40 and
		// so on, stopping once the JPEG is 200 KB or less.
		while ((baos.toByteArray().length / 1024) > maxKb) {
			// 重置内存流
			baos.reset();
			// 按当前质量重新压缩，每次降低20
			image.compress(Bitmap.CompressFormat.JPEG, qualityValue, baos);
			qualityValue = qualityValue - 20;
		}

		// Decode the output stream back into an image
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 takes two bytes per pixel, half of ARGB_8888, and the purgeable flags let older
		// systems reclaim the pixel memory.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Bitmap b = BitmapFactory.decodeStream(isBm, null, opts);

		return b;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_add:
			prepareRequest();
			break;
		case R.id.button_select_photo:
			// 使用PhotoPickerIntent来创建图片选择的intent
			PhotoPickerIntent intent = new PhotoPickerIntent(this);
			// 设置最大可选图片数
			intent.setPhotoCount(9);
			// Request code 1 is the only one onActivityResult accepts.
			startActivityForResult(intent, 1);
			break;

		}
		super.onClick(v);
	}

	/**
	 * 以请求码1启动图片选择
	 */
	public void startPhotoPicker(Intent intent) {
		startActivityForResult(intent, 1);
	}

	@Override
	public void onPause() {
		// 保存已输入的晒单标题和内容
		Prefs.putString(Prefs.getInstance(this), "shandan.title", titleEdit.getText().toString());
		Prefs.putString(Prefs.getInstance(this), "shandan.context", contentEdit.getText().toString());
		super.onPause();
	}

	@Override
	public void onResume() {
		titleEdit.setText(Prefs.getString(this, "shandan.title"));
		contentEdit.setText(Prefs.getString(this, "shandan.context"));
		super.onResume();
	}

	/**
	 * 拼装晒单发表请求对象
	 */
	final void prepareRequest() {

		// uploadNextImage re-enables this only when no photos are selected.
		publishButton.setClickable(false);

		request.photoList = new ArrayList<VOImage>();
		// 用户id
		request.uid = Prefs.getString(this, "user.uid");
		request.pid = Prefs.getString(this, "weishai.shop_id");
		// 用户ip
		request.ip = Prefs.getStringOrDefault(Prefs.getInstance(this), "user.user_ip", "【Android】");
		// 晒单标题
		request.title = titleEdit.getText().toString();
		// 晒单内容
		request.content = contentEdit.getText().toString();

		// Index 0 tells uploadNextImage to start a new round.
		uploadIndex = 0;
		uploadNextImage();
	}

	/**
	 * 晒单
	 */
	final void submitShaiDan() {
		// Refilled from images on each call, so photoList holds whatever entries images has at
		// this moment.
		request.photoList.clear();
		request.photoList.addAll(images);
		request.initModelUid(this);

		// Checked after initModelUid but before anything is sent; with no images only a toast
		// appears, and no loading dialog or request follows.
		int photoCount = images.size();
		if (photoCount < 1) {
			showToast("请上传图片");
			return;
		}

		showLoadingDialog("正在晒单，请稍候...");

		String jsonString;
		Gson gson = new Gson();
		jsonString = gson.toJson(request);
		Logger.logInfo("Activity_ShaiDan_Add", "shaidan_request_JsonObject=" + jsonString);
		Logger.logInfo("lxc", "shaidan_request_JsonObject=" + jsonString);

		try {
			ApiClient apiClient = ApiClient.getInstance(this);
			apiClient.shaidan(jsonString, new ShaiDanAddResponseHandler(this));

		} catch (UnsupportedEncodingException e) {
			// Here the failure is only logged, not shown to the user.
			Logger.logInfo("Activity_ShaiDan_Add", "传递的JSon格式不对， json=" + gson.toJson(request));
			e.printStackTrace();

		}
	}

	/**
	 * 加载下一张图片到服务器
	 */
	final boolean uploadNextImage() {
		// Only the first call of a round clears images and records totalFiles; with no selected
		// paths it re-enables publishing and returns false before any dialog appears.
		if (uploadIndex == 0) {
			images.clear();
			totalFiles = selectedPaths.size();
			if (selectedPaths.size() < 1) {
				publishButton.setClickable(true);
				return false;
			}
		}
		// 提示框
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		// Builder, dialog view, its text views and the dialog are created once and reused, so
		// later calls only update texts and show the same dialog again.
		if (dialogBuilder == null) {
			dialogBuilder = new AlertDialog.Builder(this);
		}

		if (dialogView == null) {
			dialogView = inflater.inflate(R.layout.upload_image_dialog, null);
		}

		if (filesText == null) {
			filesText = (TextView) dialogView.findViewById(R.id.textview_files);
		}

		if (uploadKbText == null) {
			uploadKbText = (TextView) dialogView.findViewById(R.id.uploading_kb);
		}

		if (nameText == null) {
			nameText = (TextView) dialogView.findViewById(R.id.textview_name);
		}

		if (percentText == null) {
			percentText = (TextView) dialogView.findViewById(R.id.uploading_percent);
		}

		if (progressBar == null) {
			progressBar = (ProgressBar) dialogView.findViewById(R.id.upload_pb);
		}

		dialogBuilder.setView(dialogView);
		dialogBuilder.setTitle("正在上传照片，请耐心等待");
		nameText.setText("正在压缩图片中...");
		// Not cancelable, so a back press cannot dismiss the dialog while work runs.
		dialogBuilder.setCancelable(false);
		if (uploadDialog == null) {
			uploadDialog = dialogBuilder.create();
		}
		uploadDialog.show();

		// 上传到服务端的API
		String uploadUrl = AppConfig.SHAIDAN_UPLOAD_URL;
		Logger.logDebug("Activity_ShaiDan_Add", "uploadUrl=" + uploadUrl);
		// 要处理的图片所携带的数据项
		RequestParams params = new RequestParams();
		params.put("plat-type", "android");
		// Every upload carries plat-type, type "4" and the stored token, which is empty when none
		// is saved.
		params.put("type", "4");

		Prefs preferences = Prefs.getInstance(getApplicationContext());

		// 携带用户token
		params.put("token", Prefs.getStringOrDefault(preferences, "user.token", ""));

		// A plain thread keeps this work off the UI thread; the task receives this activity, the
		// params and the URL.
		new Thread(new ShaiDanImageProcessTask(this, params, uploadUrl)).start();

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only results from the picker started with code 1 and finished with RESULT_OK are used; a
		// cancel keeps the previous selection.
		if ((resultCode == RESULT_OK) && (requestCode == 1)) {
			ArrayList<String> paths = null;
			if (data != null) {
				paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
			}

			// The new selection replaces the old one instead of adding to it; a null list leaves
			// it empty.
			selectedPaths.clear();
			if (paths != null) {
				selectedPaths.addAll(paths);
			}

			photoAdapter.notifyDataSetChanged();
			updateGridHeight();

		}
	}

	/**
	 * 根据所选图片的数量设置photoRecycler的高度
	 */
	private void updateGridHeight() {
		int screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		// Each row is one third of the screen width.
		int imageHeight = screenWidth / 3;// 一行显示三张图片

		if (selectedPaths.size() < 1) {
			selectPhotoButton.setBackgroundResource(R.drawable.shaidan_add_btn);
		} else {
			selectPhotoButton.setBackgroundResource(R.drawable.shaidan_add_btn_re);
		}

		// 所选晒单图片的张数
		int photoNumber = selectedPaths.size();

		// Rows are count/3 rounded up, capped at 3: on a 1080-pixel-wide screen each row is 360,
		// so 5 photos give 720 and 9 give 1080.
		if (photoNumber < 1) {
			photoRecycler.getLayoutParams().height = imageHeight * 0;
		} else if (photoNumber >= 1 && photoNumber < 4) {
			photoRecycler.getLayoutParams().height = imageHeight * 1;
		} else if (photoNumber >= 4 && photoNumber < 7) {
			photoRecycler.getLayoutParams().height = imageHeight * 2;
		} else {
			photoRecycler.getLayoutParams().height = imageHeight * 3;
		}

	}

}
