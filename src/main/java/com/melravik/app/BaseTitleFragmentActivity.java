/*
 * onCreate builds the progress overlay on the content frame and inflates the refresh action view
 * once. The three managed dialogs all show loadingMessage, so set that field before showing one.
 * setRefreshActionButtonState and toggleRefreshState share refreshView. toggleRefreshState acts on
 * refreshMenuItem, so that field must already hold the spinning item.
 */
package com.melravik.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.melravik.app.widget.LoadingDialog;

/**
 * Base of fragment screens with a toolbar title: the managed dialogs (105 message, 100003
 * progress, 3002 session timeout), a progress overlay over the content and a spinning refresh
 * menu item, driven by the messages that handler (BaseTitleActivityHandler) takes.
 */
public abstract class BaseTitleFragmentActivity extends AppCompatActivity {

	protected String dialogTitle = "提示";
	protected String loadingMessage = "loading";
	LoadingDialog progressOverlay;
	MenuItem refreshMenuItem;
	ImageView refreshView;
	public Handler handler = new BaseTitleActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressOverlay = new LoadingDialog(this, (ViewGroup) findViewById(android.R.id.content));
		// Inflated with no parent, so the view gets its layout params only when it becomes an
		// action view.
		refreshView = (ImageView) LayoutInflater.from(this).inflate(R.layout.refresh_action_view, null);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Managed dialogs are created once per id and then reused, so a later change to
		// loadingMessage or dialogTitle does not reach a dialog already built.
		switch (id) {
		case 105:
			return new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(loadingMessage)
					.setPositiveButton("确定", new BaseTitleDismissListener(this)).create();
		case 3002:
			return new AlertDialog.Builder(this).setTitle("会话超时").setMessage(loadingMessage)
					.setPositiveButton("确定", new BaseTitleDismissListener(this)).create();
		case 100003:
			ProgressDialog progressDialog = new ProgressDialog(this);
			// Touching outside does not close the progress dialog.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(loadingMessage);
			return progressDialog;
		default:
			return super.onCreateDialog(id);
		}
	}

	/**
	 * 刷新按钮转起来
	 */
	void setRefreshActionButtonState(MenuItem item) {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.refresh);
		// The infinite repeat keeps the icon turning until toggleRefreshState clears the
		// animation.
		animation.setRepeatCount(Animation.INFINITE);
		refreshView.startAnimation(animation);
		item.setActionView(refreshView);
	}

	/**
	 * 刷新结束：停止转动，刷新按钮还原
	 */
	void toggleRefreshState() {
		refreshView.clearAnimation();
		// Clearing the action view brings back the menu item's normal icon.
		refreshMenuItem.setActionView(null);
	}

	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
