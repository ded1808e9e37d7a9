// Replacement of the app's shop server for local runs and tests: the limited-time free draw (three daily slots, joined
// free after sharing, drawn at the slot's time by the same rule as the periods) and the repair-order module (orders
// by a mobile-verified customer token, order history, cancel / republish / timeout, cash payment, coupons, worker
// comments, image upload).
package com.melravik.server;

import static com.melravik.server.ShopServer.check;
import static com.melravik.server.ShopServer.done;
import static com.melravik.server.ShopServer.list;
import static com.melravik.server.ShopServer.num;
import static com.melravik.server.ShopServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ExtraApi {
	/** One slot of one day of the limited-time draw. */
	static final class Draw { int pid, qishu; long opens, at, sum; JsonObject slot; Joined win; boolean drawn; final List<Joined> joined = new ArrayList<>(); }

	static final class Joined { int uid, code; long time; }

	static final String[] ORDER_STATES = {"", "报修中", "已接单", "付款完成", "超时未被抢", "订单取消"};

	static void register(ShopServer s) {
		Store st = s.store;
		// ---- limited-time draw ----
		s.on("activity/getXinshiStatus", q -> {
			List<Draw> day = today(st);
			long now = st.now();
			check(now >= day.get(0).opens, "201", "活动尚未开始");
			check(now < day.get(day.size() - 1).at, "202", "今天的活动已经结束");
			return done("活动进行中");
		});
		s.list("shop/getXianshiShopList", q -> {
			List<Object> l = new ArrayList<>();
			for (Draw d : today(st))
				l.add(Store.m("pid", d.pid, "sid", d.slot.get("sid").getAsString(), "title", Store.str(d.slot, "title"), "xsjx_time", Store.sec(d.at),
						"xsjx_time1", Store.str(d.slot, "time"), "server_time", Store.sec(st.now()), "status", status(st, d)));
			return ok(l);
		});
		s.on("shop/getDuobaoInfo", q -> {
			if (q.b.has("no")) return ok(order(st, q, q.s("_id")));
			Draw d = st.draws.get(q.i("pid"));
			check(d != null, "201", "没有这一场");
			return ok(draw(st, d, q.host));
		});
		s.on("go/autolottery/autolottery_ret_install_client", q -> {
			Draw d = st.draws.get(q.i("pid"));
			check(d != null, "201", "没有这一场");
			check(status(st, d) == 2, "201", "尚未到开奖时间");
			return done(d.win == null ? "本场无人参与" : "已开奖，幸运号码" + d.win.code);
		});
		s.on("activity/getUserHuodeNum", q -> ok(st.user(q.user(), q.host, true)));
		s.on("activity/goDuobao", q -> {
			joinable(st, q);
			return done("可以参与，分享后即可免费夺宝");
		});
		s.on("activity/autoGoDuobao", q -> {
			Draw d = joinable(st, q);
			Joined j = new Joined();
			j.uid = q.me != null ? q.me.uid : q.i("uid");
			j.time = st.now();
			j.code = 10000001 + d.joined.size();
			d.joined.add(j);
			return done("参与成功，幸运号码" + j.code);
		});
		s.list("activity/getDuobaoHis", q -> {
			int uid = q.i("a"), sid = q.i("b");
			List<Draw> all = new ArrayList<>(st.draws.values());
			all.sort(Comparator.comparingLong(d -> -d.at));
			List<Object> l = new ArrayList<>();
			for (Draw d : all)
				for (Joined j : d.joined)
					if (j.uid == uid && (sid == 0 || d.slot.get("sid").getAsInt() == sid)) {
						boolean drawn = status(st, d) == 2;
						l.add(Store.m("qishu", d.qishu, "title", Store.str(d.slot, "title"), "gonumber", 1, "huode", drawn && d.win == j ? j.code : 0,
								"status", drawn ? 2 : 1, "go_time", Store.secs(j.time), "code", j.code));
					}
			return ok(l);
		});

		// ---- repair orders ----
		s.on("config/getNewOrderConfigMsg", q -> ok(Store.m("descript", st.data.get("order_tips").getAsString())));
		s.on("user/getUserSMSCode", q -> {
			check(q.s("mobile").matches("1\\d{10}"), "201", "请输入正确的手机号");
			st.sendSms(q.s("mobile"));
			return ok("验证码已发送", Store.m("mobile", q.s("mobile")));
		});
		s.on("order/addNewOrderNeedMobile", q -> {
			JsonObject mo = q.b.has("mobile_object") ? q.b.getAsJsonObject("mobile_object") : new JsonObject();
			String mobile = Store.str(mo, "mobile");
			check(st.checkSms(mobile, Store.str(mo, "code_key")), "201", "验证码错误");
			String token = null;
			for (Map.Entry<String, String> c : st.customers.entrySet()) if (c.getValue().equals(mobile)) token = c.getKey();
			if (token == null) st.customers.put(token = Store.md5(mobile + st.random.nextLong()), mobile);
			return newOrder(st, q, token);
		});
		s.on("order/addNewOrderNoCode", q -> newOrder(st, q, customer(st, q)));
		s.on("order/cancelOrderByOrderId", q -> {
			JsonObject o = order(st, q, q.s("_id"));
			checkState(o, "取消", "1", "2");
			setState(st, o, "5", "订单已取消");
			return done("订单已取消");
		});
		s.list("order/getAllOrderListForUser", q -> {
			String token = customer(st, q);
			List<Object> l = new ArrayList<>();
			List<JsonObject> all = new ArrayList<>(st.orders.values());
			for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).get("token").getAsString().equals(token)) l.add(expire(st, all.get(i)));
			return ok(l);
		});
		s.list("fee/getOrderHistoryByOrderId", q -> {
			JsonObject o = order(st, q, q.s("_id"));
			List<Object> l = new ArrayList<>();
			List<String[]> h = st.orderHistory.get(o.get("_id").getAsString());
			for (int i = h.size() - 1; i >= 0; i--) l.add(Store.m("content", h.get(i)[0], "create_time", h.get(i)[1]));
			return ok(l);
		});
		s.on("comment/addWorkerComment", q -> {
			JsonObject o = order(st, q, q.s("order_id"));
			check(o.get("status").getAsString().equals("3"), "201", "付款完成后才能评价");
			check(o.get("is_comment").getAsString().equals("-1"), "201", "该订单已经评价过了");
			check(!q.s("content").trim().isEmpty(), "201", "请填写评价内容");
			o.addProperty("is_comment", "1");
			st.workerComments.add(st.gsonTree(Store.m("worker_id", o.get("worker_id").getAsString(), "order_id", o.get("_id").getAsString(), "content", q.s("content").trim(),
					"star_quality", q.s("star_quality"), "star_time", q.s("star_time"), "star_attitude", q.s("star_attitude"), "create_time", Store.date(st.now(), "yyyy-MM-dd HH:mm"))));
			return done("评价成功");
		});
		s.list("comment/getWorkerCommentsFromWorkerId", q -> {
			List<Object> l = new ArrayList<>();
			for (int i = st.workerComments.size() - 1; i >= 0; i--)
				if (st.workerComments.get(i).getAsJsonObject().get("worker_id").getAsString().equals(q.s("worker_id"))) l.add(st.workerComments.get(i));
			return ok(l);
		});
		s.on("fee/isCouponsCanUse", q -> {
			customer(st, q);
			JsonObject c = coupon(st, q.s("code"), "code");
			check(c != null, "201", "优惠码不存在");
			check(!st.usedCoupons.contains(c.get("_id").getAsString()), "201", "优惠码已使用");
			return ok("优惠码可用", c);
		});
		s.on("fee/payOrderSuccess", q -> {
			JsonObject o = order(st, q, q.s("order_id"));
			checkState(o, "付款", "2");
			check(q.s("pay_type").equals("3"), "201", "服务器未收到该笔在线支付");
			check(num(q.s("original_price")) > 0, "201", "请输入订单价格");
			String coupon = q.b.has("coupon_object") ? Store.str(q.b.getAsJsonObject("coupon_object"), "_id") : "";
			if (!coupon.isEmpty()) {
				check(coupon(st, coupon, "_id") != null && st.usedCoupons.add(coupon), "201", "优惠码不可用");
			}
			o.addProperty("original_price", q.s("original_price"));
			setState(st, o, "3", "现金付款" + q.s("original_price") + "元，订单完成");
			return done("付款成功");
		});
		s.on("user/updateMobileNum", q -> {
			String token = customer(st, q);
			check(st.checkSms(q.s("mobile"), q.s("code_key")), "201", "验证码错误");
			st.customers.put(token, q.s("mobile"));
			return done("手机号修改成功");
		});
		s.list("user/getAllMaintainTypeForUser", q -> ok(list(st.data.get("maintain_classes"))));
		s.list("user/getUserAllUsualAddress", q -> {
			String token = customer(st, q);
			Set<String> seen = new LinkedHashSet<>();
			for (JsonObject o : st.orders.values()) if (o.get("token").getAsString().equals(token)) seen.add(o.get("address").getAsString());
			List<Object> l = new ArrayList<>();
			for (String a : seen) l.add(Store.m("address", a, "province", "", "city", "", "district", "", "road", "", "street", "", "is_default", l.isEmpty() ? 1 : 0));
			return ok(l);
		});
		s.on("upload/uploadImg", q -> ok("上传成功", Store.m("img_small", Store.url(q.host, s.upload(q.parts.get("file"))))));
		s.list("system/getKefuQQ", q -> ok(list(st.data.get("kefu"))));
	}

	// ---- limited-time draw ----

	/** Today's slots: each opens when the previous one is drawn (the first at the day's opening time). */
	static List<Draw> today(Store st) {
		LocalDate day = Instant.ofEpochMilli(st.now()).atZone(ZoneId.systemDefault()).toLocalDate();
		JsonObject x = st.data.getAsJsonObject("xianshi");
		long opens = at(day, x.get("open").getAsString());
		List<Draw> l = new ArrayList<>();
		JsonArray slots = x.getAsJsonArray("slots");
		for (int i = 0; i < slots.size(); i++) {
			int pid = 1000000 + (int) day.toEpochDay() * 10 + i;
			Draw d = st.draws.get(pid);
			if (d == null) {
				d = new Draw();
				d.pid = pid; d.slot = slots.get(i).getAsJsonObject(); d.opens = opens; d.at = at(day, Store.str(d.slot, "time"));
				d.qishu = (int) (day.toEpochDay() - Instant.ofEpochMilli(st.start).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay()) + 1;
				st.draws.put(pid, d);
			}
			opens = d.at;
			l.add(d);
		}
		return l;
	}

	static long at(LocalDate day, String hhmm) {
		return day.atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** 0 not open yet, 1 open for joining, 2 drawn (drawn here once its time has come). */
	static int status(Store st, Draw d) {
		long now = st.now();
		if (now < d.opens) return 0;
		if (now < d.at) return 1;
		if (!d.drawn) {
			d.drawn = true;
			for (Joined j : Store.last100(d.joined)) d.sum += Store.hms(j.time);
			if (!d.joined.isEmpty()) d.win = d.joined.get((int) (d.sum % d.joined.size()));
			if (d.win != null) st.note(d.win.uid, "3", "4", "恭喜您在限时夺宝(第" + d.qishu + "期)" + Store.str(d.slot, "title") + "中奖", "", d.at);
		}
		return 2;
	}

	static Map<String, Object> draw(Store st, Draw d, String host) {
		int status = status(st, d), places = d.slot.get("places").getAsInt();
		long now = st.now();
		Map<String, Object> o = Store.m("pid", d.pid, "sid", d.slot.get("sid").getAsString(), "title", Store.str(d.slot, "title"), "qishu", d.qishu,
				"thumb", Store.url(host, Store.str(d.slot, "thumb")), "img", Store.url(host, Store.str(d.slot, "img")), "zong_renshu", places,
				"canyu_renshu", d.joined.size(), "shengyu_renshu", places - d.joined.size(), "xsjx_time", Store.secs(d.at), "status", status,
				"open_time", status == 0 ? (d.opens - now) / 1000 : status == 1 ? (d.at - now) / 1000 : 0, "server_time", Store.sec(now), "username", "", "mobile", "");
		if (d.win != null) {
			Store.User w = st.users.get(d.win.uid);
			o.putAll(Store.m("q_uid", w.uid, "q_user_code", d.win.code, "q_end_time", Store.secs(d.at), "q_counttime", d.sum, "username", w.username,
					"mobile", Store.mask(w.mobile), "goNumber", 1, "uphoto", Store.url(host, w.img)));
		}
		return o;
	}

	/** The running slot of sid that the member in the body (uid) may still join. */
	static Draw joinable(Store st, ShopServer.Req q) {
		int uid = q.me != null ? q.me.uid : q.i("uid");
		check(st.users.containsKey(uid), "401", "请先登录");
		for (Draw d : today(st))
			if (d.slot.get("sid").getAsString().equals(q.s("sid"))) {
				check(status(st, d) == 1, "201", status(st, d) == 0 ? "本场尚未开始" : "本场已经结束");
				for (Joined j : d.joined) check(j.uid != uid, "201", "您已经参与过本场了");
				check(d.joined.size() < d.slot.get("places").getAsInt(), "201", "本场名额已满");
				return d;
			}
		throw new ShopServer.Fail("201", "今天没有这一场");
	}

	// ---- repair orders ----

	/** The customer token of the request (issued by the first order placed with a verified mobile). */
	static String customer(Store st, ShopServer.Req q) {
		check(st.customers.containsKey(q.s("token")), "401", "请先验证手机号");
		return q.s("token");
	}

	static JsonObject order(Store st, ShopServer.Req q, String id) {
		JsonObject o = st.orders.get(id);
		check(o != null && o.get("token").getAsString().equals(customer(st, q)), "201", "没有这个订单");
		return expire(st, o);
	}

	/** An order that no worker took within the timeout becomes "not taken". */
	static JsonObject expire(Store st, JsonObject o) {
		String id = o.get("_id").getAsString();
		if (o.get("status").getAsString().equals("1") && st.now() - st.orderTimes.get(id) > st.data.get("order_timeout_seconds").getAsLong() * 1000)
			setState(st, o, "4", "超时未被抢单，可重新发布");
		return o;
	}

	/** Lets an action on an order go on only in the given states; otherwise tells the state the order is in. */
	static void checkState(JsonObject o, String action, String... states) {
		String state = o.get("status").getAsString();
		check(Arrays.asList(states).contains(state), "201", "订单状态为“" + ORDER_STATES[num(state)] + "”，不能" + action);
	}

	static void setState(Store st, JsonObject o, String state, String history) {
		o.addProperty("status", state);
		o.addProperty("update_time", Store.date(st.now(), "yyyy-MM-dd HH:mm:ss"));
		st.orderHistory.get(o.get("_id").getAsString()).add(new String[] {history, Store.date(st.now(), "yyyy-MM-dd HH:mm")});
	}

	static ShopServer.Reply newOrder(Store st, ShopServer.Req q, String token) {
		JsonObject mc = q.b.has("maintain_class_object") ? q.b.getAsJsonObject("maintain_class_object") : new JsonObject();
		check(!Store.str(mc, "_id").isEmpty(), "201", "请选择维修类型");
		check(q.s("address").trim().length() >= 2, "201", "请输入正确的维修地址");
		check(!q.s("contact_person").trim().isEmpty(), "201", "请输入正确的联系人");
		JsonObject o = new JsonObject();
		String id = String.valueOf(st.nextId++);
		for (String k : new String[] {"address", "longitude", "latitude", "longitude_wgs84", "latitude_wgs84", "contact_person", "introduce", "worker_id", "worker_name"})
			o.addProperty(k, q.s(k));
		o.addProperty("subscribe_time", Store.date(num(q.s("subscribe_time")) * 1000L, "yyyy-MM-dd HH:mm")); // sent as epoch seconds, shown as it comes
		for (String k : new String[] {"maintain_class_object", "image_list", "worker_object"}) if (q.b.has(k)) o.add(k, q.b.get(k));
		o.addProperty("_id", id);
		o.addProperty("no", "B" + Store.date(st.now(), "yyyyMMddHHmmss") + id);
		o.addProperty("is_comment", "-1");
		o.addProperty("maintain_class_id", Store.str(mc, "_id"));
		o.addProperty("maintain_class_name", Store.str(mc, "name"));
		o.add("mobile_object", st.gsonTree(Store.m("mobile", st.customers.get(token))));
		o.addProperty("create_time", Store.date(st.now(), "yyyy-MM-dd HH:mm:ss"));
		o.addProperty("original_price", "0");
		o.addProperty("token", token);
		st.orders.put(id, o);
		st.orderTimes.put(id, st.now());
		st.orderHistory.put(id, new ArrayList<>());
		setState(st, o, "1", "订单已提交，等待师傅接单");
		return ok("下单成功", o);
	}

	/** shaidan/getShaidan with an order (the repair module's "republish"): a cancelled or not-taken order is posted again. */
	static ShopServer.Reply republish(Store st, ShopServer.Req q) {
		JsonObject o = order(st, q, q.s("_id"));
		checkState(o, "重新发布", "4", "5");
		st.orderTimes.put(o.get("_id").getAsString(), st.now());
		o.addProperty("create_time", Store.date(st.now(), "yyyy-MM-dd HH:mm:ss"));
		setState(st, o, "1", "订单已重新发布，等待师傅接单");
		return ok("订单已重新发布", o);
	}

	static JsonObject coupon(Store st, String value, String key) {
		for (JsonElement e : st.data.getAsJsonArray("coupons")) if (Store.str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
		return null;
	}
}
