/*
 * Wraps a fragment activity's content under a custom title bar and gives it shared loading,
 * dialog, toast and refresh helpers. onCreate builds the fade-in layout animation, a loading
 * overlay on the window content frame, the title bar with its back and right buttons, and
 * MobclickAgent analytics settings. setContentView then places the caller's layout in a vertical
 * column under that title bar, so onCreate must run before any setContentView call. The back key,
 * the home menu item and the back button all end in closeActivity, which finishes the activity.
 */
package com.melravik.app;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melravik.app.util.ScreenUtil;
import com.melravik.app.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class CommonFragmentActivity extends FragmentActivity implements
        View.OnClickListener {

    public LinearLayout titleBar;

    public ImageView backButton;

    public Button rightButton;

    protected Button titleView;

    Context context;

    Animation fadeInAnimation;

    LayoutAnimationController layoutAnimation;

    LoadingDialog loadingOverlay;

    /**
     * Title of dialog 105; with loadingMessage, it is read when onCreateDialog first builds a
     * dialog for an id, since Activity caches managed dialogs per id.
     */
    protected String dialogTitle = "提示";
    protected String loadingMessage = "loading";

    ActionBar.LayoutParams titleLayoutParams;
    ImageView refreshView;
    Animation refreshAnimation;
    MenuItem refreshMenuItem;
    /**
     * Starts true and stopRefresh flips it on each call, so it alternates rather than being set to
     * false.
     */
    boolean refreshing = true;
    int statusBarHeight;

    public Handler handler = new CommonFragmentActivityHandler(this);

    /**
     * Colours the title bar background, not the window title text; before onCreate titleBar is
     * null and the call does nothing.
     */
    @Override
    public void setTitleColor(int color) {
        if (titleBar != null)
            titleBar.setBackgroundColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A 500 ms fade from transparent to opaque. The delay of 1 given to
        // LayoutAnimationController is a fraction of the animation duration, so child n starts n ×
        // 500 ms after the first, e.g. the third child at 1000 ms.
        this.fadeInAnimation = new AlphaAnimation(0, 1);
        this.fadeInAnimation.setDuration(500);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(this.fadeInAnimation);

        this.layoutAnimation = new LayoutAnimationController(set, 1);

        super.onCreate(savedInstanceState);

        this.context = this;

        ViewGroup contentView = (ViewGroup) getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // Created only if not already set, and attached to the window's content frame so it can
        // cover whatever setContentView installs later.
        if (this.loadingOverlay == null)
            this.loadingOverlay = new LoadingDialog(this, contentView);

        MobclickAgent.setDebugMode(true);

        // Inflated with no parent; setContentView(View) later gives it full width and
        // BaseApplication.titleHeight as height. Back button, right button and back icon all
        // report to onClick.
        titleBar = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.actionbar_title, null);
        titleView = (Button) titleBar.findViewById(R.id.title);
        backButton = (ImageView) titleBar.findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        rightButton = (Button) titleBar.findViewById(R.id.button_right);
        rightButton.setOnClickListener(this);
        backIcon = (ImageView) titleBar.findViewById(R.id.button_back_icon);
        backIcon.setOnClickListener(this);

        titleLayoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        refreshView = (ImageView) LayoutInflater.from(this).inflate(
                R.layout.refresh_action_view, null);

        MobclickAgent.setDebugMode(true);


        // 友盟

        MobclickAgent.openActivityDurationTrack(false);

        // getTitle returns a CharSequence; appending an empty string turns it into the String that
        // setTitleText takes, so the activity label becomes the default title text.
        setTitleText(getTitle() + "");

    }

    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);        //友盟统计页面起始
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);        //友盟统计页面终止
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds a dialog for one of three ids. 105 is an alert titled dialogTitle whose OK goes to
     * DialogOkListener, 3002 an alert whose OK goes to CommonFragmentActivityDismissListener, and
     * 100003 a cancelable progress dialog that ignores outside touches. All three show
     * loadingMessage, and any other id goes to the default implementation.
     */
    @Override
    protected Dialog onCreateDialog(int dialogId) {
        AlertDialog.Builder builder;
        AlertDialog dialog;
        ProgressDialog pDialog;

        switch (dialogId) {

            case 105:
                builder = new AlertDialog.Builder(this);
                builder.setMessage(loadingMessage);
                builder.setTitle(dialogTitle);
                builder.setPositiveButton("确定", new DialogOkListener(this));
                dialog = builder.create();
                return dialog;

            case 3002:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage(loadingMessage);
                builder1.setTitle("会话超时ʾ");
                builder1.setPositiveButton("确定", new CommonFragmentActivityDismissListener(this));
                dialog = builder1.create();
                return dialog;

            case 100003:
                pDialog = new ProgressDialog(this);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setCancelable(true);
                pDialog.setMessage(loadingMessage);
                return pDialog;
        }
        return super.onCreateDialog(dialogId);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                this.closeActivity();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back finishes the activity and the event still goes on to super, so the framework's own back
     * handling runs as well; other keys only reach super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.closeActivity();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads R.anim.refresh, repeats it without end and shows the spinning refreshView as the
     * item's action view; it keeps spinning until stopRefresh clears it.
     */
    void startRefreshAnimation(MenuItem item) {
        refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.refresh);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshView.startAnimation(refreshAnimation);
        item.setActionView(refreshView);
    }

    @SuppressLint("NewApi")
    protected void stopRefresh() {
        refreshView.clearAnimation();
        refreshing = !refreshing;
        invalidateOptionsMenu();
    }

    final void showToast(String msg) {

        View layout = getLayoutInflater().inflate(R.layout.toast_z, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        TextView text = (TextView) layout.findViewById(R.id.TextViewInfo);
        text.setText(msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        // Only the home id and the back button finish the activity; clicks from rightButton and
        // backIcon, also registered in onCreate, do nothing here unless a subclass overrides
        // onClick.
        switch (v.getId()) {
            case android.R.id.home:
                this.closeActivity();
                break;
            case R.id.button_back:
                this.closeActivity();
                break;
        }
    }

    private void closeActivity() {

        finish();
    }

    private ImageView backIcon;

    @Override
    public void setContentView(int layoutResID) {
        // With no parent, the layout root's layout attributes are not turned into layout params;
        // the view then goes to setContentView(View) for wrapping.
        ViewGroup view = (ViewGroup) View.inflate(this, layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        // The wrapper takes its height from ScreenUtil.getContentHeight (screen minus status bar).
        // The content gets that height minus the title height: for 1920, 72 and 144, it is 1704.
        statusBarHeight = ScreenUtil.getContentHeight(this);

        LinearLayout layout = new LinearLayout(this);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(titleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseApplication.titleHeight));
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // After addView the content has layout params, so this read returns them; their
        // MATCH_PARENT height is then replaced by the fixed height left under the title bar.
        layoutParams = view.getLayoutParams();
        layoutParams.height = statusBarHeight - BaseApplication.titleHeight;
        view.setLayoutParams(layoutParams);

        // Any part of the black wrapper that the title bar and the white content do not cover
        // shows black.
        layout.setBackgroundColor(Color.BLACK);
        view.setBackgroundColor(Color.WHITE);

        super.setContentView(layout);

        // On every global layout pass, CommonFragmentActivityKeyboardListener receives both the
        // wrapper and the content view.
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new CommonFragmentActivityKeyboardListener(this, layout, view));
    }

    @Override
    public void startActivities(Intent[] intents) {
        super.startActivities(intents);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

}
