// Replacement of the app's shop server for local runs and tests: a plain JDK HTTP server on 127.0.0.1 that answers
// the paths the app calls in the app's envelope ({resultCode, resultMessage, data, totalPage on lists}), checks the
// login tokens, and serves its own placeholder images, uploaded files, the few web pages the app opens and the update
// description (update.txt). As the HTTP proxy, it also answers the outside hosts the code names, by their paths.
// Start: java -cp <classes>:stubs/server/data:<gson jar> com.melravik.server.ShopServer <port>
package com.melravik.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ShopServer {
	interface Api { Reply call(Req q) throws Exception; }

	/** Ends a request with an error code and message. */
	static final class Fail extends RuntimeException {
		final String code;
		Fail(String code, String msg) { super(msg); this.code = code; }
	}

	static final class Part { String name, filename; byte[] data; }

	static final class Req {
		final String host;
		final JsonObject b;
		final Map<String, Part> parts;
		Store.User me;
		Req(String host, JsonObject b, Map<String, Part> parts) { this.host = host; this.b = b; this.parts = parts; }
		String s(String k) {
			JsonElement e = b.get(k);
			return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
		}
		int i(String k) { return num(s(k)); }
		JsonArray a(String k) { JsonElement e = b.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
		/** The logged-in caller; requests without a valid auth_key are anonymous. */
		Store.User user() { if (me == null) throw new Fail("401", "请先登录"); return me; }
		int page() { return Math.min(100000, Math.max(1, i("currentPage"))); }
		int size() { int n = i("maxShowPage"); return n < 1 ? 20 : n; }
	}

	static final class Reply { String code = "200", msg = ""; Object data = ""; final Map<String, Object> extra = new LinkedHashMap<>(); }

	final Store store;
	final Map<String, Api> routes = new HashMap<>();
	final Set<String> lists = new HashSet<>();
	final Map<String, byte[]> uploads = new ConcurrentHashMap<>(), images = new ConcurrentHashMap<>();
	final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	HttpServer http;
	final Map<String, Integer> calls = new ConcurrentHashMap<>();

	ShopServer(Store store) {
		this.store = store;
		CatalogueApi.register(this);
		MemberApi.register(this);
		ExtraApi.register(this);
	}

	void on(String path, Api api) { routes.put(path, api); }

	/** A path that answers a list: its replies always carry a numeric totalPage. */
	void list(String path, Api api) { routes.put(path, api); lists.add(path); }

	/** Starts the server on 127.0.0.1 (port 0: any free port) with the state seeded from /shop-data.json. */
	public static ShopServer start(int port) throws IOException {
		JsonObject data;
		try (Reader r = new InputStreamReader(ShopServer.class.getResourceAsStream("/shop-data.json"), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(r).getAsJsonObject();
		}
		ShopServer s = new ShopServer(new Store(data));
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.http.createContext("/", s::handle);
		s.http.start();
		return s;
	}

	public int port() { return http.getAddress().getPort(); }

	public void stop() { http.stop(0); }

	/** The last SMS code the server sent to a mobile (it has no SMS gateway: the code is kept and logged). */
	public String lastSmsCode(String mobile) { return store.sms.get(mobile); }

	/** How many times a path was asked for since the server started. */
	public int calls(String path) { return calls.getOrDefault(path, 0); }

	/** Moves the server's clock by millis (the daily limited-time draw follows it). */
	public void shiftClock(long millis) { store.clockShift += millis; }

	public static void main(String[] args) throws IOException {
		ShopServer s = start(Integer.parseInt(args[0]));
		System.out.println("shop server: http://127.0.0.1:" + s.port() + "/");
	}

	void handle(HttpExchange ex) throws IOException {
		try {
			String raw = ex.getRequestURI().toString();
			// "//member/quickLogin" (a path that starts with "/" after the base URL) would parse as an authority: use the raw text
			String path = (raw.startsWith("/") ? raw : ex.getRequestURI().getPath()).replaceFirst("[?#].*", "").replaceAll("/{2,}", "/")
					.replaceFirst("^/", "").replaceFirst("^index\\.php/", "");
			if (path.equals("h5/index/discover")) path = "page/discover"; // the Discover tab's page
			byte[] body = readAll(ex.getRequestBody());
			String host = ex.getRequestHeaders().getFirst("Host");
			if (host == null || host.isEmpty()) host = http.getAddress().getHostString() + ":" + port();
			byte[] file = path.startsWith("img/") ? png(path.substring(4)) : uploads.get(path);
			if (file != null) {
				send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
			} else if (path.startsWith("page/") || path.startsWith("mobile/mobile/goodsdesc/")) {
				String html = page(path);
				send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
						+ (html == null ? "没有这个页面" : html) + "</body></html>").getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("update/update.txt")) {
				send(ex, 200, "text/plain; charset=UTF-8", readAll(ShopServer.class.getResourceAsStream("/update.txt")));
			} else if (path.startsWith("img/") || path.startsWith("files/")) {
				send(ex, 404, "text/plain", new byte[0]);
			} else {
				Map<String, Object> reply;
				synchronized (store) {
					reply = api(path, body, ex.getRequestHeaders().getFirst("Content-Type"), host);
				}
				calls.merge(path, 1, Integer::sum);
				System.out.println("[api] " + path + " -> " + reply.get("resultCode") + " " + reply.get("resultMessage"));
				send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	Map<String, Object> api(String path, byte[] body, String type, String host) {
		Map<String, Part> parts = new HashMap<>();
		JsonObject b = new JsonObject();
		if (type != null && type.startsWith("multipart/")) {
			parts = multipart(body, type);
			for (Part p : parts.values()) if (p.filename.isEmpty()) b.addProperty(p.name, new String(p.data, StandardCharsets.UTF_8));
		} else {
			try {
				JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
				if (e != null && e.isJsonObject()) b = e.getAsJsonObject();
			} catch (RuntimeException e) {
				// not JSON (get_guide_pic posts ""): an empty request
			}
		}
		Reply r;
		try {
			Api a = routes.get(path);
			if (a == null) throw new Fail("404", "没有这个接口：" + path);
			Req q = new Req(host, b, parts);
			q.me = auth(q);
			r = a.call(q);
		} catch (Fail f) {
			r = new Reply();
			r.code = f.code;
			r.msg = f.getMessage();
			r.data = null;
		} catch (Exception e) {
			e.printStackTrace();
			r = new Reply();
			r.code = "500";
			r.msg = "服务器错误：" + e;
			r.data = null;
		}
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("resultCode", r.code);
		o.put("resultMessage", r.msg);
		if (r.data != null) o.put("data", r.data); // an error reply carries no data
		o.putAll(r.extra);
		boolean some = r.data instanceof List && !((List<?>) r.data).isEmpty() || r.data instanceof JsonArray && ((JsonArray) r.data).size() > 0;
		if (lists.contains(path) && !o.containsKey("totalPage")) o.put("totalPage", some ? "1" : "0");
		return o;
	}

	/**
	 * A request with an auth_key must carry the key issued to its uid and token = md5(uid + timestamp + decoded key);
	 * one sent with initModelNoUid (uid "0") names the member in user_id and carries md5(timestamp + mobile + app key);
	 * one naming no member at all is anonymous.
	 */
	Store.User auth(Req q) {
		String key = q.s("auth_key"), uid = q.s("uid"), ts = q.s("timestamp");
		if (key.isEmpty()) return null;
		boolean noUid = uid.isEmpty() || uid.equals("0");
		if (noUid) uid = q.s("user_id");
		if (num(uid) == 0) return null; // logged out: the app clears only user.uid and still sends the old auth_key
		Store.User u = store.users.get(num(uid));
		if (u == null || !key.equals(Store.b64(u.secret)) || !q.s("token").equals(Store.md5(noUid ? ts + q.s("mobile") + store.appKey : uid + ts + u.secret)))
			throw new Fail("401", "登录已失效，请重新登录");
		return u;
	}

	// ---- replies ----

	static Reply ok(Object data) { return ok("", data); }

	static Reply ok(String msg, Object data) {
		Reply r = new Reply();
		r.msg = msg;
		r.data = data;
		return r;
	}

	static Reply done(String msg) { return ok(msg, ""); }

	static void check(boolean ok, String code, String msg) { if (!ok) throw new Fail(code, msg); }

	/** One page (currentPage, page size maxShowPage) of a list, with totalPage. */
	static Reply page(Req q, List<?> all) {
		long size = q.size(), from = Math.min(all.size(), (q.page() - 1) * size);
		Reply r = ok(new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size))));
		r.extra.put("totalPage", String.valueOf((all.size() + size - 1) / size));
		return r;
	}

	static List<JsonElement> list(JsonElement a) {
		List<JsonElement> l = new ArrayList<>();
		for (JsonElement e : a.getAsJsonArray()) l.add(e);
		return l;
	}

	static int num(String s) {
		try {
			return (int) Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---- files ----

	/** Keeps an uploaded file and answers its path (served by this server). */
	String upload(Part p) {
		check(p != null && p.data.length > 0, "201", "没有收到图片");
		String path = "files/" + (store.nextId++) + (p.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
		uploads.put(path, p.data);
		return path;
	}

	/** An uploaded file (so img/ serves the relative avatar paths too), else a plain solid placeholder: <hex colour>[_<w>x<h>].png, 200x200 by default. */
	byte[] png(String name) throws IOException {
		byte[] b = images.getOrDefault(name, uploads.get(name));
		if (b != null) return b;
		Matcher m = Pattern.compile("([0-9a-fA-F]{6})(?:_(\\d{1,4})x(\\d{1,4}))?\\.png").matcher(name);
		if (!m.matches()) return null;
		int w = m.group(2) == null ? 200 : Math.max(1, Math.min(2000, Integer.parseInt(m.group(2))));
		int h = m.group(3) == null ? 200 : Math.max(1, Math.min(2000, Integer.parseInt(m.group(3))));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		int[] row = new int[w];
		Arrays.fill(row, Integer.parseInt(m.group(1), 16));
		for (int y = 0; y < h; y++) img.setRGB(0, y, w, 1, row, 0, w);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(img, "png", o);
		images.put(name, b = o.toByteArray());
		return b;
	}

	/** The web pages the app opens: mobile/mobile/goodsdesc/<pid> (AppConfig.PRODUCT_CONTENT_URL) and page/<name> of the data file. */
	String page(String path) {
		if (path.startsWith("mobile/")) {
			Store.Period pe = store.periods.get(num(path.substring(24)));
			return pe == null ? null : "<h3>" + pe.p.title + "</h3>" + pe.p.content;
		}
		JsonElement e = store.data.getAsJsonObject("pages").get(path.substring(5));
		return e == null ? null : e.getAsString();
	}

	static Map<String, Part> multipart(byte[] body, String type) {
		Map<String, Part> parts = new HashMap<>();
		byte[] delim = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
		for (int i = indexOf(body, delim, 0); i >= 0; ) {
			int head = i + delim.length, data = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head), next = data < 0 ? -1 : indexOf(body, delim, data + 4);
			if (next < 0) break;
			String h = new String(body, head, data - head, StandardCharsets.UTF_8);
			Part p = new Part();
			p.name = attr(h, "name");
			p.filename = attr(h, "filename");
			p.data = Arrays.copyOfRange(body, data + 4, Math.max(data + 4, next - 2));
			parts.put(p.name, p);
			i = next;
		}
		return parts;
	}

	static String attr(String head, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : "";
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
		return o.toByteArray();
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}
}
