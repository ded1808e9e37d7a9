/*
 * Robolectric tests of the home tab's product grid. One starts at the splash screen, loads the
 * grid's next page and compares the shown titles with the titles in the /shop-data.json resource
 * not marked off; the other checks that a pull starts a refresh that later ends. homeGrid digs the
 * grid out of the home tab's fragment.
 */
package com.melravik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melravik.app.fragment.Activity_Tab1;
import com.melravik.app.model.VOProduct;
import com.melravik.app.widget.PullToRefreshGridView;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTabTest extends AppTestBase {

	@Test
	public void theSplashOpensTheTabsWhoseHomeTabListsTheProductsOnSale() throws Exception {
		Robolectric.buildActivity(Activity_Splash.class).setup();
		// Advancing the main looper 3500 ms lets the splash's delayed start of the tab screen run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		PullToRefreshGridView grid = homeGrid((Activity_Tab) startNextActivity());
		ListAdapter products = grid.getRefreshableView().getAdapter();
		waitFor(() -> !products.isEmpty(), 60000);
		BrowseTest.nextPage(grid); // the products past the first page of 20
		List<String> seeded = new ArrayList<>(), shown = new ArrayList<>();
		JsonObject data = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/shop-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement p : data.getAsJsonArray("products"))
			if (!(p.getAsJsonObject().has("off") && p.getAsJsonObject().get("off").getAsBoolean())) seeded.add(p.getAsJsonObject().get("title").getAsString());
		for (int i = 0; i < products.getCount(); i++)
			if (products.getItem(i) != null) shown.add(((VOProduct) products.getItem(i)).title);
		assertEquals(seeded.size(), shown.size());
		// The sets ignore order, while the size check above catches a title shown twice.
		assertEquals(new TreeSet<>(seeded), new TreeSet<>(shown));
	}

	@Test
	public void pullingTheHomeGridDownRefreshesItUntilTheReplyCompletesIt() throws Exception {
		PullToRefreshGridView grid = homeGrid(Robolectric.buildActivity(Activity_Tab.class).setup().get());
		// The first load must end before the pull, so isRefreshing below reflects the pull alone.
		waitFor(() -> !grid.isRefreshing() && !grid.getRefreshableView().getAdapter().isEmpty(), 60000);
		pullDown(grid);
		assertTrue(grid.isRefreshing());
		waitFor(() -> !grid.isRefreshing(), 60000);
	}

	static PullToRefreshGridView homeGrid(Activity_Tab tab) {
		return (PullToRefreshGridView) fragment(tab, Activity_Tab1.IndexFragment.class).getView().findViewById(R.id.pull_refresh_grid);
	}
}
