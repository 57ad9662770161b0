// Backend stand-in: one request as the app sends it. Query string, form-encoded body and JSON body
// are read into one case-insensitive parameter view; keys sent as "request.X" are also found as "X".
package com.dalnedor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class Req {
    public final String method;
    public final String path;
    public final String body;
    /** The JSON body, or null when the body is not JSON. */
    public final JsonElement json;
    private final Map<String, List<String>> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private Req(String method, String path, String body, JsonElement json) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.json = json;
    }

    static Req read(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        JsonElement json = null;
        String trimmed = body.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            try {
                json = new JsonParser().parse(trimmed);
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
        Req req = new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), ex.getRequestURI().getRawPath(), body, json);
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, v.isEmpty() ? "" : v.get(0)));
        req.addPairs(ex.getRequestURI().getRawQuery());
        if (json == null && !body.isEmpty()
                && (contentType == null || contentType.toLowerCase(Locale.ROOT).contains("form-urlencoded"))) {
            req.addPairs(body);
        }
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive()) {
                    req.add(e.getKey(), v.getAsString());
                } else if (!v.isJsonNull()) {
                    req.add(e.getKey(), v.toString());
                }
            }
        }
        return req;
    }

    private void addPairs(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            add(k, v);
        }
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        if (key.toLowerCase(Locale.ROOT).startsWith("request.")) {
            params.computeIfAbsent(key.substring("request.".length()), k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return headers.get(name);
    }

    public boolean has(String name) {
        String v = str(name);
        return v != null && !v.isEmpty();
    }

    /** The first non-empty value among the names given, or null. */
    public String str(String... names) {
        for (String name : names) {
            List<String> vs = params.get(name);
            if (vs != null) {
                for (String v : vs) {
                    if (v != null && !v.isEmpty() && !"null".equals(v)) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    public int num(String name, int def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String name, double def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean bool(String name, boolean def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /** The country (site edition) the request names, 1 (US) when none. */
    public int locale() {
        return num("TzLocale", 1);
    }

    /** The JSON body as an object, or an empty object. */
    public JsonObject obj() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A nested value of the JSON body, looked up case-insensitively. */
    public JsonElement jsonField(String name) {
        for (Map.Entry<String, JsonElement> e : obj().entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    public Map<String, List<String>> params() {
        return params;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
