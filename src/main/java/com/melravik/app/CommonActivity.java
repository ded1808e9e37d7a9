/*
 * Base activity that the app's screens extend, bundling shared screen plumbing: a swipe-back
 * gesture layer, a title bar wrapper, an empty or loading placeholder for list views, dialogs,
 * toasts and app-wide broadcasts. Lifecycle order matters: onCreate builds the SwipeBackHelper
 * that onPostCreate, getSwipeBackLayout and the findViewById fallback rely on. A Handler lets code
 * running on other threads show or remove dialogs and toasts by message code. The shared
 * loadingMessage field is both the text of the managed dialogs built in onCreateDialog and the
 * carrier of text passed through the handler. Subclasses customise behaviour by overriding the
 * empty hooks onReload, onActionClick and onBackClicked.
 */
package com.melravik.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melravik.app.model.VOUser;
import com.melravik.app.util.ScreenUtil;
import com.melravik.app.view.swipeLayout.SwipeBackHelper;
import com.melravik.app.view.swipeLayout.SwipeBackLayout;
import com.melravik.app.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import lib.notice.view.NoticeBar;

public abstract class CommonActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Screen height captured by setCoontentView; the wrapper's starting height and the base the
	 * content height is derived from.
	 */
	int contentHeight;
	protected Context context;
	/**
	 * Must be assigned before setCoontentView, which reads its visibility; the visibility and
	 * colour setters silently skip when it is null.
	 */
	LinearLayout titleBar;
	protected Button titleButton;
	public Button actionButton;
	LoadingDialog loadingDialog;
	protected String dialogTitle = "提示";
	protected String loadingMessage = "loading";
	/**
	 * Flipped, not reset, by stopRefreshAnimation, so its meaning alternates with each stop.
	 */
	boolean refreshing = true;// 正在刷新
	MenuItem refreshMenuItem;
	/**
	 * Must be assigned before either refresh animation method runs; it is the view that spins and
	 * is placed as the menu item's action view.
	 */
	ImageView refreshView;
	Animation refreshAnimation;
	/**
	 * Placeholder shown by AbsListView in place of an empty list. The showEmpty, showNetworkError
	 * and showLoading2 methods only act while it is visible.
	 */
	public LinearLayout emptyLayout;
	public TextView retryText;
	public Toolbar toolbar;

	/**
	 * 初始化空数据view
	 */
	public void initEmptyView(AbsListView tableView) {
		// The list must already be attached to a parent ViewGroup, because the placeholder is
		// added to that parent. Call this before any of the show methods, since they read the
		// views created here.
		messageText = new TextView(this);
		emptyIcon = new ImageView(this);
		retryText = new TextView(this);
		retryText.setTextColor(getResources().getColor(R.color.button_text));
		retryText.setGravity(Gravity.CENTER);
		retryText.setText("重新加载");
		retryText.setBackgroundResource(R.drawable.common_button_yellow_selector);
		retryText.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		retryText.setTextSize(14);
		// 200 by 200 is in pixels, so the icon's apparent size changes with screen density.
		emptyIcon.setLayoutParams(new LayoutParams(200, 200));
		emptyIcon.setBackgroundResource(R.drawable.icon_default);
		messageText.setText("正在加载...");

		emptyLayout = new LinearLayout(this);
		loadingRow = new LinearLayout(this);
		loadingRow.setOrientation(LinearLayout.HORIZONTAL);

		loadingBar = new ProgressBar(this);
		int size = getResources().getDimensionPixelSize(R.dimen.progress_size);
		loadingBar.setLayoutParams(new LayoutParams(size, size));
		loadingRow.addView(loadingBar);

		loadingRow.addView(messageText);

		// The placeholder starts in the loading state: icon, spinner and "loading" text, with the
		// retry button hidden until showNetworkError reveals it.
		retryText.setVisibility(View.GONE);
		emptyLayout.setOrientation(LinearLayout.VERTICAL);
		emptyLayout.addView(emptyIcon);
		emptyLayout.addView(loadingRow);
		emptyLayout.addView(retryText);
		messageText.setTextColor(0xff666666);

		loadingRow.setGravity(Gravity.CENTER_HORIZONTAL);
		loadingRow.setPadding(0, 15, 0, 15);
		messageText.setPadding(15, 0, 0, 15);

		// The list view toggles this visibility itself once it has an empty view, showing it only
		// while its adapter reports no items.
		emptyLayout.setVisibility(View.GONE);
		emptyLayout.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.CENTER_HORIZONTAL);

		ViewGroup parentView = (ViewGroup) tableView.getParent();
		parentView.addView(emptyLayout);

		tableView.setEmptyView(emptyLayout);

		// Retry delegates to onReload, which does nothing unless a subclass overrides it.
		retryText.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onReload();
			}
		});
	}

	public void onReload() {

	}

	public void showNetworkError() {
		// A no-op while the list has rows, so a late network error does not cover data that is
		// already displayed.
		if (emptyLayout.getVisibility() == View.VISIBLE) {
			messageText.setText("没有网络或服务器开小差了");
			retryText.setVisibility(View.VISIBLE);
			emptyIcon.setBackgroundResource(R.drawable.before_activity_icon);
			loadingBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		super.setContentView(view, params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	public void showEmpty() {
		if (emptyLayout.getVisibility() == View.VISIBLE) {
			messageText.setText("暂无数据！");
			retryText.setVisibility(View.GONE);
			emptyIcon.setBackgroundResource(R.drawable.before_activity_icon);
			loadingBar.setVisibility(View.GONE);
		}
	}

	public void showLoading2() {
		// Puts the placeholder back into its initial loading state, undoing showEmpty or
		// showNetworkError.
		if (emptyLayout.getVisibility() == View.VISIBLE) {
			emptyIcon.setBackgroundResource(R.drawable.icon_default);
			messageText.setText("正在加载...");
			loadingBar.setVisibility(View.VISIBLE);
			retryText.setVisibility(View.GONE);
		}
	}

	private TextView messageText;
	private ImageView emptyIcon;
	private LinearLayout loadingRow;
	private ProgressBar loadingBar;

	public void setTitleBarVisible(boolean isVisible) {
		if (titleBar != null) {
			if (isVisible) {
				titleBar.setVisibility(View.VISIBLE);
			} else {
				titleBar.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setTitleColor(int color) {
		// Overrides the framework title colour to paint the custom title bar background instead;
		// nothing happens if there is no title bar.
		if (titleBar != null) {
			titleBar.setBackgroundColor(color);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper has to exist before onPostCreate and before any call to getSwipeBackLayout or
		// setSwipeEnabled; all of them dereference it.
		helper = new SwipeBackHelper(this);
		helper.onActivityCreate();
		context = this;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onPostCreate();
	}

	private SwipeBackHelper helper;

	public SwipeBackLayout getSwipeBackLayout() {
		return helper.getSwipeBackLayout();
	}

	public void setSwipeEnabled(boolean enabled) {
		getSwipeBackLayout().setEnableGesture(enabled);
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// fall back to the views of the swipe-back layout
		if (v == null && helper != null)
			return helper.findViewById(id);
		return v;
	}

	public void setCoontentView(View layout) {
		// Wraps the layout in a vertical container sized to the screen. When the title bar is
		// visible, the content height becomes screen height minus title height, for example 1920 −
		// 144 = 1776 px.
		contentHeight = ScreenUtil.getScreenHeight(this);
		LinearLayout parent = new LinearLayout(this);
		parent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				contentHeight));
		parent.setOrientation(LinearLayout.VERTICAL);
		// The title bar is only inserted when visible. A hidden bar is left out entirely, so the
		// content gets the full height.
		if(titleBar.getVisibility()==View.VISIBLE){
			parent.addView(titleBar, new LayoutParams(
					LayoutParams.MATCH_PARENT, BaseApplication.titleHeight));
		}
		
		parent.addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		if(titleBar.getVisibility()==View.VISIBLE){
			// These are the params just passed to addView, so they are never null here.
			ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) layout.getLayoutParams();
			params.height = contentHeight - BaseApplication.titleHeight;
			layout.setLayoutParams(params);
		}
		

		parent.setBackgroundColor(0xff000000);
		layout.setBackgroundColor(0xffffffff);
		super.setContentView(parent);

		final LinearLayout p = parent;
		final View c = layout;
		// On every layout pass, the wrapper height follows the bottom of the visible window frame.
		// For example, a soft keyboard that cuts the frame from 1920 to 1100 shrinks it to 1100,
		// and it grows back when the keyboard closes.
		c.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						c.getWindowVisibleDisplayFrame(r);
						LayoutParams params = p.getLayoutParams();
						// Both branches set the same value; requesting layout only when the
						// heights differ keeps this listener from triggering another layout pass
						// on every callback.
						if (params.height > r.bottom) {
							params.height = r.bottom;
							p.requestLayout();
						} else if (r.bottom > params.height) {
							params.height = r.bottom;
							p.requestLayout();
						}
					}
				});

		// Requires titleButton to be set. The concatenation turns the CharSequence title into a
		// String.
		setTitleText(getTitle() + "");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tints the support action bar's up arrow. If there is no support action bar or the
		// drawable lookup fails, the exception is caught and only logged, so resume continues.
		try {
			Drawable upArrow = getResources()
					.getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
			upArrow.setColorFilter(
					getResources().getColor(R.color.actionbar_text_color),
					PorterDuff.Mode.SRC_ATOP);
			getSupportActionBar().setHomeAsUpIndicator(upArrow);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 统计
		MobclickAgent.onResume(this);
	}

	public void onActionClick() {

	}

	@Override
	public void onPause() {
		super.onPause();
		// 统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Managed dialogs are built once and then cached, so loadingMessage is read only when a dialog
	 * is created. The handler calls removeDialog for 100003, and for 105 before showing it, so the
	 * next showDialog rebuilds it with the current message.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Shown through the handler's show-message code, which removes the cached copy first so
		// the current loadingMessage is used.
		case 105:
			return new AlertDialog.Builder(this)
					.setMessage(loadingMessage)
					.setTitle(dialogTitle)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							}).create();
		// Confirming this dialog also closes the activity.
		case 3002:
			return new AlertDialog.Builder(this)
					.setMessage(loadingMessage)
					.setTitle("会话超时\u02be")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									finish();
									dialog.dismiss();
								}
							}).create();
		// Can be dismissed with the back key but not by touching outside it. The handler's dismiss
		// code removes it rather than hiding it.
		case 100003:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage(loadingMessage);
			return progressDialog;
		default:
			return super.onCreateDialog(id);
		}

	}

	ProgressDialog progressDialog;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar up arrow, enabled in initToolbar, closes the screen the same way as the back
		// buttons.
		case android.R.id.home:
			hideKeyboardAndFinish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back finishes the activity, calling finish both inside hideKeyboardAndFinish and again
		// directly.
		case KeyEvent.KEYCODE_BACK:

			hideKeyboardAndFinish();
			finish();
			break;

		default:
			return false;
		}

		// Every key path returns false, so the event is always reported as unhandled.
		return false;
	}

	void startRefreshAnimation(MenuItem item) {
		// The animation repeats indefinitely until stopRefreshAnimation clears it from
		// refreshView.
		refreshAnimation = AnimationUtils.loadAnimation(this,
				R.anim.refresh);
		refreshAnimation.setRepeatCount(Animation.INFINITE);

		refreshView.startAnimation(refreshAnimation);
		item.setActionView(refreshView);

	}

	@SuppressLint("NewApi")
	protected void stopRefreshAnimation() {

		refreshView.clearAnimation();
		// Invalidating the options menu makes the menu be rebuilt, so menu code can read the
		// toggled flag.
		refreshing = !refreshing;
		invalidateOptionsMenu();

	}

	public void sendMessage(Handler handler, int msg) {
		// The message carries only its what code, with no object or data bundle.
		handler.sendMessage(handler.obtainMessage(msg, null));

	}

	/**
	 * Created with the no-argument constructor, so it handles messages on the looper of the thread
	 * that constructs the activity. Background threads post here so that dialogs and toasts are
	 * touched only on that thread.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The managed dialog is cached after its first creation, so this text only takes
			// effect when no cached copy exists.
			case ChatSetting.MSG_SHOW_PROGRESS_ALERT:
				loadingMessage = "Loading...";
				showDialog(100003);
				break;
			case ChatSetting.MSG_SHOW_MESSAGE:
				// Show-message and short-toast messages must carry their text in the data bundle
				// under Constants.KEY_MESSAGE.
				Bundle tempData = msg.getData();
				String tempMessage = tempData.getString(Constants.KEY_MESSAGE);
				loadingMessage = tempMessage;
				removeDialog(105);
				showDialog(105);
				break;
			case ChatSetting.MSG_DISMISS_PROGRESS_ALERT:
				// Removing the dialog, rather than dismissing it, drops the cached instance so the
				// next show rebuilds it.
				removeDialog(100003);
				break;
			case ChatSetting.MSG_SHOW_SHORT_TOAST:
				tempData = msg.getData();
				tempMessage = tempData.getString(Constants.KEY_MESSAGE);
				loadingMessage = tempMessage;
				showShortToast(loadingMessage);
				break;
			}
		}
	};

	public void showSnackbar(String msg) {
		ViewGroup group = (ViewGroup) getWindow().getDecorView().findViewById(
				android.R.id.content);
		// Shows a notice bar over the content view, offset by half the content's current height,
		// with black text on a translucent yellow background.
		final NoticeBar snackbar = new NoticeBar(this, group)
				.setMessage(msg).setTextColor(0xff000000).setBackgroundColor(Color.argb(177, 255, 212, 0))
				.setOffsetY(group.getHeight() / 2).show();
		// Dismissed after 1000 ms through a Handler bound to the calling thread's looper.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				snackbar.dismiss();
			}
		}, 1000);
	}

	/**
	 * 显示Toast
	 */
	public void showToast(String toas) {
		// Uses the shared toast_z layout, which must contain a TextViewInfo text view. The toast
		// is centred with white text.
		View toastView = getLayoutInflater().inflate(R.layout.toast_z, null);
		Toast toast = new Toast(getApplicationContext());
		toast.setView(toastView);

		TextView toastInfoTextView = (TextView) toastView
				.findViewById(R.id.TextViewInfo);
		toastInfoTextView.setTextColor(Color.WHITE);
		toastInfoTextView.setText(toas);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showContextToast(Context context, String toas) {
		View toastView = getLayoutInflater().inflate(R.layout.toast_z, null);
		// Same as showToast, except the toast is built from the given context rather than the
		// application context.
		Toast toast = new Toast(context);
		toast.setView(toastView);

		TextView toastInfoTextView = (TextView) toastView
				.findViewById(R.id.TextViewInfo);
		toastInfoTextView.setTextColor(Color.WHITE);
		toastInfoTextView.setText(toas);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showMessage(String message) {
		showToast(message);
	}

	private void showShortToast(String message) {
		View toastView = getLayoutInflater().inflate(R.layout.toast_z, null);
		// Unlike showToast, no gravity or text colour is set, so the layout's colour and the
		// default toast position apply.
		Toast toast = new Toast(getApplicationContext());

		toast.setView(toastView);

		TextView toastInfoTextView = (TextView) toastView
				.findViewById(R.id.TextViewInfo);
		toastInfoTextView.setText(message);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	protected void onBackClicked() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// Each close path goes through hideKeyboardAndFinish. Only the button_back path also
			// runs the onBackClicked hook, and that hook runs after finish has been requested.
			case android.R.id.home : {
				hideKeyboardAndFinish();
				break;
			}
			case R.id.button_right : {
				onActionClick();
				break;
			}
			// The back icon closes the screen, as the back button does.
			case R.id.button_back_icon : {
				hideKeyboardAndFinish();
				break;
			}
			case R.id.button_back : {

				hideKeyboardAndFinish();
				onBackClicked();

				break;

			}
		}
	}

	protected void hideKeyboardAndFinish() {

		// finish only schedules the close, so the decor view is still available below for hiding
		// the keyboard.
		finish();
		// peekDecorView returns null if the window's decor was never created, which is why the
		// keyboard step is guarded.
		View v = getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	public void startActivities(Intent[] intents) {
		super.startActivities(intents);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	public void showAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);

		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	protected void setTitleText(String value) {
		titleButton.setText(value);
	}

	/***
	 * 显示加载对话框
	 */
	protected void showLoadingDialog() {
		// One progress dialog is kept per activity and reused, separate from the managed dialog
		// with id 100003. Calling again only updates its message and shows it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("正在加载");
		progressDialog.show();

	}

	protected void showLoadingDialog(String message) {
		try {
			// Same as the no-argument version but with caller text, and any exception while
			// showing is logged instead of thrown.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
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
		try {
			// Does nothing if no loading dialog was ever shown. Exceptions from dismiss are logged
			// rather than thrown.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 订单列表重载广播
	 */
	public void sendReloadOrderListBroadcast() {
		// Receivers match on the exact action string. The extra is the string "true", not a
		// boolean.
		Intent intent = new Intent("com.melravik.broadcast");
		Bundle bundle = new Bundle();

		bundle.putString("reloadOrderList", "true");
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	/**
	 * 订单详情重载广播
	 */
	public void sendReloadOrderDetailBroadcast() {
		Intent intent = new Intent("com.melravik.broadcast.detail");
		Bundle bundle = new Bundle();

		bundle.putString("reloadOrderDetail", "true");
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	public void sendAddPriceBroadcast() {
		Intent intent = new Intent("com.melravik.broadcast.addprice");
		Bundle bundle = new Bundle();

		bundle.putString("addprice", "true");
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	/**
	 * 登录成功广播
	 * 
	 * @param user
	 */
	public void sendLoginOkBroadcast(VOUser user) {
		Intent intent = new Intent("com.melravik.broadcast.login.ok");
		Bundle bundle = new Bundle();

		bundle.putSerializable(VOUser.class.getName(), user);
		intent.putExtras(bundle);
		// setPackage limits delivery to this app's own receivers. The other broadcast senders here
		// set no package.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	/**
	 * 退出登录广播
	 */
	public void sendLoginOutBroadcast() {
		Intent intent = new Intent("com.melravik.broadcast.login.out");
		Bundle bundle = new Bundle();

		bundle.putString("loginout", "true");
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	public void showAlert(Context context, String title, String message) {
		// Does nothing when the context is null.
		if (context != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(message);
			builder.setTitle(title);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			builder.create().show();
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

		// The count is sent as a string under the key "count".
		bundle.putString("count", count);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	/**
	 * 需要登录广播
	 */
	public void sendNeedLoginBroadcast() {
		// Several broadcasts carry no extras; the action string alone is the signal.
		Intent intent = new Intent("com.melravik.broadcast.login.needlogin");
		sendBroadcast(intent);
	}

	/**
	 * 注册成功广播
	 */
	public void sendRegistOkBroadcast() {
		Intent intent = new Intent("com.melravik.broadcast.login.registok");
		sendBroadcast(intent);
	}

	/**
	 * 刷新中奖记录广播
	 */
	public void sendZhongjiangReloadBroadcast() {
		Intent intent = new Intent(
				"com.melravik.broadcast.zhongjiang_record.reload");
		sendBroadcast(intent);
	}

	/**
	 * 晒单加载相册广播
	 */
	public void sendShandanLoadAlbumBroadcast() {
		Intent intent = new Intent("com.melravik.broadcast.shandan.loadalbum");
		sendBroadcast(intent);
	}

	/**
	 * 关闭广播
	 */
	public void sendCloseBroadcast() {
		Intent intent = new Intent("com.melravik.broadcast.close");
		sendBroadcast(intent);
	}

	/**
	 * 刷新广播
	 */
	public void sendReflushBroadcast() {
		Intent intent = new Intent("com.melravik.broadcast.reflush");
		sendBroadcast(intent);
	}

	/**
	 * 刷新我关注我的晒单
	 */
	public void sendReflushGuanzhuShaidanBroadcast() {
		Intent intent = new Intent("com.melravik.broadcast.reflush_guanzhu_shaidan");
		sendBroadcast(intent);
	}
	
	/**
	 * 刷新我的点赞评论
	 */
	public void sendDianzanPinglunRefreshBroadcast() {
		Intent intent = new Intent("com.melravik.broadcast.dianzan_pinglun_refresh");
		sendBroadcast(intent);
	}

	public void sendSelectTabBroadcast(int tab) {
		Intent intent = new Intent("com.melravik.broadcast.select_tab");
		Bundle bundle = new Bundle();

		// The tab index is an int extra under "tab_index".
		bundle.putInt("tab_index", tab);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	public TextView findTitleTextView() {
		// Reads the toolbar field, which must be assigned before calling. It returns the first
		// toolbar child whose text matches the current title, or null if none matches.
		final CharSequence title = toolbar.getTitle();
		final ArrayList<View> outViews = new ArrayList<View>(1);
		toolbar.findViewsWithText(outViews, title,
				View.FIND_VIEWS_WITH_TEXT);
		return (!outViews.isEmpty()) ? (TextView) outViews.get(0) : null;
	}

	public AppCompatImageView findLogoImageView() {

		return (AppCompatImageView) toolbar.findViewById(R.id.imageview_logo);
	}

	protected void styleToolbarTitle(Toolbar toolbar) {
		// Works on the toolbar passed in. If no child shows the current title yet, nothing is
		// changed.
		final CharSequence title = toolbar.getTitle();
		final ArrayList<View> outViews = new ArrayList<View>(1);
		toolbar.findViewsWithText(outViews, title,
				View.FIND_VIEWS_WITH_TEXT);
		if (!outViews.isEmpty()) {
			TextView titleTextView = (TextView) outViews.get(0);
			titleTextView.setGravity(Gravity.CENTER);
			titleTextView.setTextSize(16f);
			Toolbar.LayoutParams params = (Toolbar.LayoutParams) titleTextView
					.getLayoutParams();
			// A full-width title combined with centred gravity centres the text across the whole
			// toolbar rather than just after the navigation icon.
			params.width = LayoutParams.MATCH_PARENT;
			toolbar.requestLayout();
		}
	}

	protected void initToolbar(String title) {
		// The layout must contain R.id.toolbar. The title is styled before the action bar title is
		// set.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		styleToolbarTitle(toolbar);
		getSupportActionBar().setTitle(title);
		// Enabling home-as-up routes the arrow to onOptionsItemSelected, which closes the screen.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
}
