/*
 * Shows and edits the user's profile. onCreate first fills the views from values saved in Prefs,
 * then asks getMemberInfoById for fresh data, which PersonalInfoUserInfoHandler receives. Tapping
 * the avatar row opens a full-screen popup for choosing the camera or the album. Either result is
 * written into avatar.jpg in the cache directory, shrunk by prepareImage and uploaded through
 * ImageUploader. The nickname, signature and password rows open their edit screens with
 * REQUEST_UPDATE, and a successful return from any of them reloads the profile from the server.
 */
package com.melravik.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ImageUploader;
import com.melravik.app.widget.CircleCropTransform;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * @Type Activity_PersonalInformation 个人资料：头像（拍照或相册上传）、昵称、签名、手机号、登录密码
 */
public class Activity_PersonalInformation extends CommonActivity {

	/**
	 * These are request codes for startActivityForResult. onActivityResult switches on them, so
	 * they must stay distinct.
	 */
	static final int REQUEST_CAMERA = 1, REQUEST_ALBUM = 2, REQUEST_UPDATE = 3;

	/**
	 * Holds the profile currently shown; refreshUserInfo copies its fields into the views.
	 */
	VOUser user = new VOUser();
	ImageView avatarView;
	TextView nicknameText, signText, mobileText;
	PopupWindow popupWindow;
	View popupView;
	// 要上传的头像图片
	File imageFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_information);
		initToolbar("个人资料");
		avatarView = (ImageView) findViewById(R.id.image_avatar);
		nicknameText = (TextView) findViewById(R.id.textView_nickname);
		signText = (TextView) findViewById(R.id.textView_sign);
		mobileText = (TextView) findViewById(R.id.textView_mobile);
		findViewById(R.id.layout_avatar).setOnClickListener(this);
		findViewById(R.id.layout_nickname).setOnClickListener(this);
		findViewById(R.id.layout_sign).setOnClickListener(this);
		findViewById(R.id.layout_password).setOnClickListener(this);
		// One fixed file is reused for every pick, so each new photo overwrites the previous one.
		imageFile = new File(getCacheDir(), "avatar.jpg");
		// The popup has to exist before any click, because the avatar-row case in onClick shows
		// it.
		initPopup();
		// 先显示本地保存的资料，再向服务端取最新的
		user.username = Prefs.getString(this, "user.username");
		user.mobile = Prefs.getString(this, "user.mobile");
		user.qianming = Prefs.getString(this, "user.qianming");
		user.img = Prefs.getString(this, "user.img");
		refreshUserInfo();
		loadUserInfo();
	}

	/**
	 * 选择头像来源的弹出层：点暗色背景或“取消”关闭，点面板本身不关闭
	 */
	private void initPopup() {
		popupView = getLayoutInflater().inflate(R.layout.popup_avatar, null);
		// The popup is full-screen, so the dimmed area around the panel receives taps. It is
		// focusable, so the back key can dismiss it.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupView.setOnClickListener(new PersonalInfoDismissClickListener(this));
		// Giving the panel its own click listener makes it consume taps, so they do not fall
		// through to popupView's dismiss listener.
		popupView.findViewById(R.id.layout_popup).setOnClickListener(new PersonalInfoNoOpClickListener(this));
		popupView.findViewById(R.id.button_cancel).setOnClickListener(new PersonalInfoCloseClickListener(this));
		// The camera and album buttons go to this activity's onClick, next to the row clicks.
		popupView.findViewById(R.id.button_camera).setOnClickListener(this);
		popupView.findViewById(R.id.button_album).setOnClickListener(this);
	}

	final void loadUserInfo() {
		VOUser request = new VOUser();
		request.uid = Prefs.getString(this, "user.uid");
		request.initModelUid(this);
		try {
			ApiClient.getInstance(this).getMemberInfoById(new Gson().toJson(request), new PersonalInfoUserInfoHandler(this));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	final void refreshUserInfo() {
		nicknameText.setText(user.username);
		signText.setText(user.qianming);
		mobileText.setText(user.mobile);
		loadAvatar(user.img, avatarView);
	}

	final void loadAvatar(String url, ImageView view) {
		// Glide is bound to the application context rather than to this activity. The stored value
		// goes through AppConfig.getImageUrl first. A placeholder shows while loading,
		// icon_default shows on error, and the image is cropped to a circle with no crossfade.
		Glide.with(BaseApplication.getInstance().getApplicationContext()).load(AppConfig.getImageUrl(url))
				.placeholder(R.drawable.loading).error(R.drawable.icon_default).dontAnimate()
				.transform(new CircleCropTransform(this)).into(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_avatar:
			// The fade is started on the content view before the window is shown, so the panel
			// fades in as the popup appears.
			popupView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
			popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.button_camera:
			// The popup is dismissed before leaving, so it is not still over the screen when the
			// result comes back.
			popupWindow.dismiss();
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			break;
		case R.id.button_album:
			popupWindow.dismiss();
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
			break;
		case R.id.layout_nickname:
			// All three edit screens share REQUEST_UPDATE because the follow-up is the same for
			// each: reload the profile.
			startActivityForResult(new Intent(this, Activity_NameUpdate.class).putExtra("username", user.username), REQUEST_UPDATE);
			break;
		case R.id.layout_sign:
			startActivityForResult(new Intent(this, Activity_SignUpdate.class).putExtra("usersign", user.qianming), REQUEST_UPDATE);
			break;
		case R.id.layout_password:
			startActivityForResult(new Intent(this, Activity_UpdateLoginPassword.class).putExtra("mobile", user.mobile), REQUEST_UPDATE);
			break;
		}
		// Every click is passed on to CommonActivity after this switch, including ids this switch
		// does not handle.
		super.onClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves imageFile and the profile untouched.
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			switch (requestCode) {
			case REQUEST_CAMERA:
				// 相机不带输出地址时，在 "data" 里返回照片
				FileOutputStream out = new FileOutputStream(imageFile);
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				uploadAvatar();
				break;
			case REQUEST_ALBUM:
				// The album returns a content URI, so the bytes are copied through the
				// ContentResolver rather than read from a file path.
				InputStream in = getContentResolver().openInputStream(data.getData());
				FileOutputStream copy = new FileOutputStream(imageFile);
				byte[] buffer = new byte[8192];
				// read returns -1 at end of stream. The > 0 test also ends the loop on a zero-byte
				// read.
				for (int n; (n = in.read(buffer)) > 0;) {
					copy.write(buffer, 0, n);
				}
				in.close();
				copy.close();
				uploadAvatar();
				break;
			case REQUEST_UPDATE:
				loadUserInfo();
				break;
			}
		} catch (IOException e) {
			// An IOException from either branch lands here, and no upload is started.
			showToast("读取图片失败");
			e.printStackTrace();
		}
	}

	private void uploadAvatar() {
		showLoadingDialog("正在上传头像...");
		// This rewrites imageFile in place before the upload reads it.
		prepareImage(imageFile);
		ImageUploader.upload(imageFile, new PersonalInfoAvatarUploadHandler(this), Prefs.getString(this, "user.uid"));
	}

	/**
	 * 把图片缩到最长边不超过 480 像素，再以 JPEG 写回原文件
	 */
	static void prepareImage(File file) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// The first pass decodes only the bounds into outWidth and outHeight, without allocating
		// any pixels.
		BitmapFactory.decodeFile(file.getPath(), opts);
		opts.inSampleSize = 1;
		// Doubles the sample size until the longest side divided by it is at most 480. Example:
		// for 3000x2000, 3000/1, 3000/2 and 3000/4 are still over 480, and 3000/8 = 375 is not, so
		// inSampleSize ends at 8 and the decode gives about 375x250. An undecodable file leaves
		// outWidth and outHeight at -1, so the loop does not run.
		while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > 480) {
			opts.inSampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
		// An undecodable file is left unchanged, and uploadAvatar still uploads it.
		if (bitmap == null) {
			return;
		}
		try {
			// This overwrites the source file, so the quality-90 JPEG replaces the original bytes.
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The pixel memory is freed right away, since the bitmap is not used after writing.
		bitmap.recycle();
	}
}
