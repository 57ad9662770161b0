// Backend stand-in: search. Deal search (keyword, category, location or near the user, hotel dates,
// airfare origin/destination), stories search, location and category autocomplete, the
// related ("onward navigation") deals of a deal page, and the flight meta search key.
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class SearchApi {
    private final StubServer s;
    private final Catalog c;

    SearchApi(StubServer s) {
        this.s = s;
        this.c = s.catalog;
    }

    void register() {
        s.on("/v1/search/searchapp", this::search);
        s.on("/v1/search/getonwardnavdetails", this::onward);
        s.on("/v1/location/getlocationsautocomplete", this::locationsAutocomplete);
        s.on("/v1/location/getlocations", this::locations);
        s.on("/v1/navigation/getcategorytagfilterautocomplete", this::categories);
        s.on("/v1/search/getmetasearchservices", this::metaSearch);
    }

    private static boolean matches(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** Deals of the request's country that pass its filters, best first. */
    private List<JsonObject> find(Req req, int locale, double userLat, double userLng) {
        int category = req.num("categoryTagFilterId", 0);
        String keyword = req.str("Keyword");
        int location = req.num("locationId", 0);
        int destination = req.num("flightDestinationId", 0);
        boolean hotelSearch = req.has("startDate") && req.has("guests");
        double radius = req.dbl("radiusMiles", 50);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : c.dealsFor(locale)) {
            int type = Catalog.type(d);
            if (hotelSearch && !Catalog.isHotel(d)) {
                continue;
            }
            if (category != 0 && J.i(d, "cat", 0) != category && !(category == 2 && Catalog.isHotel(d))) {
                continue;
            }
            if (keyword != null) {
                String k = keyword.toLowerCase(Locale.ROOT);
                if (!matches(J.s(d, "hdl"), k) && !matches(J.s(d, "src"), k) && !matches(J.s(d, "why"), k)
                        && !matches(c.where(d), k) && !matches(J.s(d, "kw"), k)) {
                    continue;
                }
            }
            if (location == -1) {
                if ((userLat != 0 || userLng != 0)
                        && Catalog.distanceMiles(userLat, userLng, c.lat(d), c.lng(d)) > radius) {
                    continue;
                }
            } else if (location > 0 && J.i(d, "loc", 0) != location) {
                continue;
            }
            if (destination > 0 && (type != 0 || J.i(d, "loc", 0) != destination)) {
                continue;
            }
            out.add(d);
        }
        if (location == -1 && (userLat != 0 || userLng != 0)) {
            out.sort(Comparator.comparingDouble(d -> Catalog.distanceMiles(userLat, userLng, c.lat(d), c.lng(d))));
        } else {
            out.sort(Comparator.comparingInt((JsonObject d) -> -J.i(d, "pop", 0)));
        }
        return out;
    }

    private Object search(Req req) {
        int locale = req.num("tzLocale", 1);
        double userLat = req.dbl("userLatitude", 0);
        double userLng = req.dbl("userLongitude", 0);
        JsonObject ctf = categoryJson(req.num("categoryTagFilterId", 0));
        if (req.bool("includeStories", false) && !req.bool("includeDeals", true)) {
            JsonArray sty = new JsonArray();
            String keyword = req.str("Keyword");
            for (JsonObject st : c.stories()) {
                if (J.i(st, "tzl", 1) == locale
                        && (keyword == null || matches(J.s(st, "t"), keyword.toLowerCase(Locale.ROOT)))) {
                    sty.add(ContentApi.story(st));
                }
            }
            return J.ok(J.o("sty", sty, "ctf", ctf, "cpd", ""));
        }
        List<JsonObject> found = find(req, locale, userLat, userLng);
        int start = Math.max(0, req.num("startIndex", 0));
        int end = Math.min(found.size(), req.num("endIndex", 100));
        JsonArray dls = new JsonArray();
        for (int i = start; i < end; i++) {
            dls.add(c.listItem(found.get(i), i, userLat, userLng));
        }
        return J.ok(J.o("dls", dls, "trc", found.size(), "rcn", dls.size(), "ctf", ctf, "dtg", new JsonArray(),
                "grp", new JsonArray(), "dets", new JsonArray(), "eds", new JsonArray()));
    }

    private JsonObject categoryJson(int id) {
        JsonObject cat = c.category(id);
        if (cat == null) {
            return null;
        }
        return J.o("id", id, "nam", J.s(cat, "nam"), "daw", J.b(cat, "daw", false), "dnmi", false,
                "st", J.i(cat, "st", 0), "vol", false, "ord", J.i(cat, "ord", 0), "aii", "");
    }

    /** Related deals: same category first, then the same location, never the deal itself. */
    private Object onward(Req req) {
        int locale = req.locale();
        int dealId = req.num("ProductId", 0);
        JsonObject deal = c.dealOrParent(dealId);
        int cat = deal == null ? req.num("CategoryTagFilterId", 0) : J.i(deal, "cat", 0);
        int loc = deal == null ? req.num("LocationId", 0) : J.i(deal, "loc", 0);
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject d : c.dealsFor(locale)) {
            if (Catalog.id(d) != dealId && (J.i(d, "cat", 0) == cat || J.i(d, "loc", 0) == loc)) {
                related.add(d);
            }
        }
        related.sort(Comparator.comparingInt((JsonObject d) -> J.i(d, "cat", 0) == cat ? 0 : 1)
                .thenComparingInt(d -> -J.i(d, "pop", 0)));
        JsonArray dls = new JsonArray();
        for (int i = 0; i < related.size() && i < 10; i++) {
            dls.add(c.listItem(related.get(i), i, 0, 0));
        }
        return J.ok(J.o("dls", dls, "trc", dls.size(), "mor", false, "nam", "You might also like"));
    }

    private static JsonObject loc(JsonObject l) {
        return J.o("id", J.i(l, "id", 0), "dn", J.s(l, "dn"), "name", J.s(l, "dn"), "nam", J.s(l, "dn"),
                "t", J.s(l, "t"), "c", J.s(l, "c"), "cc", J.s(l, "cc"), "lt", J.d(l, "lt", 0), "lat", J.d(l, "lt", 0),
                "lng", J.d(l, "lng", 0));
    }

    /** Locations of the country matching the query; without a query, "near me" (-1) and "anywhere" (0) too. */
    private Object locationsAutocomplete(Req req) {
        int locale = req.num("tzlocale", 1);
        String query = req.str("query");
        JsonArray out = new JsonArray();
        if (query == null) {
            out.add(J.o("id", -1, "dn", "Current Location", "name", "Current Location", "nam", "Current Location",
                    "lt", 0.0, "lat", 0.0, "lng", 0.0));
            out.add(J.o("id", 0, "dn", "Anywhere", "name", "Anywhere", "nam", "Anywhere", "lt", 0.0, "lat", 0.0, "lng", 0.0));
        }
        for (JsonObject l : c.locations()) {
            if (J.i(l, "tzl", 1) == locale
                    && (query == null || matches(J.s(l, "dn"), query.toLowerCase(Locale.ROOT)))) {
                out.add(loc(l));
            }
        }
        return J.ok(J.o("loc", out));
    }

    /** Airports: every location whose name or airport code matches the query. */
    private Object locations(Req req) {
        String query = req.str("query", "").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject l : c.locations()) {
            if (matches(J.s(l, "dn"), query) || matches(J.s(l, "c"), query)) {
                out.add(loc(l));
            }
        }
        return J.ok(J.o("loc", out));
    }

    private Object categories(Req req) {
        String query = req.str("query");
        JsonArray ctfs = new JsonArray();
        for (JsonObject cat : c.categories()) {
            if (query == null || matches(J.s(cat, "nam"), query.toLowerCase(Locale.ROOT))) {
                ctfs.add(categoryJson(J.i(cat, "id", 0)));
            }
        }
        return J.ok(J.o("ctfs", ctfs));
    }

    /**
     * Flight meta search (older search screen): the key of the flight results page, made from the
     * trip. Both airports are required (ExitCode 1 and no key otherwise).
     */
    private Object metaSearch(Req req) {
        String from = req.str("from");
        String to = req.str("to");
        if (from == null || to == null) {
            return J.ok(J.o("ExitCode", 1, "ExitMessage", "Departure and arrival airports are required", "SearchKey", ""));
        }
        String key = String.join("-", from, to, req.str("departDate", ""), req.str("returnDate", ""),
                req.str("tripType", ""), String.valueOf(req.num("adults", 1)));
        return J.ok(J.o("ExitCode", 0, "ExitMessage", "", "SearchKey", key.toUpperCase(Locale.ROOT)));
    }
}
