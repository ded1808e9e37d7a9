/*
 * Robolectric tests that walk a member from a product page through the shopping list and pay
 * screen to the success screen, and then check the records, ledgers, red packets and follows that
 * the purchase changes. Screens are built by hand from the intents the app queues, and results go
 * back through receiveResult. Most checks compare shown(), which flattens a view tree into its
 * visible texts each followed by "|", so expected strings are written in that form. The helpers
 * chain: addToList returns a product page, openList turns it into the list screen, checkout turns
 * that into the pay screen and confirm into the success screen; pay is checkout followed by
 * confirm.
 */
package com.melravik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melravik.app.fragment.Activity_Cart;
import com.melravik.app.newpulltorefresh.PullToRefreshSwipeMenuListView;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The list (cart), paying, recharging, the buy records and the reveal, red packets, follows and the account lists. */
public class BuyTest extends AppTestBase {

	@Test
	public void aUserBuysSharesFromTheListWithTheBalanceAndSeesTheirCodesInTheRecords() throws Exception {
		logIn("13800000002", "123456");
		// Ten shares of product 8 go into the list; pay keeps the pay screen's default choices, so
		// the member's balance covers the price.
		Activity_BuyOK ok = pay(openList(addToList("8", "10")));
		// The counts in the success text follow from the single product and the count of 10 typed
		// in addToList.
		assertEquals("你成功参与了1件商品10次夺宝，夺宝信息：", text(ok, R.id.textview2));
		((ListView) ok.findViewById(R.id.detail_listview)).performItemClick(null, 0, 0);
		// Only the class of the queued start is checked; the product page itself is not built
		// here.
		assertEquals(Activity_ProductDetail.class.getName(), AccountTest.nextStarted().getComponent().getClassName());
		// what was paid for leaves the list
		Activity_Cart list = Robolectric.buildActivity(Activity_Cart.class).setup().get();
		// A freshly built list screen loads its rows again; linearlayout_buy going GONE is the
		// sign that no paid row came back.
		waitFor(() -> list.findViewById(R.id.linearlayout_buy).getVisibility() == View.GONE, 30000);

		Activity_MyCloudPayRecond records = Robolectric.buildActivity(Activity_MyCloudPayRecond.class).setup().get();
		// The records screen wraps its rows in a pull-to-refresh view, so the rows are read from
		// the inner ListView.
		ListView rows = records.pullRefreshListView.getRefreshableView();
		// The newest record is expected first, so its title opens the flattened text.
		waitFor(() -> shown(rows).startsWith("保湿面霜 50ml|"), 30000);
		assertTrue(shown(rows).contains("|我已参与10人次|"));
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		Activity_ProductDetail detail = (Activity_ProductDetail) startNextActivity();
		waitFor(() -> detail.canyuCodes != null, 30000);
		// The codes arrive as one comma-separated string; 10 shares must give exactly 10 codes.
		String[] codes = detail.canyuCodes.split(",");
		assertEquals(10, codes.length);
		// Each code must lie in the range 10000001 to 10000030, so 10000007 passes and 10000031
		// fails; the code itself is the assertion's message.
		for (String code : codes) assertTrue(code, Integer.parseInt(code) > 10000000 && Integer.parseInt(code) <= 10000030);
		// The header pairs the member's share count with the first code, each text ended by "|" as
		// shown() writes it.
		assertTrue(shown(detail.headerView).contains("本期你已参与10次|夺宝号码|" + codes[0] + "|"));
	}

