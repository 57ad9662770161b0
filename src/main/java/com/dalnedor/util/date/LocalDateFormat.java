package com.dalnedor.util.date;

/**
 * Date patterns the app reads and writes, by use.
 */
public enum LocalDateFormat {

    /**
     * Start, end and update dates of inbox messages as the server sends them.
     */
    SERVER_INBOX_MESSAGES("yyyy-MM-dd'T'HH:mm:ss");

    private final String pattern;

    LocalDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
