// Stub server, part of the stand-in for the app's servers and outside hosts: the app's trade servers (register, invite, top lists, detail and history rows).
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import stubserver.Market.Bar;
import stubserver.Market.Deal;
import stubserver.Market.Operator;
import stubserver.Market.Stock;

/**
 * The app's trade server: users and invites, and the day lists built from the market. Rows are
 * maps (android's org.json throws checked exceptions on put), turned into JSON when sent.
 */
final class TradeApi {

	private static final class User {
		String code;
		boolean first = true;
		int score;
		User invitedBy;
	}

	private final Market m;
	private final Map<String, User> users = new HashMap<>();
	private final Map<String, User> byCode = new HashMap<>();
	private int lastCode = 100000;

	TradeApi(Market market) {
		this.m = market;
	}

	private User user(String uuid) {
		User u = users.get(uuid);
		if (u == null) {
			u = new User();
			u.code = String.valueOf(++lastCode);
			users.put(uuid, u);
			byCode.put(u.code, u);
		}
		return u;
	}

	synchronized Map<String, Object> register(String uuid) {
		User u = user(uuid);
		return row("first", u.first, "code", u.code, "score", u.score);
	}

	synchronized Map<String, Object> recommend(String uuid, String code) {
		User caller = user(uuid);
		int error;
		if (code.matches("0+")) {
			caller.first = false;
			error = 0;
		} else {
			User inviter = byCode.get(code.replaceFirst("^0+", ""));
			if (inviter == null) {
				error = 1;
			} else if (inviter == caller) {
				error = 2;
			} else if (inviter.invitedBy == caller) {
				error = 3;
			} else if (caller.invitedBy != null) {
				error = 4;
			} else {
				caller.invitedBy = inviter;
				caller.first = false;
				inviter.score++;
				error = 0;
			}
		}
		return row("error", error);
	}

	/** Rows of a list route; args end with the day. Null for an unknown route or a bad day. */
	List<Map<String, Object>> list(String route, List<String> args) {
		if (args.isEmpty()) {
			return null;
		}
		LocalDate day;
		try {
			day = LocalDate.parse(args.get(args.size() - 1));
		} catch (RuntimeException e) {
			return null;
		}
		String key = String.join("/", args.subList(0, args.size() - 1));
		List<Map<String, Object>> rows = new ArrayList<>();
		switch (route) {
		case "trades":
			for (Stock s : m.stocks) {
				if (!m.deals(s, day).isEmpty()) {
					rows.add(tradeRow(s, day));
				}
			}
			return sorted(rows, "net_total");
		case "operators": {
			Map<Operator, Map<String, Object>> seen = new LinkedHashMap<>();
			for (Stock s : m.stocks) {
				for (Deal d : m.deals(s, day)) {
					Map<String, Object> row = seen.computeIfAbsent(d.op(), op -> row("name", op.name, "show_times", 0,
							"net_amount", 0.0));
					row.put("show_times", (Integer) row.get("show_times") + 1);
					row.put("net_amount", Market.round2(number(row, "net_amount") + d.net()));
				}
			}
			rows.addAll(seen.values());
			rows.sort(Comparator.comparingDouble((Map<String, Object> r) -> -number(r, "show_times"))
					.thenComparingDouble(r -> -number(r, "net_amount")));
			return rows;
		}
		case "organizations":
			for (Stock s : m.stocks) {
				List<Deal> deals = m.deals(s, day);
				deals.removeIf(d -> !d.op().org);
				if (!deals.isEmpty()) {
					rows.add(with(stockRow(s, day), "net_amount", Market.netTotal(deals)));
				}
			}
			return sorted(rows, "net_amount");
		case "unusuals":
			for (Stock s : m.stocks) {
				double rate = (m.volume(s, day) / m.volume(s, Market.previous(day)) - 1) * 100;
				if (Market.isTradingDay(day) && rate > 0) {
					rows.add(with(stockRow(s, day), "increase_rate", Market.round2(rate)));
				}
			}
			return sorted(rows, "increase_rate");
		case "strongs":
			for (Stock s : m.stocks) {
				if (Market.isTradingDay(day) && m.change(s, day) > 0) {
					rows.add(stockRow(s, day));
				}
			}
			return sorted(rows, "rate");
		case "continue_increases":
		case "continue_rises": {
			boolean volume = route.equals("continue_increases");
			for (Stock s : m.stocks) {
				int n = !Market.isTradingDay(day) ? 0 : Market.streak(day, volume
						? x -> m.volume(s, x) > m.volume(s, Market.previous(x))
						: x -> m.change(s, x) > 0);
				if (n > 0) {
					rows.add(with(stockRow(s, day), volume ? "increase_days" : "rise_days", n));
				}
			}
			String days = volume ? "increase_days" : "rise_days";
			rows.sort(Comparator.comparingDouble((Map<String, Object> r) -> -number(r, days))
					.thenComparingDouble(r -> -number(r, "rate")));
			return rows;
		}
		case "operator_details": {
			Operator op = m.operator(key);
			for (LocalDate d : Market.days(day, 20)) {
				for (Stock s : m.stocks) {
					for (Deal deal : m.deals(s, d)) {
						if (deal.op() == op) {
							rows.add(dealRow(deal));
						}
					}
				}
			}
			return rows;
		}
		case "trade_detail":
			return dealRows(m.byCode.get(key), List.of(day));
		case "stock_top_history_details":
			return dealRows(m.byCode.get(key), Market.days(day, 60));
		case "stock_top_history_analysis":
			return dealRows(m.byCode.get(key), Market.days(day, 5));
		case "stock": {
			Stock s = m.byCode.get(key);
			for (LocalDate d : Market.days(day, 60)) {
				if (!m.deals(s, d).isEmpty()) {
					rows.add(tradeRow(s, d));
				}
			}
			return rows;
		}
		default:
			return null;
		}
	}

