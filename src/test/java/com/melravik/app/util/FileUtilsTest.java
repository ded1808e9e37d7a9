package com.melravik.app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TabHost;
import android.widget.TextView;

import com.melravik.app.Activity_Tab;
import com.melravik.app.AppTestBase;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOTabConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FileUtilsTest extends AppTestBase {

	final Application app = RuntimeEnvironment.getApplication();

	/** The home data's bottom_nav is kept for the next start, whose tabs take its names only when it has all 5. */
	@Test
	public void theServersTabConfigurationIsKeptAndNamesTheTabsOnlyWhenItHasFive() throws Exception {
		Robolectric.buildActivity(Activity_Tab.class).setup();
		waitFor(() -> saved().equals("首页 揭晓 发现 清单 个人中心 "), 60000);
		assertEquals(AppConfig.BASE_URL + "img/9e9e9e_64x64.png", FileUtils.a(app).get(1).icon);

		FileUtils.saveTabConfigs(app, configs("一", "二", "三", "四", "五"));
		assertEquals("一 二 三 四 五 ", tabNames());
		waitFor(() -> saved().startsWith("首页 "), 60000);
		FileUtils.saveTabConfigs(app, configs("一", "二", "三", "四"));
		assertEquals("首页 揭晓 发现 清单 个人中心 ", tabNames());
	}

	String saved() {
		StringBuilder s = new StringBuilder();
		for (VOTabConfig c : FileUtils.a(app)) s.append(c.name).append(' ');
		return s.toString();
	}

	static List<VOTabConfig> configs(String... names) {
		List<VOTabConfig> l = new ArrayList<>();
		for (String name : names) {
			VOTabConfig c = new VOTabConfig();
			c.name = name;
			l.add(c);
		}
		return l;
	}

	/** The names a newly started main screen shows on its tabs. */
	static String tabNames() {
		TabHost tabs = (TabHost) Robolectric.buildActivity(Activity_Tab.class).setup().get().findViewById(android.R.id.tabhost);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++)
			s.append(((TextView) tabs.getTabWidget().getChildTabViewAt(i).findViewById(R.id.name)).getText()).append(' ');
		return s.toString();
	}
}
