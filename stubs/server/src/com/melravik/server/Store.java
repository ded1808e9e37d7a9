// Replacement of the app's shop server for local runs and tests: the shop's state (members, products and their
// periods, buys with lucky codes, prizes, wallet ledger, show-bills, red packets, messages), kept in memory and seeded
// from shop-data.json, with the buy and reveal rules and the JSON shapes of the app's VO classes.
package com.melravik.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
	static final class User { int uid, money, score, jingyan; long time; String mobile, password = "", username = "", img = "9e9e9e", qianming = "", groupid = "1", groupName = "夺宝新手", secret, union = ""; }
	static final class Product { int sid, cateid, zong, step = 1, init = 1, duoqi = 1; long time; boolean off; String title, thumb, content = ""; Period cur; final List<Period> periods = new ArrayList<>(); }
	static final class Period { int pid, qishu, sold, lucky, goStatus = 1; long soldAt, revealAt, sum; Product p; Go win; List<Integer> pool; final List<Go> gos = new ArrayList<>(); final long[] steps = new long[5]; final List<String[]> track = new ArrayList<>(); String address = "", kdName = "", kdCode = "", kdNo = ""; }
	static final class Go { int id, uid, n; long time; Period pe; String ip; final List<Integer> codes = new ArrayList<>(); }
	static final class Multi { int id, uid, n, total; long time; Product p; final List<Go> gos = new ArrayList<>(); }
	static final class Entry { int uid, type; long money, time; String pay, content; }
	static final class Address { int id, uid; boolean def; String shouhuoren = "", mobile = "", qq = "", sheng = "", shi = "", xian = "", jiedao = "", youbian = ""; }
	static final class Hongbao { int id, uid, money, need; long from, until, used; String name, img; }
	static final class Follow { int id, uid, sid; }
	static final class ShaiDan { int id, uid; long time; Period pe; String title, content, ip = "", status = "1"; final List<String> photos = new ArrayList<>(); final Set<Integer> likes = new LinkedHashSet<>(); final List<Comment> comments = new ArrayList<>(); }
	static final class Comment { int uid; long time; String content; }
	static final class Note { int uid; long time; String type, sub, content, params; final Set<Integer> read = new HashSet<>(); }
	static final class PayOrder { int uid, money; long time; String code, payType, status = "未付款"; }

	static final String[] STEPS = {"获得商品", "确认收货地址", "商品派发", "商品已发货", "确认收货"};
	static final Set<String> IMAGE_KEYS = new HashSet<>(Arrays.asList("icon_url", "icon_url_new", "image1", "image2", "new_guy_bg",
			"recharge_bg_url", "pop_window_img", "icon", "selected_icon", "app_home_icon", "image_url", "image_src", "img", "thumb", "url",
			"click_url", "target", "hongbao_exchange_url", "NOTIFI_URL"));

	final JsonObject data;
	final String appKey;
	final long start = System.currentTimeMillis(), revealDelay;
	volatile long clockShift;
	final Random random = new Random();
	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<Integer, Product> products = new LinkedHashMap<>();
	final Map<Integer, Period> periods = new HashMap<>();
	final List<Go> gos = new ArrayList<>();
	final List<Multi> multis = new ArrayList<>();
	final List<Entry> ledger = new ArrayList<>();
	final Map<Integer, Address> addresses = new LinkedHashMap<>();
	final List<Hongbao> hongbaos = new ArrayList<>();
	final List<Follow> follows = new ArrayList<>();
	final Map<Integer, ShaiDan> shaidans = new LinkedHashMap<>();
	final List<Note> notes = new ArrayList<>();
	final Map<String, PayOrder> payOrders = new LinkedHashMap<>();
	final Map<String, String> sms = new ConcurrentHashMap<>(), devices = new HashMap<>();
	final Map<String, Long> smsTime = new ConcurrentHashMap<>();
	final Map<Integer, ExtraApi.Draw> draws = new HashMap<>();
	final Map<String, JsonObject> orders = new LinkedHashMap<>();
	final Map<String, Long> orderTimes = new HashMap<>();
	final Map<String, List<String[]>> orderHistory = new HashMap<>();
	final Map<String, String> customers = new HashMap<>();
	final Set<String> usedCoupons = new HashSet<>();
	final List<JsonElement> workerComments = new ArrayList<>();
	final List<Map<String, Object>> feedbacks = new ArrayList<>(), shares = new ArrayList<>();
	int nextPid = 1, nextId = 1, nextUid = 1;

	Store(JsonObject data) {
		this.data = data;
		appKey = data.get("app_key").getAsString();
		revealDelay = data.get("reveal_seconds").getAsLong() * 1000;
		for (JsonElement e : data.getAsJsonArray("users")) {
			JsonObject o = e.getAsJsonObject();
			User u = newUser(o.get("uid").getAsInt(), o.get("mobile").getAsString(), ago(o));
			u.password = str(o, "password"); u.username = str(o, "username"); u.img = str(o, "img"); u.qianming = str(o, "qianming");
			u.groupid = str(o, "groupid"); u.groupName = str(o, "groupName"); u.jingyan = o.get("jingyan").getAsInt();
			u.money = o.get("money").getAsInt();
			u.score = o.get("score").getAsInt();
			entry(u.uid, "账户", 1, "支付宝充值", u.money, u.time);
			if (u.score > 0) entry(u.uid, "福分", 1, "新人活动奖励", u.score, u.time);
			for (JsonElement a : arr(o, "addresses")) {
				JsonObject ao = a.getAsJsonObject();
				Address ad = new Address();
				ad.id = nextId++; ad.uid = u.uid; ad.def = ao.has("default");
				ad.shouhuoren = str(ao, "shouhuoren"); ad.mobile = str(ao, "mobile"); ad.qq = str(ao, "qq"); ad.sheng = str(ao, "sheng");
				ad.shi = str(ao, "shi"); ad.xian = str(ao, "xian"); ad.jiedao = str(ao, "jiedao"); ad.youbian = str(ao, "youbian");
				addresses.put(ad.id, ad);
			}
			for (JsonElement f : arr(o, "follows")) follow(u.uid, f.getAsInt());
			for (JsonElement h : arr(o, "hongbaos")) {
				JsonObject ho = h.getAsJsonObject();
				Hongbao hb = new Hongbao();
				hb.id = nextId++; hb.uid = u.uid; hb.name = str(ho, "name"); hb.img = str(ho, "img");
				hb.money = ho.get("money").getAsInt(); hb.need = ho.get("need").getAsInt();
				hb.from = start + ho.get("from_days").getAsLong() * 86400000L;
				hb.until = start + ho.get("until_days").getAsLong() * 86400000L;
				if (ho.has("used")) hb.used = hb.from + 3600000;
				hongbaos.add(hb);
			}
		}
		for (JsonElement e : data.getAsJsonArray("products")) {
			JsonObject o = e.getAsJsonObject();
			Product p = new Product();
			p.sid = o.get("sid").getAsInt(); p.cateid = o.get("cateid").getAsInt(); p.title = str(o, "title"); p.thumb = str(o, "thumb");
			p.zong = o.get("zong").getAsInt(); p.step = o.get("step").getAsInt(); p.init = o.get("init").getAsInt();
			p.duoqi = o.get("duoqi").getAsInt(); p.content = str(o, "content"); p.time = ago(o);
			products.put(p.sid, p);
			open(p, p.time);
			p.off = o.has("off");
			for (JsonElement list : arr(o, "periods"))
				for (JsonElement b : list.getAsJsonArray()) {
					JsonObject bo = b.getAsJsonObject();
					User u = users.get(bo.get("uid").getAsInt());
					int n = bo.get("n").getAsInt();
					long t = ago(bo) - random.nextInt(1000);
					u.money -= n;
					entry(u.uid, "账户", -1, "参与 " + p.title, n, t);
					buy(u, p.cur, n, t, str(bo, "ip"), null);
				}
		}
		for (JsonElement e : data.getAsJsonArray("prizes")) {
			JsonObject o = e.getAsJsonObject();
			Period pe = period(o.get("sid").getAsInt(), o.get("qishu").getAsInt());
			pe.goStatus = o.get("go_status").getAsInt();
			if (o.has("address")) {
				List<Address> own = addresses(pe.win.uid);
				pe.address = addressText(own.get(o.get("address").getAsInt()));
			}
			pe.kdName = str(o, "kuaidi_zhongwen"); pe.kdCode = str(o, "kuaidi_jianxie"); pe.kdNo = str(o, "kuaidi_hao");
			for (JsonElement t : arr(o, "tracking")) pe.track.add(new String[] {date(ago(t.getAsJsonObject()), "yyyy-MM-dd HH:mm:ss"), str(t.getAsJsonObject(), "context")});
			for (int k = 1; k <= Math.min(pe.goStatus, 4); k++) pe.steps[k] = pe.revealAt + k * 3600000L;
		}
		for (JsonElement e : data.getAsJsonArray("shaidans")) {
			JsonObject o = e.getAsJsonObject();
			ShaiDan sd = new ShaiDan();
			sd.id = nextId++; sd.uid = o.get("uid").getAsInt(); sd.pe = period(o.get("sid").getAsInt(), o.get("qishu").getAsInt());
			sd.title = str(o, "title"); sd.content = str(o, "content"); sd.time = ago(o);
			for (JsonElement ph : arr(o, "photos")) sd.photos.add(ph.getAsString());
			for (JsonElement l : arr(o, "likes")) sd.likes.add(l.getAsInt());
			for (JsonElement c : arr(o, "comments")) {
				Comment cm = new Comment();
				cm.uid = c.getAsJsonObject().get("uid").getAsInt(); cm.content = str(c.getAsJsonObject(), "content"); cm.time = ago(c.getAsJsonObject());
				sd.comments.add(cm);
			}
			shaidans.put(sd.id, sd);
		}
		for (JsonElement e : data.getAsJsonArray("worker_comments")) workerComments.add(e);
		for (JsonElement e : data.getAsJsonArray("notifications")) {
			JsonObject o = e.getAsJsonObject();
			note(o.get("uid").getAsInt(), str(o, "type"), str(o, "sub_type"), str(o, "content"), str(o, "params"), ago(o));
		}
	}

	// ---- buying and revealing ----

	/** Gives user u n shares of the open period pe at time t, each with a lucky code from the period's pool. */
	Go buy(User u, Period pe, int n, long t, String ip, Multi mu) {
		Go g = new Go();
		g.id = nextId++; g.uid = u.uid; g.pe = pe; g.n = n; g.time = t; g.ip = ip;
		for (int i = 0; i < n; i++) g.codes.add(pe.pool.remove(pe.pool.size() - 1));
		pe.sold += n;
		pe.gos.add(g);
		gos.add(g);
		if (mu != null) mu.gos.add(g);
		if (pe.sold == pe.p.zong) soldOut(pe, t);
		return g;
	}

	/** The reveal rule the calculate screen shows: (sum of the last 100 buy times as HHmmssSSS) mod total shares + 10000001. */
	void soldOut(Period pe, long t) {
		pe.soldAt = t;
		pe.revealAt = t + revealDelay;
		pe.sum = 0;
		for (Go g : last100(pe.gos)) pe.sum += hms(g.time);
		pe.lucky = (int) (pe.sum % pe.p.zong) + 10000001;
		for (Go g : pe.gos) if (g.codes.contains(pe.lucky)) pe.win = g;
		pe.steps[0] = pe.revealAt;
		note(pe.win.uid, "3", "2", "恭喜您获得了(第" + pe.qishu + "期)" + pe.p.title + "，请尽快确认收货地址", String.valueOf(pe.pid), pe.revealAt);
		if (!pe.p.off) open(pe.p, t);
	}

	/** Opens the next period of p; running multi-period buys of p take their shares in it. */
	Period open(Product p, long t) {
		Period pe = new Period();
		pe.pid = nextPid++; pe.p = p; pe.qishu = p.periods.size() + 1;
		pe.pool = new ArrayList<>();
		for (int i = 0; i < p.zong; i++) pe.pool.add(10000001 + i);
		Collections.shuffle(pe.pool, new Random(pe.pid));
		p.periods.add(pe);
		p.cur = pe;
		periods.put(pe.pid, pe);
		for (Multi mu : new ArrayList<>(multis)) {
			if (mu.p != p || mu.gos.size() >= mu.total || p.cur != pe) continue;
			User u = users.get(mu.uid);
			int n = Math.min(mu.n, p.zong - pe.sold);
			if (n < mu.n) { u.money += mu.n - n; entry(u.uid, "账户", 1, "多期参与退款 " + p.title, mu.n - n, t); }
			buy(u, pe, n, t, "多期参与", mu);
		}
		return pe;
	}

	/** The last 100 of a period's buys or a draw's joins: the reveal rule counts their times. */
	static <T> List<T> last100(List<T> l) {
		return new ArrayList<>(l.subList(Math.max(0, l.size() - 100), l.size()));
	}

	/** 0 running, 1 sold out and counting down to the reveal, 2 revealed. */
	int state(Period pe) {
		return pe.soldAt == 0 ? 0 : now() < pe.revealAt ? 1 : 2;
	}

	Period period(int sid, int qishu) {
		return products.get(sid).periods.get(qishu - 1);
	}

	int shares(Period pe, int uid) {
		int n = 0;
		for (Go g : pe.gos) if (g.uid == uid) n += g.n;
		return n;
	}

	String codes(Period pe, int uid) {
		List<Integer> l = new ArrayList<>();
		for (Go g : pe.gos) if (g.uid == uid) l.addAll(g.codes);
		return codes(l);
	}

	/** Lucky codes as the app lists them: "c1,c2,…". */
	static String codes(List<Integer> codes) {
		StringBuilder b = new StringBuilder();
		for (int c : codes) b.append(b.length() > 0 ? "," : "").append(c);
		return b.toString();
	}

	/** Revealed periods that uid won. */
	List<Period> prizes(int uid) {
		List<Period> l = new ArrayList<>();
		for (Period pe : periods.values()) if (pe.win != null && pe.win.uid == uid && state(pe) == 2) l.add(pe);
		l.sort((a, b) -> Long.compare(b.revealAt, a.revealAt));
		return l;
	}

	int renqi(Product p) {
		int n = 0;
		for (Period pe : p.periods) n += pe.sold;
		return n;
	}

	// ---- members, money, messages ----

	/** A member with uid (0: the next free one). */
	User newUser(int uid, String mobile, long t) {
		User u = new User();
		u.uid = uid > 0 ? uid : nextUid;
		nextUid = Math.max(nextUid, u.uid + 1);
		u.mobile = mobile; u.time = t; u.secret = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		u.username = "手机用户" + mobile.substring(Math.max(0, mobile.length() - 4));
		users.put(u.uid, u);
		return u;
	}

	User byMobile(String mobile) {
		for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
		return null;
	}

	void entry(int uid, String pay, int type, String content, long money, long time) {
		Entry e = new Entry();
		e.uid = uid; e.pay = pay; e.type = type; e.content = content; e.money = money; e.time = time;
		ledger.add(e);
	}

	long total(int uid, int type) {
		long n = 0;
		for (Entry e : ledger) if (e.uid == uid && e.type == type && e.pay.equals("账户")) n += e.money;
		return n;
	}

	void note(int uid, String type, String sub, String content, String params, long time) {
		Note n = new Note();
		n.uid = uid; n.type = type; n.sub = sub; n.content = content; n.params = params; n.time = time;
		notes.add(n);
	}

	void follow(int uid, int sid) {
		Follow f = new Follow();
		f.id = nextId++; f.uid = uid; f.sid = sid;
		follows.add(f);
	}

	List<Address> addresses(int uid) {
		List<Address> l = new ArrayList<>();
		for (Address a : addresses.values()) if (a.uid == uid) l.add(a);
		return l;
	}

	/** The prize's delivery address as the app's prize screen reads it: "address|postcode|receiver|mobile". */
	static String addressText(Address a) {
		return a.sheng + a.shi + a.xian + a.jiedao + "|" + a.youbian + "|" + a.shouhuoren + "|" + a.mobile;
	}

	/** 1 usable, 2 expired, 3 used, 4 not yet valid. */
	int status(Hongbao h) {
		long now = now();
		return h.used > 0 ? 3 : now < h.from ? 4 : now > h.until ? 2 : 1;
	}

	/** The best usable red packet of uid for an amount, or null. */
	Hongbao bestHongbao(int uid, int amount) {
		Hongbao best = null;
		for (Hongbao h : hongbaos) if (h.uid == uid && status(h) == 1 && h.need <= amount && (best == null || h.money > best.money)) best = h;
		return best;
	}

	/** Keeps the code and writes it to the log: an SMS gateway can't be had. */
	String sendSms(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		sms.put(mobile, code);
		smsTime.put(mobile, now());
		System.out.println("[sms] code for " + mobile + ": " + code);
		return code;
	}

	/** A code is good for ten minutes, until another one is sent to the mobile. */
	boolean checkSms(String mobile, String code) {
		return !code.isEmpty() && code.equals(sms.get(mobile)) && now() - smsTime.get(mobile) < 600000;
	}

	// ---- JSON shapes (the app's VO field names are the keys) ----

	JsonElement gsonTree(Object o) {
		return new Gson().toJsonTree(o);
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> o = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] instanceof Number || kv[i + 1] instanceof Boolean ? String.valueOf(kv[i + 1]) : kv[i + 1] == null ? "" : kv[i + 1]);
		return o;
	}

	/** Absolute URL of an image or page on the host the request used: placeholder colours live under img/. */
	static String url(String host, String ref) {
		if (ref == null || ref.isEmpty() || ref.contains("://")) return ref == null ? "" : ref;
		return "http://" + host + "/" + (ref.contains("/") ? ref : "img/" + ref + ".png");
	}

	/** A copy of a seed block with its image and page references made absolute. */
	static JsonElement urls(JsonElement e, String host) {
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) a.add(urls(x, host));
			return a;
		}
		if (!e.isJsonObject()) return e;
		JsonObject o = new JsonObject();
		for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
			o.add(x.getKey(), IMAGE_KEYS.contains(x.getKey()) && x.getValue().isJsonPrimitive() ? new JsonPrimitive(url(host, x.getValue().getAsString())) : urls(x.getValue(), host));
		return o;
	}

	Map<String, Object> product(Period pe, String host) {
		Product p = pe.p;
		int st = state(pe);
		Map<String, Object> o = m("pid", pe.pid, "sid", p.sid, "cateid", p.cateid, "title", p.title, "thumb", url(host, p.thumb), "img", url(host, p.thumb),
				"money", p.zong, "qishu", pe.qishu, "zong_renshu", p.zong, "canyu_renshu", pe.sold, "shengyu_renshu", p.zong - pe.sold,
				"increasing_price", p.step, "init_count", p.init, "support_duoqi", p.duoqi, "canyuqishu", 1, "status", st, "renqi", renqi(p),
				"content", p.content, "time", st == 0 ? 0 : pe.revealAt, "shengyu_time", st == 1 ? (pe.revealAt - now() + 999) / 1000 : 0,
				"xsjx_time", st == 0 ? "0" : secs(pe.revealAt), "lottery_code", 0, "lottery_no", 0, "buyok_to_tab1", 0, "gonumber", 0,
				"share_title", p.title, "share_content", "我正在好运商城参与(第" + pe.qishu + "期)" + p.title, "share_img", url(host, p.thumb),
				"share_url", url(host, "mobile/mobile/goodsdesc/" + pe.pid));
		if (p.cur != null && !p.off) o.put("shopGoingObject", m("pid", p.cur.pid, "qishu", p.cur.qishu));
		if (st == 2) {
			User w = users.get(pe.win.uid);
			int n = shares(pe, w.uid);
			o.putAll(m("q_uid", w.uid, "uid", w.uid, "q_user_code", pe.lucky, "q_end_time", secs(pe.revealAt), "q_counttime", pe.sum,
					"q_user_name", w.username, "username", w.username, "q_user_img", url(host, w.img), "uphoto", url(host, w.img),
					"q_user_gonumber_sum", n, "gonumber", n, "go_status", pe.goStatus,
					"member_object", m("uid", w.uid, "username", w.username, "img", w.img.contains("/") ? w.img : w.img + ".png", "user_ip", pe.win.ip, "gonumber", n)));
		}
		return o;
	}

	Map<String, Object> user(User u, String host, boolean own) {
		Map<String, Object> o = m("uid", u.uid, "username", u.username, "img", url(host, u.img), "qianming", u.qianming, "jingyan", u.jingyan,
				"groupid", u.groupid, "groupName", u.groupName, "time", sec(u.time), "mobile", mask(u.mobile));
		if (own) o.putAll(m("mobile", u.mobile, "money", u.money, "score", u.score, "totalChongzhi", total(u.uid, 1), "totalXiaofei", total(u.uid, -1)));
		return o;
	}

	Map<String, Object> shaidan(ShaiDan sd, String host) {
		User u = users.get(sd.uid);
		Period pe = sd.pe;
		StringBuilder photos = new StringBuilder();
		for (String ph : sd.photos) photos.append(url(host, ph)).append(';');
		int n = shares(pe, sd.uid);
		return m("sd_id", sd.id, "sd_userid", u.uid, "uid", u.uid, "sd_username", u.username, "username", u.username, "sd_mobile", mask(u.mobile),
				"sd_photo", url(host, u.img), "sd_shopid", pe.pid, "sd_shopsid", pe.p.sid, "sd_qishu", pe.qishu, "sd_ip", sd.ip, "sd_title", sd.title,
				"sd_content", sd.content, "sd_photolist", photos.toString(), "sd_thumbs", sd.photos.isEmpty() ? "" : url(host, sd.photos.get(0)),
				"sd_zhan", sd.likes.size(), "sd_ping", sd.comments.size(), "sd_time", sec(sd.time), "sd_status", sd.status, "status", sd.status,
				"type", 0, "pid", pe.pid, "sid", pe.p.sid, "cateid", pe.p.cateid, "title", pe.p.title, "thumb", url(host, pe.p.thumb),
				"qishu", pe.qishu, "zong_renshu", pe.p.zong, "canyu_renshu", pe.sold, "shengyu_renshu", pe.p.zong - pe.sold, "q_uid", u.uid,
				"q_user_code", pe.lucky, "huode", pe.lucky, "q_end_time", secs(pe.revealAt), "gonumber", n, "q_user_gonumber_sum", n, "go_status", pe.goStatus);
	}

	// ---- helpers ----

	long now() {
		return System.currentTimeMillis() + clockShift;
	}

	long ago(JsonObject o) {
		return start - (long) (o.get("ago").getAsDouble() * 1000);
	}

	static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static JsonArray arr(JsonObject o, String k) {
		return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
	}

	static String mask(String mobile) {
		return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	/** Epoch seconds with milliseconds after a dot, as the app parses buy and reveal times. */
	static String secs(long ms) {
		return String.format("%d.%03d", ms / 1000, ms % 1000);
	}

	static String sec(long ms) {
		return String.valueOf(ms / 1000);
	}

	static String date(long ms, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(ms));
	}

	/** A time of day as the number HHmmssSSS. */
	static long hms(long ms) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		return c.get(Calendar.HOUR_OF_DAY) * 10000000L + c.get(Calendar.MINUTE) * 100000L + c.get(Calendar.SECOND) * 1000L + c.get(Calendar.MILLISECOND);
	}

	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}
}
