package com.garnetra.tradingday;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TradingDaysTest {

	@Test
	public void previousTradingDaySkipsWeekendsAndMovesTheCalendar() {
		// Monday 2015-03-09 goes back over the weekend to Friday. The calendar passed in is moved
		// as well, as the next line checks.
		Calendar monday = TradingDays.parseCalendar("2015-03-09");
		assertEquals("2015-03-06", TradingDays.getPreviousTradingDay(monday));
		assertEquals("2015-03-06", String.format("%tF", monday));
		assertEquals("2015-03-06", TradingDays.getPreviousTradingDay(TradingDays.parseCalendar("2015-03-08")));
		assertEquals("2015-03-09", TradingDays.getPreviousTradingDay(TradingDays.parseCalendar("2015-03-10")));
		assertEquals("2014-12-31", TradingDays.getPreviousTradingDay(TradingDays.parseCalendar("2015-01-01")));
		// Any format other than yyyy-MM-dd gives null.
		assertNull(TradingDays.parseCalendar("06.03.2015"));
	}

	/** The clock is real: a time zone is chosen so that it is now the given time of day there. */
	@Test
	public void cutoffsAndMarketHoursAtEachTimeOfDay() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The shared format keeps its own time zone, so it is switched along with the default and
		// both are restored in finally.
		Field field = TradingDays.class.getDeclaredField("dateFormat");
		field.setAccessible(true);
		SimpleDateFormat format = (SimpleDateFormat) field.get(null);
		long day = 86400000L;
		try {
			for (int minute : new int[] {8 * 60 + 30, 10 * 60, 16 * 60, 19 * 60}) {
				long now = new Date().getTime();
				// The offset makes local time equal the given minute, folded into -12 h to +12 h.
				// Example: at 00:00 UTC, minute 600 gives +10 h.
				int offset = (int) (Math.floorMod(minute * 60000L - now + day / 2, day) - day / 2);
				TimeZone here = new SimpleTimeZone(offset, "T");
				TimeZone.setDefault(here);
				format.setTimeZone(here);
				LocalDate today = Instant.ofEpochMilli(now).atOffset(ZoneOffset.ofTotalSeconds(offset / 1000)).toLocalDate();
				boolean weekend = today.getDayOfWeek().getValue() > 5;
				LocalDate prev = today.minusDays(1);
				while (prev.getDayOfWeek().getValue() > 5) {
					prev = prev.minusDays(1);
				}
				String at = "at minute " + minute + " of " + today;
				// On weekdays the current trading day turns to today after 18:30, the trading day
				// after 15:00, and the market is open from 9:00 to 15:00.
				assertEquals(at, (!weekend && minute > 18 * 60 + 30 ? today : prev).toString(), TradingDays.getCurrentTradingDay());
				assertEquals(at, (!weekend && minute > 15 * 60 ? today : prev).toString(), TradingDays.getTradingDay());
				assertEquals(at, weekend || minute < 9 * 60 || minute > 15 * 60, TradingDays.isMarketClosed());
			}
		} finally {
			TimeZone.setDefault(zone);
			format.setTimeZone(zone);
		}
	}
}
