/*
 * Drives the app's browsing screens under Robolectric against the seeded shop server that
 * AppTestBase starts, checking what each screen lists and which screen it asks for next. Each test
 * builds an activity, lets waitFor run the main looper until the server's reply has filled the
 * screen's lists, then clicks or taps and passes the requested intent to startNextActivity, so the
 * chain of screens is walked one step at a time. A click must come before each startNextActivity,
 * since that takes the next started intent from the application's queue. Tests that need a user
 * call logIn first, and the stored login then holds for the rest of the test. The static helpers
 * at the end open a product page from its category tile, page a grid, run the count chooser and
 * hand its answer back, and read toasts and titles.
 */
package com.melravik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melravik.app.config.AppConfig;
import com.melravik.app.database.CartDao;
import com.melravik.app.fragment.Activity_Cart;
import com.melravik.app.fragment.Activity_Tab1;
import com.melravik.app.fragment.Activity_Tab2;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.widget.PullToRefreshGridView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Browsing: categories, search, the ten-yuan zone, product pages, announced results, show-bills, member pages. */
public class BrowseTest extends AppTestBase {

	@Test
	public void aCategoryListsItsProductsAndThePickerSwitchesToAnother() throws Exception {
		Activity_Tab tab = Robolectric.buildActivity(Activity_Tab.class).setup().get();
		((ViewGroup) tab.findViewById(R.id.toolbar)).getChildAt(4).performClick();
		Activity_Category category = (Activity_Category) startNextActivity();
		// The grid fills from a server reply, so the test waits for its seven tiles rather than
		// reading them at once.
		waitFor(() -> category.gridAdapter.getCount() == 7, 30000);
		// getView builds the tile for position 2 with its click handler; that tile opens the
		// category titled 电脑办公, as the next assertions show.
		category.gridAdapter.getView(2, null, category.gridView.getRefreshableView()).performClick();
		Activity_CategoryDetail detail = (Activity_CategoryDetail) startNextActivity();
		assertEquals("电脑办公", detail.titleView.getText().toString());
		waitFor(() -> titles(detail.products).size() == 2, 30000);
		// Sorted first, because only which titles arrive is checked, not the order of the reply.
		assertEquals(List.of("平板电脑 10.9英寸 64G", "轻薄笔记本电脑 14英寸"), sorted(titles(detail.products)));
		detail.titleView.performClick();
		assertTrue(detail.categoryPopup.isShowing());
		ListView names = (ListView) detail.categoryPopup.getContentView();
		// Row 3 of the popup switches the same detail screen to 家用电器 in place; no new activity is
		// asked for.
		names.performItemClick(null, 3, 3);
		assertEquals("家用电器", detail.titleView.getText().toString());
		waitFor(() -> titles(detail.products).equals(List.of("智能电饭煲 4L")), 30000);
		names.performItemClick(null, 6, 6);
		// Row 6's category fills a first page of 20; nextPage then scrolls until one more product
		// arrives, giving 21.
		waitFor(() -> detail.products.size() == 20, 30000);
		nextPage(detail.refreshGrid);
		assertEquals(21, detail.products.size());
		// the "全部" entry closes the category screen
		category.gridAdapter.getView(0, null, category.gridView.getRefreshableView()).performClick();
		// The category screen stays built behind the detail, so its tile 0 can still be clicked
		// here.
		assertTrue(category.isFinishing());
	}