	private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String field) {
		rows.sort(Comparator.comparingDouble(r -> -number(r, field)));
		return rows;
	}

	private static double number(Map<String, Object> row, String field) {
		return ((Number) row.get(field)).doubleValue();
	}

	static Map<String, Object> row(Object... pairs) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		return row;
	}

	private static Map<String, Object> with(Map<String, Object> row, Object... pairs) {
		row.putAll(row(pairs));
		return row;
	}

	private Map<String, Object> stockRow(Stock s, LocalDate day) {
		return row("_id", s.id, "code", s.code, "name", s.name, "date", day.toString(), "rate",
				Market.round2(m.change(s, day)), "turnover_rate", Market.round2(m.turnoverRate(s, day)), "today_rate",
				Market.round2((s.last / s.prevClose - 1) * 100));
	}

	private Map<String, Object> tradeRow(Stock s, LocalDate day) {
		double total = Market.netTotal(m.deals(s, day)), change = m.change(s, day);
		Bar bar = m.bar(s, day);
		double swing = (bar.high() - bar.low()) / bar.prev() * 100;
		String reason = m.turnoverRate(s, day) >= 20 ? "日换手率达20%的证券"
				: swing >= 10 ? Market.f("日价格振幅达%.2f%%的证券", swing)
				: Market.f("日%s幅达%.2f%%的证券", change >= 0 ? "涨" : "跌", Math.abs(change));
		return with(stockRow(s, day), "reason", reason, "net_total", total, "net_rate",
				Market.round2(total / m.amount(s, day) * 100));
	}

	private static Map<String, Object> dealRow(Deal d) {
		return row("date", d.day().toString(), "_id", d.stock().id, "code", d.stock().code, "name", d.stock().name,
				"comName", d.op().name, "buy", d.buy(), "sell", d.sell(), "netAmount", d.net());
	}

	/** The stock's deals on the given days (newest first), larger net buys first within a day. */
	private List<Map<String, Object>> dealRows(Stock s, List<LocalDate> days) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (LocalDate d : days) {
			List<Deal> deals = m.deals(s, d);
			deals.sort(Comparator.comparingDouble(deal -> -deal.net()));
			for (Deal deal : deals) {
				rows.add(dealRow(deal));
			}
		}
		return rows;
	}

	/** Page pn (from 0) of size ps; all rows when ps is not given, [] past the end. */
	static JSONArray page(List<Map<String, Object>> rows, int ps, int pn) {
		int from = ps > 0 ? Math.min(rows.size(), ps * Math.max(pn, 0)) : 0;
		int to = ps > 0 ? Math.min(rows.size(), from + ps) : rows.size();
		return new JSONArray(new ArrayList<>(rows.subList(from, to)));
	}
}
