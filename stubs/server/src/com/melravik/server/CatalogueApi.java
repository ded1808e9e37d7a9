// Replacement of the app's shop server for local runs and tests: the start, home and catalogue paths, the product and
// period pages (detail, my codes, buy records, the reveal calculation, past periods) and the show-bills.
package com.melravik.server;

import static com.melravik.server.ShopServer.check;
import static com.melravik.server.ShopServer.done;
import static com.melravik.server.ShopServer.list;
import static com.melravik.server.ShopServer.ok;
import static com.melravik.server.ShopServer.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CatalogueApi {
	static void register(ShopServer s) {
		Store st = s.store;
		s.list("system/get_guide_pic", q -> {
			List<JsonElement> ads = list(Store.urls(st.data.get("ads"), q.host));
			for (JsonElement e : ads) {
				JsonObject o = e.getAsJsonObject();
				o.addProperty("_id", o.get("_id").getAsString());
				o.addProperty("start_time", Store.sec(st.start - 86400000L));
				o.addProperty("end_time", Store.sec(st.start + o.remove("days").getAsLong() * 86400000L));
				o.addProperty("create_time", o.get("update_time").getAsString());
			}
			return ok(ads);
		});
		s.on("member/addChannel", q -> {
			st.devices.put(q.s("uuid"), q.s("register_channel"));
			return done("");
		});
		s.on("system/appStart", q -> ok(Store.urls(st.data.get("app_start"), q.host)));
		s.list("shop/getShopList", q -> page(q, shopList(st, q, false)));
		s.list("shop/getTenMoneyShopList", q -> page(q, shopList(st, q, true)));
		s.list("shop/getNewestJiexiao", q -> page(q, products(st, q.host, soldOut(st, false))));
		s.list("shop/getNewestZhongjiang", q -> page(q, products(st, q.host, soldOut(st, true))));
		s.on("shop/getDaiQuerenShops", q -> {
			for (Store.Period pe : st.prizes(q.user().uid)) if (pe.goStatus == 1) return ok(st.product(pe, q.host));
			throw new ShopServer.Fail("201", "暂无待确认的奖品");
		});
		s.list("shop/getShopCategoryList", q -> ok(Store.urls(st.data.get("categories"), q.host)));
		s.list("shop/getProductsGoing", q -> {
			List<Store.Period> l = new ArrayList<>();
			for (JsonElement e : q.a("product_list")) {
				Store.Period pe = st.periods.get(ShopServer.num(Store.str(e.getAsJsonObject(), "pid")));
				if (pe != null && !pe.p.off && st.state(pe) == 0) l.add(pe);
			}
			return ok(products(st, q.host, l));
		});
		s.list("system/getHuodongZhuanqu", q -> page(q, list(Store.urls(st.data.get("huodong"), q.host))));

		s.on("shop/getShopDetail", q -> {
			Store.Period pe = st.periods.get(q.i("pid"));
			if (pe == null) {
				Store.Product p = st.products.get(q.i("sid"));
				check(p != null, "201", "没有这个商品");
				check(!p.off, "202", "该商品已经下架了");
				pe = p.cur;
			}
			return ok(st.product(pe, q.host));
		});
		s.on("member/getMemberGoucode", q -> {
			Store.Period pe = st.periods.get(q.i("pid"));
			check(pe != null, "201", "没有这一期");
			ShopServer.Reply r = ok(q.me == null ? "" : st.codes(pe, q.me.uid));
			int n = 0, money = 0;
			if (q.me != null) for (Store.Hongbao h : st.hongbaos) if (h.uid == q.me.uid && st.status(h) == 1) { n++; money += h.money; }
			r.extra.put("hongbao_data", q.me == null ? Store.m("title", st.data.getAsJsonObject("app_start").getAsJsonObject("new_guy_guide").get("nologin_tip").getAsString(), "total_money", 0)
					: Store.m("title", "您有<font color='#ff0000'>" + n + "</font>个红包可用，共" + money + "元", "total_money", money));
			return r;
		});
		s.list("shop/getShopGoRecord", q -> {
			Store.Period pe = st.periods.get(q.i("pid"));
			check(pe != null, "201", "没有这一期");
			List<Object> l = new ArrayList<>();
			for (int i = pe.gos.size() - 1; i >= 0; i--) l.add(record(st, pe.gos.get(i), q.host));
			return page(q, l);
		});
		s.list("goshop/getLatest100Gorecords", q -> {
			Store.Period pe = st.periods.get(q.i("pid"));
			check(pe != null, "201", "没有这一期");
			List<Store.Go> last = Store.last100(pe.gos);
			List<Object> l = new ArrayList<>();
			for (int i = last.size() - 1; i >= 0; i--) {
				Store.Go g = last.get(i);
				Store.User u = st.users.get(g.uid);
				l.add(Store.m("number", l.size() + 1, "time", Store.date(g.time, "yyyy-MM-dd HH:mm:ss.SSS"), "time_code", Store.hms(g.time), "uid", u.uid,
						"username", u.username, "shopid", pe.p.sid, "shopname", pe.p.title, "shopqishu", pe.qishu, "gonumber", g.n));
			}
			return ok(l);
		});
		s.list("shop/getJiexiaoHistory", q -> {
			Store.Product p = st.products.get(q.i("sid"));
			check(p != null, "201", "没有这个商品");
			List<Store.Period> l = new ArrayList<>();
			for (int i = p.periods.size() - 1; i >= 0; i--) if (st.state(p.periods.get(i)) == 2) l.add(p.periods.get(i));
			return page(q, products(st, q.host, l));
		});
		s.list("shaidan/getShaidan", q -> {
			if (q.b.has("no")) return ExtraApi.republish(st, q);
			int sid = q.i("sid"), other = q.i("other_uid");
			boolean mine = other == 0 && q.me != null && q.i("uid") == q.me.uid;
			List<Object> l = new ArrayList<>();
			for (Store.ShaiDan sd : shaidans(st))
				if ((sid == 0 || sd.pe.p.sid == sid) && (other == 0 || sd.uid == other) && (mine ? sd.uid == q.me.uid : sd.status.equals("1"))) l.add(st.shaidan(sd, q.host));
			return page(q, l);
		});
		s.on("shaidan/getShaidanDetail", q -> {
			Store.ShaiDan sd = st.shaidans.get(q.i(q.b.has("a") ? "a" : "sd_id"));
			check(sd != null, "201", "没有这条晒单");
			// the bill's owner sees it under review; the app asks with initModelNoUid, which names the member in user_id
			check(sd.status.equals("1") || (q.me != null ? q.me.uid : q.i("user_id")) == sd.uid, "201", "晒单正在审核中");
			Map<String, Object> o = st.shaidan(sd, q.host);
			List<Object> comments = new ArrayList<>();
			for (Store.Comment c : sd.comments) {
				Store.User u = st.users.get(c.uid);
				comments.add(Store.m("sdhf_id", sd.id, "uid", u.uid, "sdhf_username", u.username, "sdhf_img", Store.url(q.host, u.img), "sdhf_content", c.content, "sdhf_time", Store.sec(c.time)));
			}
			o.put("pinglun_list", comments);
			return ok(o);
		});
		s.on("shaidan/dianzan", q -> {
			Store.ShaiDan sd = visible(st, q.i("sd_id"));
			check(sd.likes.add(q.user().uid), "201", "您已经赞过了");
			return done("点赞成功");
		});
		s.on("shaidan/replyShaidan", q -> {
			Store.User u = q.user();
			Store.ShaiDan sd = visible(st, q.i("sdhf_id"));
			String text = q.s("sdhf_content").trim();
			check(!text.isEmpty(), "201", "评论内容不能为空");
			Store.Comment c = new Store.Comment();
			c.uid = u.uid; c.content = text; c.time = st.now();
			sd.comments.add(c);
			if (sd.uid != u.uid) st.note(sd.uid, "3", "1", u.username + " 评论了您的晒单：" + text, String.valueOf(sd.id), c.time);
			return done("评论成功");
		});
		s.on("member/share", q -> {
			check(!q.s("channel").isEmpty(), "201", "缺少分享渠道");
			st.shares.add(Store.m("uid", q.me == null ? 0 : q.me.uid, "share_page_type", q.s("share_page_type"), "page_type_id", q.s("page_type_id"), "channel", q.s("channel"), "time", st.now()));
			return done("分享成功");
		});
	}

	static List<Object> shopList(Store st, ShopServer.Req q, boolean tenYuan) {
		String cate = q.s("cateId"), title = q.s("title").trim();
		List<Store.Period> l = new ArrayList<>();
		for (Store.Product p : st.products.values())
			if (!p.off && (!tenYuan || p.step == 10) && (cate.isEmpty() || cate.equals("0") || cate.equals(String.valueOf(p.cateid))) && p.title.contains(title)) l.add(p.cur);
		Comparator<Store.Period> c;
		switch (q.s("order")) {
			case "1": c = Comparator.comparingInt(pe -> pe.p.zong - pe.sold); break;
			case "2": c = Comparator.comparingLong(pe -> -pe.p.time); break;
			case "3": c = Comparator.comparingInt(pe -> -pe.p.zong); break;
			case "4": c = Comparator.comparingInt(pe -> pe.p.zong); break;
			default: c = Comparator.comparingInt(pe -> -st.renqi(pe.p));
		}
		l.sort(c);
		return products(st, q.host, l);
	}

	/** Sold-out periods, the latest first (only the revealed ones when revealed is true). */
	static List<Store.Period> soldOut(Store st, boolean revealed) {
		List<Store.Period> l = new ArrayList<>();
		for (Store.Period pe : st.periods.values()) if (pe.soldAt > 0 && (!revealed || st.state(pe) == 2)) l.add(pe);
		l.sort(Comparator.comparingLong(pe -> -pe.soldAt));
		return l;
	}

	static List<Object> products(Store st, String host, List<Store.Period> periods) {
		List<Object> l = new ArrayList<>();
		for (Store.Period pe : periods) l.add(st.product(pe, host));
		return l;
	}

	static List<Store.ShaiDan> shaidans(Store st) {
		List<Store.ShaiDan> l = new ArrayList<>(st.shaidans.values());
		l.sort(Comparator.comparingLong(sd -> -sd.time));
		return l;
	}

	static Store.ShaiDan visible(Store st, int id) {
		Store.ShaiDan sd = st.shaidans.get(id);
		check(sd != null && sd.status.equals("1"), "201", "晒单不存在或正在审核中");
		return sd;
	}

	/** A buy record (VODuobaoRecord). */
	static Map<String, Object> record(Store st, Store.Go g, String host) {
		Store.User u = st.users.get(g.uid);
		Store.Period pe = g.pe;
		return Store.m("id", g.id, "pid", pe.pid, "uid", u.uid, "shopid", pe.p.sid, "shopname", pe.p.title, "shopqishu", pe.qishu, "username", u.username,
				"uphoto", Store.url(host, u.img), "gonumber", g.n, "goucode", Store.codes(g.codes), "moneycount", g.n, "ip", g.ip, "time", Store.secs(g.time),
				"status", "已付款", "pay_type", "账户", "huode", g == pe.win && st.state(pe) == 2 ? pe.lucky : 0);
	}
}