	@Test
	public void theHomeSearchBoxListsTheMatchingProductsAndTheMenuOpensTheTenYuanZone() throws Exception {
		Activity_Tab tab = Robolectric.buildActivity(Activity_Tab.class).setup().get();
		View home = fragment(tab, Activity_Tab1.IndexFragment.class).getView();
		EditText search = (EditText) home.findViewById(R.id.msg_edit);
		// With the box still empty, the search action only shows a toast and asks for no screen.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(toasted("请输入搜索关键字"));
		search.setText("话费充值卡");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Search results use the same Activity_TenYuan screen as the ten-yuan zone, told apart by
		// the action bar title.
		Activity_TenYuan found = (Activity_TenYuan) startNextActivity();
		assertEquals("搜索", found.getSupportActionBar().getTitle());
		waitFor(() -> found.products.size() == 20, 30000);
		nextPage(found.refreshGrid);
		// The first page holds 20 and the second adds one, for 21 in all.
		assertEquals(21, found.products.size());
		for (VOProduct p : found.products) assertTrue(p.title.contains("话费充值卡"));

		AdapterView<?> menu = (AdapterView<?>) home.findViewById(R.id.menu_gridview);
		// The menu grid fills from the server, so the test waits for its four entries before
		// clicking the first.
		waitFor(() -> menu.getAdapter().getCount() == 4, 30000);
		menu.performItemClick(null, 0, 0);
		Activity_TenYuan zone = (Activity_TenYuan) startNextActivity();
		assertEquals("十元专区", zone.getSupportActionBar().getTitle());
		waitFor(() -> zone.products.size() == 20, 30000);
		nextPage(zone.refreshGrid);
		// The zone pages from 20 to 23, and every product in it carries an increasing_price of
		// "10".
		assertEquals(23, zone.products.size());
		for (VOProduct p : zone.products) assertEquals("10", p.increasing_price);
	}

	@Test
	public void aProductPageShowsItsJoinRecordsAndMyCodesAndAddsToTheList() throws Exception {
		logIn("13800000001", "123456");
		Robolectric.buildActivity(Activity_Tab.class).setup();
		// AppConfig.customerPhone is filled once the main screen has loaded it; the service call
		// popup below shows it.
		waitFor(() -> !AppConfig.customerPhone.isEmpty(), 30000);
		Activity_ProductDetail detail = productDetail("1", "智能手机 6.1英寸 128G");
		waitFor(() -> detail.records.size() >= 3 && detail.myCanyuTotalLayout.getVisibility() == View.VISIBLE, 30000);
		assertEquals("智能手机 6.1英寸 128G", detail.titleText.getText().toString());
		assertTrue(((TextView) detail.headerView.findViewById(R.id.mycanyutotal)).getText().toString().contains("本期你已参与50次"));
		// The link is kept so the test can see, after the return from the codes screen, that the
		// row was rebuilt.
		View link = detail.myCanyuLayout2.getChildAt(3);
		link.performClick();
		Activity_LuckyNumber codes = (Activity_LuckyNumber) startNextActivity();
		assertEquals(50, codes.luckyNumbers.size());
		// back from the codes, the page reloads them and shows them once
		Instrumentation host = InstrumentationRegistry.getInstrumentation();
		// These host calls replay a return from the codes screen: the page is paused and stopped,
		// the codes screen finishes, then the page restarts and resumes, which reloads my codes.
		host.callActivityOnPause(detail);
		host.callActivityOnStop(detail);
		codes.finish();
		host.callActivityOnRestart(detail);
		host.callActivityOnStart(detail);
		host.callActivityOnResume(detail);
		// Once the page has rebuilt the row, its last child is no longer the saved link.
		waitFor(() -> detail.myCanyuLayout2.getChildAt(detail.myCanyuLayout2.getChildCount() - 1) != link, 30000);
		// Splitting with a limit of -1 keeps empty trailing pieces, so the piece count minus one
		// is the number of "|夺宝号码|" labels; exactly one means the codes row was not added twice.
		assertEquals(1, BuyTest.shown(detail.headerView).split("\\|夺宝号码\\|", -1).length - 1);
		detail.findViewById(R.id.linearlayout_button_kefudianhua).performClick();
		assertEquals("400-000-0000", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tel_num));

		detail.headerView.findViewById(R.id.linearlayout_join_list).performClick();
		Activity_Join_List all = (Activity_Join_List) startNextActivity();
		waitFor(() -> all.records.size() == detail.records.size(), 30000);

