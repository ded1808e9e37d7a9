package com.melravik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.melravik.server.ShopServer;
import com.zhaisoft.lib.utils.Prefs;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * What the app's tests share: the replacement shop server, waiting for replies on the main looper,
 * the host's part of starting an activity, and a login through the app's own login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestBase.RealTabHost.class, AppTestBase.RealTabSpec.class, AppTestBase.DeviceBroadcastReceiver.class})
public abstract class AppTestBase {

	/** Robolectric's own TabHost stand-in adds the tab indicators to the TabHost itself; these let the real TabHost run. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** On a device abortBroadcast during a plain (not ordered) broadcast only logs; Robolectric's skips the receivers after it. */
	@Implements(BroadcastReceiver.class)
	public static class DeviceBroadcastReceiver extends ShadowBroadcastReceiver {
		@RealObject BroadcastReceiver real;

		@Implementation
		protected void abortBroadcast() {
			if (real.isOrderedBroadcast()) super.abortBroadcast();
			else Log.e("BroadcastReceiver", "BroadcastReceiver trying to return result during a non-ordered broadcast");
		}
	}

	protected static ShopServer server;

	/**
	 * Robolectric runs this before it creates the application, so AppConfig reads the server's address (one server
	 * for each of Robolectric's sandboxes, since each loads its own AppConfig). The server is also the HTTP proxy, so the
	 * outside hosts the code names reach it; calls to 127.0.0.1 go direct.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) server = ShopServer.start(0);
		System.setProperty("melravik.server", "http://127.0.0.1:" + server.port() + "/");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** The app's own threads end what a test started, so what they post runs here and not in the next test's start. */
	@After
	public void letTheAppsThreadsEnd() throws InterruptedException {
		for (int i = 0; i < 2; i++) {
			Thread.sleep(200);
			waitFor(AccountTest::settled, 30000);
		}
	}

	/** Runs what the main looper has due, and sleeps briefly, until the condition holds. */
	public static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within " + timeoutMillis + " ms");
			Thread.sleep(20);
		}
	}

	/** Does the host's part of starting the activity that the app asked for last: creates, starts and resumes it. */
	@SuppressWarnings("unchecked")
	public static Activity startNextActivity() throws ClassNotFoundException {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) throw new AssertionError("no activity was asked for");
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Logs a seeded user in through the app's login screen, and waits until the reply is stored. */
	public static void logIn(String mobile, String password) throws InterruptedException {
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		login.mobileEdit.setText(mobile);
		login.codeEdit.setText(password);
		login.submitButton.performClick();
		waitFor(() -> !Prefs.getString(login, "user.uid").isEmpty(), 60000);
	}

	/** The main screen's fragment of the type. */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T fragment(Activity_Tab tab, Class<T> type) {
		for (Fragment f : tab.getSupportFragmentManager().getFragments())
			if (type.isInstance(f)) return (T) f;
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The text of the last toast (the app's toasts carry their own view). */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.TextViewInfo)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** A text view's text, with the no-break spaces of "&nbsp;" as plain ones. */
	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString().replace('\u00a0', ' ');
	}

	/** A finger tapping the middle of the view, as the window dispatches it. */
	public static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long time = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger pulling a pull-to-refresh view down from its top and letting go. */
	public static void pullDown(View view) {
		long time = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (float y : new float[] {40, 60, view.getHeight()})
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, view.getHeight(), 0));
	}
}
