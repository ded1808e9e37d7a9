package com.melravik.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import com.melravik.app.Activity_Category;
import com.melravik.app.Activity_Huodong;
import com.melravik.app.Activity_ProductDetail;
import com.melravik.app.Activity_ProductJieXiao;
import com.melravik.app.Activity_Recharge;
import com.melravik.app.Activity_SuperXianShi;
import com.melravik.app.Activity_Tab;
import com.melravik.app.Activity_TenYuan;
import com.melravik.app.Activity_WebView;
import com.melravik.app.AppTestBase;
import com.melravik.app.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UrlOpenerTest extends AppTestBase {

	/** From the main screen (where banners, menu and products are): each app URL with the extras its screen reads. */
	@Test
	public void appUrlsOpenTheirScreensWithTheExtrasTheyReadAndOtherUrlsTheWebPage() throws Exception {
		ActivityController<Activity_Tab> controller = Robolectric.buildActivity(Activity_Tab.class).setup();
		Activity_Tab tab = controller.get();
		Object[][] cases = {
				{"melravik://tenyuan?title=十元专区", Activity_TenYuan.class, "title", "十元专区"},
				{"melravik://category", Activity_Category.class, null, null},
				{"melravik://huodong", Activity_Huodong.class, null, null},
				{"melravik://recharge?money=50", Activity_Recharge.class, "money", "50"},
				{"melravik://xianshi", Activity_SuperXianShi.class, null, null},
				{"melravik://product?pid=0&sid=1", Activity_ProductDetail.class, "sid", "1"},
				{"melravik://jiexiao?pid=12", Activity_ProductJieXiao.class, "pid", "12"},
				{"http://example.com/page?a=1", Activity_WebView.class, "url", "http://example.com/page?a=1"}};
		for (Object[] c : cases) {
			UrlOpener.open(tab, (String) c[0]);
			Intent started = shadowOf(tab).getNextStartedActivity();
			assertEquals((String) c[0], ((Class<?>) c[1]).getName(), started.getComponent().getClassName());
			if (c[2] != null) assertEquals((String) c[0], c[3], started.getStringExtra((String) c[2]));
		}
		UrlOpener.open(tab, "melravik://nosuchscreen");
		assertNull(shadowOf(tab).getNextStartedActivity());
		assertTrue(UrlOpener.isAppUrl(AppConfig.f + "3"));
		assertFalse(UrlOpener.isAppUrl("http://example.com/melravik://x"));
		assertFalse(UrlOpener.isAppUrl(null));

		// a banner's tab URL brings the running main screen back on the tab it names (1-based)
		UrlOpener.open(tab, "melravik://tab?index=2");
		controller.newIntent(shadowOf(tab).getNextStartedActivity());
		assertEquals(1, ((TabHost) tab.findViewById(android.R.id.tabhost)).getCurrentTab());
	}
}