		// a tap on the 加入清单 bar: the chooser's count (+ shows the new count's win rate, then 3 typed) and periods (期数 +, −, +, +, −; − works again after 1) go to the list
		Activity_SmartCar dialog = chooser(detail.buyLayout);
		// A tap dispatched through the window, unlike performClick, goes through the dialog's
		// touch handling; after one tap on + the count reads 6.
		tap(dialog.findViewById(R.id.btn_add));
		assertEquals("6", dialog.countInput.getText().toString());
		assertEquals("中奖率： 0.10%", text(dialog, R.id.text_jilv));
		dialog.countInput.setText("3");
		// If each tap moves the periods by one, these five go 1, 2, 1, 2, 3, 2, which is the 2
		// stored in the cart below.
		for (int id : new int[] {R.id.btn_qishu_add, R.id.btn_qishu_cut, R.id.btn_qishu_add, R.id.btn_qishu_add, R.id.btn_qishu_cut}) tap(dialog.findViewById(id));
		choose(detail, dialog);
		// The chooser's answer is written to the local cart, so the first row carries the product
		// id, 3 shares and 2 periods.
		Cursor cart = new CartDao(detail).queryAll();
		assertTrue(cart.moveToFirst());
		assertEquals(detail.product.pid, cart.getString(cart.getColumnIndex("product_id")));
		assertEquals("3", cart.getString(cart.getColumnIndex("count")));
		assertEquals("2", cart.getString(cart.getColumnIndex("canyuqishu")));
		// the 立即夺宝 bar's chooser, 2 more shares × 3 periods: the list opens with the row, one list and one 结算
		dialog = chooser(detail.addCartLayout);
		dialog.countInput.setText("2");
		tap(dialog.findViewById(R.id.btn_qishu_add));
		tap(dialog.findViewById(R.id.btn_qishu_add));
		choose(detail, dialog);
		Activity_Cart list = (Activity_Cart) startNextActivity();
		waitFor(() -> BuyTest.find((ViewGroup) list.findViewById(R.id.pull_refresh_grid), R.id.cart_title) != null, 30000);
		// The pattern allows no 结 before the summary, so 结算 appears once; the 15 matches the row's
		// 3 + 2 = 5 shares times 3 periods.
		assertTrue(BuyTest.shown(list.findViewById(android.R.id.content)).matches("[^结]*\\|共1件奖品 参与15人次\\|合计: 15夺宝币\\|结算\\(1\\)\\|"));
	}

	@Test
	public void aProductPageOpensItsPastPeriodsAndShowBillsWhoseDetailTakesLikesAndComments() throws Exception {
		Activity_ProductDetail detail = productDetail("4", "坚果礼盒 1.5kg");
		// once the reply of my (no) codes is in: past periods offered, "not joined" shown
		waitFor(() -> detail.canyuCodes != null && detail.wangQiLayout.getVisibility() == View.VISIBLE && detail.noCanyuLayout.getVisibility() == View.VISIBLE, 30000);
		// Past periods are offered only once the reply about my codes is in, which the wait above
		// checks.
		detail.wangQiLayout.performClick();
		Activity_Wangqi_Jiexiao past = (Activity_Wangqi_Jiexiao) startNextActivity();
		waitFor(() -> past.products.size() >= 4, 30000);
		// Every listed past period has been drawn, so none carries the code "0".
		for (VOProduct p : past.products) assertFalse(p.q_user_code.equals("0"));

		detail.shaiDanLayout.performClick();
		Activity_ShaiDan_List_Single bills = (Activity_ShaiDan_List_Single) startNextActivity();
		waitFor(() -> !bills.records.isEmpty(), 30000);
		// the list's header row puts each show-bill one below its position
		bills.pullRefreshList.getRefreshableView().performItemClick(null, nuts(bills.records) + 1, 0);
		Activity_ShaiDanDetail bill = (Activity_ShaiDanDetail) startNextActivity();
		waitFor(() -> bill.contentText.getText().length() > 0, 30000);
		assertEquals("坚果很新鲜", bill.titleText.getText().toString());
		assertEquals("羡慕！", bill.comments.get(0).sdhf_content);
		// Once the content has loaded, the list's refresh spinner is no longer showing.
		assertFalse(bill.refreshListView.isRefreshing());
		// liking and commenting need a login
		bill.starLayout.performClick();
		// Without a login, the like asks for Activity_Regist instead of sending anything; the
		// comment button below does the same.
		assertEquals(Activity_Regist.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
		bill.commentEdit.setText("看着不错");
		assertTrue(bill.sendButton.isEnabled());
		bill.sendButton.performClick();
		assertEquals(Activity_Regist.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());

		logIn("13800000001", "123456");
		// Both counts are read before liking so the expected values below are each one more than
		// the shown ones.
		int likes = Integer.parseInt(bill.shaiDanRecord.sd_zhan), comments = Integer.parseInt(bill.shaiDanRecord.sd_ping);
		bill.starLayout.performClick();
		waitFor(() -> bill.starText.getText().toString().equals(String.valueOf(likes + 1)), 30000);
		bill.starLayout.performClick();
		// A second like only toasts 您已经赞过了 and leaves the count as it was.
		waitFor(() -> toasted("您已经赞过了"), 30000);
		bill.sendButton.performClick();
		waitFor(() -> bill.commentText.getText().toString().equals(String.valueOf(comments + 1)), 30000);
		// A sent comment clears the box and is added at the end of the comments.
		assertEquals("", bill.commentEdit.getText().toString());
		assertEquals("看着不错", bill.comments.get(bill.comments.size() - 1).sdhf_content);
	}

	@Test
	public void anOffShelfProductClosesItsPageAndASoldOutPeriodOpensItsResult() throws Exception {
		// a page opened with no product closes in onCreate (the host then neither starts nor resumes it)
		Intent none = new Intent(RuntimeEnvironment.getApplication(), Activity_ProductDetail.class);
		// Only create() runs here, because the page finishes inside onCreate; isFinishing already
		// holds.
		assertTrue(Robolectric.buildActivity(Activity_ProductDetail.class, none).create().get().isFinishing());
		Intent off = new Intent(RuntimeEnvironment.getApplication(), Activity_ProductDetail.class).putExtra("sid", "10");
		// With sid 10 the server's reply makes the page toast that the product is off the shelf
		// and close.
		Activity_ProductDetail gone = Robolectric.buildActivity(Activity_ProductDetail.class, off).setup().get();
		waitFor(gone::isFinishing, 30000);
		assertTrue(toasted("亲，该商品已经下架了"));

		// a tile whose period sold out since it was listed: the first period of the nuts, all bought by 13800000001
		logIn("13800000001", "123456");
		Activity_Wangqi_Jiexiao past = Robolectric.buildActivity(Activity_Wangqi_Jiexiao.class, new Intent().putExtra("sid", "7")).setup().get();
		waitFor(() -> past.products.size() >= 4, 30000);
		// The last entry of the past periods is taken and checked to be period 1.
		VOProduct first = past.products.get(past.products.size() - 1);
		assertEquals("1", first.qishu);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_ProductDetail.class).putExtra(VOProduct.class.getName(), first);
		// Opening a finished period's product makes the page close and ask for the result screen
		// instead.
		Activity_ProductDetail detail = Robolectric.buildActivity(Activity_ProductDetail.class, intent).setup().get();
		waitFor(detail::isFinishing, 30000);
		Activity_ProductJieXiao result = (Activity_ProductJieXiao) startNextActivity();
		TextView qishu = (TextView) result.headerView.findViewById(R.id.textView_product_qishu);
		waitFor(() -> qishu.getText().toString().equals("1期") && result.luckyCodeText.getText().toString().contains(first.q_user_code), 30000);
		TextView mine = (TextView) result.headerView.findViewById(R.id.mycanyutotal);
		waitFor(() -> mine.getText().toString().contains("本期你已参与20次"), 30000);
		// once the records are in, a pull reloads the result, and my codes still show once
		waitFor(() -> !result.records.isEmpty() && !result.refreshList.isRefreshing(), 30000);
		View link = result.myCanyu2Layout.getChildAt(result.myCanyu2Layout.getChildCount() - 1);
		// Pull-to-refresh only starts at the top, so the list is scrolled there and the looper is
		// run before the pull.
		result.refreshList.getRefreshableView().setSelection(0); // scrolled up to the top
		shadowOf(Looper.getMainLooper()).idle();
		// pullDown presses at y 10, moves to 40, 60 and the view's height, then lets go there.
		pullDown(result.refreshList);
		waitFor(() -> result.myCanyu2Layout.getChildAt(result.myCanyu2Layout.getChildCount() - 1) != link, 30000);
		assertEquals(1, BuyTest.shown(result.headerView).split("\\|夺宝号码\\|", -1).length - 1);
		// its bottom button opens the period now running
		result.ongoingButton.performClick();
		Activity_ProductDetail running = (Activity_ProductDetail) startNextActivity();
		waitFor(() -> running.product.title.equals("坚果礼盒 1.5kg") && running.buyLayout.getVisibility() == View.VISIBLE, 30000);
		// The running period of the nuts is period 5 or later.
		assertTrue(Integer.parseInt(running.product.qishu) >= 5);
	}

	@Test
	public void theAnnouncedTabOpensAResultAndItsCalculation() throws Exception {
		Activity_Tab tab = Robolectric.buildActivity(Activity_Tab.class).setup().get();
		// Tab 1 is the announced results tab; its fragment is looked up on the next line.
		tab.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
		Activity_Tab2.IndexFragment announced = fragment(tab, Activity_Tab2.IndexFragment.class);
		// The pull-to-refresh view wraps the real GridView, found by the library's own id.
		AdapterView<?> grid = (AdapterView<?>) announced.getView().findViewById(R.id.pull_refresh_grid).findViewById(com.handmark.pulltorefresh.library.R.id.gridview);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 30000);
		int revealed = -1;
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (!((VOProduct) grid.getAdapter().getItem(i)).q_user_code.equals("0") && revealed < 0) revealed = i;
		VOProduct chosen = (VOProduct) grid.getAdapter().getItem(revealed);
		// A drawn tile hides its product_add view.
		assertEquals(View.GONE, grid.getAdapter().getView(revealed, null, grid).findViewById(R.id.product_add).getVisibility());
		grid.performItemClick(null, revealed, revealed);
		Activity_ProductJieXiao result = (Activity_ProductJieXiao) startNextActivity();
		waitFor(() -> result.luckyCodeText.getText().toString().contains(chosen.q_user_code) && !result.records.isEmpty(), 30000);
		assertEquals("已揭晓", ((TextView) result.headerView.findViewById(R.id.textView_product_status)).getText().toString());
		assertTrue(result.usernameText.getText().toString().contains(chosen.q_user_name));
		// The winner's image address is built from IMAGE_URL_PREFIX and the member's img, and
		// passed to AccountTest.assertServed.
		AccountTest.assertServed(AppConfig.IMAGE_URL_PREFIX + result.product.member_object.img);

		result.headerView.findViewById(R.id.linearlayout_join_list).performClick();
		Activity_Join_List all = (Activity_Join_List) startNextActivity();
		waitFor(() -> all.records.size() == result.records.size(), 30000);

		result.calculateButton.performClick();
		// The calculation screen is asked for only after a reply, so the test waits;
		// peekNextStartedActivity leaves the intent in the queue for startNextActivity.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30000);
		Activity_Calculate_Result calculation = (Activity_Calculate_Result) startNextActivity();
		waitFor(() -> !calculation.allResults.isEmpty(), 30000);
		assertTrue(((TextView) calculation.findViewById(R.id.textview_text1)).getText().toString().contains(chosen.q_user_code));
	}

	@Test
	public void aShowBillsUserOpensTheirHomePageWithTheirRecordsPrizesAndShowBills() throws Exception {
		VOProduct nuts = new VOProduct();
		nuts.sid = "7";
		// The list needs only the product's sid, so a VOProduct with sid 7 alone is passed.
		Activity_ShaiDan_List_Single bills = Robolectric.buildActivity(Activity_ShaiDan_List_Single.class, new Intent().putExtra(VOProduct.class.getName(), nuts)).setup().get();
		waitFor(() -> !bills.records.isEmpty(), 30000);
		// The list's header row shifts each show-bill one position down, hence the + 1.
		bills.pullRefreshList.getRefreshableView().performItemClick(null, nuts(bills.records) + 1, 0);
		Activity_ShaiDanDetail bill = (Activity_ShaiDanDetail) startNextActivity();
		waitFor(() -> bill.usernameText.getText().toString().equals("幸运星"), 30000);
		bill.usernameText.performClick();
		Activity_PersonalHomePage home = (Activity_PersonalHomePage) startNextActivity();
		// records: what they joined, won or not; prizes: only what they won; then their show-bills alone
		waitFor(() -> titles(home.products).containsAll(List.of("智能手机 6.1英寸 128G", "降噪蓝牙耳机", "坚果礼盒 1.5kg")), 30000);
		assertEquals("幸运星", ((TextView) home.findViewById(R.id.username)).getText().toString());
		// After this button, every listed product names 幸运星 as its winner.
		home.findViewById(R.id.button_inprogress).performClick();
		waitFor(() -> home.inProgressAdapter != null && titles(home.products).contains("坚果礼盒 1.5kg"), 30000);
		for (VOProduct p : home.products) assertEquals("幸运星", p.q_user_name);
		home.findViewById(R.id.button_over).performClick();
		waitFor(() -> !home.shaiDanRecords.isEmpty(), 30000);
		// Every show-bill on the page has sd_userid "1".
		for (VOShaiDanRecord r : home.shaiDanRecords) assertEquals("1", r.sd_userid);
		// nuts throws unless the nuts' show-bill is among them, so the call serves as an
		// assertion.
		nuts(home.shaiDanRecords);
	}

	@Test
	public void theActivitiesZoneListsTheServersActivitiesAndTheNewProductsListIsNewestFirst() throws Exception {
		Activity_Huodong zone = Robolectric.buildActivity(Activity_Huodong.class).setup().get();
		waitFor(() -> zone.huodongList.size() == 2, 30000);
		assertEquals("限时免费夺宝", zone.huodongList.get(0).title);
		// the second row (below the list's header row) opens its page
		zone.listView.getRefreshableView().performItemClick(null, 2, 0);
		// Only the intent is checked; the web page screen itself is not built.
		Intent page = shadowOf(zone).getNextStartedActivity();
		assertEquals(Activity_WebView.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").endsWith("/page/hongbao"));

		Activity_XinPin fresh = Robolectric.buildActivity(Activity_XinPin.class).setup().get();
		waitFor(() -> !fresh.products.isEmpty(), 30000);
		// The first product shown is the newest, 智能手表 运动版.
		assertEquals("智能手表 运动版", fresh.products.get(0).title);
		fresh.gridView.performItemClick(null, 0, 0);
		Activity_ProductDetail detail = (Activity_ProductDetail) startNextActivity();
		waitFor(() -> detail.titleText.getText().toString().equals("智能手表 运动版"), 30000);
	}

	@Test
	public void anAppLinkOpensTheMainScreenWhichOpensItsPage() throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("melravik://open?type=web&_url=" + Uri.encode(AppConfig.PAGE_URL)));
		// The link is resolved through the manifest's intent filters, which lead to Activity_Tab
		// with singleTask launch mode.
		ActivityInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
		assertEquals(Activity_Tab.class.getName(), to.name);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, to.launchMode);
		// setClassName makes the link explicit, so setup hands it to Activity_Tab's onCreate,
		// which then asks for the web page.
		ActivityController<Activity_Tab> tab = Robolectric.buildActivity(Activity_Tab.class, link.setClassName(to.packageName, to.name)).setup();
		Activity_WebView page = (Activity_WebView) startNextActivity();
		assertEquals(AppConfig.PAGE_URL, page.getIntent().getStringExtra("url"));
		// the same link, sent to the running main screen
		tab.newIntent(link);
		// newIntent delivers the link to the running screen, as a singleTask activity gets it, and
		// again a page with the same url is asked for.
		assertEquals(AppConfig.PAGE_URL, AccountTest.nextStarted().getStringExtra("url"));
	}

	/** Opens the detail page of a product from its tile in its category. */
	static Activity_ProductDetail productDetail(String cateid, String title) throws Exception {
		// The category screen is built from cateid and title extras, as the category tile would
		// pass them.
		Activity_CategoryDetail list = Robolectric.buildActivity(Activity_CategoryDetail.class, new Intent().putExtra("cateid", cateid).putExtra("title", title)).setup().get();
		waitFor(() -> titles(list.products).contains(title), 30000);
		// This grid has no header row, so the tile's position equals its index in products.
		list.refreshGrid.getRefreshableView().performItemClick(null, titles(list.products).indexOf(title), 0);
		return (Activity_ProductDetail) startNextActivity();
	}

	/** Scrolls the grid down item by item, as a finger does, until the next page of its products comes. */
	static void nextPage(PullToRefreshGridView grid) throws InterruptedException {
		// The count is taken before scrolling, so any growth means the next page arrived.
		ListAdapter products = grid.getRefreshableView().getAdapter();
		int n = products.getCount();
		int[] item = {0};
		waitFor(() -> {
			// waitFor runs the looper before each check, so each selection takes effect in the
			// next round; with n = 20 it selects 0 to 19 and then stays at 19 until the page
			// comes. The one-element array lets the lambda advance the index.
			grid.getRefreshableView().setSelection(Math.min(item[0]++, n - 1));
			return products.getCount() > n;
		}, 30000);
	}

	/** Taps the bar of the product page and opens the count chooser it asks for. */
	static Activity_SmartCar chooser(View bar) {
		tap(bar);
		// The bar's tap asks for the chooser; AccountTest.nextStarted gives that intent, and the
		// chooser is built from it.
		return Robolectric.buildActivity(Activity_SmartCar.class, AccountTest.nextStarted()).setup().get();
	}

	/** The chooser's OK, and its answer to the product page. */
	static void choose(Activity_ProductDetail detail, Activity_SmartCar dialog) {
		dialog.findViewById(R.id.button_ok).performClick();
		// The chooser and the page are built separately, so its result is handed back by hand with
		// receiveResult, matched by the intent that started the chooser.
		shadowOf(detail).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/** Whether a toast showed the text, also one of the app's own toast views. */
	static boolean toasted(String text) {
		// The app's toasts carry their own view with the text in TextViewInfo; toasts without a
		// view are skipped here and checked by ShadowToast.showedToast.
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			if (t.getView() != null && text.equals(((TextView) t.getView().findViewById(R.id.TextViewInfo)).getText().toString())) return true;
		return ShadowToast.showedToast(text);
	}

	/** The index of the seeded show-bill of the nuts. */
	static int nuts(List<VOShaiDanRecord> records) {
		// The nuts' show-bill is found by its title 坚果很新鲜.
		for (int i = 0; i < records.size(); i++) if (records.get(i).sd_title.equals("坚果很新鲜")) return i;
		throw new AssertionError("no show-bill of the nuts");
	}

	static List<String> titles(List<VOProduct> products) {
		List<String> l = new ArrayList<>();
		for (VOProduct p : products) l.add(p.title);
		return l;
	}

	static List<String> sorted(List<String> l) {
		List<String> s = new ArrayList<>(l);
		// sort(null) sorts by the strings' natural order.
		s.sort(null);
		return s;
	}
}
