// Replacement of the app's shop server for local runs and tests: the member paths — sign-in, registration and
// passwords (SMS codes are kept and logged), profile, counters and messages; buying, paying and the wallet, records and
// multi-period buys, red packets and follows; prizes, delivery addresses and posting show-bills.
package com.melravik.server;

import static com.melravik.server.ShopServer.check;
import static com.melravik.server.ShopServer.done;
import static com.melravik.server.ShopServer.num;
import static com.melravik.server.ShopServer.ok;
import static com.melravik.server.ShopServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class MemberApi {
	static void register(ShopServer s) {
		Store st = s.store;
		// ---- account ----
		s.on("member/login", q -> {
			Store.User u = st.byMobile(q.s("mobile"));
			check(u != null, "201", "该手机号尚未注册");
			check(!u.password.isEmpty() && u.password.equals(q.s("password")), "201", "手机号或密码错误");
			return ok("登录成功", login(st, u, q.host));
		});
		s.on("member/unionlogin", q -> {
			String key = q.s("union_type") + ":" + (q.s("unionid").isEmpty() ? q.s("open_id") : q.s("unionid"));
			check(!q.s("open_id").isEmpty() || !q.s("unionid").isEmpty(), "201", "第三方登录信息不完整");
			Store.User u = null;
			for (Store.User x : st.users.values()) if (x.union.equals(key)) u = x;
			if (u == null) {
				u = st.newUser(0, "", st.now());
				u.union = key;
				if (!q.s("username").isEmpty()) u.username = q.s("username");
				u.img = q.s("headimgurl");
			}
			return ok("登录成功", login(st, u, q.host));
		});
		s.on("member/quickRequestCode", q -> sendCode(st, q, false));
		s.on("member/findPswRequestCode", q -> sendCode(st, q, true));
		s.on("member/quickLogin", q -> {
			code(st, q);
			Store.User u = st.byMobile(q.s("mobile"));
			if (u == null) u = st.newUser(0, q.s("mobile"), st.now());
			return ok("登录成功", login(st, u, q.host));
		});
		s.on("member/register", q -> {
			code(st, q);
			check(q.s("password").length() >= 6, "201", "密码至少6位");
			Store.User u = st.byMobile(q.s("mobile"));
			check(u == null || u.password.isEmpty(), "201", "该手机号已注册，请直接登录");
			if (u == null) u = st.newUser(0, q.s("mobile"), st.now());
			u.password = q.s("password");
			return ok("注册成功", login(st, u, q.host));
		});
		s.on("member/checkFindPswCode", q -> {
			code(st, q);
			return done("验证成功");
		});
		s.on("member/updatePasswordByCode", q -> {
			code(st, q);
			Store.User u = st.byMobile(q.s("mobile"));
			check(u != null, "201", "该手机号尚未注册");
			check(q.s("password").length() >= 6, "201", "密码至少6位");
			u.password = q.s("password");
			st.sms.remove(u.mobile);
			return done("密码修改成功");
		});
		s.on("member/updatePasswordByOldPsw", q -> {
			Store.User u = q.user();
			check(u.password.equals(q.s("password")), "201", "原密码错误");
			check(q.s("newPassword").length() >= 6, "201", "新密码至少6位");
			u.password = q.s("newPassword");
			return ok("密码修改成功", st.user(u, q.host, true));
		});
		s.on("member/getMemberInfoById", q -> {
			int other = q.i("other_uid");
			if (other != 0 && (q.me == null || q.me.uid != other)) {
				Store.User u = st.users.get(other);
				check(u != null, "201", "用户不存在");
				return ok(st.user(u, q.host, false));
			}
			Store.User u = q.user();
			Map<String, Object> o = st.user(u, q.host, true);
			int amount = amount(q);
			Store.Hongbao h = amount > 0 ? st.bestHongbao(u.uid, amount) : null;
			o.putAll(Store.m("member_hongbao_id", h == null ? "" : h.id, "hongbao_name", h == null ? "" : h.name, "hongbao_money", h == null ? 0 : Math.min(h.money, amount)));
			return ok(o);
		});
		for (String path : new String[] {"member/guanzhuAndShaidanNums", "member/getDuobaoRecordNums", "member/getZjRecordNums", "member/getShaidanNums"})
			s.on(path, q -> ok(nums(st, q.me == null ? new Store.User() : q.me))); // nobody's counters are all 0
		s.on("member/uploadAvatar", q -> {
			Store.User u = q.me != null ? q.me : st.users.get(q.i("uid"));
			check(u != null, "401", "请先登录");
			u.img = s.upload(q.parts.get("Filedata"));
			return ok("头像已更新", Store.url(q.host, u.img));
		});
		s.on("member/modifyMemberNick", q -> {
			Store.User u = q.user();
			String name = q.s("username").trim();
			check(!name.isEmpty() && name.length() <= 20, "201", "昵称须为1到20个字");
			u.username = name;
			return done("昵称修改成功");
		});
		s.on("member/modifyMemberQianming", q -> {
			Store.User u = q.user();
			check(q.s("qianming").length() <= 50, "201", "签名不能超过50个字");
			u.qianming = q.s("qianming");
			return done("签名修改成功");
		});
		s.on("member/feedback", q -> {
			Store.User u = q.user();
			check(!q.s("content").trim().isEmpty(), "201", "请填写反馈内容");
			st.feedbacks.add(Store.m("uid", u.uid, "contact", q.s("contact"), "content", q.s("content"), "time", st.now()));
			System.out.println("[feedback] " + u.uid + " (" + q.s("contact") + "): " + q.s("content"));
			return done("感谢您的反馈");
		});
		s.list("member/getNotificationList", q -> ok(notes(st, q)));
		s.list("member/readNotification", q -> {
			Store.User u = q.user();
			for (Store.Note n : st.notes)
				if ((n.uid == 0 || n.uid == u.uid) && n.type.equals(q.s("type")) && n.sub.equals(q.s("sub_type")) && n.params.equals(q.s("params"))
						&& n.content.equals(q.s("content")) && Store.sec(n.time).equals(q.s("send_time"))) n.read.add(u.uid);
			return ok(notes(st, q));
		});

		// ---- buying, paying, wallet ----
		s.on("system/getAlipayConfig", q -> {
			Map<String, Object> o = new LinkedHashMap<>();
			for (Map.Entry<String, JsonElement> e : Store.urls(st.data.get("alipay"), q.host).getAsJsonObject().entrySet()) o.put(e.getKey(), Store.b64(e.getValue().getAsString()));
			return ok(o);
		});
		s.on("goshop/mutiGo", q -> buy(st, q));
		s.on("member/initMemberOrder", q -> {
			Store.User u = q.user();
			int money = q.i("money");
			check(money >= 1 && String.valueOf(money).equals(q.s("money").replaceFirst("\\.0+$", "")), "201", "充值金额须为不小于1的整数");
			Store.PayOrder o = new Store.PayOrder();
			o.code = "C" + Store.date(st.now(), "yyyyMMddHHmmss") + (st.nextId++);
			o.uid = u.uid; o.money = money; o.payType = q.s("pay_type"); o.time = st.now();
			st.payOrders.put(o.code, o);
			return ok("订单已生成", Store.m("code", o.code, "pid", "", "money", money, "status", o.status, "time", Store.sec(o.time), "pay_type", o.payType, "scookies", 0));
		});
		s.on("shop/getAliPayStatus", q -> {
			Store.PayOrder o = st.payOrders.get(q.s("code"));
			check(o != null && o.uid == q.user().uid, "201", "没有这个订单");
			check(o.status.equals("已付款"), "201", "订单尚未支付");
			return ok("支付成功", Store.m("order_id", o.code, "original_price", o.money, "pay_type", o.payType, "token", ""));
		});
		s.list("member/getMemberAccountDetail", q -> {
			Store.User u = q.user();
			String pay = q.s("pay").isEmpty() ? "账户" : q.s("pay");
			int type = q.i("type");
			List<Object> l = new ArrayList<>();
			List<Store.Entry> all = new ArrayList<>(st.ledger);
			all.sort(Comparator.comparingLong(e -> -e.time));
			for (Store.Entry e : all)
				if (e.uid == u.uid && e.pay.equals(pay) && (type != 1 && type != -1 || e.type == type))
					l.add(Store.m("type", e.type, "content", e.content, "money", e.money, "time", Store.secs(e.time), "pay", e.pay));
			return page(q, l);
		});
		s.list("member/findMemberGoRecordByuid", q -> {
			int uid = q.i("other_uid") != 0 ? q.i("other_uid") : q.user().uid, type = q.i("type");
			Map<Store.Period, Long> joined = new LinkedHashMap<>();
			for (Store.Go g : st.gos) if (g.uid == uid) joined.put(g.pe, Math.max(g.time, joined.getOrDefault(g.pe, 0L)));
			List<Store.Period> order = new ArrayList<>(joined.keySet());
			order.sort(Comparator.comparingLong(pe -> -joined.get(pe)));
			List<Object> l = new ArrayList<>();
			for (Store.Period pe : order) {
				int state = st.state(pe);
				if (type == 1 && state == 2 || type == 2 && state != 2) continue;
				Map<String, Object> o = st.product(pe, q.host);
				String codes = st.codes(pe, uid);
				o.putAll(Store.m("gonumber", st.shares(pe, uid), "goucode", codes, "codes", codes, "go_time", Store.secs(joined.get(pe))));
				l.add(o);
			}
			return page(q, l);
		});
		s.list("goshop/getMutiGoRecord", q -> {
			Store.User u = q.user();
			List<Object> l = new ArrayList<>();
			for (int i = st.multis.size() - 1; i >= 0; i--) {
				Store.Multi mu = st.multis.get(i);
				if (mu.uid == u.uid) l.add(Store.m("_id", mu.id, "sid", mu.p.sid, "thumb", Store.url(q.host, mu.p.thumb), "title", mu.p.title, "zong_renshu", mu.p.zong,
						"zong_qishu", mu.total, "yigou_qishu", mu.gos.size(), "status", mu.gos.size() >= mu.total ? 0 : 1, "yuqi_go_numbers", mu.n, "time", Store.secs(mu.time)));
			}
			return page(q, l);
		});
		s.list("goshop/getMutiGoDetail", q -> {
			Store.Multi mu = null;
			for (Store.Multi x : st.multis) if (x.id == q.i("_id") && x.uid == q.user().uid) mu = x;
			check(mu != null, "201", "没有这条多期参与记录");
			List<Object> l = new ArrayList<>();
			int next = mu.gos.get(mu.gos.size() - 1).pe.qishu;
			for (int k = mu.gos.size(); k < mu.total; k++) l.add(Store.m("canyu_qishu", ++next, "gonumber", mu.n, "goucode", "", "time", "多期参与：该期开始后自动参与"));
			for (int i = mu.gos.size() - 1; i >= 0; i--) {
				Store.Go g = mu.gos.get(i);
				l.add(Store.m("canyu_qishu", g.pe.qishu, "gonumber", g.n, "goucode", Store.codes(g.codes), "time", Store.secs(g.time), "pid", g.pe.pid));
			}
			return page(q, l);
		});
		s.list("member/getHongbaos", q -> {
			Store.User u = q.user();
			String want = q.s("status");
			List<Object> l = new ArrayList<>();
			for (Store.Hongbao h : st.hongbaos) {
				int status = st.status(h);
				if (h.uid == u.uid && (want.equals("1") ? status == 1 || status == 4 : !want.equals("2") || status == 2 || status == 3)) l.add(hongbao(st, h, q.host));
			}
			return ok(l);
		});
		s.list("member/getCanuseHongbaos", q -> {
			Store.User u = q.user();
			int amount = amount(q);
			List<Object> l = new ArrayList<>();
			for (Store.Hongbao h : st.hongbaos)
				if (h.uid == u.uid && st.status(h) == 1 && (q.s("all_can_use").equals("1") || h.need <= amount)) l.add(hongbao(st, h, q.host));
			return page(q, l);
		});
		s.list("member/getCannotuseHongbaos", q -> {
			Store.User u = q.user();
			List<Object> l = new ArrayList<>();
			for (Store.Hongbao h : st.hongbaos) if (h.uid == u.uid && st.status(h) != 1) l.add(hongbao(st, h, q.host));
			return page(q, l);
		});
		s.list("member/getGuanzhuList", q -> {
			Store.User u = q.user();
			List<Object> l = new ArrayList<>();
			for (int i = st.follows.size() - 1; i >= 0; i--) {
				Store.Follow f = st.follows.get(i);
				if (f.uid != u.uid || !st.products.containsKey(f.sid)) continue;
				Map<String, Object> o = st.product(st.products.get(f.sid).cur, q.host);
				o.put("guanzhu_id", String.valueOf(f.id));
				l.add(o);
			}
			return page(q, l);
		});
		s.on("member/cancelGuanzhu", q -> {
			Store.User u = q.user();
			Set<Integer> ids = new HashSet<>();
			for (JsonElement e : q.a("quxiao_list")) ids.add(num(e.getAsString()));
			check(st.follows.removeIf(f -> f.uid == u.uid && ids.contains(f.id)), "201", "没有要取消的关注");
			return done("已取消关注");
		});

		// ---- prizes, delivery, posting show-bills ----
		s.list("member/getMemberZhongjiangList", q -> {
			int uid = q.i("other_uid") != 0 ? q.i("other_uid") : q.user().uid, type = q.i("type");
			List<Object> l = new ArrayList<>();
			for (Store.Period pe : st.prizes(uid)) {
				int g = pe.goStatus;
				if (type == 1 && g != 1 || type == 2 && g > 2 || type == 3 && g != 3 || type == 4 && g < 4) continue;
				l.add(st.product(pe, q.host));
			}
			return page(q, l);
		});
		s.on("shop/getZhongjiangShopDetail", q -> {
			Store.Period pe = st.periods.get(q.i("pid"));
			if (pe == null || pe.win == null || pe.win.uid != q.user().uid || st.state(pe) != 2) return ok("");
			List<Object> steps = new ArrayList<>();
			for (int k = 0; k < Store.STEPS.length; k++) if (pe.steps[k] > 0) steps.add(Store.m("name", Store.STEPS[k], "create_time", Store.sec(pe.steps[k]), "go_status", k));
			return ok(Store.m("go_status", pe.goStatus, "kuaidi_zhongwen", pe.kdName, "kuaidi_jianxie", pe.kdCode, "kuaidi_hao", pe.kdNo,
					"shouhuo_address", pe.address, "zhongjiang_status_list", steps));
		});
		s.list("shop/queryExpress", q -> {
			List<Object> l = new ArrayList<>();
			for (Store.Period pe : st.periods.values())
				if (!pe.kdNo.isEmpty() && pe.kdNo.equals(q.s("code")) && (q.s("comp").isEmpty() || pe.kdCode.equals(q.s("comp"))))
					for (int i = pe.track.size() - 1; i >= 0; i--) l.add(Store.m("time", pe.track.get(i)[0], "context", pe.track.get(i)[1]));
			return ok(l);
		});
		s.on("shop/querenShouhuo", q -> {
			Store.Period pe = prize(st, q);
			check(pe.goStatus == 3, "201", pe.goStatus < 3 ? "奖品尚未发货" : "已经确认过收货了");
			pe.goStatus = 4;
			pe.steps[4] = st.now();
			return done("确认收货成功");
		});
		s.list("address/getMemberAddressList", q -> {
			List<Object> l = new ArrayList<>();
			for (Store.Address a : st.addresses(q.user().uid)) l.add(Store.m("pid", a.id, "uid", a.uid, "shouhuoren", a.shouhuoren, "mobile", a.mobile, "qq", a.qq,
					"sheng", a.sheng, "shi", a.shi, "xian", a.xian, "jiedao", a.jiedao, "youbian", a.youbian, "isdefault", a.def ? "Y" : "N"));
			return ok(l);
		});
		s.on("address/addMemberAddress", q -> {
			Store.Address a = new Store.Address();
			a.id = st.nextId++;
			a.uid = q.user().uid;
			fill(a, q);
			a.def = st.addresses(a.uid).isEmpty();
			st.addresses.put(a.id, a);
			return done("地址添加成功");
		});
		s.on("address/updateMemberAddress", q -> {
			fill(address(st, q), q);
			return done("地址修改成功");
		});
		s.on("address/deleteMemberAddress", q -> {
			Store.Address a = address(st, q);
			st.addresses.remove(a.id);
			List<Store.Address> left = st.addresses(a.uid);
			if (a.def && !left.isEmpty()) left.get(0).def = true;
			return done("地址已删除");
		});
		s.on("address/setDefaultMemberAddress", q -> {
			Store.Address a = address(st, q);
			for (Store.Address x : st.addresses(a.uid)) x.def = x == a;
			return done("已设为默认地址");
		});
		s.on("address/querenShouhuoAddress", q -> {
			Store.Period pe = prize(st, q);
			Store.Address a = st.addresses.get(q.i("address_id"));
			check(a != null && a.uid == pe.win.uid, "201", "请选择收货地址");
			check(pe.goStatus == 1, "201", "该奖品的收货地址已确认");
			pe.address = Store.addressText(a);
			pe.goStatus = 2;
			pe.steps[1] = pe.steps[2] = st.now();
			return ok("确认地址成功", Store.m("pid", pe.pid, "go_status", pe.goStatus, "shouhuo_address", pe.address));
		});
		s.list("shaidan/getNoShaidan", q -> {
			Store.User u = q.user();
			List<Object> l = new ArrayList<>();
			for (Store.Period pe : st.prizes(u.uid))
				if (pe.goStatus == 4) l.add(Store.m("shop_id", pe.pid, "pid", pe.pid, "sid", pe.p.sid, "title", pe.p.title, "qishu", pe.qishu, "thumb", Store.url(q.host, pe.p.thumb),
						"gonumber", st.shares(pe, u.uid), "zongrenshu", pe.p.zong, "q_user_code", pe.lucky, "q_end_time", Store.secs(pe.revealAt), "open_time", Store.secs(pe.revealAt)));
			return page(q, l);
		});
		s.list("shaidan/getShaidanRecord", q -> {
			Store.User u = q.user();
			int type = q.i("type");
			List<Object> l = new ArrayList<>();
			if (type == 0 || type == 1)
				for (Store.Period pe : st.prizes(u.uid)) {
					if (pe.goStatus != 4) continue;
					Map<String, Object> o = st.product(pe, q.host);
					o.putAll(Store.m("type", 1, "sd_status", 0, "huode", pe.lucky, "sd_qishu", pe.qishu, "sd_shopid", pe.pid, "sd_shopsid", pe.p.sid));
					l.add(o);
				}
			for (Store.ShaiDan sd : CatalogueApi.shaidans(st))
				if (sd.uid == u.uid && (type == 0 || type == 2 && sd.status.equals("2") || type == 3 && sd.status.equals("1"))) l.add(st.shaidan(sd, q.host));
			return page(q, l);
		});
		s.on("shaidan/shaidan", q -> {
			Store.Period pe = prize(st, q);
			check(pe.goStatus == 4, "201", pe.goStatus == 5 ? "该奖品已经晒过单了" : "确认收货后才能晒单");
			check(!q.s("title").trim().isEmpty() && !q.s("content").trim().isEmpty(), "201", "请填写晒单标题和内容");
			Store.ShaiDan sd = new Store.ShaiDan();
			for (JsonElement e : q.a("photoList")) {
				String path = Store.str(e.getAsJsonObject(), "file_path");
				sd.photos.add(path.contains("/files/") ? path.substring(path.indexOf("/files/") + 1) : path);
			}
			check(!sd.photos.isEmpty(), "201", "请上传图片");
			sd.id = st.nextId++; sd.uid = pe.win.uid; sd.pe = pe; sd.title = q.s("title").trim(); sd.content = q.s("content").trim(); sd.ip = q.s("ip");
			sd.time = st.now(); sd.status = "2";
			st.shaidans.put(sd.id, sd);
			pe.goStatus = 5;
			return done("晒单已提交，请等待审核");
		});
		s.on("shaidan/uploadImage", q -> ok("上传成功", Store.m("file_path", Store.url(q.host, s.upload(q.parts.get("Filedata"))))));
	}

	/** The reply of a sign-in or registration: the member with the auth_key issued to it (Base64). */
	static Map<String, Object> login(Store st, Store.User u, String host) {
		Map<String, Object> o = st.user(u, host, true);
		o.putAll(Store.m("auth_key", Store.b64(u.secret), "target_url", ""));
		return o;
	}

	/** What the products in the request's product_list cost together (their total_money). */
	static int amount(ShopServer.Req q) {
		int amount = 0;
		for (JsonElement e : q.a("product_list")) amount += num(Store.str(e.getAsJsonObject(), "total_money"));
		return amount;
	}

	static ShopServer.Reply sendCode(Store st, ShopServer.Req q, boolean member) {
		String mobile = q.s("mobile");
		check(mobile.matches("1\\d{10}"), "201", "请输入正确的手机号");
		check(!member || st.byMobile(mobile) != null, "201", "该手机号尚未注册");
		st.sendSms(mobile);
		return done("验证码已发送");
	}

	static void code(Store st, ShopServer.Req q) {
		check(st.checkSms(q.s("mobile"), q.s("mobilecode")), "201", "验证码错误");
	}

	static Map<String, Object> nums(Store st, Store.User u) {
		int ing = 0, shaidan = 0, review = 0, hongbao = 0, follows = 0;
		int[] prize = new int[6];
		Set<Store.Period> joined = new HashSet<>();
		for (Store.Go g : st.gos) if (g.uid == u.uid && st.state(g.pe) != 2) joined.add(g.pe);
		for (Store.ShaiDan sd : st.shaidans.values()) if (sd.uid == u.uid) { if (sd.status.equals("2")) review++; else shaidan++; }
		for (Store.Hongbao h : st.hongbaos) if (h.uid == u.uid && st.status(h) == 1) hongbao++;
		for (Store.Follow f : st.follows) if (f.uid == u.uid) follows++;
		List<Store.Period> won = st.prizes(u.uid);
		for (Store.Period pe : won) prize[pe.goStatus]++;
		return Store.m("guanzhu_num", follows, "shaidan_num", shaidan, "hongbao_num", hongbao, "dubao_ing_num", joined.size(), "dubao_done_num", won.size(),
				"daiqueren_num", prize[1], "yifahuo_num", prize[3], "daishaidan_num", prize[4], "daishenhe_num", review);
	}

	static List<Object> notes(Store st, ShopServer.Req q) {
		int uid = q.me == null ? 0 : q.me.uid;
		String type = q.s("type");
		List<Store.Note> all = new ArrayList<>(st.notes);
		all.sort(Comparator.comparingLong(n -> -n.time));
		List<Object> l = new ArrayList<>();
		Map<String, Map<String, Object>> kinds = new TreeMap<>(); // type "0" (the message centre): the newest of each kind, unread while any of it is
		for (Store.Note n : all)
			if ((n.uid == 0 || n.uid == uid && uid != 0) && n.time <= st.now() && (type.isEmpty() || type.equals("0") || type.equals(n.type))) {
				Map<String, Object> o = Store.m("type", n.type, "sub_type", n.sub, "content", n.content, "params", n.params, "send_time", Store.sec(n.time), "status", n.read.contains(uid) ? 1 : 0);
				if (!type.equals("0")) l.add(o);
				else if (!kinds.containsKey(n.type)) kinds.put(n.type, o);
				else if (!n.read.contains(uid)) kinds.get(n.type).put("status", "0");
			}
		l.addAll(kinds.values());
		return l;
	}

	/**
	 * goshop/mutiGo: the caller takes shares of each period in goshops (total_money or gonumber shares, goumai_qishu
	 * periods: the later ones are taken when they open), paid with the red packet, points (score, 100 a yuan) and the
	 * balance; each share gets a lucky code, and a period that sells out is revealed and followed by the next one.
	 */
	static ShopServer.Reply buy(Store st, ShopServer.Req q) {
		Store.User u = q.user();
		JsonArray shops = q.a("goshops");
		if (shops.size() == 0 && !q.s("sid").isEmpty()) {
			JsonObject o = new JsonObject();
			o.addProperty("sid", q.s("sid"));
			o.addProperty("total_money", q.s("number"));
			shops.add(o);
		}
		check(shops.size() > 0, "201", "请选择要参与的商品");
		List<Store.Period> pes = new ArrayList<>();
		List<int[]> counts = new ArrayList<>();
		Map<Store.Period, Integer> taken = new LinkedHashMap<>();
		int cost = 0;
		for (JsonElement e : shops) {
			JsonObject o = e.getAsJsonObject();
			Store.Period pe = st.periods.get(num(Store.str(o, "pid")));
			if (pe == null && st.products.containsKey(num(Store.str(o, "sid")))) pe = st.products.get(num(Store.str(o, "sid"))).cur;
			check(pe != null, "201", "商品不存在");
			Store.Product p = pe.p;
			int n = num(Store.str(o, "total_money")) > 0 ? num(Store.str(o, "total_money")) : num(Store.str(o, "gonumber")), k = Math.max(1, num(Store.str(o, "goumai_qishu")));
			int left = p.zong - pe.sold - taken.getOrDefault(pe, 0);
			check(!p.off && st.state(pe) == 0, "201", p.title + " 第" + pe.qishu + "期已满员，请参与最新一期");
			check(n > 0 && n % p.step == 0, "201", p.title + " 的参与人次须为" + p.step + "的倍数");
			check(n <= left, "201", p.title + " 第" + pe.qishu + "期仅剩" + left + "人次");
			check(k <= p.duoqi, "201", p.title + " 最多可参与" + p.duoqi + "期");
			taken.put(pe, taken.getOrDefault(pe, 0) + n);
			pes.add(pe);
			counts.add(new int[] {n, k});
			cost += n * k;
		}
		Store.Hongbao h = null;
		String hid = q.s("member_hongbao_id");
		if (!hid.isEmpty() && !hid.equals("0")) {
			for (Store.Hongbao x : st.hongbaos) if (x.id == num(hid) && x.uid == u.uid) h = x;
			check(h != null && st.status(h) == 1 && h.need <= cost, "201", "该红包不能用于本次购买");
		}
		int off = h == null ? 0 : Math.min(h.money, cost), score = q.i("score");
		check(score >= 0 && score % 100 == 0 && score <= u.score, "201", "福分不足");
		check(score / 100 <= cost - off, "201", "福分抵扣超过了应付金额");
		int money = cost - off - score / 100;
		check(money <= u.money, "201", "余额不足，还需支付" + (money - u.money) + "元，请先充值");
		long t = st.now();
		if (h != null) h.used = t;
		if (score > 0) { u.score -= score; st.entry(u.uid, "福分", -1, "福分抵扣", score, t); }
		if (money > 0) { u.money -= money; st.entry(u.uid, "账户", -1, "夺宝消费", money, t); }
		String ip = q.s("ip").isEmpty() ? q.s("user_ip") : q.s("ip");
		List<Object> data = new ArrayList<>();
		int renci = 0;
		for (int i = 0; i < pes.size(); i++) {
			Store.Period pe = pes.get(i);
			int n = counts.get(i)[0], k = counts.get(i)[1];
			Store.Multi mu = null;
			if (k > 1) {
				mu = new Store.Multi();
				mu.id = st.nextId++; mu.uid = u.uid; mu.n = n; mu.total = k; mu.p = pe.p; mu.time = t;
				st.multis.add(mu);
			}
			Store.Go g = st.buy(u, pe, n, t, ip, mu);
			renci += n * k;
			Map<String, Object> o = st.product(pe, q.host);
			o.putAll(Store.m("gonumber", n, "goumai_qishu", k, "goucode", Store.codes(g.codes), "shenyu_renshu", o.get("shengyu_renshu"),
					"tip_info", k > 1 ? "已参与第" + pe.qishu + "期，其后" + (k - 1) + "期开始时自动参与" : "参与成功"));
			data.add(o);
		}
		ShopServer.Reply r = ok("参与成功！共" + pes.size() + "件商品，" + renci + "人次", data);
		r.extra.put("total_shop_num", String.valueOf(pes.size()));
		r.extra.put("total_renci", String.valueOf(renci));
		return r;
	}

	static Map<String, Object> hongbao(Store st, Store.Hongbao h, String host) {
		return Store.m("member_hongbao_id", h.id, "_id", h.id, "name", h.name, "title", h.name, "hongbao_name", h.name, "money", h.money, "hongbao_money", h.money,
				"need_money", h.need, "status", st.status(h), "sy_shengxiao_time", Store.sec(h.from), "sy_shixiao_time", Store.sec(h.until), "img", Store.url(host, h.img));
	}

	/** The caller's revealed prize named by pid. */
	static Store.Period prize(Store st, ShopServer.Req q) {
		Store.Period pe = st.periods.get(q.i("pid"));
		check(pe != null && pe.win != null && pe.win.uid == q.user().uid && st.state(pe) == 2, "201", "没有这个奖品");
		return pe;
	}

	static Store.Address address(Store st, ShopServer.Req q) {
		Store.Address a = st.addresses.get(q.i("pid"));
		check(a != null && a.uid == q.user().uid, "201", "没有这个地址");
		return a;
	}

	static void fill(Store.Address a, ShopServer.Req q) {
		check(!q.s("shouhuoren").trim().isEmpty(), "201", "请填写收货人");
		check(q.s("mobile").matches("1\\d{10}"), "201", "请填写正确的手机号");
		check(!q.s("sheng").isEmpty() && !q.s("jiedao").trim().isEmpty(), "201", "请填写完整的收货地址");
		a.shouhuoren = q.s("shouhuoren").trim(); a.mobile = q.s("mobile"); a.qq = q.s("qq"); a.sheng = q.s("sheng"); a.shi = q.s("shi");
		a.xian = q.s("xian"); a.jiedao = q.s("jiedao").trim(); a.youbian = q.s("youbian");
	}
}
