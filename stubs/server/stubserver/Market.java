// Stub server, part of the stand-in for the app's servers and outside hosts: its data set and the per-day values worked out from it.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stub's market: stocks, indexes and operators from stubdata/, and every per-day value derived
 * from them. The stored prices and flows are those of the reference day (the latest weekday);
 * other days follow deterministically from a hash of stock, day and purpose.
 */
final class Market {

	static final class Stock {
		int id;
		String code, symbol, name;
		boolean index;
		double prevClose, open, high, low, last, volume, amount, turnover;
		double[][] flows; // [super, large, middle, small] x [in, out], in 万元
	}

	static final class Operator {
		String name;
		boolean org;
		final Map<String, double[]> deals = new LinkedHashMap<>(); // code -> base [buy, sell] in 万元
	}

	record Deal(Operator op, Stock stock, LocalDate day, double buy, double sell) {
		double net() {
			return round2(buy - sell);
		}
	}

	record Bar(LocalDate day, double prev, double open, double high, double low, double close, double volume) {
		double change() {
			return (close / prev - 1) * 100;
		}
	}

	final List<Stock> stocks = new ArrayList<>();
	final Map<String, Stock> byCode = new LinkedHashMap<>();
	final Map<String, Stock> bySymbol = new LinkedHashMap<>();
	final List<Operator> operators = new ArrayList<>();
	JSONObject markets, release;

	Market() {
		try {
			load();
		} catch (JSONException e) {
			throw new IllegalStateException("bad stub data", e);
		}
	}

