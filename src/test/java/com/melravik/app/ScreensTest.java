/*
 * Opens every activity the manifest declares under Robolectric, except the names in NOT_OPENED,
 * and collects each failure before asserting that none occurred. The test first logs in and
 * fetches real replies through api() and vo(). It uses them to build, with start(), the intent
 * each screen's starter would send, so the map of intents must be filled before the manifest loop
 * calls open(). countRequests() wraps the HTTP client's pool so that open() can wait until the
 * shared unanswered counter returns to zero. A second test checks that a destroyed countdown
 * screen leaves no task scheduled on the main looper.
 */
package com.melravik.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.example.task.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.MemberAddressInfo;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOCate;
import com.melravik.app.model.VOMobile;
import com.melravik.app.model.VOMultiDetail;
import com.melravik.app.model.VONews;
import com.melravik.app.model.VOOrder;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.model.VOUser;
import com.melravik.app.model.VOWorker;
import com.melravik.app.model.VoCommit;
import com.melravik.app.net.HttpHelper;
import com.zhaisoft.lib.utils.Prefs;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Every screen the manifest declares opens, as its starters start it, with its layout and views. */
public class ScreensTest extends AppTestBase {

	/** The splash (HomeTabTest's), and classes that only hold a tab's fragment for Activity_Tab: nothing starts them. */
	static final List<String> NOT_OPENED = Arrays.asList("Activity_Splash", "Activity_Tab1", "Activity_Discovery");

	static final Gson gson = new Gson();
	/**
	 * Counts requests handed to the HTTP client's pool that have not finished running; open()
	 * waits for it to reach zero.
	 */
	static final AtomicInteger unanswered = new AtomicInteger();
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Keyed by fully qualified class name, so a key matches ActivityInfo.name; a later start() for
	 * the same class replaces the earlier intent, and a class with no entry gets a bare intent.
	 */
	final Map<String, Intent> starts = new HashMap<>();

