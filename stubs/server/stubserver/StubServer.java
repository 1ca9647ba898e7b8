// Stub server, part of the stand-in for the app's servers and outside hosts: one loopback HTTP server standing in for every host the app calls, reached as its proxy.
package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubserver.Market.Stock;

/**
 * One loopback HTTP server standing in for every host the app talks to. The app reaches it as its
 * HTTP proxy, so each request carries the absolute URL; it answers by host and path.
 */
public final class StubServer {

	private static final Charset GBK = Charset.forName("GBK");
	/** The parameter named list, in the path or the query: "amp;list" is another name. */
	private static final Pattern QUOTE_LIST = Pattern.compile("[/?&]list=([^&#]*)");
	private static final Pattern CHART = Pattern.compile("/newchart/(min|daily)/n/([a-z]{2}\\d{6})\\.gif");
	private static final Pattern APK = Pattern.compile("/apk/([\\w.-]+\\.apk)");

	private record Reply(int status, String type, byte[] body, String range) {
		static Reply of(String type, String text, Charset charset) {
			return new Reply(200, type + "; charset=" + charset.name().toLowerCase(), text.getBytes(charset), null);
		}

		static Reply json(Object json) {
			String text = json instanceof Map<?, ?> map ? new JSONObject(map).toString() : json.toString();
			return of("application/json", text, StandardCharsets.UTF_8);
		}
	}

