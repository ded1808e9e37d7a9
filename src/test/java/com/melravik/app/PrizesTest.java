/*
 * Robolectric tests of what follows a win and of the side services: a prize announced on the tab
 * screen, given an address and moved on; a shipped prize's tracking and receipt; the address book;
 * showing off a prize with a photo; a timed draw slot; and a repair order placed, cancelled and
 * sent again. Screens are built from the intents the app queues, and results are handed back with
 * receiveResult, because Robolectric doesn't deliver them itself. waitForStart drains queued
 * starts until the wanted class appears, for screens opened after a server reply; pickPhoto
 * answers a picker with a small PNG written to the cache.
 */
package com.melravik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.king.photo.activity.AlbumActivity;
import com.melravik.app.model.VOProduct;
import com.melravik.app.util.ExiugeUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.zhaisoft.lib.photopicker.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PrizesTest extends AppTestBase {

	@Test
	public void aPrizeWaitingForAnAddressIsAnnouncedThenGivenAnAddressAndConfirmed() throws Exception {
		logIn("13800000003", "123456");
		// Building the tab screen is enough for the app to announce the prize; waitForStart then
		// finds the queued Activity_ZhongJiang.
		Robolectric.buildActivity(Activity_Tab.class).setup();
		Activity_ZhongJiang won = (Activity_ZhongJiang) waitForStart(Activity_ZhongJiang.class);
		assertEquals("1", won.product.go_status);
		// The announcement must quote the winning code q_user_code.
		assertTrue(text(won, R.id.textView_info).contains(won.product.q_user_code));
		// A one-element array lets the anonymous listener store the status; 0 means no callback
		// yet.
		int[] told = {0};
		won.socialService.registerListener(new SocializeListeners.SnsPostListener() {
			public void onStart() {}
			public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) { told[0] = status; }
		});
		won.findViewById(R.id.button_share).performClick();
		// The share is expected to complete with a status other than 200, and the wait only needs
		// that callback to arrive.
		waitFor(() -> told[0] != 0 && told[0] != 200, 30000);

		// The index extra picks the prizes tab that must hold the won product.
		Intent pending = new Intent(RuntimeEnvironment.getApplication(), Activity_ObtainCommodity_new.class).putExtra("index", 2);
		Activity_ObtainCommodity_new prizes = Robolectric.buildActivity(Activity_ObtainCommodity_new.class, pending).setup().get();
		ListView list = prizes.pullRefreshList.getRefreshableView();
		waitFor(() -> !prizes.products.isEmpty(), 30000);
		// performItemClick positions count header rows, so the product's place in products is
		// shifted by getHeaderViewsCount; find fails the test if the pid is missing.
		int row = prizes.products.indexOf(find(prizes.products, won.product.pid)) + list.getHeaderViewsCount();
		list.performItemClick(null, row, 0);
		Activity_ZhongjiangDetail detail = (Activity_ZhongjiangDetail) startNextActivity();
		waitFor(() -> detail.statusAdapter != null, 30000);
		// Step 1 of the status list holds the select-address button.
		View select = statusButton(detail, 1, R.id.button_selectAddress);
		assertEquals(View.VISIBLE, select.getVisibility());
		select.performClick();

		// The queued intent is kept so receiveResult can answer that exact request.
		Intent choose = shadowOf(detail).getNextStartedActivityForResult().intent;
		Activity_UsualAddress addresses = Robolectric.buildActivity(Activity_UsualAddress.class, choose).setup().get();
		waitFor(() -> addresses.addressListView.getAdapter() != null && !addresses.addressListView.getAdapter().isEmpty(), 30000);
		// Row 0 is built detached by the adapter and its confirm button clicked; a dialog then
		// asks for confirmation.
		addresses.addressListView.getAdapter().getView(0, null, addresses.addressListView).findViewById(R.id.btn_queren).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(addresses::isFinishing, 30000);
		shadowOf(detail).receiveResult(choose, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());

		// The result makes the detail screen open anew, so the fresh instance is read.
		Activity_ZhongjiangDetail again = (Activity_ZhongjiangDetail) startNextActivity();
		waitFor(() -> again.statusAdapter != null, 30000);
		assertTrue(text(again, R.id.textview_address).contains("文三路5号"));
		// go_status moves from 1 to 2 once the address is set.
		assertEquals("2", again.detail.go_status);
	}

	@Test
	public void aShippedPrizeShowsItsTrackingAndItsReceiptIsConfirmed() throws Exception {
		logIn("13800000001", "123456");
		Activity_ObtainCommodity_new sent = Robolectric.buildActivity(Activity_ObtainCommodity_new.class, new Intent().putExtra("index", 3)).setup().get();
		waitFor(() -> !sent.products.isEmpty(), 30000);
		// Confirming receipt on the first row opens the list again, which waitForStart picks up.
		sent.adapter.getView(0, null, sent.pullRefreshList.getRefreshableView()).findViewById(R.id.text_status3).performClick();
		Activity_ObtainCommodity_new done = (Activity_ObtainCommodity_new) waitForStart(Activity_ObtainCommodity_new.class);
		waitFor(() -> !done.products.isEmpty(), 30000);
		// The same pid now carries go_status 4.
		assertEquals("4", find(done.products, sent.products.get(0).pid).go_status);
		Activity_ObtainCommodity prizes = Robolectric.buildActivity(Activity_ObtainCommodity.class).setup().get();
		waitFor(() -> !prizes.productList.isEmpty(), 30000);
		VOProduct shipped = null;
		// The last product with go_status 3 is the one opened.
		for (VOProduct p : prizes.productList) if (p.go_status.equals("3")) shipped = p;
		ListView list = prizes.refreshListView.getRefreshableView();
		list.performItemClick(null, prizes.productList.indexOf(shipped) + list.getHeaderViewsCount(), 0);
		Activity_ZhongjiangDetail detail = (Activity_ZhongjiangDetail) startNextActivity();
		ListView tracking = (ListView) detail.findViewById(R.id.listview_wuliu);
		// The tracking list must hold exactly three entries.
		waitFor(() -> tracking.getAdapter() != null && tracking.getAdapter().getCount() == 3, 30000);
		assertEquals("快递单号：SF1000000002", text(detail, R.id.tv_wuliuCompanyCode));
		assertTrue(text(detail, R.id.textview_address).contains("科技园路1号"));
		// Step 3 confirms receipt; the reopened detail must then offer the show-off button on step
		// 4.
		statusButton(detail, 3, R.id.button_shuohuo).performClick();

		Activity_ZhongjiangDetail received = (Activity_ZhongjiangDetail) waitForStart(Activity_ZhongjiangDetail.class);
		waitFor(() -> received.statusAdapter != null, 30000);
		assertEquals("4", received.detail.go_status);
		assertEquals(View.VISIBLE, statusButton(received, 4, R.id.button_shaidan).getVisibility());
	}

	@Test
	public void theAddressBookAddsEditsMakesDefaultAndDeletesAnAddress() throws Exception {
		logIn("13800000002", "123456");
		Activity_UsualAddress book = Robolectric.buildActivity(Activity_UsualAddress.class).setup().get();
		waitFor(() -> book.addressListView.getAdapter() != null, 30000);
		// n is the count before adding, so the new address lands at index n.
		int n = book.addresses.size();
		book.findViewById(R.id.add_address).performClick();
		Intent adding = shadowOf(book).getNextStartedActivityForResult().intent;
		Activity_UsualAddressAdd add = Robolectric.buildActivity(Activity_UsualAddressAdd.class, adding).setup().get();
		((TextView) add.findViewById(R.id.edt_shouhuoren)).setText("小红");
		((TextView) add.findViewById(R.id.edt_mobile)).setText("13912345678");
		add.findViewById(R.id.edt_address).performClick();
		Intent choosing = shadowOf(add).getNextStartedActivityForResult().intent;
		Activity_ChooseAddress choose = Robolectric.buildActivity(Activity_ChooseAddress.class, choosing).setup().get();
		ListView places = (ListView) choose.findViewById(R.id.listView);
		// Each place is picked in order by matching the adapter item; break is needed because each
		// click replaces the list, and the third pick closes the screen.
		for (String place : new String[] {"广东省", "深圳市", "福田区"})
			for (int i = 0; i < places.getAdapter().getCount(); i++)
				if (places.getAdapter().getItem(i).equals(place)) { places.performItemClick(null, i, i); break; }
		assertTrue(choose.isFinishing());
		shadowOf(add).receiveResult(choosing, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		assertEquals("广东省深圳市福田区", text(add, R.id.edt_address));
		((TextView) add.findViewById(R.id.edt_detail_address)).setText("福华路8号");
		add.findViewById(R.id.button_ok).performClick();
		waitFor(add::isFinishing, 30000);
		// No result data is passed; the book reloads from the server.
		shadowOf(book).receiveResult(adding, shadowOf(add).getResultCode(), null);
		waitFor(() -> book.addresses.size() == n + 1, 30000);
		// The row joins province, city, district and street with spaces.
		assertEquals("广东省 深圳市 福田区 福华路8号", addressRow(book, n, R.id.textview_jiedao).getText().toString());

		addressRow(book, n, R.id.radioButton_set_moren).performClick();
		// Making the new address default clears the old one at index 0 and hides its marker and
		// confirm button.
		waitFor(() -> book.addresses.get(n).isdefault.equals("Y"), 30000);
		assertEquals("N", book.addresses.get(0).isdefault);
		assertEquals("默认地址", addressRow(book, n, R.id.radioButton_set_moren).getText().toString());
		for (int id : new int[] {R.id.textview_moren, R.id.btn_queren}) assertEquals(View.GONE, addressRow(book, 0, id).getVisibility());

		addressRow(book, n, R.id.textview_edit).performClick();
		Intent editing = shadowOf(book).getNextStartedActivityForResult().intent;
		Activity_UsualAddressEdit edit = Robolectric.buildActivity(Activity_UsualAddressEdit.class, editing).setup().get();
		assertEquals("福华路8号", text(edit, R.id.edt_detail_address));
		((TextView) edit.findViewById(R.id.edt_shouhuoren)).setText("小红红");
		edit.findViewById(R.id.button_ok).performClick();
		waitFor(edit::isFinishing, 30000);
		shadowOf(book).receiveResult(editing, shadowOf(edit).getResultCode(), null);
		waitFor(() -> book.addresses.get(n).shouhuoren.equals("小红红"), 30000);

		// Deleting row 0 leaves n addresses, with the new one moved to n - 1.
		addressRow(book, 0, R.id.textview_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> book.addresses.size() == n, 30000);
		assertEquals("小红红", book.addresses.get(n - 1).shouhuoren);
	}

	@Test
	public void aReceivedPrizeIsShownOffWithAPickedPhoto() throws Exception {
		logIn("13800000001", "123456");
		// Index 1 opens the tab of prizes not yet shown off.
		Activity_MyShowBill_new waiting = Robolectric.buildActivity(Activity_MyShowBill_new.class, new Intent().putExtra("index", 1)).setup().get();
		waitFor(() -> !waiting.recordList.isEmpty(), 30000);
		View prize = waiting.adapter.getView(0, null, waiting.refreshListView.getRefreshableView());
		assertEquals("幸运号码： " + waiting.recordList.get(0).huode, text(prize, R.id.text_title));
		assertTrue(text(prize, R.id.text_time).startsWith("揭晓时间：20"));
		waiting.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
		waitForStart(Activity_ShaiDan_Add.class);
		// The other show-off screen's 待晒 tab leads to the add screen with the prize's title.
		Activity_MyShowBill bills = Robolectric.buildActivity(Activity_MyShowBill.class).setup().get();
		bills.findViewById(R.id.shaidan_daishai).performClick();
		waitFor(() -> !bills.weiShaiDanList.isEmpty(), 30000);
		String title = bills.weiShaiDanList.get(0).title;
		bills.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
		Activity_ShaiDan_Add add = (Activity_ShaiDan_Add) startNextActivity();
		add.titleEdit.setText("收到啦");
		add.contentEdit.setText("包装完好，很满意。");
		add.findViewById(R.id.button_select_photo).performClick();
		Intent picking = shadowOf(add).getNextStartedActivityForResult().intent;
		PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, picking).setup().get();
		// The picker's gallery request is answered; its own result is then handed to the add
		// screen.
		pickPhoto(picker);
		shadowOf(add).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// selectedPaths must hold the one picked photo.
		assertEquals(1, add.selectedPaths.size());
		add.publishButton.performClick();
		// Publishing opens the member's show-off list, which must lead with the new post.
		Activity_MyShowBill_new mine = (Activity_MyShowBill_new) waitForStart(Activity_MyShowBill_new.class);
		waitFor(() -> !mine.recordList.isEmpty(), 30000);
		assertEquals("收到啦", mine.recordList.get(0).sd_title);
		assertEquals(title, mine.recordList.get(0).title);
		assertEquals(1, mine.recordList.get(0).image_url_list.size());
		// shaidan_ok switches to the posted tab, whose first row must be the new post.
		bills.findViewById(R.id.shaidan_ok).performClick();
		waitFor(() -> !bills.recordList.isEmpty() && bills.recordList.get(0).sd_title.equals("收到啦"), 30000);
		bills.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
		Activity_ShaiDanDetail review = (Activity_ShaiDanDetail) waitForStart(Activity_ShaiDanDetail.class);
		waitFor(() -> review.contentText.getText().toString().equals("包装完好，很满意。"), 30000);
	}

	@Test
	public void theRunningDrawSlotIsJoinedOnlyBySharingAndItsBuyStaysUnpaid() throws Exception {
		// seven is today's 07:00; if that has passed (or is now), the next day's is used, so 22:30
		// gives 8.5 h, 30600000 ms, and 05:00 gives 2 h.
		ZonedDateTime now = ZonedDateTime.now(), seven = now.toLocalDate().atTime(7, 0).atZone(now.getZone());
		long shift = Duration.between(now, seven.isAfter(now) ? seven : seven.plusDays(1)).toMillis();
		server.shiftClock(shift);
		try {
			logIn("13800000002", "123456");
			Activity_SuperXianShi early = Robolectric.buildActivity(Activity_SuperXianShi.class).setup().get();
			waitFor(() -> early.tipText.getText().toString().equals("活动尚未开始，请耐心等待"), 30000);
			assertFalse(early.goButton.isEnabled());
			// Two more hours move the server to 09:00; the shift total is kept so finally can undo
			// all of it.
			server.shiftClock(2 * 3600000);
			shift += 2 * 3600000;
			Activity_SuperXianShi draw = Robolectric.buildActivity(Activity_SuperXianShi.class).setup().get();
			waitFor(() -> draw.product.title.equals("100元话费"), 30000);
			assertTrue(draw.goButton.isEnabled());
			assertEquals("1", draw.product.status);

			draw.shareButton.performClick();
			Activity_super_share share = (Activity_super_share) startNextActivity();
			share.findViewById(R.id.btn_share).performClick();
			// shareCount reaches 1 once the share completes.
			waitFor(() -> share.shareCount == 1, 30000);

			draw.goButton.performClick();
			Activity_HighRisk_Capture count = (Activity_HighRisk_Capture) startNextActivity();
			// One btn_add press, then next, gives the 11元 settlement.
			count.findViewById(R.id.btn_add).performClick();
			count.findViewById(R.id.btn_next).performClick();
			Activity_HighRisk_Capture_Jiesuan settle = (Activity_HighRisk_Capture_Jiesuan) startNextActivity();
			assertEquals("11元", text(settle, R.id.tv_money));
			settle.payButton.performClick();
			// Comparing with the constant first keeps a missing toast from throwing.
			waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), 30000);
		} finally {
			// The server clock is put back even when an assertion fails, so other tests see real
			// time.
			server.shiftClock(-shift);
		}
	}

	@Test
	public void aRepairOrderIsPlacedWithAVerifiedMobileThenListedAndCancelled() throws Exception {
		// before the mobile is verified there is no token: the order list closes its spinner
		Robolectric.buildActivity(Activity_OrderList.class).setup();
		// Without a token the list closes its spinner at once.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent ordering = new Intent(RuntimeEnvironment.getApplication(), Activity_Order_Add.class).putExtra("address", "深圳市南山区科技园路1号").putExtra("worker_id", "1");
		Activity_Order_Add add = Robolectric.buildActivity(Activity_Order_Add.class, ordering).setup().get();
		// config arrives from the server; the form needs it before picking a type.
		waitFor(() -> add.config != null, 30000);
		add.selectFixTypeLayout.performClick();
		Intent picking = shadowOf(add).getNextStartedActivityForResult().intent;
		Activity_ServiceList types = Robolectric.buildActivity(Activity_ServiceList.class, picking).setup().get();
		waitFor(() -> types.adapter != null, 30000);
		types.listView.performItemClick(null, 0, 0);
		types.listView.performItemClick(null, 1, 1);
		// The two clicks on the type list end with 空调 as the chosen type.
		shadowOf(add).receiveResult(picking, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("空调", add.fixTypeText.getText().toString());
		((AdapterView<?>) add.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		// Tapping grid slot 0 opens the photo popup, whose photo item starts the album screen.
		add.photoPopup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		pickPhoto(Robolectric.buildActivity(AlbumActivity.class, shadowOf(add).getNextStartedActivity()).setup().get());
		add.contactEdit.setText("王先生");
		add.mobileEdit.setText("13912340000");
		add.smsButton.performClick();
		// The server keeps the last code sent to each mobile, and the test types it back.
		waitFor(() -> server.lastSmsCode("13912340000") != null, 30000);
		add.codeEdit.setText(server.lastSmsCode("13912340000"));
		add.addButton.performClick();
		Activity_OrderAddSuccess placed = (Activity_OrderAddSuccess) waitForStart(Activity_OrderAddSuccess.class);
		assertEquals("报修地址：深圳市南山区科技园路1号", text(placed, R.id.textView_address));
		assertEquals("报修时间：" + add.timeText.getText(), text(placed, R.id.textView_submittime));

		Activity_OrderList orders = Robolectric.buildActivity(Activity_OrderList.class).setup().get();
		waitFor(() -> orders.orderAdapter != null, 30000);
		// The new order must be first in the list.
		assertEquals(placed.order.no, orders.orders.get(0).no);
		orders.listView.performItemClick(null, 0, 0);
		Intent opening = shadowOf(orders).getNextStartedActivityForResult().intent;
		Activity_OrderDetail detail = Robolectric.buildActivity(Activity_OrderDetail.class, opening).setup().get();
		assertEquals(View.VISIBLE, detail.cancelButton.getVisibility());
		assertEquals(text(placed, R.id.textView_submittime), text(detail, R.id.textView_submittime));
		detail.cancelButton.performClick();
		waitFor(detail::isFinishing, 30000);
		// No result data: the list reloads and the order's status changes.
		shadowOf(orders).receiveResult(opening, shadowOf(detail).getResultCode(), null);
		waitFor(() -> !orders.orders.get(0).status.equals(placed.order.status), 30000);
		// The cancelled order carries the DIANDANQUXIAO status index.
		assertEquals(ExiugeUtil.OrderStaus.DIANDANQUXIAO.index, orders.orders.get(0).status);

		orders.listView.performItemClick(null, 0, 0);
		Activity_OrderDetail cancelled = Robolectric.buildActivity(Activity_OrderDetail.class, shadowOf(orders).getNextStartedActivityForResult().intent).setup().get();
		cancelled.findViewById(R.id.linearlayout_myordercontent).performClick();
		Activity_OrderDetail_MyContent content = (Activity_OrderDetail_MyContent) startNextActivity();
		((AdapterView<?>) content.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		Activity_ViewPager photos = (Activity_ViewPager) startNextActivity();
		assertEquals(1, photos.viewPager.getAdapter().getCount());
		cancelled.findViewById(R.id.linearlayout_order_history).performClick();
		Activity_OrderDetailHistory history = (Activity_OrderDetailHistory) startNextActivity();
		// The history must hold two entries.
		waitFor(() -> history.historyList.size() == 2, 30000);
		cancelled.resendButton.performClick();
		Activity_OrderAddSuccess again = (Activity_OrderAddSuccess) waitForStart(Activity_OrderAddSuccess.class);
		// Sending again keeps the order number and puts the status back to 1.
		assertEquals(placed.order.no, again.order.no);
		assertEquals("1", again.order.status);
	}

	/** Answers the gallery request of a photo picker with one picture. */
	static void pickPhoto(Activity picker) throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A 40×30 PNG is enough for the pickers to accept a file.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The picker's own queued request is answered with RESULT_OK and the file's Uri.
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	static TextView addressRow(Activity_UsualAddress book, int row, int id) {
		// The adapter builds a fresh detached row; clicks on its views still run the adapter's
		// listeners, which the tests rely on.
		return (TextView) book.addressListView.getAdapter().getView(row, null, book.addressListView).findViewById(id);
	}

	static View statusButton(Activity_ZhongjiangDetail detail, int step, int id) {
		// step is the status list position; each call builds a new detached row.
		return detail.statusList.getAdapter().getView(step, null, detail.statusList).findViewById(id);
	}

	static VOProduct find(List<VOProduct> products, String pid) {
		for (VOProduct p : products) if (p.pid.equals(pid)) return p;
		// Failing with the pid named shows which product was missing.
		throw new AssertionError("no product " + pid);
	}

	/** Waits until the app asks for an activity of the class, and starts it (other requests are dropped). */
	static Activity waitForStart(Class<? extends Activity> cls) throws Exception {
		Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent i;
			// Starts of other classes, and intents without a component, are taken off the queue
			// for good; the loop stops at the first match.
			while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
			return found[0] != null;
		}, 30000);
		return Robolectric.buildActivity(cls, found[0]).setup().get();
	}
}
