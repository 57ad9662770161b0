// Backend stand-in: read access to the seed catalogue (editions, deals, hotels, locations,
// categories, stories) and the deal list item shapes several endpoints share.
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Catalog {
    static final String IMAGE_HOST = "https://img.deals.example/images/";

    final Seed seed;

    Catalog(Seed seed) {
        this.seed = seed;
    }

    List<JsonObject> editions() {
        return seed.list("editions");
    }

    JsonObject edition(int id) {
        for (JsonObject e : editions()) {
            if (J.i(e, "id", 0) == id) {
                return e;
            }
        }
        return editions().get(0);
    }

    List<JsonObject> deals() {
        return seed.list("deals");
    }

    JsonObject deal(int id) {
        for (JsonObject d : deals()) {
            if (J.i(d, "id", 0) == id) {
                return d;
            }
        }
        return null;
    }

    /** The deal an option (child) id belongs to, or the deal itself. */
    JsonObject dealOrParent(int id) {
        JsonObject d = deal(id);
        if (d != null) {
            return d;
        }
        for (JsonObject deal : deals()) {
            for (JsonObject o : list(J.arr(deal, "options"))) {
                if (J.i(o, "id", 0) == id) {
                    return deal;
                }
            }
        }
        return null;
    }

    JsonObject option(int id) {
        for (JsonObject deal : deals()) {
            for (JsonObject o : list(J.arr(deal, "options"))) {
                if (J.i(o, "id", 0) == id) {
                    return o;
                }
            }
        }
        return null;
    }

    List<JsonObject> dealsFor(int locale) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : deals()) {
            if (J.i(d, "tzl", 1) == locale) {
                out.add(d);
            }
        }
        return out;
    }

    List<JsonObject> hotels() {
        return seed.list("hotels");
    }

    JsonObject hotel(int id) {
        for (JsonObject h : hotels()) {
            if (J.i(h, "id", 0) == id) {
                return h;
            }
        }
        return null;
    }

    JsonObject hotelOfDeal(int dealId) {
        for (JsonObject h : hotels()) {
            if (J.i(h, "dealId", 0) == dealId) {
                return h;
            }
        }
        return null;
    }

    List<JsonObject> locations() {
        return seed.list("locations");
    }

    JsonObject location(int id) {
        for (JsonObject l : locations()) {
            if (J.i(l, "id", 0) == id) {
                return l;
            }
        }
        return null;
    }

    List<JsonObject> categories() {
        return seed.list("categories");
    }

    JsonObject category(int id) {
        for (JsonObject c : categories()) {
            if (J.i(c, "id", Integer.MIN_VALUE) == id) {
                return c;
            }
        }
        return null;
    }

    List<JsonObject> stories() {
        return seed.list("stories");
    }

    JsonObject story(int id) {
        for (JsonObject s : stories()) {
            if (J.i(s, "id", 0) == id) {
                return s;
            }
        }
        return null;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    // ------------------------------------------------------------------ values of a deal

    static int id(JsonObject d) {
        return J.i(d, "id", 0);
    }

    static int type(JsonObject d) {
        return J.i(d, "type", 1);
    }

    static boolean isHotel(JsonObject d) {
        int t = type(d);
        return t == 2 || t == 3 || t == 4;
    }

    /** "$49", "£29", "39 €"... the way the edition writes prices. */
    static String money(JsonObject d, double amount) {
        return money(J.s(d, "sym", "$"), amount);
    }

    static String money(String sym, double amount) {
        String n = amount == Math.rint(amount) ? String.format(Locale.US, "%,d", (long) amount)
                : String.format(Locale.US, "%,.2f", amount);
        return "€".equals(sym) ? n + " €" : sym + n;
    }

    static String price(JsonObject d) {
        return money(d, J.d(d, "price", 0));
    }

    /** The full headline ("fhd"): the price before the headline ("$49 -- ..."); a hotel's is its headline. */
    static String fullHeadline(JsonObject d) {
        return isHotel(d) ? J.s(d, "hdl") : price(d) + " -- " + J.s(d, "hdl");
    }

    static String value(JsonObject d) {
        return money(d, J.d(d, "value", 0));
    }

    static String savings(JsonObject d) {
        double p = J.d(d, "price", 0);
        double v = J.d(d, "value", 0);
        return v > 0 ? Math.round(100 - p * 100 / v) + "%" : "";
    }

    static String url(JsonObject d) {
        String u = J.s(d, "url");
        return u != null ? u : "https://www.deals.example/deals/" + id(d);
    }

    String where(JsonObject d) {
        String whe = J.s(d, "whe");
        if (whe != null) {
            return whe;
        }
        JsonObject l = location(J.i(d, "loc", 0));
        return l == null ? "" : J.s(l, "dn", "");
    }

    double lat(JsonObject d) {
        JsonObject h = J.i(d, "hotelId", 0) > 0 ? hotel(J.i(d, "hotelId", 0)) : null;
        if (h != null) {
            return J.d(h, "lat", 0);
        }
        JsonObject l = location(J.i(d, "loc", 0));
        return l == null ? 0 : J.d(l, "lt", 0);
    }

    double lng(JsonObject d) {
        JsonObject h = J.i(d, "hotelId", 0) > 0 ? hotel(J.i(d, "hotelId", 0)) : null;
        if (h != null) {
            return J.d(h, "lng", 0);
        }
        JsonObject l = location(J.i(d, "loc", 0));
        return l == null ? 0 : J.d(l, "lng", 0);
    }

    static JsonObject image(String name, String caption) {
        return J.o("id", Math.abs(name.hashCode() % 100000), "nam", name, "cap", caption, "cre", "", "v", 1);
    }

    /** Deal tags: the category as a tag of type 2 (the type DealInfoActivity reads). */
    JsonArray tags(JsonObject d) {
        JsonObject c = category(J.i(d, "cat", 0));
        return J.a(J.o("id", J.i(d, "cat", 0), "nam", c == null ? "" : J.s(c, "nam"), "typ", 2, "cnt", 1, "icn", ""));
    }

    JsonArray tagsOfCategory(int cat) {
        JsonObject c = category(cat);
        return J.a(J.o("id", cat, "nam", c == null ? "" : J.s(c, "nam"), "typ", 2, "cnt", 1, "icn", ""));
    }

    /** Platform code of list items: 0 travel, 1 voucher, 2 hotel, 3 hotel (commissionable); MEE is 3 with group 4. */
    static int plt(JsonObject d) {
        int t = type(d);
        return t == 4 ? 3 : t;
    }

    /** A deal as the search list item (model.responsive.Dl), also used by the home carousel. */
    JsonObject listItem(JsonObject d, int index, double userLat, double userLng) {
        int top20 = J.i(d, "top20", 0);
        double dist = userLat == 0 && userLng == 0 ? 0 : distanceMiles(userLat, userLng, lat(d), lng(d));
        JsonObject srt = J.o("sim", 1, "sdi", (int) dist, "spr", (int) J.d(d, "price", 0), "sra", J.i(d, "pop", 0),
                "srs", index, "sre", (double) index, "grp", 1, "six", index, "sto", 0, "sid", id(d));
        JsonArray srb = top20 > 0 ? J.a(J.o("stl", 1, "l1", "Top 20", "l2", "#" + top20, "type", 9)) : new JsonArray();
        JsonObject h = hotel(J.i(d, "hotelId", 0));
        return J.o(
                "id", id(d), "pid", J.i(d, "hotelId", 0), "tzl", J.i(d, "tzl", 1), "url", url(d),
                "hdl", J.s(d, "hdl"), "fhd", fullHeadline(d), "src", J.s(d, "src"), "why", J.s(d, "why"),
                "whn", J.s(d, "whn", ""), "whe", where(d), "prc", price(d), "stp", value(d),
                "dl", J.b(d, "xdl", false), "xdl", J.b(d, "xdl", false), "lat", lat(d), "lng", lng(d),
                "kw", J.s(d, "kw", ""), "plt", plt(d), "pl", plt(d), "grp", type(d) == 4 ? 4 : 1,
                "typ", top20 > 0 ? 3 : 1, "dc", J.i(d, "cat", 0), "lid", J.i(d, "loc", 0), "lct", 1,
                "ima", image(J.s(d, "img", ""), J.s(d, "hdl")), "img", J.s(d, "img", ""), "tag", tags(d),
                "prv", J.d(d, "price", 0), "val", value(d), "srt", srt, "srb", srb,
                "exp", false, "qsc", (double) J.i(d, "pop", 0), "dis", dist, "cur", J.s(d, "cur"),
                "str", h == null ? 0.0 : J.d(h, "stars", 0),
                "rev", h == null ? J.o("pp", 0.0, "fc", 0, "rc", 0)
                        : J.o("pp", J.d(h, "positive", 0), "fc", J.i(h, "reviewCount", 0), "rc", 1),
                "fcl", new JsonArray(), "stl", "", "et", "", "nam", J.s(d, "src"), "hpfm", "",
                "ipmd", false, "ipld", false, "iphd", false, "ipmo", false);
    }

    /** Rough great-circle distance in miles. */
    static double distanceMiles(double lat1, double lng1, double lat2, double lng2) {
        double r = 3958.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
    }

    /** Top 20 of a country: deals with a rank, by rank. */
    List<JsonObject> top20(int locale) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : dealsFor(locale)) {
            if (J.i(d, "top20", 0) > 0) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparingInt(d -> J.i(d, "top20", 0)));
        return out.size() > 20 ? out.subList(0, 20) : out;
    }
}