	private void load() throws JSONException {
		JSONObject data = new JSONObject(text("stocks.json"));
		JSONArray list = data.getJSONArray("stocks");
		for (int i = 0; i < list.length(); i++) {
			Stock s = stock(list.getJSONObject(i));
			s.id = i + 1;
			s.symbol = (s.code.startsWith("6") || s.code.startsWith("9") ? "sh" : "sz") + s.code;
			stocks.add(s);
			byCode.put(s.code, s);
			bySymbol.put(s.symbol, s);
		}
		list = data.getJSONArray("indexes");
		for (int i = 0; i < list.length(); i++) {
			Stock s = stock(list.getJSONObject(i));
			s.id = -(i + 1);
			s.index = true;
			s.symbol = list.getJSONObject(i).getString("symbol");
			s.code = s.symbol.substring(2);
			bySymbol.put(s.symbol, s);
		}
		list = new JSONArray(text("operators.json"));
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			Operator op = new Operator();
			op.name = o.getString("name");
			op.org = o.optBoolean("org");
			JSONObject deals = o.getJSONObject("deals");
			for (String code : byCode.keySet()) {
				JSONArray d = deals.optJSONArray(code);
				if (d != null) {
					op.deals.put(code, new double[] { d.getDouble(0), d.getDouble(1) });
				}
			}
			operators.add(op);
		}
		markets = new JSONObject(text("markets.json"));
		release = new JSONObject(text("release.json"));
	}

	private static Stock stock(JSONObject o) throws JSONException {
		Stock s = new Stock();
		s.code = o.optString("code");
		s.name = o.getString("name");
		s.prevClose = o.getDouble("prevClose");
		s.open = o.getDouble("open");
		s.high = o.getDouble("high");
		s.low = o.getDouble("low");
		s.last = o.getDouble("last");
		s.volume = o.getDouble("volume");
		s.amount = o.getDouble("amount");
		s.turnover = o.optDouble("turnover", 0);
		JSONArray f = o.optJSONArray("flows");
		if (f != null) {
			s.flows = new double[4][];
			for (int k = 0; k < 4; k++) {
				s.flows[k] = new double[] { f.getJSONArray(k).getDouble(0), f.getJSONArray(k).getDouble(1) };
			}
		}
		return s;
	}

	static byte[] bytes(String name) {
		try (InputStream in = Market.class.getResourceAsStream("/stubdata/" + name)) {
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static String text(String name) {
		return new String(bytes(name), StandardCharsets.UTF_8);
	}

	Operator operator(String name) {
		for (Operator op : operators) {
			if (op.name.equals(name)) {
				return op;
			}
		}
		return null;
	}

	// ---- trading days (weekdays, as the app counts them) ----

	static boolean isTradingDay(LocalDate d) {
		return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
	}

	static LocalDate previous(LocalDate d) {
		do {
			d = d.minusDays(1);
		} while (!isTradingDay(d));
		return d;
	}

	/** The day the stored prices belong to: today, or the last weekday before it. */
	static LocalDate refDay() {
		LocalDate d = LocalDate.now();
		return isTradingDay(d) ? d : previous(d);
	}

	/** The n trading days up to and including end, newest first. */
	static List<LocalDate> days(LocalDate end, int n) {
		List<LocalDate> days = new ArrayList<>();
		for (LocalDate d = isTradingDay(end) ? end : previous(end); days.size() < n; d = previous(d)) {
			days.add(d);
		}
		return days;
	}

	// ---- deterministic per-day values ----

	/** A number in [0, 1) fixed by its parts. */
	static double unit(Object... parts) {
		long h = 1125899906842597L;
		for (Object p : parts) {
			for (char c : (p + "|").toCharArray()) {
				h = 31 * h + c;
			}
		}
		h ^= h >>> 33;
		h *= 0xff51afd7ed558ccdL;
		h ^= h >>> 33;
		h *= 0xc4ceb9fe1a85ec53L;
		h ^= h >>> 33;
		return (h >>> 11) * 0x1.0p-53;
	}

	static double round2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String f(String format, Object... args) {
		return String.format(Locale.ROOT, format, args);
	}

	/**
	 * Close on day d: the stored last price on the reference day; else the stored previous close
	 * moved by a bounded curve (two waves with phases fixed by the stock, plus daily noise), so
	 * prices stay near the stored ones on any day asked. Indexes move a third as much.
	 */
	double close(Stock s, LocalDate d) {
		LocalDate ref = refDay();
		return d.equals(ref) ? s.last : s.prevClose * Math.exp(curve(s, d) - curve(s, previous(ref)));
	}

	private static double curve(Stock s, LocalDate d) {
		double t = d.toEpochDay();
		return (0.12 * Math.sin(2 * Math.PI * (t / 56 + unit(s.code, "wave1")))
				+ 0.06 * Math.sin(2 * Math.PI * (t / 18 + unit(s.code, "wave2")))
				+ 0.05 * (unit(s.code, d, "noise") - 0.5)) * (s.index ? 0.33 : 1);
	}

	/** Change in percent on day d against the trading day before. */
	double change(Stock s, LocalDate d) {
		return (close(s, d) / close(s, previous(d)) - 1) * 100;
	}

	Bar bar(Stock s, LocalDate d) {
		if (d.equals(refDay())) {
			return new Bar(d, s.prevClose, s.open, s.high, s.low, s.last, s.volume);
		}
		double close = close(s, d), prev = close(s, previous(d));
		double open = prev * (1 + (unit(s.code, d, "open") * 2 - 1) * 0.015);
		double high = Math.max(open, close) * (1 + unit(s.code, d, "high") * 0.02);
		double low = Math.min(open, close) * (1 - unit(s.code, d, "low") * 0.02);
		return new Bar(d, prev, open, high, low, close, Math.round(s.volume * volumeFactor(s, d)));
	}

	private double volumeFactor(Stock s, LocalDate d) {
		return d.equals(refDay()) ? 1 : 0.5 + 1.3 * unit(s.code, d, "vol");
	}

	double volume(Stock s, LocalDate d) {
		return s.volume * volumeFactor(s, d);
	}

	/** Turnover in 万元. */
	double amount(Stock s, LocalDate d) {
		return s.amount * volumeFactor(s, d) * close(s, d) / s.last;
	}

	double turnoverRate(Stock s, LocalDate d) {
		return s.turnover * volumeFactor(s, d);
	}

	/** How many trading days up to d in a row meet the test. */
	static int streak(LocalDate d, Predicate<LocalDate> test) {
		int n = 0;
		for (LocalDate x = d; n < 30 && test.test(x); x = previous(x)) {
			n++;
		}
		return n;
	}

	/** Net flows [super, large, middle, small] in 万元 on day d. */
	double[] flows(Stock s, LocalDate d) {
		double[] net = new double[4];
		if (d.equals(refDay())) {
			for (int k = 0; k < 4; k++) {
				net[k] = s.flows[k][0] - s.flows[k][1];
			}
			return net;
		}
		double amount = amount(s, d), chg = change(s, d);
		net[0] = amount * ((unit(s.code, d, "super") * 2 - 1) * 0.06 + chg * 0.006);
		net[1] = amount * ((unit(s.code, d, "large") * 2 - 1) * 0.04 + chg * 0.004);
		net[2] = amount * ((unit(s.code, d, "middle") * 2 - 1) * 0.03 - chg * 0.003);
		net[3] = -(net[0] + net[1] + net[2]) * (0.7 + 0.3 * unit(s.code, d, "small"));
		return net;
	}

	/**
	 * The stock's top-list deals on day d, one per operator seen that day; empty when the stock is
	 * not on the list. About two in three stocks make the list on a trading day.
	 */
	List<Deal> deals(Stock s, LocalDate d) {
		List<Deal> deals = new ArrayList<>();
		if (s == null || s.index || !isTradingDay(d) || unit(s.code, d, "list") < 1 / 3.0) {
			return deals;
		}
		for (Operator op : operators) {
			double[] base = op.deals.get(s.code);
			if (base == null || unit(op.name, s.code, d, "seat") < 0.25) {
				continue;
			}
			double scale = volumeFactor(s, d);
			double buy = round2(base[0] * scale * (0.3 + 1.4 * unit(op.name, s.code, d, "buy")));
			double sell = round2(base[1] * scale * (0.3 + 1.4 * unit(op.name, s.code, d, "sell")));
			boolean swap = unit(op.name, s.code, d, "side") < 0.2;
			deals.add(new Deal(op, s, d, swap ? sell : buy, swap ? buy : sell));
		}
		return deals;
	}

	static double netTotal(List<Deal> deals) {
		double sum = 0;
		for (Deal deal : deals) {
			sum += deal.net();
		}
		return round2(sum);
	}
}
