// Stub server, part of the stand-in for the app's servers and outside hosts: the quote lines (hq.sinajs.cn) and the comments and money-flow pages.
package stubserver;

import static stubserver.Market.f;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.json.JSONArray;

import stubserver.Market.Bar;
import stubserver.Market.Stock;

/** The quote server's lines and the comments and money-flow pages, built from the market. */
final class Pages {

	private static final String[] FLOW_TYPES = { "超大单", "大单", "中单", "小单" };

	private final Market m;

	Pages(Market market) {
		this.m = market;
	}

	// ---- quotes (hq.sinajs.cn) ----

	/** One line per symbol, in order; an unknown symbol gets an empty quote. */
	String quotes(List<String> symbols) {
		StringBuilder sb = new StringBuilder();
		for (String symbol : symbols) {
			sb.append("var hq_str_").append(symbol).append("=\"").append(quote(symbol)).append("\";\n");
		}
		return sb.toString();
	}

	private String quote(String symbol) {
		LocalDateTime now = LocalDateTime.now();
		String time = f("%tT", now), date = now.toLocalDate().toString();
		if (symbol.startsWith("s_")) {
			Stock s = m.bySymbol.get(symbol.substring(2));
			return s == null ? "" : f("%s,%.2f,%.2f,%.2f,%.0f,%.0f", s.name, s.last, s.last - s.prevClose,
					(s.last / s.prevClose - 1) * 100, s.volume, s.amount);
		}
		JSONArray q = m.markets.optJSONObject("indexes").optJSONArray(symbol);
		if (q != null) { // name, value, change, change %
			double prev = q.optDouble(1), last = q.optDouble(2);
			return f("%s,%.2f,%.2f,%.2f", q.optString(0), last, last - prev, (last / prev - 1) * 100);
		}
		q = m.markets.optJSONObject("futures").optJSONArray(symbol);
		if (q != null) { // price, change %, bid, ask, high, low, time, prev settle, open, OI, bid vol, ask vol, date, name
			// Bid and ask are set one ten-thousandth of the last price below and above it, so a
			// last of 2000 gives 1999.8 and 2000.2. A live quote carries the market's actual best
			// bid and ask instead.
			double prev = q.optDouble(1), last = q.optDouble(5), tick = last / 10000;
			return f("%s,%.4f,%s,%s,%s,%s,%s,%s,%s,%d,%d,%d,%s,%s", num(last), (last / prev - 1) * 100, num(last - tick),
					num(last + tick), num(q.optDouble(3)), num(q.optDouble(4)), time, num(prev), num(q.optDouble(2)),
					q.optLong(6), (long) (Market.unit(symbol, time, "bid") * 50), (long) (Market.unit(symbol, time, "ask") * 50),
					date, q.optString(0));
		}
		q = m.markets.optJSONObject("cnFutures").optJSONArray(symbol);
		if (q != null) { // name, time, open, high, low, prev close, bid, ask, last, settle, prev settle,
						// bid vol, ask vol, OI, volume, exchange, product, date
			double prev = q.optDouble(2), high = q.optDouble(4), low = q.optDouble(5), last = q.optDouble(6);
			// Bid, ask and last all print the same last price here. Settle is (high + low + last)
			// / 3 rounded to a whole number. A live quote has its own bid and ask and the
			// exchange's settlement price.
			return f("%s连续,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%d,%d,%d,%d,%s,%s,%s", q.optString(0), time.replace(":", ""),
					num(q.optDouble(3)), num(high), num(low), num(prev), num(last), num(last), num(last),
					num(Math.round((high + low + last) / 3)), num(prev), (long) (Market.unit(symbol, time, "bid") * 100),
					(long) (Market.unit(symbol, time, "ask") * 100), q.optLong(8), q.optLong(7), q.optString(1),
					q.optString(0), date);
		}
		q = m.markets.optJSONObject("currencies").optJSONArray(symbol);
		if (q != null) { // time, bid, ask, prev close, swing, open, high, low, last, name
			double prev = q.optDouble(1), high = q.optDouble(3), low = q.optDouble(4), last = q.optDouble(5);
			// Bid is the last price and ask is a fixed 0.002% above it, so a last of 7.2 gives an
			// ask of 7.200144. A live quote takes both from the market.
			return f("%s,%.4f,%.4f,%.4f,%d,%.4f,%.4f,%.4f,%.4f,%s", time, last, last * 1.00002, prev,
					Math.round((high - low) / (prev < 20 ? 0.0001 : 0.01)), q.optDouble(2), high, low, last, q.optString(0));
		}
		return "";
	}

	/** A price as the exchange quotes it: up to 3 decimals, no trailing zeros after 2. */
	private static String num(double v) {
		String s = f("%.3f", v);
		return s.endsWith("0") ? s.substring(0, s.length() - 1) : s;
	}

	// ---- comments page (千股千评) ----