	@Test
	public void aPeriodThatSellsOutIsRevealedAndTheNextPeriodOpens() throws Exception {
		logIn("13800000003", "123456");
		Activity_Cart cart = openList(addToList("6", "1"));
		ListView rows = (ListView) cart.findViewById(R.id.pull_refresh_grid);
		// find returns the first row holding cart_all; clicking it makes the row take every share
		// still left, which the price check below relies on.
		find(rows, R.id.cart_all).performClick();
		// Group 1 captures the period number and group 2 the shares left; a row reading
		// "(第12期)…剩余7人次" gives 12 and 7.
		Matcher left = Pattern.compile("\\(第(\\d+)期\\).*剩余(\\d+)人次").matcher(shown(rows));
		assertTrue(left.find());
		// The matcher already succeeded, so the lambda can read group 2; in the example the wait
		// expects "合计: 7夺宝币".
		waitFor(() -> text(cart, R.id.textView_price).equals("合计: " + left.group(2) + "夺宝币"), 30000);
		// the member's 300 points pay 3 of it
		Activity_Pay pay = checkout(cart);
		// The need field lives inside the pay screen's own pull_refresh_grid list, so the text is
		// read there rather than from the activity.
		pay.kadouCheckBox.performClick();
		assertEquals("￥3.00", text(pay.findViewById(R.id.pull_refresh_grid), R.id.textview_need_kadou));
		confirm(pay);

		Activity_MyCloudPayRecond records = Robolectric.buildActivity(Activity_MyCloudPayRecond.class).setup().get();
		ListView list = records.pullRefreshListView.getRefreshableView();
		// The full-width space after the period number is part of the shown text and keeps period
		// 12 from matching 120.
		waitFor(() -> shown(list).startsWith("100元话费充值卡|期号：" + left.group(1) + "　"), 30000);
		assertTrue(shown(list).contains("|正在揭晓中，祝你好运！|"));
		Activity_ProductDetail next = Robolectric.buildActivity(Activity_ProductDetail.class, new Intent().putExtra("sid", "6")).setup().get();
		waitFor(() -> next.findViewById(R.id.linearlayout_button_addcart).getVisibility() == View.VISIBLE, 30000);
		// Selling out opens the following period, so the page for the same sid must show the
		// captured number plus one (12 becomes 13) at 0% progress.
		assertTrue(shown(next.headerView).startsWith("100元话费充值卡|" + (Integer.parseInt(left.group(1)) + 1) + "期|进行中|开奖进度: 0%|"));

		// the server reveals a sold-out period some seconds later; "已揭晓" then shows it with its winner
		Pattern revealed = Pattern.compile("^100元话费充值卡\\|期号：" + left.group(1) + "　.*获得者：[^|]+　幸运号码：(\\d+)");
		long end = System.currentTimeMillis() + 30000;
		Matcher won;
		do {
			// The deadline check sits inside the loop so a reveal that never comes fails the test
			// after about 30 s instead of looping forever.
			assertTrue("not revealed in time", System.currentTimeMillis() < end);
			Thread.sleep(1000);
			// button_over reloads the revealed tab; each pass waits for loading to clear so the
			// match reads the new rows and not half a reload.
			records.findViewById(R.id.button_over).performClick();
			waitFor(() -> !records.loading, 30000);
			won = revealed.matcher(shown(list));
		} while (!won.find());
		// The lucky code is checked against a range, 10000001 to 10000100, with the whole matched
		// text as the failure message.
		assertTrue(won.group(), Integer.parseInt(won.group(1)) > 10000000 && Integer.parseInt(won.group(1)) <= 10000100);

		Activity_MyKaDou points = Robolectric.buildActivity(Activity_MyKaDou.class).setup().get();
		// The points ledger must show the 300 points spent at checkout as a -300 row.
		waitFor(() -> shown(points.findViewById(android.R.id.content)).contains("|-300 福分|"), 30000);
	}

