package com.dalnedor.util.date;

import com.dalnedor.android.core.Mapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds date mappers in the locale its provider gives at the time of the call.
 */
public class UILocalizerImpl {

    /**
     * Gives the locale to format and parse in.
     */
    public interface LocaleProvider {
        Locale getLocale();
    }

    private final LocaleProvider localeProvider;

    public UILocalizerImpl(LocaleProvider localeProvider) {
        this.localeProvider = localeProvider;
    }

    /**
     * A mapper between dates and texts in the given format, read and written in the given time
     * zone.
     */
    public DateMapper getDateMapper(String timeZoneId, LocalDateFormat format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format.getPattern(), localeProvider.getLocale());
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        return new DateMapper(dateFormat);
    }

    /**
     * map formats a date; mapInverse parses a text and throws IllegalArgumentException when the
     * text does not fit the format.
     */
    public static class DateMapper extends Mapper<Date, String> {

        private final SimpleDateFormat dateFormat;

        DateMapper(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
        }

        @Override
        public String map(Date source) {
            synchronized (dateFormat) {
                return dateFormat.format(source);
            }
        }

        public Date mapInverse(String source) {
            synchronized (dateFormat) {
                try {
                    return dateFormat.parse(source);
                } catch (ParseException e) {
                    throw new IllegalArgumentException("Unparseable date: " + source, e);
                }
            }
        }
    }
}
