/*
 * Robolectric tests that drive the account screens against the inherited test server and check
 * what each screen stores in preferences, which toast or dialog it shows and which activity it
 * requests next. Replies arrive asynchronously, so tests wait with waitFor, given a condition and
 * a timeout. settled holds once every request sent through HttpHelper's client has completed and
 * the main looper is idle. click and nextStarted consume the app's queue of started-activity
 * intents, so a test must read that queue in the order the screens were requested. Login state is
 * the user.uid preference, which logOut blanks and uid reads.
 */
package com.melravik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.melravik.app.config.AppConfig;
import com.melravik.app.fragment.Activity_Tab1;
import com.melravik.app.fragment.Activity_Tab4;
import com.melravik.app.model.VOMobile;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.melravik.app.net.HttpHelper;
import com.zhaisoft.lib.utils.Prefs;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

	/**
	 * Password login opened from the registration screen's login button: a wrong password keeps
	 * the screen open with the server's message and stores no uid, and the right one closes the
	 * screen and stores the uid and the mobile.
	 */
	@Test
	public void passwordLoginFromTheQuickLoginScreenStoresTheUserAndAWrongPasswordShowsTheServersMessage() throws Exception {
		Activity_Regist regist = Robolectric.buildActivity(Activity_Regist.class).setup().get();
		regist.findViewById(R.id.button_login).performClick();
		Activity_Login login = (Activity_Login) startNextActivity();
		login.mobileEdit.setText("13800000001");
		login.codeEdit.setText("654321");
		login.submitButton.performClick();
		waitFor(() -> "手机号或密码错误".equals(toast()), 30000);
		assertFalse(login.isFinishing());
		assertEquals("", uid());
		login.codeEdit.setText("123456");
		login.submitButton.performClick();
		waitFor(login::isFinishing, 30000);
		assertEquals("1", uid());
		assertEquals("13800000001", Prefs.getString(login, "user.mobile"));
	}

	@Test
	public void aNewMobileLogsInWithTheSmsCodeTheServerSentButNotWithAnotherCode() throws Exception {
		Activity_Regist regist = Robolectric.buildActivity(Activity_Regist.class).setup().get();
		regist.mobileInput.setText("13900000011");
		regist.codeButton.performClick();
		waitFor(() -> server.lastSmsCode("13900000011") != null && !regist.codeButton.isEnabled(), 30000);
		String code = server.lastSmsCode("13900000011");
		// The test server records each SMS code it sends, so the test can type a code that surely
		// differs from it: 000001 when the real code is 000000, otherwise 000000.
		regist.codeInput.setText(code.equals("000000") ? "000001" : "000000");
		// Submit is already enabled with a wrong code, so the refusal has to come from the
		// server's reply.
		assertTrue(regist.submitButton.isEnabled());
		regist.submitButton.performClick();
		waitFor(() -> "验证码错误".equals(toast()), 30000);
		assertEquals("", uid());
		regist.codeInput.setText(code);
		regist.submitButton.performClick();
		waitFor(regist::isFinishing, 30000);
		assertFalse(uid().isEmpty());
		assertEquals("13900000011", Prefs.getString(regist, "user.mobile"));
	}

	@Test
	public void registrationRefusesTwoDifferentPasswords() throws Exception {
		// The screen is built with an empty VOMobile extra, and the mismatch is reported at once,
		// so the toast is read without waiting.
		Activity_Regist2 regist2 = Robolectric.buildActivity(Activity_Regist2.class, new Intent().putExtra(VOMobile.class.getName(), new VOMobile())).setup().get();
		regist2.passwordInput.setText("abc123");
		regist2.passwordAgainInput.setText("abc124");
		regist2.registButton.performClick();
		assertEquals("前后密码不一致", toast());
		assertFalse(regist2.isFinishing());
	}

	@Test
	public void aCancelledThirdPartySignInSaysSo() throws Exception {
		Activity_Regist regist = Robolectric.buildActivity(Activity_Regist.class).setup().get();
		for (int id : new int[] {R.id.button_weixin, R.id.button_qq, R.id.button_sina}) regist.findViewById(id).performClick();
		// The looper is idled once after all three clicks, so every posted listener reply has run
		// before the toasts are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount()); // WeChat's and Weibo's listeners say 授权取消; QQ's says nothing
		assertTrue(ShadowToast.showedToast("授权取消"));
	}

	@Test
	public void aMobileRegisteredWithAPasswordLogsInWithItAndAForgottenOneIsReplacedThroughTheSmsCode() throws Exception {
		// register leaves the user logged in, so the uid is blanked before each logIn to prove
		// that the credentials work.
		register("13900000013", "abc123");
		logOut();
		logIn("13900000013", "abc123");
		logOut();
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		login.findViewById(R.id.button_forgetPassword).performClick();
		Activity_FindPassword_One one = (Activity_FindPassword_One) startNextActivity();
		// An unregistered number is tried first, so the not-registered message is checked before
		// the real number moves on to step two.
		one.mobileInput.setText("13900000099");
		one.nextButton.performClick();
		waitFor(() -> "该手机号尚未注册".equals(toast()), 30000);
		one.mobileInput.setText("13900000013");
		one.nextButton.performClick();
		waitFor(one::isFinishing, 30000);
		Activity_FindPassword_Two two = (Activity_FindPassword_Two) startNextActivity();
		String code = server.lastSmsCode("13900000013");
		// As in the SMS login test, a code that surely differs from the sent one is typed first.
		two.mobileCodeEdit.setText(code.equals("000000") ? "000001" : "000000");
		two.nextButton.performClick();
		waitFor(() -> "验证码错误".equals(toast()), 30000);
		two.mobileCodeEdit.setText(code);
		two.nextButton.performClick();
		waitFor(two::isFinishing, 30000);
		Activity_FindPassword_Three three = (Activity_FindPassword_Three) startNextActivity();
		three.newPasswordInput.setText("new456");
		three.confirmPasswordInput.setText("new456");
		three.okButton.performClick();
		waitFor(three::isFinishing, 30000);
		// Saving the new password requests the registration screen; logging in with the new
		// password afterwards proves the server changed it.
		assertEquals(Activity_Regist.class.getName(), nextStarted().getComponent().getClassName());
		logIn("13900000013", "new456");
	}

	@Test
	public void theMeTabSendsEveryEntryToLoginUntilTheUserLogsInThenShowsTheUserAndOpensEachScreen() throws Exception {
		Activity_Tab tab = Robolectric.buildActivity(Activity_Tab.class).setup().get();
		View me = meTab(tab).getView();
		// gated, screens and index are parallel arrays. Entry i holds a Me-tab view id, the screen
		// it must open once logged in, and the index extra it must carry. -1 covers both an absent
		// extra and an index of -1, since -1 is the default passed to getIntExtra.
		int[] gated = {R.id.head_icon, R.id.charge, R.id.my_attention_linearlayout, R.id.bask_in_single, R.id.duobaobi_linearlayout,
				R.id.account_detail, R.id.duoqi_canyu, R.id.address_manage, R.id.shaidan_weishai, R.id.shaidan_shenhe, R.id.shaidan_ok,
				R.id.shaidan_all, R.id.zhongjiang_all, R.id.obtain_confirm, R.id.obtain_sended, R.id.obtain_done, R.id.duobaorecord_all,
				R.id.unkonwn, R.id.detail, R.id.redpackage, R.id.kadou_linearlayout};
		Class<?>[] screens = {Activity_PersonalInformation.class, Activity_Recharge.class, MyAttention.class, Activity_MyShowBill.class,
				Activity_MyDuoBaoBi.class, Activity_AccountDetail.class, Activity_Multiple_Takepart.class, Activity_UsualAddress.class,
				Activity_MyShowBill_new.class, Activity_MyShowBill_new.class, Activity_MyShowBill_new.class, Activity_MyShowBill_new.class,
				Activity_ObtainCommodity_new.class, Activity_ObtainCommodity_new.class, Activity_ObtainCommodity_new.class,
				Activity_ObtainCommodity_new.class, Activity_MyCloudPayRecond.class, Activity_MyCloudPayRecond.class,
				Activity_MyCloudPayRecond.class, Activity_MyRedpackage.class, Activity_MyKaDou.class};
		int[] index = {-1, -1, -1, -1, -1, -1, -1, -1, 1, 2, 3, 0, 0, 2, 3, 4, 0, 1, 2, -1, -1};
		assertEquals(View.VISIBLE, me.findViewById(R.id.loginorregister).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.pesonal_info).getVisibility());
		for (int id : gated) assertEquals(Activity_Regist.class.getName(), click(me.findViewById(id)).getComponent().getClassName());
		assertEquals(Activity_setting.class.getName(), click(me.findViewById(R.id.title_right)).getComponent().getClassName());
		// The QQ customer-service link is built from the customer.qq preference, so the test waits
		// until the app has stored it before clicking.
		waitFor(() -> !Prefs.getString(tab, "customer.qq").isEmpty(), 30000);
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001", click(me.findViewById(R.id.zaixian_kefu)).getDataString());
		assertEquals("4000000000", text(Robolectric.buildActivity(Activity_setting.class, click(me.findViewById(R.id.title_right))).setup().get(), R.id.kefu_number));
		String labels = "";
		// Joins the first child label of each of three order groups with '|' so all three are
		// checked in one assertion.
		for (int id : new int[] {R.id.unkonwn, R.id.detail, R.id.obtain_sended}) labels += ((TextView) ((ViewGroup) me.findViewById(id)).getChildAt(0)).getText() + "|";
		assertEquals("进行中|已揭晓|已发货|", labels);
		assertEquals(R.id.unkonwn, ((View) me.findViewById(R.id.text_jinxing).getParent()).getId());

		Activity_Regist regist = Robolectric.buildActivity(Activity_Regist.class, click(me.findViewById(R.id.loginorregister))).setup().get();
		regist.findViewById(R.id.button_login).performClick();
		Activity_Login login = (Activity_Login) startNextActivity();
		login.mobileEdit.setText("13800000001");
		login.codeEdit.setText("123456");
		login.submitButton.performClick();
		// The profile part of the Me tab fills in asynchronously after login, so the test waits
		// for both the nickname and a visible follow count.
		TextView nick = (TextView) me.findViewById(R.id.text_nick), follows = (TextView) me.findViewById(R.id.text_guanzhu);
		waitFor(() -> "幸运星".equals(nick.getText().toString()) && follows.getVisibility() == View.VISIBLE, 30000);
		assertEquals(View.GONE, me.findViewById(R.id.loginorregister).getVisibility());
		assertEquals("Lv 2 夺宝达人", ((TextView) me.findViewById(R.id.text_grade)).getText().toString());
		assertTrue(Integer.parseInt(follows.getText().toString()) > 0);
		assertEquals(View.VISIBLE, me.findViewById(R.id.hongbao).getVisibility());
		// With a user logged in, each gated entry opens its own screen, carrying the index from
		// the parallel array.
		for (int i = 0; i < gated.length; i++) {
			Intent intent = click(me.findViewById(gated[i]));
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(index[i], intent.getIntExtra("index", -1));
		}
		Activity_Recharge recharge = Robolectric.buildActivity(Activity_Recharge.class, click(me.findViewById(R.id.charge))).setup().get();
		ViewGroup amounts = (ViewGroup) recharge.findViewById(R.id.grid_money);
		// The recharge amounts arrive from the server, so the grid is polled until it shows the
		// expected list.
		waitFor(() -> BuyTest.shown(amounts).equals("10|50|100|200|500||"), 30000);
		assertEquals(0xff6a443e, ((TextView) amounts.getChildAt(2)).getCurrentTextColor());
		// another amount: 0 is refused at once, then 20 goes to the order and its (unpaid) payment
		tap(amounts.getChildAt(5));
		// Child 5 of the amount grid is the editable custom amount.
		EditText other = (EditText) amounts.getChildAt(5);
		other.setText("0");
		tap(recharge.findViewById(R.id.button_pay));
		assertEquals("充值必须要大于1元！", toast());
		other.setText("20");
		tap(recharge.findViewById(R.id.button_pay));
		waitFor(() -> "用户取消支付或支付失败！".equals(toast()), 30000);
		Intent invite = click(me.findViewById(R.id.yaoqingma));
		// The invitation entry must pass PAGE_URL as its url extra, and that page must answer 200
		// on the test server.
		assertEquals(AppConfig.PAGE_URL, invite.getStringExtra("url"));
		assertServed(AppConfig.PAGE_URL);
	}

	@Test
	public void loggingOutInTheSettingsClearsTheUserAndTheMeTab() throws Exception {
		logIn("13800000002", "123456");
		// a nickname changed elsewhere shows once the Me tab refreshes
		VOUser renamed = new VOUser();
		renamed.username = "小明同学";
		renamed.initModelUid(RuntimeEnvironment.getApplication());
		ApiClient.getInstance(RuntimeEnvironment.getApplication()).modifyMemberNick(new Gson().toJson(renamed), new JsonHttpResponseHandler());
		// The test waits until the rename has been answered, so the Me tab built next fetches the
		// new nickname.
		waitFor(AccountTest::settled, 30000);
		Activity_Tab tab = Robolectric.buildActivity(Activity_Tab.class).setup().get();
		View me = meTab(tab).getView();
		waitFor(() -> settled() && me.findViewById(R.id.pesonal_info).getVisibility() == View.VISIBLE && "小明同学".equals(text(me, R.id.text_nick)), 30000);
		Activity_setting setting = Robolectric.buildActivity(Activity_setting.class, click(me.findViewById(R.id.title_right))).setup().get();
		setting.findViewById(R.id.button_loginout).performClick();
		waitFor(AccountTest::settled, 30000);
		assertTrue(setting.isFinishing());
		assertEquals("你已成功退出登录", toast());
		assertEquals("", uid());
		assertEquals(View.VISIBLE, me.findViewById(R.id.loginorregister).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.pesonal_info).getVisibility());
		assertEquals(Activity_Regist.class.getName(), click(me.findViewById(R.id.head_icon)).getComponent().getClassName());
		// A settings screen opened while logged out hides the logout button.
		Activity_setting loggedOut = Robolectric.buildActivity(Activity_setting.class).setup().get();
		assertEquals(View.GONE, loggedOut.findViewById(R.id.button_loginout).getVisibility());
		// the home tab, pulled down, offers none of the member's messages
		tab.tabHost.getTabWidget().getChildTabViewAt(0).performClick();
		Activity_Tab1.IndexFragment home = fragment(tab, Activity_Tab1.IndexFragment.class);
		pullDown(HomeTabTest.homeGrid(tab));
		// Each poll advances the main looper by 100 ms so that delayed work such as the title-bar
		// fade can run. The loop ends once requests are settled and the bar is fully opaque.
		waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return settled() && home.titleBar.getAlpha() == 1; }, 30000);
		Activity_MessageCenter center = Robolectric.buildActivity(Activity_MessageCenter.class, click(home.getView().findViewById(R.id.title_right))).setup().get();
		assertTrue(center.newsList.isEmpty());
	}

	@Test
	public void theProfileChangesNicknameSignatureAndPasswordOnTheServer() throws Exception {
		register("13900000014", "abc123");
		Activity_PersonalInformation info = Robolectric.buildActivity(Activity_PersonalInformation.class).setup().get();
		// The profile screen loads the member's data from the server, so the test waits for its
		// mobile field.
		waitFor(() -> "13900000014".equals(info.mobileText.getText().toString()), 30000);

		info.findViewById(R.id.layout_nickname).performClick();
		Intent asked = nextStarted();
		Activity_NameUpdate name = Robolectric.buildActivity(Activity_NameUpdate.class, asked).setup().get();
		// An empty nickname must be refused with the length message before a valid one is saved.
		name.nameInput.setText("");
		name.findViewById(R.id.save).performClick();
		waitFor(() -> "昵称须为1到20个字".equals(toast()), 30000);
		name.nameInput.setText("新昵称");
		name.findViewById(R.id.save).performClick();
		waitFor(name::isFinishing, 30000);
		// The finished child's result is handed to the profile screen through its shadow, after
		// which the screen must show the new nickname.
		shadowOf(info).receiveResult(asked, Activity.RESULT_OK, null);
		waitFor(() -> "新昵称".equals(info.nicknameText.getText().toString()), 30000);

		info.findViewById(R.id.layout_sign).performClick();
		asked = nextStarted();
		Activity_SignUpdate sign = Robolectric.buildActivity(Activity_SignUpdate.class, asked).setup().get();
		((TextView) sign.findViewById(R.id.usersign)).setText("天天好运");
		sign.findViewById(R.id.save).performClick();
		waitFor(sign::isFinishing, 30000);
		shadowOf(info).receiveResult(asked, Activity.RESULT_OK, null);
		waitFor(() -> "天天好运".equals(info.signText.getText().toString()), 30000);

		// The stored avatar address is kept so that a change can be detected once the upload
		// finishes.
		String avatar = Prefs.getString(info, "user.img");
		info.findViewById(R.id.layout_avatar).performClick();
		info.popupView.findViewById(R.id.button_album).performClick();
		asked = nextStarted();
		Uri photo = Uri.parse("content://media/external/images/media/1");
		// The picked photo is a three-byte stream registered with the shadow content resolver, so
		// the app has real bytes to read and upload.
		shadowOf(info.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
		shadowOf(info).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(photo));
		// A changed user.img means the upload finished; the new address must then be served by the
		// test server.
		waitFor(() -> !avatar.equals(Prefs.getString(info, "user.img")), 30000);
		assertServed(Prefs.getString(info, "user.img"));

		info.findViewById(R.id.layout_password).performClick();
		Activity_UpdateLoginPassword password = Robolectric.buildActivity(Activity_UpdateLoginPassword.class, nextStarted()).setup().get();
		password.editPasswordNow.setText("abc999");
		password.editPasswordNew.setText("xyz789");
		password.editPasswordAgain.setText("xyz789");
		password.updateButton.performClick();
		// A wrong current password is tried first so the server's refusal is checked; then the
		// right one is set and the same new password is submitted.
		waitFor(() -> "原密码错误".equals(toast()), 30000);
		password.editPasswordNow.setText("abc123");
		password.updateButton.performClick();
		waitFor(password::isFinishing, 30000);
		logOut();
		// Logging in with the new password after logging out proves that the server stored it.
		logIn("13900000014", "xyz789");
	}

	@Test
	public void theMobileScreenShowsTheMembersNumberAndForgettingItAsksForALogin() throws Exception {
		logIn("13800000002", "123456");
		Activity_Mobile mobile = Robolectric.buildActivity(Activity_Mobile.class).setup().get();
		assertEquals("13800000002", mobile.mobileText.getText().toString());
		mobile.bindButton.performClick();
		Activity_MobileSetting setting = Robolectric.buildActivity(Activity_MobileSetting.class, nextStarted()).setup().get();
		setting.mobileEdit.setText("13900000015");
		setting.codeButton.performClick();
		waitFor(() -> server.lastSmsCode("13900000015") != null, 30000);
		// A code is requested for a full number, and then the number is cut to ten digits. The
		// format dialog is read right after submit, so this check runs in the app without waiting
		// for the server.
		setting.mobileEdit.setText("1390000001");
		setting.submitButton.performClick();
		assertEquals("请输入正确的手机号码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The action button forgets the number: it blanks user.mobile, requests the registration
		// screen and finishes.
		mobile.actionButton.performClick();
		assertEquals("", Prefs.getString(mobile, "user.mobile"));
		assertEquals(Activity_Regist.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(mobile.isFinishing());
	}

	@Test
	public void theMessageCenterOpensEachKindOfMessageAndReadingOneMarksItRead() throws Exception {
		logIn("13800000001", "123456");
		Activity_Tab tab = Robolectric.buildActivity(Activity_Tab.class).setup().get();
		Activity_Tab1.IndexFragment home = fragment(tab, Activity_Tab1.IndexFragment.class);
		ViewGroup unread = (ViewGroup) home.getView().findViewById(R.id.rl_news);
		// the title bar, faded out while the tab loads, shows again
		waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return unread.getChildCount() > 1 && home.titleBar.getAlpha() == 1; }, 30000);
		Activity_MessageCenter center = Robolectric.buildActivity(Activity_MessageCenter.class, click(home.getView().findViewById(R.id.title_right))).setup().get();
		ListView kindsList = ((PullToRefreshListView) center.findViewById(R.id.pull_refresh_news)).getRefreshableView();
		assertEquals(3, center.newsList.size());
		assertEquals("系统信息", text(kindsList, 1, R.id.news_title));
		assertEquals("个人消息", text(kindsList, 3, R.id.news_title));
		assertEquals(2, ((ViewGroup) kindsList.getAdapter().getView(1, null, kindsList).findViewById(R.id.image_framelayout)).getChildCount());

		NewsDetail system = openKind(kindsList, 1);
		ListView list = ((PullToRefreshListView) system.findViewById(R.id.pull_refresh_news_detail)).getRefreshableView();
		// Status "0" on the first system message before it is read and "1" in a freshly opened
		// list afterwards shows that reading it marked it read.
		assertEquals("0", system.newsList.get(0).status);
		list.performItemClick(null, 1, 0);
		News_System content = (News_System) startNextActivity();
		assertEquals("欢迎来到好运商城，新人注册即送红包", ((TextView) content.findViewById(R.id.tv_content)).getText().toString());
		NewsDetail again = openKind(kindsList, 1);
		assertEquals("1", again.newsList.get(0).status);

		NewsDetail personal = openKind(kindsList, 3);
		assertEquals("您有红包即将到期，请尽快使用", personal.newsList.get(0).content);
		((PullToRefreshListView) personal.findViewById(R.id.pull_refresh_news_detail)).getRefreshableView().performItemClick(null, 1, 0);
		Intent toMe = nextStarted();
		assertEquals(Activity_Tab.class.getName(), toMe.getComponent().getClassName());
		// The flags must be exactly REORDER_TO_FRONT, so the existing tab screen is brought
		// forward; it must then switch to tab 4.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, toMe.getFlags());
		waitFor(() -> tab.tabHost.getCurrentTab() == 4, 30000);
	}

	@Test
	public void quietHoursChosenInTheMessageSettingsAreKept() throws Exception {
		com.melravik.app.db.ConfigStore.database = null; // Robolectric closes the databases between tests; the app opens its config table once a process
		Activity_MessageSetting setting = Robolectric.buildActivity(Activity_MessageSetting.class).setup().get();
		setting.findViewById(R.id.linearlayout_no_sound).performClick();
		setting.startPicker.setValue(22);
		setting.endPicker.setValue(7);
		setting.timeDialog.findViewById(R.id.set).performClick();
		waitFor(() -> !setting.timeDialog.isShowing(), 30000);
		// Non-breaking spaces in the label are turned into plain spaces before comparing.
		assertEquals("从  22: 00  至  7: 00", setting.timeText.getText().toString().replace('\u00a0', ' '));
		// A newly built screen must read the same hours back from the stored config.
		Activity_MessageSetting reopened = Robolectric.buildActivity(Activity_MessageSetting.class).setup().get();
		assertEquals(setting.timeText.getText().toString(), reopened.timeText.getText().toString());
	}

	@Test
	public void feedbackNeedsAValidContactAndThenThanksTheUser() throws Exception {
		logIn("13800000002", "123456");
		Activity_FeedBack feedBack = Robolectric.buildActivity(Activity_FeedBack.class).setup().get();
		feedBack.emailInput.setText("abc");
		feedBack.contentInput.setText("希望多上新品");
		feedBack.actionButton.performClick();
		// The contact "abc" fails the local check at once; a proper email address then lets the
		// feedback go through to the thanks screen.
		assertEquals("请输入正确的手机号码或者邮箱地址", toast());
		feedBack.emailInput.setText("user@example.com");
		feedBack.actionButton.performClick();
		waitFor(feedBack::isFinishing, 30000);
		Activity_FeedBack_OK ok = (Activity_FeedBack_OK) startNextActivity();
		ok.findViewById(R.id.button_close).performClick();
		assertTrue(ok.isFinishing());
	}

	@Test
	public void theSettingsShowTheVersionOpenTheServersPagesAndCheckForAnUpdateInTheServedDescription() throws Exception {
		Activity_setting setting = Robolectric.buildActivity(Activity_setting.class).setup().get();
		setting.findViewById(R.id.linearlayout_menu10).performClick();
		Activity_AboutWe about = (Activity_AboutWe) startNextActivity();
		assertFalse(((TextView) about.findViewById(R.id.text_version)).getText().toString().isEmpty());
		for (int id : new int[] {R.id.linearlayout_menu3, R.id.linearlayout_tuiguang, R.id.linearlayout_shangwu}) {
			setting.findViewById(id).performClick();
			assertServed(nextStarted().getStringExtra("url"));
		}
		setting.findViewById(R.id.linearlayout_menu9).performClick();
		// At the installed version the check reports the app as up to date; lowering versionName
		// to 0.9 makes the served version 1.0 newer, so the update dialog appears.
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 30000);
		shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "0.9";
		setting.findViewById(R.id.linearlayout_menu9).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
		assertEquals("发现新版本 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void customerServiceListsTheServersQqAgentsAndOpensAChatWithOne() throws Exception {
		Activity_Kefu kefu = Robolectric.buildActivity(Activity_Kefu.class).setup().get();
		// The agent list comes from the server, so the grid is awaited until its adapter holds two
		// agents; clicking position 1 opens the second agent's chat.
		waitFor(() -> kefu.gridView.getAdapter() != null && kefu.gridView.getAdapter().getCount() == 2, 30000);
		kefu.gridView.performItemClick(null, 1, 1);
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000002", nextStarted().getDataString());
	}

	@Test
	public void aCancelledShareOfAPrizeReportsNothingToTheServer() throws Exception {
		logIn("13800000001", "123456");
		Activity_ObtainCommodity_new prizes = Robolectric.buildActivity(Activity_ObtainCommodity_new.class).setup().get();
		waitFor(() -> !prizes.products.isEmpty(), 30000);
		Activity_ZhongjiangDetail detail = Robolectric.buildActivity(Activity_ZhongjiangDetail.class,
				new Intent().putExtra(com.melravik.app.model.VOProduct.class.getName(), prizes.products.get(0))).setup().get();
		waitFor(() -> detail.shareUrl != null && settled(), 30000);
		// The share call count is taken before sharing, so an equal count afterwards shows that
		// the cancelled share sent nothing.
		int shares = server.calls("member/share");
		((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
		waitFor(AccountTest::settled, 30000);
		assertEquals(shares, server.calls("member/share"));
	}

	/** Registers a new mobile with a password through the two registration screens; the user stays logged in. */
	static void register(String mobile, String password) throws Exception {
		Activity_Regist regist = Robolectric.buildActivity(Activity_Regist.class).setup().get();
		regist.mobileInput.setText(mobile);
		regist.codeButton.performClick();
		waitFor(() -> server.lastSmsCode(mobile) != null, 30000);
		VOMobile vo = new VOMobile();
		vo.mobile = mobile;
		// The code the server recorded goes straight into the VOMobile handed to the second
		// screen, so it is never typed on the first screen.
		vo.mobilecode = server.lastSmsCode(mobile);
		Activity_Regist2 regist2 = Robolectric.buildActivity(Activity_Regist2.class, new Intent().putExtra(VOMobile.class.getName(), vo)).setup().get();
		regist2.passwordInput.setText(password);
		regist2.passwordAgainInput.setText(password);
		regist2.registButton.performClick();
		// A non-empty uid marks the registration as done and the user as logged in.
		waitFor(() -> !uid().isEmpty(), 30000);
	}

	static void logOut() {
		// The tests treat a blank user.uid as logged out; other user preferences are left as they
		// are.
		Prefs.put(Prefs.getPrefs(RuntimeEnvironment.getApplication()), "user.uid", "");
	}

	static String uid() {
		return Prefs.getString(RuntimeEnvironment.getApplication(), "user.uid");
	}

	/** The activity the app asked for last, taken off the queue. */
	static Intent nextStarted() {
		Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Throwing here makes a missing start fail at the call, with a clear message, instead of
		// failing later on a null.
		if (intent == null) throw new AssertionError("no activity was asked for");
		return intent;
	}

	/** Clicks the view after dropping earlier requests to start activities, and gives the one the click asked for. */
	static Intent click(View view) {
		while (shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
		// The queue was drained just before this click, so the intent returned is the one the
		// click requested.
		view.performClick();
		return nextStarted();
	}

	/** Taps 个人中心, which retitles the bar (its receiver comes after the list tab's, which aborts the plain broadcast). */
	static Activity_Tab4.IndexFragment meTab(Activity_Tab tab) throws InterruptedException {
		tab.tabHost.getTabWidget().getChildTabViewAt(4).performClick();
		waitFor(() -> "个人中心".equals(tab.getSupportActionBar().getTitle()), 30000);
		return fragment(tab, Activity_Tab4.IndexFragment.class);
	}

	static NewsDetail openKind(ListView kinds, int position) throws Exception {
		kinds.performItemClick(null, position, 0);
		NewsDetail detail = (NewsDetail) startNextActivity();
		// The detail list loads from the server, so it is awaited until it holds at least one
		// message.
		waitFor(() -> !detail.newsList.isEmpty(), 30000);
		return detail;
	}

	static String text(AdapterView<?> list, int position, int id) {
		// Binds the row at the position through the adapter with no recycled view and reads the
		// given TextView from it.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static void assertServed(String url) throws Exception {
		// The url doubles as the assertion message, so a failure names the address that was
		// checked.
		assertTrue(url, url.startsWith(AppConfig.BASE_URL));
		assertEquals(url, 200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
	}

	/** Whether every request the app sent has been answered and the main looper has run what the replies posted. */
	static boolean settled() {
		try {
			ThreadPoolExecutor pool = (ThreadPoolExecutor) client().getThreadPool();
			// The client's pool is a ThreadPoolExecutor, and equal task and completed counts mean
			// no request is queued or still running.
			return pool.getTaskCount() == pool.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle();
		} catch (Exception e) {
			// Reflection or cast failures become assertion errors, so the test fails instead of
			// waiting on.
			throw new AssertionError(e);
		}
	}

	static AsyncHttpClient client() throws Exception {
		// HttpHelper keeps its client in a private static field named client, which is read here
		// by reflection.
		Field field = HttpHelper.class.getDeclaredField("client");
		field.setAccessible(true);
		return (AsyncHttpClient) field.get(null);
	}
}