	@Test
	public void theListTabCountsSharesDeletesASwipedRowAndSendsALoggedOutUserToLogIn() throws Exception {
		// No logIn: the list is filled while logged out, which is why the final 结算 leads to
		// registration.
		addToList("1", "1");
		addToList("2", "1");
		Activity_Tab tab = Robolectric.buildActivity(Activity_Tab.class).setup().get();
		// Tab index 3 is the list tab whose view listTab returns.
		tab.tabHost.setCurrentTab(3);
		View cart = listTab(tab);
		ListView list = (ListView) cart.findViewById(R.id.pull_refresh_grid);
		// One row with a cart_title appears for each of the two products.
		waitFor(() -> count(list, R.id.cart_title) == 2, 30000);
		// a user's pause: the reload that the tab switch starts on its own thread lands before the first touch
		Thread.sleep(1000);
		waitFor(AccountTest::settled, 30000);
		// Each row holds one share, so the total, the 结算 button and the tab badge cartCountView
		// all read 2.
		assertEquals("合计: 2夺宝币", text(cart, R.id.textView_price));
		assertEquals("结算(2)", text(cart, R.id.button_pay));
		assertEquals("2", tab.cartCountView.getText().toString());
		// cart_add on the first row raises it to 2 shares, giving 3 shares over 2 products.
		find(list, R.id.cart_add).performClick();
		waitFor(() -> text(cart, R.id.textView_price).equals("合计: 3夺宝币"), 30000);
		assertEquals("共2件奖品 参与3人次", text(cart, R.id.textView_renci));

		// Children before getHeaderViewsCount are header views, so this swipes the first product
		// row; the click that follows presses the first item of the opened menu, which deletes
		// that row.
		swipeLeft(list, list.getHeaderViewsCount());
		((ViewGroup) ((ViewGroup) list.getChildAt(list.getHeaderViewsCount())).getChildAt(0)).getChildAt(0).performClick();
		// the app's own thread deletes the row, then posts its removal and the refresh
		waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return count(list, R.id.cart_title) == 1; }, 30000);
		// The row left belongs to product 2, so the swipe removed product 1's row.
		assertTrue(shown(list).contains("|(第1期)平板电脑 10.9英寸 64G|"));
		assertEquals("合计: 1夺宝币", text(cart, R.id.textView_price));
		assertEquals("共1件奖品 参与1人次", text(cart, R.id.textView_renci));
		assertEquals("结算(1)", text(cart, R.id.button_pay));
		assertEquals("1", tab.cartCountView.getText().toString());

		// Logged out, 结算 queues the registration screen instead of the pay screen.
		cart.findViewById(R.id.button_pay).performClick();
		assertEquals(Activity_Regist.class.getName(), AccountTest.nextStarted().getComponent().getClassName());
	}

	@Test
	public void payingTheRestThroughAlipayLeavesTheOrderUnpaid() throws Exception {
		logIn("13800000001", "123456");
		Activity_Cart cart = openList(addToList("9", "1"));
		// with every row unticked, 结算 asks for a choice and opens nothing
		cart.findViewById(R.id.select).performClick();
		cart.findViewById(R.id.button_pay).performClick();
		assertEquals("请至少选择一个商品进行结算", toast());
		// A null here means no activity start was queued.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		cart.findViewById(R.id.select).performClick();
		Activity_Pay pay = checkout(cart);
		// yueCheckBox takes the balance out of the payment and alipayCheckBox puts the whole
		// 1-coin price on the outside payment, hence ￥1.00.
		pay.yueCheckBox.performClick();
		pay.alipayCheckBox.performClick();
		assertEquals("实付款: ￥1.00", text(pay, R.id.textview_use_alipay));
		// The toast count is taken before paying so the wait sees a new toast, not one left from
		// the empty-selection check.
		int toasts = ShadowToast.shownToastCount();
		pay.findViewById(R.id.button_pay0).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > toasts, 30000);
		assertEquals("用户取消支付或支付失败！", toast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// After the failed outside payment no success screen starts and the pay screen stays open
		// for another try.
		assertFalse(pay.isFinishing());
		// the pay screen offers a recharge instead
		pay.findViewById(R.id.button_recharge).performClick();
		assertEquals(Activity_Recharge.class.getName(), AccountTest.nextStarted().getComponent().getClassName());
	}

	@Test
	public void aMultiPeriodBuyListsItsPeriodsAndTheCodesOfEach() throws Exception {
		logIn("13800000002", "123456");
		Activity_ProductDetail detail = Robolectric.buildActivity(Activity_ProductDetail.class, new Intent().putExtra("sid", "5")).setup().get();
		waitFor(() -> detail.findViewById(R.id.linearlayout_button_buy).getVisibility() == View.VISIBLE, 30000);
		detail.findViewById(R.id.linearlayout_button_buy).performClick();
		// The chooser is built from the intent the product page queued, and its result is handed
		// back by hand because Robolectric does not return results between activities.
		Intent choose = AccountTest.nextStarted();
		Activity_SmartCar car = Robolectric.buildActivity(Activity_SmartCar.class, choose).setup().get();
		// Two presses of btn_qishu_add raise the count to 3 periods; at 10 shares each that is the
		// 30 shares the success text reports.
		car.findViewById(R.id.btn_qishu_add).performClick();
		car.findViewById(R.id.btn_qishu_add).performClick();
		car.findViewById(R.id.button_ok).performClick();
		shadowOf(detail).receiveResult(choose, shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
		Activity_BuyOK ok = pay(openList(detail));
		assertEquals("你成功参与了1件商品30次夺宝，夺宝信息：", text(ok, R.id.textview2));
		assertTrue(shown(ok.findViewById(R.id.detail_listview)).startsWith("多期参与 智能电饭煲 4L||已参与3期 本期10人次|查看多期详情|"));

		Activity_Multiple_Takepart multi = Robolectric.buildActivity(Activity_Multiple_Takepart.class).setup().get();
		ListView list = multi.pullRefreshListView.getRefreshableView();
		waitFor(() -> shown(list).startsWith("智能电饭煲 4L|参与期数:3期|进行中|"), 30000);
		// page stays 1 because the one record fits on the first page.
		assertEquals(1, multi.page);
		find(list, R.id.right_area).performClick();
		Activity_Multiple_Takepart_Detail periods = (Activity_Multiple_Takepart_Detail) startNextActivity();
		ListView plist = periods.pullRefreshListView.getRefreshableView();
		// the two later periods wait to open; the first has its shares, whose codes "详情" shows
		Pattern rows = Pattern.compile("(\\d+)\\|多期参与：该期开始后自动参与\\|10人次\\|(\\d+)\\|多期参与：该期开始后自动参与\\|10人次\\|(\\d+)\\|[^|]+\\|10人次\\|详情\\|");
		waitFor(() -> rows.matcher(shown(plist)).matches(), 30000);
		assertEquals(1, periods.page);
		Matcher qishu = rows.matcher(shown(plist));
		assertTrue(qishu.matches());
		// The waiting periods are numbered right after the started one, so a first period 20 gives
		// 21 and 22.
		assertEquals(Integer.parseInt(qishu.group(3)) + 1, Integer.parseInt(qishu.group(1)));
		assertEquals(Integer.parseInt(qishu.group(3)) + 2, Integer.parseInt(qishu.group(2)));
		View more = null;
		// Only the started period's row shows detail_btn, so the loop keeps the last visible one
		// it meets.
		for (int i = 0; i < plist.getChildCount(); i++) {
			View button = plist.getChildAt(i).findViewById(R.id.detail_btn);
			if (button != null && button.getVisibility() == View.VISIBLE) more = button;
		}
		more.performClick();
		Activity_Multiple_Takepart_DuobaoMaDetail codes = (Activity_Multiple_Takepart_DuobaoMaDetail) startNextActivity();
		// The codes page shows the title, an empty text, the share count, then exactly 10 codes of
		// the form 1000 followed by four digits.
		waitFor(() -> shown(codes.findViewById(android.R.id.content)).matches("智能电饭煲 4L\\|\\|参与10人次,以下是夺宝号码:\\|(1000\\d{4}\\|){10}"), 30000);

		// logged out in the settings, a pull on either list gets the server's refusal and ends
		Robolectric.buildActivity(Activity_setting.class).setup().get().findViewById(R.id.button_loginout).performClick();
		// The logout's server call must finish before the pulls, or they would still be sent
		// logged in.
		waitFor(AccountTest::settled, 30000);
		for (PullToRefreshListView pulled : new PullToRefreshListView[] {periods.pullRefreshListView, multi.pullRefreshListView}) {
			// Scrolling to the top lets the pull gesture reach the refresh header; isRefreshing
			// right after pullDown proves the pull began, and the wait proves the refusal still
			// ends it.
			pulled.getRefreshableView().setSelection(0);
			pullDown(pulled);
			assertTrue(pulled.isRefreshing());
			waitFor(() -> AccountTest.settled() && !pulled.isRefreshing(), 30000);
		}
	}

	@Test
	public void redPacketsAreListedByStateAndOneChosenAtPayTimeComesOffThePrice() throws Exception {
		logIn("13800000001", "123456");
		Activity_MyRedpackage mine = Robolectric.buildActivity(Activity_MyRedpackage.class).setup().get();
		// redpackages stays empty until the server's reply fills it.
		waitFor(() -> !mine.redpackages.isEmpty(), 30000);
		// Usable packets show as name|value pairs, two of them for this member.
		assertEquals("新人红包|5夺宝币|满100减10|10夺宝币|", shown(mine.pullRefreshList.getRefreshableView()));
		mine.findViewById(R.id.cannot).performClick();
		Activity_MyRedpackage_Cannot cannot = (Activity_MyRedpackage_Cannot) startNextActivity();
		waitFor(() -> !cannot.redpackages.isEmpty(), 30000);
		assertEquals("满50减5|5夺宝币|注册红包|3夺宝币|周末红包|8夺宝币|", shown(cannot.pullRefreshList.getRefreshableView()));
		// The combined packet screen opens on the usable tab, whose rows carry 去使用; button_over
		// switches to the other tab, where no row has it.
		RedPackageActivity all = Robolectric.buildActivity(RedPackageActivity.class).setup().get();
		ListView allList = all.listView.getRefreshableView();
		waitFor(() -> shown(allList).startsWith("新人红包|"), 30000);
		assertTrue(shown(allList).contains("|去使用|满100减10|"));
		assertTrue(shown(allList).contains("|周末红包|"));
		all.findViewById(R.id.button_over).performClick();
		waitFor(() -> shown(allList).startsWith("满50减5|"), 30000);
		assertTrue(shown(allList).contains("|注册红包|") && !shown(allList).contains("去使用"));

		Activity_Cart cart = openList(addToList("4", "10"));
		ListView list = (ListView) cart.findViewById(R.id.pull_refresh_grid);
		// Nine cart_add presses bring the total to 100, the amount the 满100减10 packet needs.
		for (int i = 0; i < 9; i++) find(list, R.id.cart_add).performClick();
		waitFor(() -> text(cart, R.id.textView_price).equals("合计: 100夺宝币"), 30000);
		Activity_Pay pay = checkout(cart);
		// Before any choice the pay screen picks 满100减10, the packet worth most.
		assertEquals("满100减10  抵扣￥10", text(pay.findViewById(R.id.pull_refresh_grid), R.id.text_hongbao_title));
		pay.findViewById(R.id.pull_refresh_grid).findViewById(R.id.choose_redpackage).performClick();
		Intent choose = AccountTest.nextStarted();
		Activity_MyRedpackage_Pay picker = Robolectric.buildActivity(Activity_MyRedpackage_Pay.class, choose).setup().get();
		// The picker loads its packets itself, so the wait comes before its list is read.
		waitFor(() -> !picker.redpackages.isEmpty(), 30000);
		ListView offered = picker.pullRefreshList.getRefreshableView();
		assertEquals("新人红包|5夺宝币|满100减10|10夺宝币|", shown(offered));
		offered.performItemClick(offered.getChildAt(1), 1, 0);
		picker.findViewById(R.id.button_confirm).performClick();
		// The picker's result is handed back by hand; the title then shows the chosen packet and
		// its 5 off.
		shadowOf(pay).receiveResult(choose, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("新人红包  抵扣￥5", text(pay.findViewById(R.id.pull_refresh_grid), R.id.text_hongbao_title));
		// 100 less the 5 from the chosen packet gives 95.
		assertTrue(shown(pay.findViewById(R.id.pull_refresh_grid)).contains("|总需支付: 95夺宝币|"));
		confirm(pay);

		Activity_MyRedpackage after = Robolectric.buildActivity(Activity_MyRedpackage.class).setup().get();
		waitFor(() -> !after.redpackages.isEmpty(), 30000);
		// After paying only the unused packet remains, so the spent one left the usable list.
		assertEquals("满100减10|10夺宝币|", shown(after.pullRefreshList.getRefreshableView()));
	}

	@Test
	public void cancellingAFollowBySwipeTakesTheProductOffTheFollowedList() throws Exception {
		logIn("13800000002", "123456");
		MyAttention follows = Robolectric.buildActivity(MyAttention.class).setup().get();
		ListView list = follows.listView;
		// The member follows exactly one product when the test starts.
		waitFor(() -> count(list, R.id.my_attention_name) == 1, 30000);
		assertTrue(shown(list).contains("|智能手表 运动版|"));
		// The same swipe and first-menu-item click as in the list test cancel the follow.
		swipeLeft(list, list.getHeaderViewsCount());
		((ViewGroup) ((ViewGroup) list.getChildAt(list.getHeaderViewsCount())).getChildAt(0)).getChildAt(0).performClick();
		waitFor(() -> count(list, R.id.my_attention_name) == 0, 30000);
		assertEquals("已取消关注", toast());

		MyAttention again = Robolectric.buildActivity(MyAttention.class).setup().get();
		// A fresh follows screen loads from the server and shows the empty text, so the cancel was
		// stored, not only removed from the view.
		waitFor(() -> shown(again.findViewById(android.R.id.content)).contains("|暂无数据！|"), 30000);
	}

	@Test
	public void theAccountListsShowTheLedgerOfRechargesBuysAndPoints() throws Exception {
		logIn("13800000001", "123456");
		Activity_AccountDetail detail = Robolectric.buildActivity(Activity_AccountDetail.class).setup().get();
		View page = detail.findViewById(android.R.id.content);
		// The recharge tab is shown first; both its total and a recharge row must appear.
		waitFor(() -> shown(page).contains("|总充值数量：3000夺宝币|") && shown(page).contains("|支付宝充值|"), 30000);
		// button_xiaofei switches the screen to the buys tab.
		detail.findViewById(R.id.button_xiaofei).performClick();
		waitFor(() -> shown(page).contains("|-100 夺宝币|"), 30000);
		// a pull on the 消费 tab reloads the buys, not the recharges
		pullDown(detail.refreshList);
		waitFor(() -> !detail.refreshList.isRefreshing(), 30000);
		// The -100 row still showing after the pull proves the reload kept the buys tab.
		assertTrue(shown(page).contains("|-100 夺宝币|"));

		Activity_MyDuoBaoBi coins = Robolectric.buildActivity(Activity_MyDuoBaoBi.class).setup().get();
		waitFor(() -> shown(coins.findViewById(android.R.id.content)).contains("|-100 夺宝币|"), 30000);
		// The coins screen opens on spending rows; button_huode switches it to gains.
		coins.findViewById(R.id.button_huode).performClick();
		waitFor(() -> shown(coins.findViewById(android.R.id.content)).contains("|支付宝充值|+3000 夺宝币|"), 30000);

		Activity_MyKaDou points = Robolectric.buildActivity(Activity_MyKaDou.class).setup().get();
		// The points screen likewise needs button_huode to list gains.
		points.findViewById(R.id.button_huode).performClick();
		waitFor(() -> shown(points.findViewById(android.R.id.content)).contains("|新人活动奖励|"), 30000);
		assertTrue(shown(points.findViewById(android.R.id.content)).contains("|+5000 福分|"));

		// The type extra indiana selects the buy records view.
		MyIndiana buys = Robolectric.buildActivity(MyIndiana.class, new Intent().putExtra("type", "indiana")).setup().get();
		waitFor(() -> shown(buys.findViewById(android.R.id.content)).contains("|参与 降噪蓝牙耳机|"), 30000);
	}

	/** The view of the main screen's list tab. */
	static View listTab(Activity_Tab tab) {
		return fragment(tab, Activity_Cart.IndexFragment.class).getView();
	}

	/** Opens the product's page as an app link does, waits for its bars and adds the count to the list: 加入清单, the chooser's count, OK. */
	static Activity_ProductDetail addToList(String sid, String count) throws InterruptedException {
		Activity_ProductDetail detail = Robolectric.buildActivity(Activity_ProductDetail.class, new Intent().putExtra("sid", sid)).setup().get();
		waitFor(() -> detail.findViewById(R.id.linearlayout_button_addcart).getVisibility() == View.VISIBLE, 30000);
		// The chooser is opened from the page's buyLayout; its countInput sets how many shares are
		// added.
		Activity_SmartCar dialog = BrowseTest.chooser(detail.buyLayout);
		dialog.countInput.setText(count);
		BrowseTest.choose(detail, dialog);
		return detail;
	}

	/** The page's list button: the list screen, once its rows are checked against the server. */
	static Activity_Cart openList(Activity_ProductDetail detail) throws Exception {
		detail.findViewById(R.id.button_addcart2).performClick();
		Activity_Cart cart = (Activity_Cart) startNextActivity();
		PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) cart.findViewById(R.id.pull_refresh_grid);
		// Waiting for a row and for refreshing to end means later reads see the rows after the
		// server check, not a reload in progress.
		waitFor(() -> find(list, R.id.cart_title) != null && !list.refreshing, 30000);
		return cart;
	}

	/** "结算", then the pay screen's button with what it offers once the member's balance and red packet are in. */
	static Activity_BuyOK pay(Activity_Cart cart) throws Exception {
		return confirm(checkout(cart));
	}

	/** "结算": the pay screen, once it has the member's balance and best red packet. */
	static Activity_Pay checkout(Activity_Cart cart) throws Exception {
		cart.findViewById(R.id.button_pay).performClick();
		Activity_Pay pay = (Activity_Pay) startNextActivity();
		// 选择红包 is the placeholder title; once it changes, the balance and packet replies have
		// arrived.
		waitFor(() -> !text(pay.findViewById(R.id.pull_refresh_grid), R.id.text_hongbao_title).equals("选择红包"), 30000);
		return pay;
	}

	/**
	 * Presses the pay button and returns the success screen; the wait is for any queued start,
	 * since it comes only after the server replies, and the cast fails the test if that start is
	 * not Activity_BuyOK.
	 */
	static Activity_BuyOK confirm(Activity_Pay pay) throws Exception {
		pay.findViewById(R.id.button_pay0).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30000);
		return (Activity_BuyOK) startNextActivity();
	}

	/** A finger dragging the list's row at index child to the left, which opens its swipe menu. */
	static void swipeLeft(ListView list, int child) {
		View row = list.getChildAt(child);
		long t = SystemClock.uptimeMillis();
		// y is the row's vertical middle and x sits 10 px inside the right edge; a 480-px list
		// starts at 470 and ends at 220.
		float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moves of 30, 100 and 250 px step past the touch slop so the list reads a horizontal
		// swipe; all events share time t.
		for (float dx : new float[] {30, 100, 250})
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x - dx, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x - 250, y, 0));
	}

	/** The texts a view shows, in order, each followed by "|". */
	static String shown(View v) {
		// A view that isn't VISIBLE hides its whole subtree; non-breaking spaces become plain
		// spaces so expected strings can use ' '.
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) return ((TextView) v).getText().toString().replace('\u00a0', ' ') + "|";
		StringBuilder b = new StringBuilder();
		// Groups recurse depth-first and add no separator themselves, while Buttons are TextViews,
		// so labels like 详情 appear; a title "A", a GONE button and a price "3" give "A|3|".
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shown(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** How many of the list's rows hold a view with the id. */
	static int count(ViewGroup list, int id) {
		int n = 0;
		// Only attached children count, so rows scrolled out of view are missed; header rows
		// without the id are skipped.
		for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(id) != null) n++;
		return n;
	}

	/** The first view with the id among the list's rows. */
	static View find(ViewGroup list, int id) {
		// Returns null when no attached row holds the id.
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			if (v != null) return v;
		}
		return null;
	}
}