	String comments(Stock s, int num) {
		StringBuilder sb = new StringBuilder(head(s.name + "(" + s.code + ") 千股千评"));
		sb.append("<table id=\"dataTable\" class=\"list_table\">\n<tr>");
		for (String h : new String[] { "代码", "名称", "日期", "当日千股千评", "收盘价", "涨跌额", "涨跌幅(%)", "昨收", "今开", "最高", "最低" }) {
			sb.append("<th>").append(h).append("</th>");
		}
		sb.append("</tr>\n");
		for (LocalDate d : Market.days(Market.refDay(), Math.max(1, Math.min(num, 60)))) {
			Bar b = m.bar(s, d);
			sb.append(f("<tr><td>%s</td><td>%s</td><td>%s</td><td>%s</td><td>%.2f</td><td>%.2f</td><td>%.4f</td>"
					+ "<td>%.2f</td><td>%.2f</td><td>%.2f</td><td>%.2f</td></tr>\n", s.code, s.name, d, comment(s, b),
					b.close(), b.close() - b.prev(), b.change(), b.prev(), b.open(), b.high(), b.low()));
		}
		return sb.append("</table>\n</body></html>\n").toString();
	}

	/** A comment written from the day's numbers: move, range, volume and the 5-day average. */
	private String comment(Stock s, Bar b) {
		double ma5 = 0;
		for (LocalDate d : Market.days(b.day(), 5)) {
			ma5 += m.close(s, d) / 5;
		}
		double chg = b.change(), volumeRatio = b.volume() / m.volume(s, Market.previous(b.day()));
		String move = chg >= 5 ? "大幅上涨" : chg > 0 ? "上涨" : chg == 0 ? "平盘报收，涨幅" : chg > -5 ? "下跌" : "大幅下跌";
		String volume = volumeRatio > 1.3 ? "成交明显放大" : volumeRatio < 0.8 ? "成交有所萎缩" : "成交量变化不大";
		boolean above = b.close() >= ma5;
		String advice = above && chg > 0 ? "短线可逢低关注" : !above && chg < 0 ? "建议暂时观望" : "注意控制仓位";
		return f("%s当日%s%.2f%%，收报%.2f元，振幅%.2f%%，%s；股价%s5日均线(%.2f元)，%s。", s.name, move, Math.abs(chg), b.close(),
				(b.high() - b.low()) / b.prev() * 100, volume, above ? "站上" : "跌破", ma5, advice);
	}

	// ---- money-flow page (资金流向) ----

	String money(Stock s) {
		StringBuilder sb = new StringBuilder(head(s.name + "(" + s.code + ")资金流向"));
		sb.append("<div class=\"flash-legendrt\"><table>\n<tr><th>类型</th><th>流入</th><th>流出</th></tr>\n");
		for (int k = 0; k < 4; k++) {
			sb.append(f("<tr><td>%s</td><td><span>%.2f</span>万元</td><td><span>%.2f</span>万元</td></tr>\n", FLOW_TYPES[k],
					s.flows[k][0], -s.flows[k][1]));
		}
		sb.append("</table></div>\n<div class=\"flash-data-cont\">\n");
		for (int k = 0; k < 5; k++) { // 主力 (super + large), then the four types
			double in = k == 0 ? s.flows[0][0] + s.flows[1][0] : s.flows[k - 1][0];
			double out = k == 0 ? s.flows[0][1] + s.flows[1][1] : s.flows[k - 1][1];
			String type = k == 0 ? "主力" : FLOW_TYPES[k - 1];
			sb.append(f("<ul><li>%s流入：<span>%.2f</span>万元</li><li>%s流出：<span>%.2f</span>万元</li>"
					+ "<li>%s净比：<span>%.2f%%</span></li></ul>\n", type, in, type, out, type, (in - out) / s.amount * 100));
		}
		sb.append("</div>\n<table id=\"dt_1\"><thead><tr>");
		for (String h : new String[] { "日期", "收盘价", "涨跌幅", "主力净额", "主力净占比", "超大单净额", "超大单净占比", "大单净额",
				"大单净占比", "中单净额", "中单净占比", "小单净额", "小单净占比" }) {
			sb.append("<th>").append(h).append("</th>");
		}
		sb.append("</tr></thead><tbody>\n");
		for (LocalDate d : Market.days(Market.refDay(), 40)) {
			Bar b = m.bar(s, d);
			double[] net = m.flows(s, d);
			double amount = m.amount(s, d);
			sb.append(f("<tr><td>%s</td><td>%.2f</td><td>%.2f%%</td>", d, b.close(), b.change()));
			sb.append(f("<td>%s</td><td>%.2f%%</td>", cell(net[0] + net[1]), (net[0] + net[1]) / amount * 100));
			for (double v : net) {
				sb.append(f("<td>%s</td><td>%.2f%%</td>", cell(v), v / amount * 100));
			}
			sb.append("</tr>\n");
		}
		return sb.append("</tbody></table>\n</body></html>\n").toString();
	}

	/** An amount in 万元 as the page shows it: "-3646万", or "1.24亿" from 1 亿 (10000 万) up. */
	static String cell(double wan) {
		return Math.abs(wan) >= 10000 ? f("%.2f亿", wan / 10000) : f("%.0f万", wan);
	}

	private static String head(String title) {
		return "<!DOCTYPE html>\n<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gbk\">"
				+ "<title>" + title + "</title></head><body>\n";
	}
}
