/*
 * Stands in for the app's backend (the server behind the *.example hosts on port 8092), which
 * can't be had. JDK HTTPS server on 127.0.0.1:8092 (its key and the clients' trust: the build's
 * javax.net.ssl.* settings), routing by the last two path segments, state
 * in memory: accounts, tokens, profiles, photos (served under /files/), question tags, search,
 * likes and matches, visitors, blacklist, chat, head notices, reports, sys/init from init.json.
 * Tests: start(), reset(), call(...) and register(...) go through the endpoints; setMonthly,
 * setVip and setLikes stand for what only billing could change.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class BackendServer {
	public static final int PORT = 8092;
	public static final String BASE = "https://api.example:8092";
	public static final String ADMIN_ID = "1";
	/** Likes a user who is not monthly has per day; quick say-hello costs QUICK_HELLO_COST of them. */
	public static final int LIKES_PER_DAY = 20, QUICK_HELLO_COST = 10;
	static final long DAY = 24 * 3600 * 1000L;
	static final String CODES = "US America AU Australia IN India ID Indonesia GB UnitedKingdom CA Canada NZ NewZealand IE Ireland ZA SouthAfrica "
			+ "SG Singapore PK Pakistan PH Philippines HK HongKong MX Mexico CO Colombia ES Spain AR Argentina PE Peru VE Venezuela CL Chile "
			+ "EN English SP Spanish TR Traditional";
	static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

	static class User {
		String id, fbIcon;
		/** The other user of the first chat that intercepted this one: only it offers the review choice. */
		String praiseChat;
		JSONObject info = new JSONObject(), base = new JSONObject();
		List<JSONObject> imgs = new ArrayList<>(), tags = new ArrayList<>(), notices = new ArrayList<>();
		long resetAt;
		Double lat, lon;
	}

	static class Message {
		JSONObject info;
		String to;
		long seq;
		boolean read, heard;
	}

	static class Conv {
		int id;
		String userA, userB;
		List<Message> msgs = new ArrayList<>();
		Map<String, Long> cleared = new HashMap<>();
		Set<String> opened = new HashSet<>(), hidden = new HashSet<>();
	}

	static class Req {
		Map<String, String> fields = new HashMap<>();
		Map<String, byte[]> files = new HashMap<>();
		HttpExchange ex;

		String param(String k) {
			String v = fields.get(k);
			return v != null || ex == null ? v : ex.getRequestHeaders().getFirst(k);
		}

		boolean has(String k) {
			String v = param(k);
			return v != null && !v.isEmpty();
		}
	}

	private static HttpServer server;
	static Map<String, User> users;
	static Map<String, String> tokens, devices, fbIds, types;
	static Map<String, byte[]> files;
	static Map<String, Conv> convs;
	static Map<String, Long> likes, visits;
	static Set<String> black, disliked, hiddenLikes;
	static List<JSONObject> records;
	static int nextUid;
	static long nextId;
	static final Random random = new Random();

	static {
		reset();
	}

	/** Starts the server once; later calls do nothing. */
	public static synchronized void start() {
		if (server != null) return;
		try {
			HttpsServer s;
			for (int i = 0; ; i++) {
				try {
					s = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
					break;
				} catch (BindException e) { // a copy from another class loader holds the port: ask it to stop
					if (i == 50) throw e;
					if (i == 0) ((HttpURLConnection) new URL("https://localhost:" + PORT + "/stub/stop").openConnection()).getResponseCode();
					Thread.sleep(100);
				}
			}
			s.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
			s.createContext("/", BackendServer::handle);
			s.start();
			server = s;
		} catch (IOException | InterruptedException | NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	/** Forgets every user, message and file; only the admin account stays. */
	public static synchronized void reset() {
		users = new LinkedHashMap<>();
		tokens = new HashMap<>();
		devices = new HashMap<>();
		fbIds = new HashMap<>();
		types = new HashMap<>();
		files = new HashMap<>();
		convs = new LinkedHashMap<>();
		likes = new LinkedHashMap<>();
		visits = new LinkedHashMap<>();
		black = new HashSet<>();
		disliked = new HashSet<>();
		hiddenLikes = new HashSet<>();
		records = new ArrayList<>();
		nextUid = Integer.parseInt(ADMIN_ID);
		nextId = 100;
		newUser("Admin", 0, null, 0, null);
		nextUid = 1001;
	}

	public static synchronized void setMonthly(String uid, boolean on) {
		flag(uid, "isMonthly", on);
	}

	/** VIP: isVip and isBeanUser. */
	public static synchronized void setVip(String uid, boolean on) {
		flag(uid, "isVip", on);
		flag(uid, "isBeanUser", on);
	}

	/** Sets the likes left today (likeValueCurrentCount). */
	public static synchronized void setLikes(String uid, int n) {
		users.get(uid).info.put("likeValueCurrentCount", n);
	}

	/** What the server recorded of one kind: buryPoint, clientActivation, report, location. */
	public static synchronized List<JSONObject> recorded(String kind) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject o : records) if (kind.equals(o.getString("kind"))) l.add(o);
		return l;
	}

	/** Calls an endpoint ("msg/writeMsg") as the app would; values that are byte[] are file parts. */
	public static synchronized JSONObject call(String path, String token, Object... kv) {
		Req r = new Req();
		if (token != null) r.fields.put("token", token);
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] instanceof byte[]) r.files.put((String) kv[i], (byte[]) kv[i + 1]);
			else r.fields.put((String) kv[i], String.valueOf(kv[i + 1]));
		}
		Object o = route(path, r);
		return JSON.parseObject(o instanceof String ? (String) o : json(o));
	}

	/** Registers a user with a photo, as the register screen does; the answer holds token and userPandora. */
	public static JSONObject register(String nickName, String gender, String birthday, String country, String language) {
		String pi = "{\"platformInfo\":{\"country\":\"" + country + "\",\"language\":\"" + language + "\",\"pid\":\"stub-" + random.nextLong() + "\"}}";
		try {
			return call("user/registerHavePhoto", null, "nickName", java.net.URLEncoder.encode(nickName, "UTF-8"), "gender", gender,
					"birthday", birthday, "isMain", "1", "platformInfo", pi, "file", PNG);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void flag(String uid, String k, boolean on) {
		User u = users.get(uid);
		u.info.put(k, on ? 1 : 0);
		u.base.put(k, on ? 1 : 0);
	}

	static void handle(HttpExchange ex) throws IOException {
		byte[] out;
		int status = 200;
		String type = "application/json; charset=utf-8";
		try {
			String[] seg = ex.getRequestURI().getPath().split("/");
			String folder = seg.length > 1 ? seg[seg.length - 2] : "", name = seg.length > 0 ? seg[seg.length - 1] : "";
			if ("stub".equals(folder) && "stop".equals(name)) {
				new Thread(BackendServer::stop).start();
				out = new byte[0];
			} else if ("files".equals(folder)) {
				synchronized (BackendServer.class) {
					out = files.get(name);
					type = types.get(name);
				}
				if (out == null) {
					status = 404;
					out = new byte[0];
				}
			} else {
				Req r = read(ex);
				Object res;
				synchronized (BackendServer.class) {
					res = route(folder + "/" + name.replace(".json", ""), r);
				}
				out = (res instanceof String ? (String) res : json(res)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		if (out.length > 0) ex.getResponseBody().write(out);
		ex.close();
	}

	static Req read(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.ex = ex;
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
		byte[] body = bo.toByteArray();
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (ct.startsWith("multipart/")) {
			String s = new String(body, StandardCharsets.ISO_8859_1);
			String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
			for (String part : s.split(Pattern.quote(boundary))) {
				int i = part.indexOf("\r\n\r\n");
				if (i < 0) continue;
				String head = part.substring(0, i);
				Matcher m = Pattern.compile("; name=\"([^\"]*)\"").matcher(head);
				if (!m.find()) continue;
				byte[] data = part.substring(i + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
				if (head.contains("filename=")) r.files.put(m.group(1), data);
				else r.fields.put(m.group(1), new String(data, StandardCharsets.UTF_8));
			}
		} else {
			for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) r.fields.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
		return r;
	}

	static String json(Object o) {
		return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
	}

	static JSONObject res(String isSucceed) {
		JSONObject o = new JSONObject();
		o.put("isSucceed", isSucceed);
		o.put("msg", "");
		return o;
	}

	static JSONObject ok() {
		return res("1");
	}

	static JSONObject fail(String msg) {
		JSONObject o = res("0");
		o.put("msg", msg);
		return o;
	}

	static long now() {
		return System.currentTimeMillis();
	}

	static String id() {
		return String.valueOf(nextId++);
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.split("\\|")[0].trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static String date(long t) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
	}

	/** The device's platformInfo ({"platformInfo":{...}}), or the separate headers uploadImg sends; null when none came. */
	static JSONObject pi(Req r) {
		try {
			JSONObject o = JSON.parseObject(r.param("platformInfo"));
			if (o != null && o.getJSONObject("platformInfo") != null) return o.getJSONObject("platformInfo");
		} catch (Exception ignored) {
		}
		if (r.param("pid") == null) return null;
		JSONObject o = new JSONObject();
		for (String k : new String[]{"pid", "country", "language"}) o.put(k, r.param(k));
		return o;
	}

	static String pid(Req r) {
		JSONObject pi = pi(r);
		return pi == null ? null : String.valueOf(pi.getString("pid"));
	}

	/** The caller by its token (header, or form field), bound to its device. */
	static User me(Req r) {
		User u = r.has("token") ? users.get(tokens.get(r.param("token"))) : null;
		if (u != null && pid(r) != null) devices.put(pid(r), u.id);
		return u;
	}

	static String login(User u, Req r) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, u.id);
		if (pid(r) != null) devices.put(pid(r), u.id);
		return t;
	}

	static String code(String name) {
		String[] c = CODES.split(" ");
		for (int i = 1; i < c.length; i += 2) if (c[i].equals(name)) return c[i - 1];
		return null;
	}

	static User newUser(String nick, int sex, String birthday, int age, JSONObject pi) {
		User u = new User();
		u.id = String.valueOf(nextUid++);
		u.base.put("id", u.id);
		u.base.put("nickName", nick);
		u.base.put("sex", sex);
		u.base.put("age", age);
		u.base.put("regTime", now());
		u.base.put("area", new JSONObject());
		u.info.put("userBaseEnglish", u.base);
		u.info.put("listImage", u.imgs);
		u.info.put("questionTags", u.tags);
		u.info.put("password", String.valueOf(100000 + random.nextInt(900000)));
		u.info.put("likeValueCurrentCount", LIKES_PER_DAY);
		if (birthday != null) birthday(u, birthday);
		locale(u, pi);
		mainImage(u, null);
		users.put(u.id, u);
		if (!ADMIN_ID.equals(u.id)) send(users.get(ADMIN_ID), u, "3", "Welcome, " + nick + "!", null, null);
		return u;
	}

	/** Country and language come from the device; the account name starts with their codes (LoginActivity reads it so). */
	static void locale(User u, JSONObject pi) {
		if (pi == null || code(pi.getString("country")) == null) return;
		u.base.put("country", pi.getString("country"));
		u.base.put("language", pi.getString("language"));
		String lang = code(pi.getString("language"));
		if (u.info.getString("account") == null) u.info.put("account", code(pi.getString("country")) + (lang == null ? "EN" : lang) + u.id);
	}

	/** Birthday "y-m-d" gives age and sign (constellation code, Aries = 1). */
	static void birthday(User u, String s) {
		u.info.put("birthday", s);
		String[] p = s.split("-");
		if (p.length < 3) return;
		int m = num(p[1]), d = num(p[2]);
		u.base.put("age", Period.between(LocalDate.of(num(p[0]), m, d), LocalDate.now()).getYears());
		int[] cut = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};
		int sign = (d >= cut[m - 1] ? m + 9 : m + 8) % 12 + 1;
		u.base.put("sign", sign);
		u.info.put("sign", sign);
	}

	static JSONObject addImage(User u, byte[] data, boolean main) {
		JSONObject img = new JSONObject();
		String id = id(), url = store(id + ".jpg", data, "image/jpeg");
		img.put("id", id);
		img.put("state", 0);
		img.put("status", "0");
		img.put("isMain", 2);
		for (String k : new String[]{"thumbnailUrl", "thumbnailUrlM", "imageUrl"}) img.put(k, url);
		u.imgs.add(img);
		if (main || u.base.getJSONObject("image").getString("id") == null) mainImage(u, img);
		return img;
	}

	/** Sets the main photo; without one, an image of the Facebook picture (or of no URL) so the lists always have one. */
	static void mainImage(User u, JSONObject img) {
		for (JSONObject i : u.imgs) i.put("isMain", i == img ? 1 : 2);
		if (img == null) {
			img = new JSONObject();
			img.put("isMain", 1);
			img.put("status", "0");
			for (String k : new String[]{"thumbnailUrl", "thumbnailUrlM", "imageUrl"}) img.put(k, u.fbIcon);
		}
		u.base.put("image", img);
	}

	static String store(String name, byte[] data, String type) {
		files.put(name, data);
		types.put(name, type);
		return BASE + "/files/" + name;
	}

	static boolean monthly(User u) {
		return u.base.getIntValue("isMonthly") == 1;
	}

	static boolean liked(User a, User b) {
		return likes.containsKey(a.id + ">" + b.id);
	}

	static boolean matched(User a, User b) {
		return liked(a, b) && liked(b, a);
	}

	static boolean blocked(User a, User b) {
		return black.contains(a.id + ">" + b.id) || black.contains(b.id + ">" + a.id);
	}

	/** Likes left today; the day's quota comes back when its countdown has run out. */
	static int likesLeft(User u) {
		if (u.resetAt > 0 && now() >= u.resetAt) {
			u.info.put("likeValueCurrentCount", LIKES_PER_DAY);
			u.resetAt = 0;
		}
		return u.info.getIntValue("likeValueCurrentCount");
	}

	static void spend(User u, int n) {
		u.info.put("likeValueCurrentCount", likesLeft(u) - n);
		if (u.resetAt == 0) u.resetAt = now() + DAY;
	}

	/** Another user as the viewer sees it: no account or password, relation flags from the viewer's side. */
	static JSONObject publicView(User t, User me) {
		JSONObject v = (JSONObject) t.info.clone();
		v.remove("account");
		v.remove("password");
		v.put("isSayHello", liked(me, t) ? 1 : 0);
		v.put("isMatched", matched(me, t) ? 1 : 0);
		v.put("isBlackList", black.contains(me.id + ">" + t.id) ? 1 : 0);
		return v;
	}

	static boolean canWrite(User me, User t) {
		if (blocked(me, t)) return false;
		if (monthly(me) || me.base.getIntValue("isVip") == 1 || matched(me, t)) return true;
		for (Message m : conv(me, t).msgs) if (m.to.equals(me.id)) return true;
		return false;
	}

	static void notice(User to, String type, String message, String remote) {
		JSONObject n = ok();
		n.put("message", message);
		n.put("noticeType", type);
		n.put("remoteUserId", remote);
		to.notices.add(n);
	}

	static Conv conv(User a, User b) {
		String k = a.id.compareTo(b.id) < 0 ? a.id + "|" + b.id : b.id + "|" + a.id;
		Conv c = convs.get(k);
		if (c == null) {
			convs.put(k, c = new Conv());
			c.id = convs.size();
			c.userA = a.id;
			c.userB = b.id;
		}
		return c;
	}

	static Message send(User from, User to, String type, String content, String key, Object extra) {
		Message m = new Message();
		m.seq = nextId;
		m.to = to.id;
		m.info = new JSONObject();
		m.info.put("id", id());
		m.info.put("uid", from.id);
		m.info.put("msgType", type);
		m.info.put("content", content);
		long t = now();
		m.info.put("createDateMills", t);
		m.info.put("createDate", date(t));
		if (key != null) m.info.put(key, extra);
		Conv c = conv(from, to);
		c.msgs.add(m);
		c.hidden.clear();
		notice(to, "1", from.base.getString("nickName") + ": " + preview(m), from.id);
		return m;
	}

	static String preview(Message m) {
		String t = m.info.getString("msgType");
		return "7".equals(t) ? "[Voice]" : "10".equals(t) ? "[Photo]" : m.info.getString("content");
	}

	static List<Message> visible(Conv c, User me) {
		List<Message> l = new ArrayList<>();
		long from = c.cleared.containsKey(me.id) ? c.cleared.get(me.id) : -1;
		for (Message m : c.msgs) if (m.seq > from) l.add(m);
		return l;
	}

	/** A message as the viewer sees it: a QA message it sent itself shows as its text (the app draws type 8 only on the left). */
	static JSONObject view(Message m, User me) {
		JSONObject v = (JSONObject) m.info.clone();
		v.put("recevStatus", m.to.equals(me.id) && "7".equals(v.getString("msgType")) && !m.heard ? "0" : "1");
		if ("8".equals(v.getString("msgType")) && !m.to.equals(me.id)) {
			v.put("msgType", "4");
			v.put("content", v.getString("content") + "\n" + v.getJSONObject("qaQuestion").getJSONArray("listQaAnswer").getJSONObject(0).getString("content"));
			v.remove("qaQuestion");
		}
		return v;
	}

	/** The other users one may meet: opposite sex, neither side blocking, not the admin. */
	static List<User> others(User me) {
		List<User> l = new ArrayList<>();
		for (User u : users.values())
			if (u != me && !ADMIN_ID.equals(u.id) && u.base.getIntValue("sex") != me.base.getIntValue("sex") && !blocked(me, u)) l.add(u);
		return l;
	}

	static boolean range(int v, int lo, int hi) {
		return v <= 0 || (lo <= 0 || v >= lo) && (hi <= 0 || v <= hi);
	}

	/** Whether a user fits the matcherInfo filters; a value the user has not set passes, -1 and 0 mean no limit. */
	static boolean fits(User u, JSONObject mi) {
		if (mi == null) return true;
		JSONObject b = u.base;
		String prov = mi.getJSONObject("area") == null ? null : mi.getJSONObject("area").getString("provinceName");
		String own = b.getJSONObject("area").getString("provinceName");
		if (prov != null && !prov.isEmpty() && !"all".equalsIgnoreCase(prov) && own != null && !own.isEmpty() && !prov.equalsIgnoreCase(own)) return false;
		return range(b.getIntValue("age"), mi.getIntValue("minAge"), mi.getIntValue("maxAge"))
				&& range(num(b.getString("heightCm")), mi.getIntValue("minHeightCm"), mi.getIntValue("maxHeightCm"))
				&& range(b.getIntValue("education"), mi.getIntValue("minimumEducation"), 0)
				&& range(b.getIntValue("income"), num(mi.getString("income")), 0)
				&& range(b.getIntValue("occupation"), mi.getIntValue("occupation"), mi.getIntValue("occupation"))
				&& range(b.getIntValue("maritalStatus"), mi.getIntValue("relationShip"), mi.getIntValue("relationShip"))
				&& range(b.getIntValue("sign"), mi.getIntValue("sign"), mi.getIntValue("sign"))
				&& range(u.info.getIntValue("wantsKids"), mi.getIntValue("wantKids"), mi.getIntValue("wantKids"));
	}

	static JSONObject matcher(Req r) {
		try {
			Object mi = JSON.parseObject(r.param("matcherInfo")).get("matcherInfo"); // an object, as the contract has it; a string in its place is no filter
			return mi instanceof JSONObject ? (JSONObject) mi : null;
		} catch (Exception e) {
			return null;
		}
	}

	static <T> List<T> page(List<T> l, Req r, JSONObject res) {
		int n = Math.max(1, num(r.param("pageNum"))), size = r.has("pageSize") ? num(r.param("pageSize")) : 30;
		res.put("pageNum", n);
		res.put("pageSize", size);
		res.put("totalCount", l.size());
		return l.subList(Math.min(l.size(), (n - 1) * size), Math.min(l.size(), n * size));
	}

	/** Users by the time of an entry "a>b" in the map, newest first, for the given side. */
	static List<Map.Entry<String, Long>> towards(Map<String, Long> map, User me) {
		List<Map.Entry<String, Long>> l = new ArrayList<>();
		for (Map.Entry<String, Long> e : map.entrySet()) if (e.getKey().endsWith(">" + me.id)) l.add(e);
		l.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
		return l;
	}

	static User from(Map.Entry<String, Long> e) {
		return users.get(e.getKey().substring(0, e.getKey().indexOf('>')));
	}

	static Object route(String path, Req r) {
		JSONObject res = ok();
		switch (path) {
			case "sys/init":
				return init();
			case "sys/clientActivation":
			case "sys/buryPoint":
				record(path.substring(4), r, "actionId", "extendId");
				return res;
			case "user/registerHavePhoto": {
				byte[] img = r.files.get("file");
				String nick = r.has("nickName") ? decode(r.param("nickName")) : null;
				if (img == null || nick == null || nick.trim().isEmpty()) return fail("A photo and a nickname are needed");
				User u = newUser(nick, num(r.param("gender")), r.has("birthday") ? r.param("birthday") : "1993-01-01", 0, pi(r));
				addImage(u, img, true);
				return registered(res, u, login(u, r), false);
			}
			case "user/registerOrLoginWithFacebook": {
				if (!r.has("facebookId")) return fail("No Facebook id");
				User u = users.get(fbIds.get(r.param("facebookId")));
				boolean known = u != null && u.base.getString("country") != null;
				if (u == null) {
					u = newUser(r.param("nickName"), num(r.param("gender")), null, r.has("age") ? num(r.param("age")) : 24, pi(r));
					fbIds.put(r.param("facebookId"), u.id);
					u.fbIcon = r.has("facebookIcon") ? r.param("facebookIcon") : store(u.id + ".png", PNG, "image/png"); // no picture: a placeholder the app can download
					u.info.put("fbFriendCount", num(r.param("fbFriendCount")));
					mainImage(u, null);
				} else locale(u, pi(r));
				return registered(res, u, login(u, r), known);
			}
			case "user/login":
				for (User u : users.values())
					if (r.has("account") && r.param("account").equals(u.info.getString("account")) && u.info.getString("password").equals(r.param("password"))) {
						res.put("token", login(u, r));
						res.put("userEnglish", u.info);
						return res;
					}
				return fail("Wrong account or password");
			case "user/getPwd": {
				User u = me(r);
				if (u == null && pid(r) != null) u = users.get(devices.get(pid(r)));
				if (u == null || u.info.getString("account") == null) return fail("No account on this device");
				res.put("account", u.info.getString("account"));
				res.put("password", u.info.getString("password"));
				return res;
			}
			case "setting/uploadMyInfoEnglish": { // sends no token: the device tells who it is
				User u = me(r);
				if (u == null && pid(r) != null) u = users.get(devices.get(pid(r)));
				if (u == null) return fail("Please log in");
				profile(u, r);
				res.put("msg", "Saved");
				res.put("userEnglish", u.info);
				return res;
			}
		}
		User me = me(r);
		if (me == null) return "msg/updateAudioMsgStatus".equals(path) ? res("-1") : fail("Please log in");
		User t = users.get(r.param("uid"));
		switch (path) {
			case "space/myInfo":
				likesLeft(me);
				res.put("userEnglish", me.info);
				return res;
			case "space/getUserInfo":
				if (t == null) return fail("No such user");
				if (t != me) {
					visits.remove(me.id + ">" + t.id);
					visits.put(me.id + ">" + t.id, now());
					notice(t, "2", me.base.getString("nickName") + " visited you", me.id);
				}
				res.put("userEnglish", publicView(t, me));
				res.put("showWriteMsgIntercept", canWrite(me, t) ? "0" : "1");
				return res;
			case "photo/uploadImg": {
				byte[] img = r.files.get("file");
				if (img == null) return fail("No photo");
				res.put("image", addImage(me, img, "1".equals(r.param("isMain"))));
				return res;
			}
			case "photo/setHeadImg":
			case "photo/deleteImg":
				for (JSONObject i : me.imgs)
					if (i.getString("id").equals(r.param("imgId"))) {
						if (path.endsWith("setHeadImg")) mainImage(me, i);
						else {
							me.imgs.remove(i);
							if (me.base.get("image") == i) mainImage(me, me.imgs.isEmpty() ? null : me.imgs.get(0));
						}
						return res;
					}
				return fail("No such photo");
			case "space/getMyQuestionTags": {
				List<JSONObject> l = new ArrayList<>();
				for (JSONObject q : me.tags) if ("0".equals(r.param("questionType")) || Objects.equals(q.getString("type"), r.param("questionType"))) l.add(q);
				res.put("questionTags", l);
				return res;
			}
			case "space/addQuestionTag": {
				if (!r.has("questionContent")) return fail("Empty question");
				JSONObject q = new JSONObject();
				q.put("id", id());
				q.put("userId", me.id);
				q.put("questionContent", r.param("questionContent"));
				q.put("type", r.param("questionType"));
				q.put("status", "1");
				q.put("country", me.base.getString("country"));
				q.put("language", me.base.getString("language"));
				q.put("addTime", date(now()));
				me.tags.add(q);
				return res;
			}
			case "space/updateQuestionTag":
			case "space/delQuestionTag":
				for (JSONObject q : me.tags)
					if (q.getString("id").equals(r.param("questionId"))) {
						if (path.contains("/del")) me.tags.remove(q);
						else q.put("questionContent", r.param("questionContent"));
						return res;
					}
				return fail("No such question");
			case "space/dragBlackList":
			case "space/canceldragBlack":
				if (t == null) return fail("No such user");
				if (path.endsWith("dragBlackList")) black.add(me.id + ">" + t.id);
				else black.remove(me.id + ">" + t.id);
				return res;
			case "space/getSeeMeList":
			case "space/getLoveMeList": {
				boolean visitors = path.endsWith("SeeMeList");
				List<JSONObject> l = new ArrayList<>();
				for (Map.Entry<String, Long> e : towards(visitors ? visits : likes, me)) {
					User v = from(e);
					if (blocked(me, v) || !visitors && hiddenLikes.contains(e.getKey())) continue;
					JSONObject o = new JSONObject();
					o.put("timeMills", e.getValue());
					o.put("time", date(e.getValue()));
					o.put("isSayHello", liked(me, v) ? "1" : disliked.contains(me.id + ">" + v.id) ? "-1" : "0");
					o.put("isMatched", matched(me, v) ? "1" : "0");
					o.put("country", v.base.getString("country"));
					o.put("language", v.base.getString("language"));
					o.put("userBaseEnglish", v.base);
					l.add(o);
				}
				l = page(l, r, res);
				res.put("count", res.get("totalCount"));
				res.put("systemTime", now());
				res.put(visitors ? "seeMeList" : "loveMeList", l);
				return res;
			}
			case "msg/disLikeUser":
				if (t == null) return fail("No such user");
				disliked.add(me.id + ">" + t.id);
				return res;
			case "msg/delLoveMe":
				hiddenLikes.add(r.param("remoteId") + ">" + me.id);
				return res;
			case "space/report":
				if (t == null) return fail("No such user");
				record("report", r, "uid", "contentId", "content").put("reporter", me.id);
				return res;
			case "sys/uploadLocation": {
				JSONObject li = JSON.parseObject(r.param("locationInfo")).getJSONObject("locationInfo");
				me.lat = li.getDouble("latitude");
				me.lon = li.getDouble("longitude");
				record("location", r, "locationInfo").put("uid", me.id);
				return res;
			}
			case "search/searchUser": {
				JSONObject mi = matcher(r);
				List<User> all = others(me), exact = new ArrayList<>();
				for (User u : all) if (fits(u, mi)) exact.add(u);
				res.put("resultType", exact.isEmpty() && !all.isEmpty() ? 2 : 1);
				int seed = num(r.param("randomNum"));
				if (seed <= 0) seed = 1 + random.nextInt(99999);
				res.put("randomNum", seed);
				List<User> l = exact.isEmpty() ? all : exact;
				Collections.shuffle(l, new Random(seed));
				JSONArray list = new JSONArray();
				for (User u : page(l, r, res)) {
					JSONObject o = new JSONObject();
					o.put("isSayHello", liked(me, u) ? "1" : "0");
					o.put("imgCount", String.valueOf(u.imgs.size()));
					if (me.lat != null && u.lat != null) o.put("distance", String.valueOf(km(me, u)));
					o.put("userBaseEnglish", u.base);
					list.add(o);
				}
				res.put("listSearch", list);
				return res;
			}
			case "msg/sayHelloMatcher": {
				if (t == null || t == me || ADMIN_ID.equals(t.id)) return fail("No such user");
				if (!liked(me, t)) {
					if (!monthly(me)) {
						if (likesLeft(me) <= 0) {
							if (me.resetAt == 0) me.resetAt = now() + DAY;
							res = res("8.11");
							res.put("cutDownTime", me.resetAt - now());
							return res;
						}
						spend(me, 1);
					}
					likes.put(me.id + ">" + t.id, now());
					disliked.remove(me.id + ">" + t.id);
					notice(t, "2", me.base.getString("nickName") + " liked you", me.id);
					if (matched(me, t)) conv(me, t);
				}
				res.put("isMatched", matched(me, t) ? "1" : "0");
				if (matched(me, t)) res.put("matchUser", publicView(t, me));
				res.put("currentLikeValue", likesLeft(me));
				return res;
			}
			case "msg/quickSayHello": {
				if (!r.has("content")) return fail("Empty message");
				if (likesLeft(me) < QUICK_HELLO_COST) return fail("Not enough likes");
				List<User> l = new ArrayList<>();
				for (User u : others(me)) if (fits(u, matcher(r))) l.add(u);
				if (l.isEmpty()) return fail("Nobody fits these filters");
				Collections.shuffle(l, random);
				for (User u : l.subList(0, Math.min(10, l.size()))) send(me, u, "4", r.param("content"), null, null);
				spend(me, QUICK_HELLO_COST);
				return res;
			}
			case "msg/getHeadMenuNotice":
				if (me.notices.isEmpty()) {
					res.put("message", "");
					res.put("noticeType", "0");
					return res;
				}
				return me.notices.remove(0);
			case "msg/getChatListNew": {
				List<JSONObject> l = new ArrayList<>();
				int total = 0;
				for (Conv c : convs.values()) {
					User p = partner(c, me);
					if (p == null || ADMIN_ID.equals(p.id) || blocked(me, p)) continue;
					List<Message> v = visible(c, me);
					if (v.isEmpty() && (c.hidden.contains(me.id) || !matched(me, p) && !c.opened.contains(me.id))) continue;
					JSONObject chat = chatMsg(c, v, me);
					chat.put("localUserId", Long.parseLong(me.id));
					chat.put("remoteUserId", Long.parseLong(p.id));
					chat.put("chatStatus", v.isEmpty() ? (matched(me, p) ? 4 : 1) : v.get(v.size() - 1).to.equals(me.id) ? 3 : 2);
					total += chat.getIntValue("unreadCount");
					JSONObject o = new JSONObject();
					o.put("id", c.id);
					o.put("chat", chat);
					o.put("userBaseEnglish", p.base);
					l.add(o);
				}
				l.sort((x, y) -> Long.compare(y.getJSONObject("chat").getLongValue("addTimeMills"), x.getJSONObject("chat").getLongValue("addTimeMills")));
				res.put("listChat", page(l, r, res));
				res.put("totalUnread", total);
				res.put("showWriteMsgIntercept", monthly(me) || me.base.getIntValue("isVip") == 1 ? "0" : "1");
				res.put("systemTime", now());
				return res;
			}
			case "msg/getAdminMsg": {
				User admin = users.get(ADMIN_ID);
				Conv c = conv(me, admin);
				JSONObject info = new JSONObject();
				info.put("id", c.id);
				info.put("chat", chatMsg(c, visible(c, me), me));
				info.put("userBaseEnglish", admin.base);
				res.put("adminChatInfo", info);
				JSONArray l = new JSONArray();
				for (Message m : visible(c, me)) l.add(view(m, me));
				res.put("adminChatMsgList", l);
				res.put("systemTime", now());
				return res;
			}
			case "msg/getMsgList": {
				if (t == null) return fail("No such user");
				JSONArray l = new JSONArray();
				for (Message m : visible(conv(me, t), me)) {
					if (m.to.equals(me.id)) m.read = true;
					l.add(view(m, me));
				}
				res.put("listMsg", l);
				res.put("lastMsgId", l.isEmpty() ? null : l.getJSONObject(l.size() - 1).getString("id"));
				boolean intercepted = !canWrite(me, t), praise = intercepted && !blocked(me, t)
						&& (me.praiseChat == null || me.praiseChat.equals(t.id));
				if (praise) me.praiseChat = t.id;
				res.put("showWriteMsgIntercept", intercepted ? "1" : "0");
				res.put("isShowSendVipByPraise", praise ? "1" : "0");
				res.put("systemTime", now());
				return res;
			}
			case "msg/openChat": {
				User p = users.get(r.param("remoteUid"));
				if (p == null) return fail("No such user");
				conv(me, p).opened.add(me.id);
				conv(me, p).hidden.remove(me.id);
				return res;
			}
			case "msg/writeMsg":
			case "msg/sendAudioMsg":
			case "msg/sendChatPhoto": {
				if (path.endsWith("Photo")) t = users.get(r.param("recevUserId"));
				if (t == null || t == me) return fail("No such user");
				if (!canWrite(me, t)) return fail("You can't write to this user");
				if (path.contains("Audio")) {
					byte[] a = r.files.get("file");
					if (a == null) return fail("No voice");
					Message m = send(me, t, "7", "", "audioUrl", store(id() + ".mp3", a, "audio/mpeg"));
					m.info.put("audioTime", r.param("audioSecond"));
				} else if (path.endsWith("Photo")) {
					byte[] a = r.files.get("request");
					if (a == null) return fail("No photo");
					JSONObject img = new JSONObject();
					String iid = id(), url = store(iid + ".jpg", a, "image/jpeg");
					img.put("id", iid);
					for (String k : new String[]{"thumbnailUrl", "thumbnailUrlM", "imageUrl"}) img.put(k, url);
					send(me, t, "10", "", "chatImage", img);
				} else {
					String text = r.param("content");
					if (r.has("qaAnswerId")) // the chosen answer of a QA message is sent as one's reply
						for (Message m : conv(me, t).msgs)
							if (m.info.getJSONObject("qaQuestion") != null)
								for (Object a : m.info.getJSONObject("qaQuestion").getJSONArray("listQaAnswer"))
									if (r.param("qaAnswerId").equals(((JSONObject) a).getString("id"))) text = ((JSONObject) a).getString("content");
					if (text == null || text.trim().isEmpty()) return fail("Empty message");
					send(me, t, "4", text, null, null);
				}
				return res;
			}
			case "msg/updateAudioMsgStatus":
				for (Conv c : convs.values())
					for (Message m : c.msgs)
						if (m.info.getString("id").equals(r.param("msgId")) && m.to.equals(me.id)) {
							m.heard = m.read = true;
							return res;
						}
				return res("-1"); // never "0": the app asks again at once on "0"
			case "msg/deleteMsg":
				for (String id : String.valueOf(r.param("remoteUserIds")).split(",")) {
					User p = users.get(id.trim());
					if (p == null) continue;
					Conv c = conv(me, p);
					c.cleared.put(me.id, nextId - 1);
					c.hidden.add(me.id);
					c.opened.remove(me.id);
				}
				return res;
			case "msg/answerQuestionTag": {
				User p = users.get(r.param("remoteId"));
				if (p == null || !r.has("answerContent")) return fail("No answer");
				if (blocked(me, p)) return fail("You can't write to this user");
				JSONObject answer = new JSONObject(), qa = new JSONObject();
				answer.put("id", id());
				answer.put("content", r.param("answerContent"));
				qa.put("id", id());
				qa.put("content", r.param("questionContent"));
				qa.put("strategyType", r.param("questionType"));
				qa.put("listQaAnswer", Collections.singletonList(answer));
				send(me, p, "8", r.param("questionContent"), "qaQuestion", qa);
				return res;
			}
		}
		return fail("Unknown call " + path);
	}

	static User partner(Conv c, User me) {
		return me.id.equals(c.userA) ? users.get(c.userB) : me.id.equals(c.userB) ? users.get(c.userA) : null;
	}

	static JSONObject chatMsg(Conv c, List<Message> v, User me) {
		JSONObject chat = new JSONObject();
		int unread = 0;
		for (Message m : v) if (m.to.equals(me.id) && !m.read) unread++;
		chat.put("id", (long) c.id);
		chat.put("unreadCount", unread);
		if (!v.isEmpty()) {
			Message last = v.get(v.size() - 1);
			chat.put("lastContent", preview(last));
			chat.put("addTimeMills", last.info.getLongValue("createDateMills"));
			chat.put("lastTime", last.info.getString("createDate"));
			chat.put("addTime", last.info.getString("createDate"));
		}
		return chat;
	}

	static JSONObject registered(JSONObject res, User u, String token, boolean known) {
		res.put("token", token);
		res.put("userPandora", u.info);
		res.put("userName", u.info.getString("account"));
		res.put("password", u.info.getString("password"));
		res.put("isRegisted", known ? "1" : "0");
		res.put("type", known ? "login" : "register");
		return res;
	}

	/** Profile fields as uploadMyInfoEnglish sends them (codes; pipe-joined where several). */
	static void profile(User u, Req r) {
		for (String k : "income occupation education maritalStatus".split(" ")) if (r.has(k)) u.base.put(k, num(r.param(k)));
		for (String k : "weight haveKids smoke drink faith exerciseHabits occupation".split(" ")) if (r.has(k)) u.info.put(k, num(r.param(k)));
		for (String k : "nickName monologue spokenLanguage".split(" ")) if (r.has(k)) u.base.put(k, r.param(k));
		for (String k : "ethnicity sports pets listHobby".split(" ")) if (r.has(k)) u.info.put(k, r.param(k));
		if (r.has("height")) u.base.put("heightCm", String.valueOf(num(r.param("height"))));
		if (r.has("childStatus")) u.info.put("wantsKids", num(r.param("childStatus")));
		if (r.has("birthday")) birthday(u, r.param("birthday"));
		JSONObject area = r.has("area") ? JSON.parseObject(r.param("area")).getJSONObject("area") : null;
		if (area != null) u.base.put("area", area);
		locale(u, pi(r));
	}

	static JSONObject record(String kind, Req r, String... keys) {
		JSONObject o = new JSONObject();
		o.put("kind", kind);
		o.put("pid", pid(r));
		for (String k : keys) o.put(k, r.param(k));
		records.add(o);
		return o;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static long km(User a, User b) {
		double p = Math.PI / 180, h = Math.pow(Math.sin((b.lat - a.lat) * p / 2), 2)
				+ Math.cos(a.lat * p) * Math.cos(b.lat * p) * Math.pow(Math.sin((b.lon - a.lon) * p / 2), 2);
		return Math.round(12742 * Math.asin(Math.sqrt(h)));
	}

	/** sys/init: the option lists of init.json beside this file, each coded group as XList, XMap (code to label) and XMap2. */
	static String init() {
		try {
			File f = new File(System.getProperty("basedir", "."), "stubs/server/backend/init.json");
			JSONObject data = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)), out = ok();
			for (Map.Entry<String, Object> e : data.getJSONObject("coded").entrySet()) {
				JSONArray l = (JSONArray) e.getValue();
				Map<String, String> map = new LinkedHashMap<>(), codeByLabel = new LinkedHashMap<>();
				for (int i = 0; i < l.size(); i++) {
					map.put(String.valueOf(i + 1), l.getString(i));
					codeByLabel.put(l.getString(i), String.valueOf(i + 1));
				}
				out.put(e.getKey() + "List", l);
				out.put(e.getKey() + "Map", map);
				out.put(e.getKey() + "Map2", codeByLabel);
			}
			out.putAll(data.getJSONObject("lists"));
			return json(out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
