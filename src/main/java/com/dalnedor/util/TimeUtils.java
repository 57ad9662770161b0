/*
 * Formats and parses times for the app. Millisecond timestamps become display text through
 * SimpleDateFormat in the device's time zone, and API date strings (ISO-like, day-first or
 * "/Date(...)/") become millis. Durations become "days, hours:minutes" text built in one shared
 * static char buffer. formatDuration takes the sFormatSync lock, has formatDurationLocked write
 * the fields with printField (accumField only measures widths for a fixed-width field), then
 * copies the filled prefix into the caller's builder. Each date method creates its own formatter
 * per call, so those methods share no state.
 */
package com.dalnedor.util;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
	
	/**
	 * Sizes the shared buffer: 19 + 5 gives 24 chars to start.
	 */
	private static final int HUNDRED_DAY_FIELD_LEN = 19;

	private static final int SECONDS_PER_MINUTE = 60;
	private static final int SECONDS_PER_HOUR = 60 * 60;
	private static final int SECONDS_PER_DAY = 24 * 60 * 60;
	
	private static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000; 
	
	/**
	 * Lock guarding sFormatStr; hold it from filling the buffer until its prefix is copied out.
	 */
	private static final Object sFormatSync = new Object();
	private static char[] sFormatStr = new char[HUNDRED_DAY_FIELD_LEN+5];
	
	/**
	 * Width a field would take: digits plus the suffix length, or 0 when the field is skipped (not
	 * forced and amt is 0); e.g. accumField(5, 1, true, 2) gives 2 + 1 = 3.
	 */
	private static int accumField(int amt, int suffix, boolean always, int zeropad) {
        if (amt > 99 || (always && zeropad >= 3)) {
            return suffix+3;
        }
        if (amt > 9 || (always && zeropad >= 2)) {
            return suffix+2;
        }
        if (always || amt > 0) {
            return suffix+1;
        }
        return 0;
	}
	
	/**
	 * Writes amt as up to three digits plus the suffix at pos and returns the position after them;
	 * writes nothing when the field is not forced and amt is 0.
	 */
	private static int printField(char[] formatStr, int amt, String suffix, int pos,
			boolean always, int zeropad) {

		if (always || amt > 0) {
			final int startPos = pos;
			if (always && zeropad >= 3 || amt > 99) {
				int dig = amt / 100;
				formatStr[pos] = (char) (dig + '0');
				pos++;
				amt -= (dig * 100);
			}

			// Once a hundreds digit is written the tens digit is written too, so 105 stays "105"
			// and not "15".
			if (always && zeropad >= 2 || amt > 9 || startPos != pos) {
				int dig = amt / 10;
				formatStr[pos] = (char) (dig + '0');
				pos++;
				amt -= (dig * 10);
			}

			formatStr[pos] = (char) (amt + '0');
			pos++;
			for (int i = 0; i < suffix.length(); i++) {
				formatStr[pos] = suffix.charAt(i);
				pos++;
			}
		}

		return pos;
	}
	
	/**
	 * Must run with sFormatSync held, since it writes and may replace the shared buffer; the
	 * buffer grows only when fieldLen exceeds its length. Returns the count of chars written from
	 * index 0.
	 */
	private static int formatDurationLocked(long duration, int fieldLen) {

		char[] formatStr = sFormatStr;
		if (sFormatStr.length < fieldLen) {
			sFormatStr = formatStr = new char[fieldLen];
		}

		int pos = 0;

		// With fieldLen 0, as formatDuration passes, the pad loop does not run and a zero duration
		// gives just "0".
		if (duration == 0) {
			final int myLen = fieldLen - 1;
			while (pos < myLen) {
				formatStr[pos] = ' ';
			}
			formatStr[pos] = '0';
			pos += 1;

		} else {
			if (duration > 0) {
			} else {
				// The sign is dropped; a negative duration prints like its absolute value.
				duration = -duration;
			}

			int millis = (int) (duration % 1000);
			int seconds = (int) Math.floor(duration / 1000);
			
			int days = 0, hours = 0, minutes = 0;

			if (seconds >= SECONDS_PER_DAY) {
				days = seconds / SECONDS_PER_DAY;
				seconds -= days * SECONDS_PER_DAY;
			}
			if (seconds >= SECONDS_PER_HOUR) {
				hours = seconds / SECONDS_PER_HOUR;
				seconds -= hours * SECONDS_PER_HOUR;
			}
			if (seconds >= SECONDS_PER_MINUTE) {
				minutes = seconds / SECONDS_PER_MINUTE;
				seconds -= minutes * SECONDS_PER_MINUTE;
			}
			
			Utils.printLogInfo("TIME", days);
			Utils.printLogInfo("TIME", hours);

			boolean accumulated = false;

			// Only for a fixed width: sums the field widths, then left-pads with spaces so the
			// text ends at fieldLen.
			if (fieldLen != 0) {
				int myLen = accumField(days, 1, false, 0);
				myLen += accumField(hours, 1, myLen > 0, 2);
				myLen += accumField(minutes, 1, myLen > 0, 2);
				myLen += accumField(seconds, 1, myLen > 0, 2);
				myLen += accumField(millis, 2, true, myLen > 0 ? 3 : 0) + 1;
				while (myLen < fieldLen) {
                	formatStr[pos] = ' ';
                	pos++;
                    myLen++;
                }
			}
			
            int start = pos;
            // Digits are zero-padded only in the fixed-width case; formatDuration gets unpadded
            // numbers.
            boolean zeropad = fieldLen != 0;
            // Days are always printed. E.g. 124200000 ms is 124200 s, so 1 day, 10 hours and 30
            // minutes, giving "1 <days text>, 10:30".
            pos = printField(formatStr, days, " " + MyApp.getContext().getResources().getString(R.string.days), pos, true,
                    zeropad ? 2 : 0);
            formatStr[pos] = ',';
            pos++;
            formatStr[pos] = ' ';
            // Days always add chars, so pos has moved past start and accumulated is true; hours
            // and minutes are then always printed.
            accumulated = ++pos != start;
            pos = printField(formatStr, hours, "", pos, accumulated,
                    zeropad ? 2 : 0);
            formatStr[pos] = ':';
            accumulated = ++pos != start;
            pos = printField(formatStr, minutes, "", pos, accumulated,
                    zeropad ? 2 : 0);
        }
		
		return pos;
	}
	
	public static void formatDuration(long duration, StringBuilder builder) {
        synchronized (TimeUtils.sFormatSync) {
            int len = formatDurationLocked(duration, 0);
            builder.append(TimeUtils.sFormatStr, 0, len);
        }
    }
	
	/**
	 * Uses the default locale and the device's time zone.
	 */
	public static String getFormatedDate(long time) {
		String format = "EEE, MMM d, yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		Date date = cal.getTime();
		return sdf.format(date);
	}
	
	public static String getFormattedDate(long time, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		Date date = cal.getTime();
		return sdf.format(date);
	}
	
	/**
	 * getFormatedDate's pattern ("EEE, MMM d, yyyy").
	 */
	public static String getFormattedDate(long time) {
		return getFormatedDate(time);
	}

	/**
	 * getFormatedDate's pattern with the month and day names of the given locale.
	 */
	public static String getFormattedDate(long time, Locale locale) {
		return getFormattedDate(time, "EEE, MMM d, yyyy", locale);
	}

	/**
	 * Same as getFormattedDate(time, format) but with month and day names from the given locale.
	 */
	public static String getFormattedDate(long time, String format, Locale locale) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		return sdf.format(cal.getTime());
	}

	/**
	 * Millis of a date the API sends: "yyyy-MM-dd'T'HH:mm:ss" (a fraction or zone suffix is not
	 * read), "yyyy-MM-dd" or "/Date(millis+offset)/". Read in the device's time zone, like the
	 * parsing utils do. 0 for null, empty or any other text.
	 */
	public static long getTimeInMillis(String dateStr) {
		if (dateStr == null || dateStr.length() == 0) {
			return 0;
		}
		if (dateStr.startsWith("/Date(")) {
			return getMillisFromDotNetDateStr(dateStr);
		}
		// The datetime pattern must come first: parse reads from the start and ignores trailing
		// text, so "yyyy-MM-dd" would accept a full datetime and lose its time. Locale.US keeps
		// the digits readable whatever the device language.
		String[] formats = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
		for (String format : formats) {
			try {
				return new SimpleDateFormat(format, Locale.US).parse(dateStr).getTime();
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return 0;
	}

	/**
	 * The text shown after the "update" label of a deal: a space, then the update's date and time,
	 * e.g. " Mar 3, 9:15 AM". Empty for 0 or less (no update time).
	 */
	public static String updateTimeToShow(long time) {
		if (time <= 0) {
			return "";
		}
		return " " + getFormattedDate(time, "MMM d, h:mm a");
	}

	/**
	 * Hotel tracking's CheckIn: the API date "dd-MM-yyyy" as "yyyy-MM-dd'T'00:00:00". Any other
	 * text (null, "null") is returned as it is.
	 */
	public static String getTimeInCorrectFormat(String dateStr) {
		if (dateStr == null) {
			return null;
		}
		try {
			// Parsing is lenient, so "31-02-2020" rolls over to March 2 and returns
			// "2020-03-02T00:00:00".
			Date date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(dateStr);
			return new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(date);
		} catch (ParseException e) {
			return dateStr;
		}
	}

	/**
	 * The non-UI pattern "dd-MM-yyyy" is the one getTimeInCorrectFormat reads back.
	 */
	public static String getMLHFormattedDate(long time, boolean isForUI) {
		String format = "dd-MM-yyyy";
		if(isForUI) {
			format = "EEE, MMM dd";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		Date date = cal.getTime();
		return sdf.format(date);
	}

	/**
	 * getMLHFormattedDate without the day of the week: "MMM dd, yyyy" for the UI, the API's
	 * "dd-MM-yyyy" otherwise.
	 */
	public static String getMLHFormattedDateWithoutDay(long time, boolean isForUI) {
		return getFormattedDate(time, isForUI ? "MMM dd, yyyy" : "dd-MM-yyyy");
	}

	/**
	 * A stay as "Feb 27 - Mar 01". Empty while either date is unset (0 or less).
	 */
	public static String displayCheckInOutDate(long checkInDate, long checkOutDate) {
		if (checkInDate <= 0 || checkOutDate <= 0) {
			return "";
		}
		return getMLHFormattedDateMonthAndDay(checkInDate) + " - " + getMLHFormattedDateMonthAndDay(checkOutDate);
	}

	/**
	 * i.e. Feb 27
	 * @param time
	 * @return
	 */
	public static String getMLHFormattedDateMonthAndDay(long time) {
		String format = "MMM dd";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		Date date = cal.getTime();
		return sdf.format(date);

	}
	
	/**
	 * Ceiling of the absolute gap in days, so any partial day counts as a whole one: 25 hours
	 * gives 2, exactly 48 hours gives 2, equal times give 0.
	 */
	public static int daysBetween(long firstDate, long secondDate) {
		long milliSeconds = Math.abs(secondDate - firstDate);

		double d = milliSeconds / (double) MILLIS_PER_DAY;
		int i = 0;
		try {
			i = (int) Math.ceil(d);
		} catch (Exception e) {
			Utils.printStackTrace(e);
		}
		return i;
	}
	
	/**
	 * Strips "/Date(" and ")/" and keeps the digits before the offset sign.
	 * "/Date(1425000000000+0530)/" gives 1425000000000, and the offset is not applied. When both
	 * signs appear the part before '+' wins. Text with neither sign leaves time null, so the parse
	 * throws and 0 is returned.
	 */
	public static long getMillisFromDotNetDateStr(String dateStr) {
		long l = 0l;
		
		try {
			if(dateStr!=null)
				dateStr = dateStr.replace("/Date(", "");
			if(dateStr!=null)
				dateStr = dateStr.replace(")/", "");
			String time = null;
			if(dateStr!=null) {
				if(dateStr.contains("-"))
					time = dateStr.substring(0, dateStr.indexOf("-"));
				if(dateStr.contains("+"))
					time = dateStr.substring(0, dateStr.indexOf("+"));
			}
			l = Long.parseLong(time);
		}catch(Exception e) {
		}
		return l;
	}
	
	/**
	 * Midnight at the start of that day in the device's time zone; a value of 0 or less uses
	 * today.
	 */
	public static long getDatePartInMillis(long timeMillis) {
		Calendar cal = Calendar.getInstance();
		if(timeMillis>0)
			cal.setTimeInMillis(timeMillis);
		cal.set(Calendar.HOUR_OF_DAY, 0);
	    cal.set(Calendar.MINUTE, 0);
	    cal.set(Calendar.SECOND, 0);
	    cal.set(Calendar.MILLISECOND, 0);
		
		return cal.getTimeInMillis();
	}
	

	/**
	 * Formats the date with NO COMMAS between month, day and year,
	 * e.g. Feb 18 2015
	 *
	 * @param time
	 * @return
	 */
	public static String getFormatedDateWithoutComma(long time) {
		String format = "MMM d yyyy";

		// The default locale sets the language of the month abbreviation.
		SimpleDateFormat sdf = new SimpleDateFormat(format);

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		Date date = cal.getTime();

		return sdf.format(date);
	}
}
