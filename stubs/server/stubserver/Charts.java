// Stub server, part of the stand-in for the app's servers and outside hosts: the chart-image server (image.sinajs.cn): GIF charts drawn from a stock's prices.
package stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Market.Bar;
import stubserver.Market.Stock;

/** Chart GIFs drawn from a stock's prices: the intraday line and the daily candles. */
final class Charts {
	private static final int W = 545, H = 300, LEFT = 40, RIGHT = 535, TOP = 10, PRICE_BOTTOM = 200,
			VOL_TOP = 215, VOL_BOTTOM = 290;
	private static final Color GRID = new Color(0xDDDDDD), AXIS = new Color(0x999999), LINE = new Color(0x1F5FBF),
			AVERAGE = new Color(0xE8A000), UP = new Color(0xE02020), DOWN = new Color(0x109040);

	static {
		if (System.getProperty("java.awt.headless") == null) {
			System.setProperty("java.awt.headless", "true");
		}
	}

	private final Market m;

	Charts(Market market) {
		this.m = market;
	}

	/**
	 * 241 minute prices from the open through the day's high and low (in an order fixed by the
	 * stock and day) to the last price, with the running average and minute volumes.
	 */
	byte[] minute(Stock s) {
		LocalDate day = Market.refDay();
		int n = 241;
		boolean highFirst = Market.unit(s.code, day, "order") < 0.5;
		int t1 = 30 + (int) (Market.unit(s.code, day, "t1") * 70), t2 = 130 + (int) (Market.unit(s.code, day, "t2") * 80);
		int[] at = { 0, t1, t2, n - 1 };
		double[] via = { s.open, highFirst ? s.high : s.low, highFirst ? s.low : s.high, s.last };
		double[] price = new double[n], volume = new double[n];
		for (int seg = 0; seg < 3; seg++) {
			for (int i = at[seg]; i <= at[seg + 1]; i++) {
				double t = (i - at[seg]) / (double) (at[seg + 1] - at[seg]);
				double noise = i == at[seg] || i == at[seg + 1] ? 0
						: (Market.unit(s.code, day, "min", i) * 2 - 1) * (s.high - s.low) * 0.08;
				price[i] = Math.max(s.low, Math.min(s.high, via[seg] + (via[seg + 1] - via[seg]) * t + noise));
			}
		}
		double range = Math.max(Math.max(s.high - s.prevClose, s.prevClose - s.low), s.prevClose * 0.01) * 1.1;
		double maxVolume = 0;
		for (int i = 0; i < n; i++) {
			// heavier trading near the open and the close
			volume[i] = (0.3 + Market.unit(s.code, day, "vm", i)) * (1.5 - Math.sin(Math.PI * i / (n - 1)));
			maxVolume = Math.max(maxVolume, volume[i]);
		}
		double lo = s.prevClose - range, hi = s.prevClose + range, weighted = price[0] * volume[0], total = volume[0];
		BufferedImage img = canvas();
		Graphics2D g = img.createGraphics();
		grid(g, 8);
		g.setColor(AXIS);
		g.drawLine(LEFT, y(s.prevClose, lo, hi), RIGHT, y(s.prevClose, lo, hi));
		int lastAvg = y(price[0], lo, hi);
		for (int i = 1; i < n; i++) {
			int x0 = x(i - 1, n), x1 = x(i, n);
			g.setColor(LINE);
			g.drawLine(x0, y(price[i - 1], lo, hi), x1, y(price[i], lo, hi));
			weighted += price[i] * volume[i];
			total += volume[i];
			int avg = y(weighted / total, lo, hi);
			g.setColor(AVERAGE);
			g.drawLine(x0, lastAvg, x1, avg);
			lastAvg = avg;
			g.setColor(price[i] >= price[i - 1] ? UP : DOWN);
			g.drawLine(x1, VOL_BOTTOM, x1, VOL_BOTTOM - (int) ((VOL_BOTTOM - VOL_TOP) * volume[i] / maxVolume));
		}
		return gif(img, g);
	}