	@Test
	public void everyDeclaredScreenOpensWithItsLayout() throws Exception {
		// Must run before any screen opens, or requests made by screens would not be counted and
		// open() could check a screen while its replies are still pending.
		countRequests();
		logIn("13800000001", "123456");
		// vo() takes the first item of a list reply, so going is the first product of the shop
		// list.
		VOProduct going = vo(VOProduct.class, "shop/getShopList", "{}"), revealed = vo(VOProduct.class, "shop/getNewestJiexiao", "{}");
		VOProduct won = vo(VOProduct.class, "member/getMemberZhongjiangList", "{}");
		JsonObject slot = vo(JsonObject.class, "shop/getXianshiShopList", "{}");
		// slot.get("pid") is a JsonElement concatenated through toString(), so a string pid keeps
		// its JSON quotes, e.g. "5" gives {pid:"5"}.
		VOProduct draw = vo(VOProduct.class, "shop/getDuobaoInfo", "{pid:" + slot.get("pid") + "}");
		VOUser user = vo(VOUser.class, "activity/getUserHuodeNum", "{}");
		String sid = slot.get("sid").getAsString();
		api("user/getUserSMSCode", "{mobile:'13912345678'}"); // a repair customer of its own
		VOOrder order = vo(VOOrder.class, "order/addNewOrderNeedMobile", "{mobile_object:{mobile:'13912345678',code_key:'" + server.lastSmsCode("13912345678")
				+ "'},maintain_class_object:{_id:'11',name:'空调'},address:'广州市天河路1号',contact_person:'张三',worker_object:{_id:'1',username:'王师傅'}}");
		// Screens that read this key then act as the order's own customer, not the logged-in user.
		Prefs.put(Prefs.getPreferences(app), "user.token", order.token);
		VOMobile mobile = new VOMobile();
		mobile.mobile = "13800000001";
		VoCommit commit = new VoCommit();
		commit.data.add(going);
		ArrayList<VONews> news = gson.fromJson(api("member/getNotificationList", "{}"), new TypeToken<ArrayList<VONews>>() {}.getType());
		ArrayList<VOCate> categories = gson.fromJson(api("shop/getShopCategoryList", "{}"), new TypeToken<ArrayList<VOCate>>() {}.getType());
		// Copies going's title so the record names a product the server returned.
		Activity_Multiple_Takepart.VOMultiGoRecord multi = gson.fromJson("{_id:'1',sid:'1',title:'" + going.title + "',zong_qishu:'2',yigou_qishu:'1',status:'1'}",
				Activity_Multiple_Takepart.VOMultiGoRecord.class);

		// putExtra returns the same Intent, so each chain fills the intent already stored under
		// that class.
		start(Activity_AddPrice.class).putExtra(VOOrder.class.getName(), order);
		start(Activity_AnnounceDetail.class).putExtra(VOOrder.class.getName(), going);
		start(Activity_BuyOK.class).putExtra(VoCommit.class.getName(), commit).putExtra("total_count", "1").putExtra("total_renci", "1");
		// categories.get(0), like news.get(0) further on, requires a non-empty reply; an empty
		// list throws before any screen opens.
		start(Activity_CategoryDetail.class).putExtra("title", categories.get(0).name).putExtra("cateid", categories.get(0).cateid).putExtra("category_list", categories);
		start(Activity_Calculate_Result.class).putExtra("pid", revealed.pid).putExtra(VOProduct.class.getName(), revealed);
		start(Activity_DuoBaoXiangQing.class).putExtra(VOProduct.class.getName(), revealed).putExtra("state", "1");
		start(Activity_FindPassword_Two.class).putExtra("mobileCode", mobile);
		start(Activity_FindPassword_Three.class).putExtra(VOMobile.class.getName(), mobile);
		start(Activity_HighRisk_Capture.class).putExtra(VOProduct.class.getName(), draw);
		start(Activity_HighRisk_Capture_Jiesuan.class).putExtra(VOProduct.class.getName(), draw);
		start(Activity_Join_List.class).putExtra(VOProduct.class.getName(), going);
		start(Activity_LuckyNumber.class).putExtra("number", api("member/getMemberGoucode", "{pid:'" + going.pid + "'}").getAsString()).putExtra("who", "你")
				.putExtra("title", "(第" + going.qishu + "期)  " + going.title);
		start(Activity_MessageCenter.class).putExtra("newsList", news);
		start(Activity_Multiple_Takepart_Detail.class).putExtra(multi.getClass().getName(), multi);
		start(Activity_Multiple_Takepart_DuobaoMaDetail.class).putExtra(multi.getClass().getName(), multi).putExtra(VOMultiDetail.class.getName(), new VOMultiDetail());
		start(Activity_MyRedpackage_Pay.class).putExtra("hongbao._id", "").putExtra("hongbao.total_money", "1").putExtra("size", 1);
		start(Activity_NameUpdate.class).putExtra("username", user.username);
		start(Activity_SignUpdate.class).putExtra("usersign", user.qianming);
		start(Activity_UpdateLoginPassword.class).putExtra("mobile", mobile.mobile);
		// These four order screens all receive the same order intent.
		for (Class<?> c : new Class<?>[] {Activity_OrderAddSuccess.class, Activity_OrderDetail.class, Activity_OrderDetailHistory.class, Activity_OrderDetail_MyContent.class})
			start(c).putExtra(VOOrder.class.getName(), order);
		start(Activity_ViewPager.class).putExtra(VOOrder.class.getName(), order).putExtra("position", 0);
		start(Activity_WorkerDetail.class).putExtra(VOWorker.class.getName(), order.worker_object);
		start(Activity_Order_Add.class).putExtra("worker_id", order.worker_object._id);
		start(Activity_ServiceList.class).putExtra("FROM_SELECT", true);
		start(Activity_Pay.class).putExtra("size", 1).putExtra("count", 1);
		start(Activity_PersonalHomePage.class).putExtra("uid", "2");
		start(Activity_ProductDetail.class).putExtra(VOProduct.class.getName(), going);
		start(Activity_ProductJieXiao.class).putExtra(VOProduct.class.getName(), revealed);
		VOShaiDanRecord shaiDan = vo(VOShaiDanRecord.class, "shaidan/getShaidan", "{}");
		start(Activity_ShaiDanDetail.class).putExtra(VOShaiDanRecord.class.getName(), shaiDan);
		start(Activity_ShaiDanDetail_new.class).putExtra(VOShaiDanRecord.class.getName(), shaiDan);
		for (Class<?> c : new Class<?>[] {Activity_ShaiDan_List_Single.class, Activity_SmartCar.class, Activity_Product_Shop_User_List.class, Activity_SharePage.class})
			start(c).putExtra(VOProduct.class.getName(), going);
		// vo() picks the first address of the member's address list.
		start(Activity_UsualAddressEdit.class).putExtra(MemberAddressInfo.class.getName(), vo(MemberAddressInfo.class, "address/getMemberAddressList", "{}"));
		start(Activity_Wangqi_Jiexiao.class).putExtra("sid", going.sid);
		start(Activity_ZhongjiangDetail.class).putExtra(VOProduct.class.getName(), won);
		start(Activity_ZhongJiang.class).putExtra(VOProduct.class.getName(), won);
		start(Activity_super_huodong_canyu.class).putExtra(VOUser.class.getName(), user).putExtra("sid", sid);
		start(Activity_super_share.class).putExtra(VOUser.class.getName(), user).putExtra(VOProduct.class.getName(), draw).putExtra("sid", sid);
		start(Activity_super_share_success.class).putExtra(VOProduct.class.getName(), draw);
		start(MyIndiana.class).putExtra("type", "indiana");
		start(NewsDetail.class).putExtra("vonews_with_type", news.get(0));
		start(News_System.class).putExtra("system_content", news.get(0).content);
		start(Activity_WebView.class).putExtra("url", AppConfig.webUrl);
		start(Activity_ProductDetail_Content.class).putExtra("url", AppConfig.PRODUCT_CONTENT_URL + revealed.pid);
		start(Activity_WebView_ShiShiCai.class).putExtra("url", AppConfig.BASE_URL);
		start(Activity_ShiShiCai.class).putExtra("url", AppConfig.BASE_URL);
		start(BrowserActivity.class).putExtra("url", AppConfig.webUrl).putExtra("title", "帮助");

		List<String> faults = new ArrayList<>();
		for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
			// Strips the package, e.g. "com.melravik.app.Activity_Tab1" becomes "Activity_Tab1",
			// so NOT_OPENED matches on simple names.
			if (NOT_OPENED.contains(info.name.substring(info.name.lastIndexOf('.') + 1))) continue;
			try {
				open(info.name);
			} catch (Throwable t) {
				// Walks to the root cause, so the report shows the exception thrown in the screen
				// rather than its outermost wrapper.
				Throwable c = t; while (c.getCause() != null) c = c.getCause();
				StackTraceElement at = null;
				// Reports the first frame in app code; if no frame is in app code, at stays null
				// and prints as "null".
				for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.melravik")) { at = e; break; }
				faults.add(info.name + ": " + c + " @ " + at);
				t.printStackTrace();
			}
		}
		// Comparing with "" makes a failure message list every faulty screen, one per line.
		assertEquals("", String.join("\n", faults));
	}

	@Test
	public void aClosedCountdownScreenStopsTicking() {
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		// Advances two seconds of looper time so any tick due in that span runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Duration.ZERO here means no task remains scheduled, so no tick went on rescheduling
		// itself after destroy.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	/**
	 * Opens the screen with its starter's intent (through a parcel, as the system hands it over), waits for its first
	 * replies, and checks that it stays open showing its layout (or its dialog, or the system screen it hands over to)
	 * with a view for every fragment it placed.
	 */
	void open(String name) throws Exception {
		Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
		Intent intent = starts.getOrDefault(name, new Intent(app, cls));
		Parcel parcel = Parcel.obtain();
		// Writing and reading back through a Parcel fails on extras that cannot be parcelled, and
		// gives the screen a copy rather than the stored objects.
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// Remembers the latest dialog before opening, so only a dialog this screen shows counts
		// below.
		Dialog lastDialog = ShadowDialog.getLatestDialog();
		// Cleared so that peekNextStartedActivity() later reflects only activities this screen
		// started.
		shadowOf(app).clearNextStartedActivities();
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(parcel)).setup();
		// Waits until no counted request is outstanding, no unnamed thread runs and the main
		// looper is idle.
		waitFor(() -> unanswered.get() == 0 && !working() && shadowOf(Looper.getMainLooper()).isIdle(), 30000);
		Activity activity = screen.get();
		if (activity.isFinishing() && cls != Activity_SharePage.class) throw new AssertionError("finishing"); // SharePage closes when the share stand-in answers
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The screen passes if its content view has children, if a new dialog is showing, or if it
		// started another activity.
		if (((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 0 && (dialog == lastDialog || !dialog.isShowing())
				&& shadowOf(app).peekNextStartedActivity() == null) throw new AssertionError("nothing shown");
		if (activity instanceof FragmentActivity)
			for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
				if (f.getId() != 0 && f.getView() == null) throw new AssertionError(f + " has no view");
		// Takes the screen through its full teardown before the next screen opens.
		screen.pause().stop().destroy();
	}

	Intent start(Class<?> cls) {
		Intent intent = new Intent(app, cls);
		starts.put(cls.getName(), intent);
		return intent;
	}

	/** Whether a thread started without a name is still running: the app's loaders, and the reply parsers of android-async-http. */
	static boolean working() {
		// Threads started without a name get the default name "Thread-" plus a number, which this
		// pattern matches.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().matches("Thread-\\d+")) return true;
		return false;
	}

	/** Has the app's requests run on a pool that counts those not yet answered. */
	static void countRequests() throws Exception {
		// The client is a private static field, so it is read by reflection with a null instance.
		Field client = HttpHelper.class.getDeclaredField("client");
		client.setAccessible(true);
		((AsyncHttpClient) client.get(null)).setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>()) {
			@Override
			public void execute(Runnable request) {
				// Incremented before the task is submitted, so the counter never reads zero
				// between submission and the start of the run.
				unanswered.incrementAndGet();
				super.execute(() -> {
					try {
						request.run();
					} finally {
						// In a finally block so a request that throws still decrements; otherwise
						// the wait in open() would run to its timeout.
						unanswered.decrementAndGet();
					}
				});
			}
		});
	}

	/** The data the server answers to the logged-in user's request with the given fields. */
	JsonElement api(String path, String fields) throws Exception {
		VOBase base = new VOBase();
		// The base fields come from the app; fields given by the caller override same-named ones,
		// because body.add replaces an existing key.
		base.initModelUid(app);
		JsonObject body = gson.toJsonTree(base).getAsJsonObject();
		// JsonParser reads leniently, which accepts unquoted keys and single-quoted values such as
		// {pid:'1'}.
		for (Map.Entry<String, JsonElement> e : JsonParser.parseString(fields).getAsJsonObject().entrySet()) body.add(e.getKey(), e.getValue());
		// Posts straight to the server, outside the app's client, so these calls are not counted
		// in unanswered.
		HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.BASE_URL + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes(UTF_8));
		// Returns the reply's "data" member, or null if the reply has none.
		return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), UTF_8)).getAsJsonObject().get("data");
	}

	/** The reply's data, or the first item of a list reply, as the given type. */
	<T> T vo(Class<T> cls, String path, String fields) throws Exception {
		JsonElement data = api(path, fields);
		// A list reply yields its first element; an empty list throws.
		return gson.fromJson(data.isJsonArray() ? data.getAsJsonArray().get(0) : data, cls);
	}
}
