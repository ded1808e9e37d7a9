package com.melravik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -q test -Dtest=StartApp): the app from its launcher against the replacement shop
 * server, with Robolectric as the host. Prints what the last screen shows and draws it to target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcherClass, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500)); // Activity_Splash's delay
		while (shadowOf(app).peekNextStartedActivity() != null) {
			screen = startNextActivity();
			settle(screen);
		}
		View decor = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		List<String> lines = new ArrayList<>();
		texts(decor, true, true, lines);
		for (String line : lines) System.out.println("  " + line);
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/start-" + screen.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	/** Runs the main looper as time passes until what the screen shows has stayed the same for two seconds (at most 20 s). */
	static void settle(Activity screen) throws InterruptedException {
		List<String> last = null;
		long stableSince = System.currentTimeMillis(), end = stableSince + 20000;
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 2000) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			List<String> now = new ArrayList<>();
			texts(screen.getWindow().getDecorView(), true, false, now);
			if (!now.equals(last)) stableSince = System.currentTimeMillis();
			last = now;
			Thread.sleep(100);
		}
	}

	/** The texts in a view tree (when onScreen, only of the views on screen) and, with items, each on-screen list's items. */
	static void texts(View view, boolean onScreen, boolean items, List<String> lines) {
		if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0 || onScreen && (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) lines.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), onScreen, items, lines);
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			lines.add("[" + view.getClass().getSimpleName() + ": " + list.getCount() + " rows]");
			for (int i = 0; items && i < list.getCount(); i++) {
				if (list.getItemAtPosition(i) == null) continue;
				List<String> item = new ArrayList<>();
				texts(list.getAdapter().getView(i, null, list), false, false, item);
				lines.add("  - " + String.join(" | ", item));
			}
		}
	}
}