	/** The last 60 trading days as candles with a 5-day average line and volume bars. */
	byte[] daily(Stock s) {
		List<LocalDate> days = Market.days(Market.refDay(), 64);
		int n = 60;
		Bar[] bars = new Bar[days.size()];
		for (int i = 0; i < bars.length; i++) {
			bars[i] = m.bar(s, days.get(bars.length - 1 - i)); // oldest first
		}
		double lo = Double.MAX_VALUE, hi = 0, maxVolume = 0;
		for (int i = bars.length - n; i < bars.length; i++) {
			lo = Math.min(lo, bars[i].low());
			hi = Math.max(hi, bars[i].high());
			maxVolume = Math.max(maxVolume, bars[i].volume());
		}
		double pad = (hi - lo) * 0.05;
		lo -= pad;
		hi += pad;
		BufferedImage img = canvas();
		Graphics2D g = img.createGraphics();
		grid(g, 6);
		int step = (RIGHT - LEFT) / n, lastMa = -1;
		for (int k = 0; k < n; k++) {
			Bar b = bars[bars.length - n + k];
			int x = LEFT + k * step + step / 2;
			g.setColor(b.close() >= b.open() ? UP : DOWN);
			g.drawLine(x, y(b.high(), lo, hi), x, y(b.low(), lo, hi));
			int top = y(Math.max(b.open(), b.close()), lo, hi), bottom = y(Math.min(b.open(), b.close()), lo, hi);
			g.fillRect(x - step / 2 + 1, top, Math.max(step - 2, 1), Math.max(bottom - top, 1));
			g.fillRect(x - step / 2 + 1, VOL_BOTTOM - (int) ((VOL_BOTTOM - VOL_TOP) * b.volume() / maxVolume),
					Math.max(step - 2, 1), (int) ((VOL_BOTTOM - VOL_TOP) * b.volume() / maxVolume));
			double ma = 0;
			for (int j = 0; j < 5; j++) {
				ma += bars[bars.length - n + k - j].close() / 5;
			}
			g.setColor(AVERAGE);
			int yMa = y(ma, lo, hi);
			if (lastMa >= 0) {
				g.drawLine(x - step, lastMa, x, yMa);
			}
			lastMa = yMa;
		}
		return gif(img, g);
	}

	private static BufferedImage canvas() {
		Color[] colors = { Color.WHITE, GRID, AXIS, LINE, AVERAGE, UP, DOWN, Color.BLACK };
		byte[] r = new byte[colors.length], gr = new byte[colors.length], b = new byte[colors.length];
		for (int i = 0; i < colors.length; i++) {
			r[i] = (byte) colors[i].getRed();
			gr[i] = (byte) colors[i].getGreen();
			b[i] = (byte) colors[i].getBlue();
		}
		return new BufferedImage(W, H, BufferedImage.TYPE_BYTE_INDEXED, new IndexColorModel(3, colors.length, r, gr, b));
	}

	private static void grid(Graphics2D g, int columns) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, W, H);
		g.setColor(GRID);
		g.setStroke(new BasicStroke(1));
		for (int i = 0; i <= 4; i++) {
			int y = TOP + (PRICE_BOTTOM - TOP) * i / 4;
			g.drawLine(LEFT, y, RIGHT, y);
		}
		for (int i = 0; i <= columns; i++) {
			int x = LEFT + (RIGHT - LEFT) * i / columns;
			g.drawLine(x, TOP, x, PRICE_BOTTOM);
			g.drawLine(x, VOL_TOP, x, VOL_BOTTOM);
		}
		g.drawRect(LEFT, VOL_TOP, RIGHT - LEFT, VOL_BOTTOM - VOL_TOP);
	}

	private static int x(int i, int n) {
		return LEFT + (RIGHT - LEFT) * i / (n - 1);
	}

	private static int y(double price, double lo, double hi) {
		return PRICE_BOTTOM - (int) Math.round((price - lo) / (hi - lo) * (PRICE_BOTTOM - TOP));
	}

	private static byte[] gif(BufferedImage img, Graphics2D g) {
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "gif", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
