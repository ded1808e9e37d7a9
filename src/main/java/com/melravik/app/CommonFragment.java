/*
 * Base fragment giving subclasses a progress dialog, a custom toast and a cart-count broadcast. It
 * relies on getActivity() being available whenever these helpers run. The dialog field is shared
 * by two show paths: one rebuilds the dialog with a cancel callback, the other reuses whatever
 * instance exists. The default loading text is static and shared by every fragment instance.
 */
package com.melravik.app;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public abstract class CommonFragment extends Fragment {
	/**
	 * A single field reached by both show methods. The string version reuses an instance built by
	 * the listener version, along with its cancel listener.
	 */
	ProgressDialog progressDialog;
	protected String dialogTitle = "提示";
	protected String positiveText = "确定";
	protected String negativeText = "取消";
	boolean refreshing = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the field defaults with the platform's localised OK and Cancel labels once the
		// fragment is created.
		positiveText = getActivity().getResources().getString(
				android.R.string.ok);
		negativeText = getActivity().getResources().getString(
				android.R.string.cancel);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	public void onRefresh() {
	}

	public void onRetry() {

	}

	protected static String defaultTitle = "提示";

	protected void showLoadingDialog(final View.OnClickListener cancelListener) {

		// Builds a new dialog on every call after dismissing any earlier one. Its
		// message comes from the static loadingMessage.
		dismissIfShowing();
		// The message is the static loadingMessage, so changing it affects every fragment's next
		// dialog.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(loadingMessage);
		// Fired when the user cancels, for example with the back key; touching outside is disabled
		// above.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				progressDialog.dismiss();
				// The listener receives a null view, so it must not rely on its argument.
				if (cancelListener != null) {
					cancelListener.onClick(null);
				}
			}
		});
		progressDialog.show();
	}

	protected void dismissIfShowing() {
		// Checking isShowing avoids dismissing a dialog that is not on screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void sendMessage(Handler handler, int msg) {
		handler.sendMessage(handler.obtainMessage(msg, null));

	}

	/**
	 * Its handleMessage ignores every message unless a subclass supplies its own handler.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * 显示Toast
	 */
	public void showToast(String toas) {
		View toastView = getActivity().getLayoutInflater().inflate(
				R.layout.toast_z, null);
		Toast toast = new Toast(getActivity().getApplicationContext());
		toast.setView(toastView);

		TextView toastInfoTextView = (TextView) toastView
				.findViewById(R.id.TextViewInfo);
		toastInfoTextView.setTextColor(0xffffffff);
		toastInfoTextView.setText(toas);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	protected static String loadingMessage = "Loading...";

	final void showShortToast(String message) {
		View toastView = getActivity().getLayoutInflater().inflate(
				R.layout.toast_z, null);
		Toast toast = new Toast(getActivity());
		toast.setView(toastView);

		TextView toastInfoTextView = (TextView) toastView
				.findViewById(R.id.TextViewInfo);
		toastInfoTextView.setText(message);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public void showLoadingDialog(String message) {
		try {
			// Reuses the existing dialog if there is one, otherwise creates one. Show failures are
			// logged, not thrown.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
			}
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage(message);
			progressDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void dismissLoadingDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 购物车数量广播
	 * 
	 * @param count
	 */
	public void sendCartCountBroadcast(String count) {
		Intent intent = new Intent("com.melravik.broadcast.cart.count");
		Bundle bundle = new Bundle();

		bundle.putString("count", count);
		intent.putExtras(bundle);
		// The exception is caught here, which covers the case where getActivity() returns null
		// after the fragment has detached.
		try {
			getActivity().sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
