// Backend stand-in: small JSON helpers and the answer envelopes the app's parsers read
// ("suc", "cod", "err": {"cod", "msg"}; maintenance is cod 2).
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class J {
    /** The code StreamParser and the app treat as maintenance mode. */
    public static final int MAINTENANCE_CODE = 2;

    private J() {
    }

    /** An object from key/value pairs; null values are left out. */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = el(kv[i + 1]);
            if (!(v instanceof JsonNull)) {
                o.add((String) kv[i], v);
            }
        }
        return o;
    }

    public static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    public static JsonArray list(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    public static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            return list((Collection<?>) v);
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), el(e.getValue()));
            }
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Marks an answer as successful: suc true, cod 0. */
    public static JsonObject ok(JsonObject o) {
        o.addProperty("suc", true);
        if (!o.has("cod")) {
            o.addProperty("cod", 0);
        }
        return o;
    }

    public static JsonObject err(int cod, String msg) {
        return o("cod", cod, "msg", msg);
    }

    /** A failed answer with its error object. */
    public static JsonObject fail(int cod, String msg) {
        return o("suc", false, "cod", cod, "err", err(cod, msg));
    }

    public static JsonObject maintenance() {
        JsonObject o = fail(MAINTENANCE_CODE, "The service is down for maintenance. Please try again later.");
        o.addProperty("OperationStatus", MAINTENANCE_CODE);
        return o;
    }

    // ---------------------------------------------------------------- values read from seed

    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String s(JsonObject o, String key, String def) {
        String v = s(o, key);
        return v == null ? def : v;
    }

    public static int i(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static double d(JsonObject o, String key, double def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static boolean b(JsonObject o, String key, boolean def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        return e.getAsBoolean();
    }

    public static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ---------------------------------------------------------------- dates

    /**
     * Wall-clock now. Read through java.util.Date, not System.currentTimeMillis(): under Robolectric
     * the latter is redirected to the test's simulated clock in instrumented classes.
     */
    public static long now() {
        return new Date().getTime();
    }

    /** Now plus a number of days, in the given pattern (UTC). */
    public static String day(int plusDays, String pattern) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.add(Calendar.DATE, plusDays);
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(c.getTime());
    }

    /** Now plus days as "yyyy-MM-dd'T'HH:mm:ss". */
    public static String iso(int plusDays) {
        return day(plusDays, "yyyy-MM-dd'T'HH:mm:ss");
    }

    public static String fmt(Date date, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    /** ASP.NET style "/Date(millis)/" some models carry. */
    public static String msDate(int plusDays) {
        return "/Date(" + (J.now() + plusDays * 86_400_000L) + "+0000)/";
    }
}