	private static final Reply NOT_FOUND = new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII), null);

	private final Market market = new Market();
	private final TradeApi api = new TradeApi(market);
	private final Pages pages = new Pages(market);
	private final Charts charts = new Charts(market);

	/**
	 * Starts the server once per JVM on a free loopback port (kept in the system property
	 * stub.server.port, so another classloader reuses it) and makes it the JVM's HTTP proxy.
	 */
	public static synchronized int ensureStarted() {
		String known = System.getProperty("stub.server.port");
		int port;
		if (known != null) {
			port = Integer.parseInt(known);
		} else {
			try {
				port = start(0, true);
			} catch (IOException | InterruptedException e) {
				throw new IllegalStateException("stub server did not start", e);
			}
			System.setProperty("stub.server.port", String.valueOf(port));
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/** Runs the server alone: port from args[0], default 8089. */
	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, false);
		System.out.println("stub server on 127.0.0.1:" + port + " (use it as the HTTP proxy)");
	}

	private static int start(int port, boolean daemon) throws IOException, InterruptedException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		StubServer stub = new StubServer();
		server.createContext("/", stub::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(daemon);
			return t;
		}));
		// the dispatcher thread takes its daemon flag from the thread that starts it
		Thread starter = new Thread(server::start);
		starter.setDaemon(daemon);
		starter.start();
		starter.join();
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Reply reply;
			try {
				reply = route(ex);
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
			}
			ex.getResponseHeaders().set("Content-Type", reply.type());
			if (reply.range() != null) {
				ex.getResponseHeaders().set("Content-Range", reply.range());
			}
			boolean head = ex.getRequestMethod().equals("HEAD");
			ex.sendResponseHeaders(reply.status(), head ? -1 : reply.body().length == 0 ? -1 : reply.body().length);
			if (!head && reply.body().length > 0) {
				ex.getResponseBody().write(reply.body());
			}
		} finally {
			ex.close();
		}
	}

	private Reply route(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String host = uri.getHost();
		if (host == null) { // asked directly rather than as a proxy
			host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		}
		String path = uri.getPath();
		switch (host) {
		case "203.0.113.1":
		case "203.0.113.2":
		case "203.0.113.3":
			return trade(path);
		case "hq.sinajs.cn": {
			String raw = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
			Matcher list = QUOTE_LIST.matcher(raw);
			if (!list.find()) {
				return NOT_FOUND;
			}
			List<String> symbols = new ArrayList<>();
			for (String s : list.group(1).split(",")) {
				if (!s.isBlank()) {
					symbols.add(URLDecoder.decode(s.trim(), StandardCharsets.UTF_8));
				}
			}
			return Reply.of("application/javascript", pages.quotes(symbols), GBK);
		}
		case "image.sinajs.cn": {
			Matcher mm = CHART.matcher(path);
			Stock s = mm.matches() ? market.bySymbol.get(mm.group(2)) : null;
			if (s == null) {
				return NOT_FOUND;
			}
			return new Reply(200, "image/gif", mm.group(1).equals("min") ? charts.minute(s) : charts.daily(s), null);
		}
		case "vip.stock.finance.sina.com.cn": {
			Map<String, String> q = query(uri);
			Stock s = market.byCode.get(q.getOrDefault("symbol", "").replaceFirst("^[a-z]{2}", ""));
			if (!path.endsWith("/singleqgqp/index.phtml") || s == null) {
				return NOT_FOUND;
			}
			String num = q.getOrDefault("num", "");
			return Reply.of("text/html", pages.comments(s, num.matches("\\d{1,3}") ? Integer.parseInt(num) : 20), GBK);
		}
		case "data.eastmoney.com": {
			Stock s = path.matches("/zjlx/\\d{6}\\.html") ? market.byCode.get(path.substring(6, 12)) : null;
			return s == null ? NOT_FOUND : Reply.of("text/html", pages.money(s), GBK);
		}
		case "update.kirin.stub":
			return update(ex, path);
		case "ads.example":
			return apk(ex, path);
		default:
			return NOT_FOUND;
		}
	}

	/** /v/<version>[/ps/<size>/pn/<page>]/<route>/<args...> */
	private Reply trade(String path) {
		List<String> seg = new ArrayList<>(Arrays.asList(path.replaceFirst("^/+", "").split("/")));
		if (seg.size() < 3 || !seg.get(0).equals("v")) {
			return NOT_FOUND;
		}
		int ps = 0, pn = 0, i = 2;
		for (; i + 1 < seg.size() && seg.get(i).matches("ps|pn") && seg.get(i + 1).matches("\\d{1,6}"); i += 2) {
			if (seg.get(i).equals("ps")) {
				ps = Integer.parseInt(seg.get(i + 1));
			} else {
				pn = Integer.parseInt(seg.get(i + 1));
			}
		}
		if (i >= seg.size()) {
			return NOT_FOUND;
		}
		String route = seg.get(i);
		List<String> args = seg.subList(i + 1, seg.size());
		if (route.equals("register") && args.size() == 1) {
			return Reply.json(api.register(args.get(0)));
		}
		if (route.equals("recommend") && args.size() == 2) {
			return Reply.json(api.recommend(args.get(0), args.get(1)));
		}
		List<Map<String, Object>> rows = api.list(route, args);
		return rows == null ? NOT_FOUND : Reply.json(TradeApi.page(rows, ps, pn));
	}

	/** The update check's release and choice, and the APK download. */
	private Reply update(HttpExchange ex, String path) throws IOException {
		String pkg = market.release.optString("package");
		boolean post = ex.getRequestMethod().equals("POST");
		if (path.equals("/release/" + pkg) && !post) {
			JSONObject r = market.release;
			return Reply.json(TradeApi.row("versionCode", r.optInt("versionCode"), "versionName", r.optString("versionName"),
					"note", r.optString("note"), "appurl", "http://update.kirin.stub/apk/" + r.optString("apk"), "buildid",
					r.optString("buildid")));
		}
		if (path.equals("/choice/" + pkg) && post) {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String choice = parse(body).getOrDefault("choice", "");
			if (!choice.matches("-?\\d{1,9}")) {
				return new Reply(400, "text/plain", "choice=<int> expected".getBytes(StandardCharsets.US_ASCII), null);
			}
			return Reply.json(TradeApi.row("package", pkg, "choice", Integer.parseInt(choice), "accepted", true));
		}
		return apk(ex, path);
	}

	/** An APK from stubdata/, from the offset a "Range: bytes=N-" asks for (206), or 416 past the end. */
	private static Reply apk(HttpExchange ex, String path) {
		Matcher mm = APK.matcher(path);
		byte[] bytes = mm.matches() ? Market.bytes(mm.group(1)) : null;
		if (bytes == null) {
			return NOT_FOUND;
		}
		String type = "application/vnd.android.package-archive";
		Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
		if (!range.matches()) {
			return new Reply(200, type, bytes, null);
		}
		long from = Long.parseLong(range.group(1));
		long to = range.group(2).isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(range.group(2)), bytes.length - 1);
		if (from >= bytes.length || from > to) {
			return new Reply(416, type, new byte[0], "bytes */" + bytes.length);
		}
		return new Reply(206, type, Arrays.copyOfRange(bytes, (int) from, (int) to + 1),
				"bytes " + from + "-" + to + "/" + bytes.length);
	}

	private static Map<String, String> query(URI uri) {
		return parse(uri.getRawQuery() == null ? "" : uri.getRawQuery());
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> map = new HashMap<>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
			}
		}
		return map;
	}
}
