/*
 * Works out trading days and market hours from the device clock, using a calendar for
 * Locale.CHINA, and treats Saturday and Sunday as the only non-trading days. Trading days are
 * formatted as yyyy-MM-dd strings through one shared static formatter. getCurrentTradingDay and
 * getTradingDay both step back through getPreviousTradingDay but use different cut-off times.
 * isMarketClosed compares the current time with a 9:00 AM start and the close time from
 * getMarketCloseTime.
 */
package com.garnetra.tradingday;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TradingDays {

    /**
     * One pattern serves both formatting and parsing. Locale.US keeps the digits and separators
     * the same on every device locale.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Example: at 10 AM on a Monday it steps back to Sunday, then Saturday, then Friday, and
     * returns Friday's date.
     */
    public static String getCurrentTradingDay() {
        String currentTradingDay;
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (isWeekend(calendar)) {
            currentTradingDay = getPreviousTradingDay(calendar);
        } else {
            // a weekday counts as the current trading day only after 6:30 PM
            Calendar time = Calendar.getInstance(Locale.CHINA);
            // HOUR is the 12-hour field, so AM_PM must also be set to get 6:30 PM.
            time.set(Calendar.HOUR, 6);
            time.set(Calendar.AM_PM, Calendar.PM);
            time.set(Calendar.MINUTE, 30);
            // At or before the cut-off, the previous weekday is returned.
            if (calendar.after(time)) {
                currentTradingDay = dateFormat.format(calendar.getTime());
            } else {
                currentTradingDay = getPreviousTradingDay(calendar);
            }
        }
        return currentTradingDay;
    }

    /**
     * The calendar passed in is moved back in place, so the caller's object ends on the returned
     * day.
     */
    public static String getPreviousTradingDay(Calendar calendar) {
        calendar.add(Calendar.DATE, -1);
        // It always moves back at least one day and then skips weekend days. From a Saturday it
        // lands on Friday.
        while (isWeekend(calendar)) {
            calendar.add(Calendar.DATE, -1);
        }
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Returns null when the text does not match yyyy-MM-dd, so callers must check for null.
     */
    public static Calendar parseCalendar(String date) {
        Calendar calendar;
        try {
            Date parsedDate = dateFormat.parse(date);
            calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTime(parsedDate);
        } catch (ParseException e) {
            calendar = null;
        }
        return calendar;
    }

    /**
     * Same as getCurrentTradingDay, but with the 3 PM close as the cut-off. At 4 PM on a weekday
     * it returns today, and at 2 PM it returns the previous weekday.
     */
    public static String getTradingDay() {
        String tradingDay;
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (isWeekend(calendar)) {
            tradingDay = getPreviousTradingDay(calendar);
        } else if (calendar.after(getMarketCloseTime())) {
            tradingDay = dateFormat.format(calendar.getTime());
        } else {
            tradingDay = getPreviousTradingDay(calendar);
        }
        return tradingDay;
    }

    /**
     * Only Saturday and Sunday count, so weekday holidays are treated as trading days.
     */
    private static boolean isWeekend(Calendar calendar) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY;
    }

    /**
     * Example: a weekday at 8:59 AM is before the start and at 3:30 PM is after the close, so both
     * count as closed.
     */
    public static boolean isMarketClosed() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (isWeekend(calendar)) {
            return true;
        }

        // open from 9:00 AM until the market close time
        Calendar marketCloseTime = getMarketCloseTime();
        // Seconds are reset only here, so the start is exactly 9:00:00.
        Calendar tradingStart = Calendar.getInstance(Locale.CHINA);
        tradingStart.set(Calendar.HOUR, 9);
        tradingStart.set(Calendar.AM_PM, Calendar.AM);
        tradingStart.set(Calendar.MINUTE, 0);
        tradingStart.set(Calendar.SECOND, 0);

        return (calendar.after(marketCloseTime) || calendar.before(tradingStart));
    }

    /**
     * A fresh calendar for today at 3 PM, with the 12-hour HOUR field set together with AM_PM.
     */
    private static Calendar getMarketCloseTime() {
        Calendar marketCloseTime = Calendar.getInstance(Locale.CHINA);
        marketCloseTime.set(Calendar.HOUR, 3);
        marketCloseTime.set(Calendar.AM_PM, Calendar.PM);
        marketCloseTime.set(Calendar.MINUTE, 0);
        return marketCloseTime;
    }

}
