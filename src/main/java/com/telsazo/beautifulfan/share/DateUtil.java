/*
 * Converts between epoch-second strings, Dates and display strings. The timestamp formatters all
 * route through formatTimestamp, while the day-offset helpers share one pattern: set hour, minute
 * and second of a Date to zero in the default time zone, then add whole days. Most static helpers
 * build a fresh SimpleDateFormat per call. formatDuration is the only instance method and keeps
 * its intermediate pieces in instance fields.
 */
package com.telsazo.beautifulfan.share;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

	/**
	 * Each holder gives every thread its own DateFormat on first get(); dayDateFormat and
	 * sharedDateFormat are public for other classes.
	 */
	private static ThreadLocal<DateFormat> hourMinuteFormat = new HourMinuteFormat();
	private static ThreadLocal<DateFormat> yearMonthFormat = new YearMonthFormat();
	private static ThreadLocal<DateFormat> compactDateFormat = new CompactDateFormat();
	private static ThreadLocal<DateFormat> slashDateFormat = new SlashDateFormat();
	private static ThreadLocal<DateFormat> monthDayFormat = new MonthDayFormat();
	private static ThreadLocal<DateFormat> hourDateFormat = new HourDateFormat();
	private static ThreadLocal<DateFormat> hourFormat = new HourFormat();
	private static ThreadLocal<DateFormat> compactMinuteFormatHolder = new CompactMinuteFormat();
	private static ThreadLocal<DateFormat> minuteFormat = new MinuteFormat();
	private static ThreadLocal<DateFormat> shortDateTimeFormat = new ShortDateTimeFormat();
	public static ThreadLocal<DateFormat> dayDateFormat = new DayDateFormat();
	private static ThreadLocal<DateFormat> compactDateTimeFormat = new CompactDateTimeFormat();
	public static ThreadLocal<DateFormat> sharedDateFormat = new SharedDateFormat();
	private static ThreadLocal<DateFormat> timeOfDayFormat = new TimeOfDayFormat();
	private static ThreadLocal<DateFormat> compactMinuteFormat = new CompactMinuteFormat();
	private static ThreadLocal<DateFormat> compactMillisFormat = new CompactMillisFormat();
	/**
	 * Scratch values for formatDuration: the input, the remainder after hours or minutes, seconds
	 * within a minute, the leading hours or minutes, and minutes within an hour; each call
	 * overwrites them.
	 */
	private long totalSeconds = 0;
	private long remainderSeconds = 0;
	private long secondsPart = 0;
	private long quotientPart = 0;
	private long minutesQuotient = 0;

	/**
	 * Parses dateString as yyyy-MM-dd, shifts it by dayOffset days and appends the weekday
	 * character to the prefix, e.g. a Monday plus 2 gives 周三.
	 */
	public static String weekdayOfOffset(int dayOffset, String dateString) {
		String str = "周";
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(dateFormat.parse(dateString));
			// Adding days rolls over the ends of months and years.
			calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
		} catch (ParseException e) {
			// On a parse failure the calendar keeps the current time and the offset is skipped, so
			// today's weekday is returned.
			e.printStackTrace();
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
			str = str + "日";
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
			str = str + "一";
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
			str = str + "二";
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY)
			str = str + "三";
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
			str = str + "四";
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY)
			str = str + "五";
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
			str = str + "六";
		return str;
	}

	/**
	 * Returns the start of the day dayOffset days from date as epoch seconds in a string, or "-1"
	 * if parsing back fails.
	 */
	public static String dateOffsetAsTimestamp(int dayOffset, Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Milliseconds are not cleared here.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
		Date dayStart = calendar.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Formatting without a milliseconds field and parsing back drops the leftover
		// milliseconds, so the division by 1000 is exact.
		String formatted = dateFormat.format(dayStart);
		long seconds = -1L;
		try {
			seconds = dateFormat.parse(formatted).getTime();
			seconds /= 1000L;
		} catch (Exception e) {
		}
		return String.valueOf(seconds);
	}

	public static String formatDate(String timestamp) {
		return formatTimestamp(timestamp, "yyyy-MM-dd");
	}

	/**
	 * Reads timestamp as epoch seconds, scales to milliseconds and formats with pattern in the
	 * default time zone; "0" returns null, and non-numeric text throws NumberFormatException.
	 */
	public static String formatTimestamp(String timestamp,
			String pattern) {
		long seconds = Long.parseLong(timestamp);
		String str;
		if (seconds == 0L) {
			str = null;
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					pattern);
			Date date = new Date();
			long millis = seconds * 1000L;
			date.setTime(millis);
			str = dateFormat.format(date);
		}
		return str;
	}

	/**
	 * Returns end minus start, clamped at zero: "10.5" and "12" give 1.5, while "10.5" and "9"
	 * give 0.0.
	 */
	public static double secondsDifference(String start,
			String end) {
		double startValue = Double.parseDouble(start);
		double endValue = Double.parseDouble(end);
		double difference = endValue - startValue;
		if (difference >= 0.0D) {
			startValue = difference;
		} else {
			startValue = 0.0D;
		}
		return startValue;
	}

	/**
	 * Shifts date to the start of its day plus dayOffset days and formats it as yyyy-MM-dd; -1
	 * yields the previous day.
	 */
	public static String formatDayOffset(int dayOffset,Date date){
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
		date = calendar.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(date);
	}
	
	public static String formatDateDots(String timestamp){
		return formatTimestamp(timestamp, "yyyy.MM.dd");
	}
	
	/**
	 * Same day shift as formatDayOffset, formatted as two-digit month and day followed by 月 and 日.
	 */
	public static String formatMonthDay(int dayOffset,Date date){
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
		date = calendar.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
		return dateFormat.format(date);
	}
	
	public static String formatDateMinute(String timestamp){
		return formatTimestamp(timestamp,"yyyy-MM-dd HH:mm");
	}
	
	public static String formatDateMinuteDots(String timestamp){
		return formatTimestamp(timestamp,"yyyy.MM.dd HH:mm");
	}
	
	public static String formatMonthDayTime(String timestamp){
		return formatTimestamp(timestamp,"MM月dd日HH:mm");
	}
	
	public static String formatShortDateTime(String timestamp){
		return formatTimestamp(timestamp, "MM-dd HH:mm");
	}
	
	/**
	 * Splits the yyyy-MM-dd HH:mm text at its one space and rebuilds it as date(weekday) time,
	 * passing the date half to weekdayOfOffset with no offset.
	 */
	public static String formatDateWithWeekday(String timestamp){
		String formatDateString = formatTimestamp(timestamp, "yyyy-MM-dd HH:mm");
		return formatDateString.split(" ")[0]+"("+weekdayOfOffset(0,formatDateString.split(" ")[0])+") "+formatDateString.split(" ")[1];
	}
	
	/**
	 * This ParsePosition form returns null instead of throwing when no date can be read, and
	 * ignores trailing text.
	 */
	public static Date parseDate(String dateString){
		return new SimpleDateFormat("yyyy-MM-dd").parse(dateString,new ParsePosition(0));
	}
	
	/**
	 * Renders seconds as HH:mm:ss, each part zero-padded to two digits; hours are not capped, so
	 * 360000 gives 100:00:00.
	 */
	public String formatDuration(long seconds) {// 以秒为单位输入
		this.totalSeconds = seconds;
		String str;
		if (this.totalSeconds < 60L)
			str = "00:00:"
					+ (this.totalSeconds < 10L ? "0" + this.totalSeconds
							: Long.valueOf(this.totalSeconds));
		else if (this.totalSeconds < 3600L) {
			// Under an hour: 125 gives 2 minutes and 5 seconds, so 00:02:05.
			this.remainderSeconds = (this.totalSeconds % 60L);
			this.quotientPart = (this.totalSeconds / 60L);
			if (this.remainderSeconds == 0L)
				str = "00:"
						+ (this.quotientPart < 10L ? "0" + this.quotientPart
								: Long.valueOf(this.quotientPart)) + ":00";
			else
				str = "00:"
						+ (this.quotientPart < 10L ? "0" + this.quotientPart
								: Long.valueOf(this.quotientPart))
						+ ":"
						+ (this.remainderSeconds < 10L ? "0"
								+ this.remainderSeconds : Long
								.valueOf(this.remainderSeconds));
		} else {
			// From an hour up: 3725 gives 1 hour with 125 left, which splits into 2 minutes and 5
			// seconds, so 01:02:05.
			this.remainderSeconds = (this.totalSeconds % 3600L);
			this.quotientPart = (this.totalSeconds / 3600L);
			if (this.remainderSeconds == 0L)
				str = (this.quotientPart < 10L ? "0" + this.quotientPart
						: Long.valueOf(this.quotientPart)) + ":00:00";
			else if (this.remainderSeconds < 60L)
				str = (this.quotientPart < 10L ? "0" + this.quotientPart
						: Long.valueOf(this.quotientPart))
						+ ":00:"
						+ (this.remainderSeconds < 10L ? "0"
								+ this.remainderSeconds : Long
								.valueOf(this.remainderSeconds));
			else {
				this.secondsPart = (this.remainderSeconds % 60L);
				this.minutesQuotient = (this.remainderSeconds / 60L);
				if (this.secondsPart == 0L)
					str = (this.quotientPart < 10L ? "0" + this.quotientPart
							: Long.valueOf(this.quotientPart))
							+ ":"
							+ (this.minutesQuotient < 10L ? "0"
									+ this.minutesQuotient : Long
									.valueOf(this.minutesQuotient)) + ":00";
				else
					str = (this.quotientPart < 10L ? "0" + this.quotientPart
							: Long.valueOf(this.quotientPart))
							+ ":"
							+ (this.minutesQuotient < 10L ? "0"
									+ this.minutesQuotient : Long
									.valueOf(this.minutesQuotient))
							+ ":"
							+ (this.secondsPart < 10L ? "0" + this.secondsPart
									: Long.valueOf(this.secondsPart));
			}
		}
		return str;
	}
}
