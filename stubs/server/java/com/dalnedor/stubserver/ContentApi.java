// Backend stand-in: the home tab's content (home screen sections, carousel, Top 20, stories,
// quick links), collections and refund reasons.
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ContentApi {
    private final StubServer s;
    private final Catalog c;

    ContentApi(StubServer s) {
        this.s = s;
        this.c = s.catalog;
    }

    void register() {
        s.on("/v1/app/gethomescreenitems", this::homeScreenItems);
        s.on("/v1/deal/gethomepagedeals", this::homepageDeals);
        s.on("/v1/deal/gettop20deals", this::top20);
        s.on("/v1/story/getstories", this::stories);
        s.on("/v1/navigation/getshortcutbuttons", this::quickLinks);
        s.on("/v1/content/getcollection", this::collection);
        s.on("/v1/content/getcollectionitems", this::collectionItems);
        s.on("/v1/content/getcollectionchunk", this::collectionChunk);
        s.on("/v1/content/gettrendingdealscollectionitems", this::trending);
        s.on("/v1/content/refundreasons", this::refundReasons);
    }

    private JsonObject sectionsOf(int locale) {
        JsonObject all = J.obj(s.seed.object("home"), "sections");
        JsonElement e = all.get(String.valueOf(locale));
        return e == null ? null : J.o("list", e);
    }

    /**
     * Home sections: deal rows (typ 1), featured destinations (typ 2) and blog posts (typ 3). A deal
     * row's url is what its "See more" opens: a search (.../search/[category]/[location]) or a
     * collection (.../collection/[id], with /6 a trending one).
     */
    private Object homeScreenItems(Req req) {
        int locale = req.num("tzLocale", 1);
        JsonObject holder = sectionsOf(locale);
        JsonArray out = new JsonArray();
        if (holder != null) {
            for (JsonElement e : holder.getAsJsonArray("list")) {
                JsonObject sec = e.getAsJsonObject();
                int typ = J.i(sec, "typ", 1);
                JsonArray items = new JsonArray();
                if (typ == 1) {
                    for (JsonElement id : J.arr(sec, "deals")) {
                        JsonObject d = c.deal(id.getAsInt());
                        if (d != null) {
                            items.add(homeDeal(d));
                        }
                    }
                } else if (typ == 2) {
                    for (JsonObject f : Catalog.list(J.arr(sec, "items"))) {
                        items.add(J.o("id", J.i(f, "id", 0), "hid", 0, "typ", 2, "sz", 1, "hdl", J.s(f, "hdl"),
                                "url", J.s(f, "url"), "pr1", "", "shd", J.s(f, "hdl"), "shx", "",
                                "img", homeImage(J.s(f, "img")), "xdl", false, "pop", false, "dpf", -1, "cat", 0,
                                "src", "", "when", "", "tzl", locale, "kik", J.s(f, "url"), "ipmo", false, "ipmd", false));
                    }
                } else {
                    for (JsonElement id : J.arr(sec, "stories")) {
                        JsonObject st = c.story(id.getAsInt());
                        if (st != null) {
                            items.add(J.o("id", J.i(st, "id", 0), "hid", 0, "typ", 3, "sz", 1, "hdl", J.s(st, "t"),
                                    "url", J.s(st, "url"), "pr1", "", "shd", J.s(st, "pt"), "shx", "",
                                    "img", homeImage(J.s(st, "img")), "xdl", false, "pop", false, "dpf", -1, "cat", 0,
                                    "src", "Blog", "when", J.iso(-J.i(st, "days", 0)), "by", J.s(st, "author"),
                                    "tzl", locale, "kik", J.s(st, "url"), "ipmo", false, "ipmd", false));
                        }
                    }
                }
                out.add(J.o("hdl", J.s(sec, "hdl"), "url", J.s(sec, "url"), "typ", typ, "cnt", items.size(),
                        "img", J.o("ir", false, "id", 1, "nam", "section_" + typ + ".png"), "ite", items));
            }
        }
        return J.ok(J.o("ite", out));
    }

    private static JsonObject homeImage(String name) {
        return J.o("id", Math.abs(name.hashCode() % 100000), "nam", name, "cap", "", "v", 1, "cre", "", "ir", false);
    }

    /** A deal as a home section item: dpf 0 travel, 1 voucher, 3 hotel (with hid), 4 MEE. */
    private JsonObject homeDeal(JsonObject d) {
        int type = Catalog.type(d);
        int dpf = type == 0 ? 0 : type == 1 ? 1 : type == 4 ? 4 : 3;
        return J.o("id", Catalog.id(d), "hid", J.i(d, "hotelId", 0), "typ", 1, "sz", 1, "hdl", J.s(d, "hdl"),
                "url", Catalog.url(d), "pr1", Catalog.price(d), "shd", J.s(d, "why"), "shx", "",
                "img", homeImage(J.s(d, "img", "")), "xdl", J.b(d, "xdl", false), "pop", J.i(d, "top20", 0) > 0,
                "dpf", dpf, "cat", J.i(d, "cat", 0), "src", J.s(d, "src"), "when", J.s(d, "whn", ""),
                "tzl", J.i(d, "tzl", 1), "kik", "", "ipmo", false, "ipmd", false);
    }

    private Object homepageDeals(Req req) {
        int locale = req.num("tzLocale", 1);
        JsonArray ids = J.arr(J.obj(s.seed.object("home"), "carousel"), String.valueOf(locale));
        JsonArray dls = new JsonArray();
        int i = 0;
        for (JsonElement id : ids) {
            JsonObject d = c.deal(id.getAsInt());
            if (d != null) {
                dls.add(c.listItem(d, i++, 0, 0));
            }
        }
        return J.ok(J.o("dls", dls));
    }

    private Object top20(Req req) {
        int locale = req.num("tzLocale", 1);
        JsonArray dls = new JsonArray();
        int rank = 1;
        for (JsonObject d : c.top20(locale)) {
            int type = Catalog.type(d);
            int pl = type == 2 ? 3 : type;
            dls.add(J.o("id", Catalog.id(d), "i", rank++, "hdl", J.s(d, "hdl"), "fhd", Catalog.fullHeadline(d),
                    "wwl", J.s(d, "why"), "whn", J.s(d, "whn", ""), "whe", c.where(d), "pri", Catalog.price(d),
                    "src", J.s(d, "src"), "ima", Catalog.image(J.s(d, "img", ""), J.s(d, "hdl")), "kw", J.s(d, "kw", ""),
                    "cc", J.i(d, "cat", 0), "url", Catalog.url(d), "ebg", false, "dl", J.b(d, "xdl", false),
                    "exp", J.o("exp", false, "exd", J.iso(J.i(d, "expires", 90))), "xdl", J.b(d, "xdl", false),
                    "pl", pl, "tzl", J.i(d, "tzl", 1), "ipmd", false, "ipmo", false));
        }
        // The list is released each Wednesday at 09:00 UTC; rdt is the latest release not after now.
        java.util.Calendar utc = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        int back = (utc.get(java.util.Calendar.DAY_OF_WEEK) + 3) % 7;
        if (back == 0 && utc.get(java.util.Calendar.HOUR_OF_DAY) < 9) {
            back = 7;
        }
        String release = J.day(-back, "yyyy-MM-dd'T'09:00:00");
        return J.ok(J.o("dls", dls, "rdt", release, "rldt", release, "rdtu", release + "Z", "cpd", ""));
    }

    private Object stories(Req req) {
        int locale = req.locale();
        int num = req.num("NumResults", 12);
        int skip = Math.max(0, req.num("SkipResults", 0));
        boolean pinnedFirst = req.bool("OrderByIsPinnedToBlogHomepage", false);
        List<JsonObject> list = storiesFor(locale, 0);
        if (pinnedFirst) {
            list.sort(Comparator.comparing((JsonObject st) -> !J.b(st, "pinned", false)));
        }
        JsonArray sry = new JsonArray();
        for (int i = skip; i < list.size() && i < skip + num; i++) {
            sry.add(story(list.get(i)));
        }
        return J.ok(J.o("sry", sry, "tsc", (long) list.size()));
    }

    /** Stories of a country, newest first; category 0 means all. */
    List<JsonObject> storiesFor(int locale, int category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : c.stories()) {
            if (J.i(st, "tzl", 1) == locale && (category <= 0 || J.i(st, "cat", 0) == category)) {
                list.add(st);
            }
        }
        list.sort(Comparator.comparingInt(st -> J.i(st, "days", 0)));
        return list;
    }

    static JsonObject story(JsonObject st) {
        String date = J.iso(-J.i(st, "days", 0));
        return J.o("id", J.i(st, "id", 0), "vid", 0, "tzl", J.i(st, "tzl", 1), "t", J.s(st, "t"), "pt", J.s(st, "pt"),
                "urlf", J.s(st, "url"), "ss", J.i(st, "type", 0), "sdt", date, "ath", J.s(st, "author"),
                "url", J.s(st, "url"), "thi", Catalog.image(J.s(st, "img", ""), J.s(st, "t")), "sds", J.s(st, "pt"),
                "udt", date, "bl", J.o("nam", J.s(st, "author"), "txt", "By " + J.s(st, "author")), "plt", -1);
    }

    /** Quick links; a category's link is its search on the edition's site (.../search/[category]/[location]). */
    private Object quickLinks(Req req) {
        JsonArray btn = new JsonArray();
        int max = req.num("maxButtonCount", 8);
        String site = "https://www.deals.example/" + J.s(c.edition(req.num("tzlocale", 1)), "cd").toLowerCase(java.util.Locale.ROOT);
        for (JsonObject q : Catalog.list(J.arr(s.seed.object("home"), "quickLinks"))) {
            if (btn.size() >= max) {
                break;
            }
            int ctf = J.i(q, "ctf", 0);
            btn.add(J.o("id", J.i(q, "id", 0), "nam", J.s(q, "nam"), "ctf", ctf, "icn", J.s(q, "icon"), "ico", J.s(q, "icon"),
                    "ord", btn.size() + 1, "url", ctf == 0 ? "" : site + "/search/" + ctf + "/0"));
        }
        return J.ok(J.o("btn", btn));
    }

    /** A collection is a category's deals; its id is the category tag id. */
    private Object collection(Req req) {
        int id = req.num("collectionId", 0);
        int locale = req.num("tzLocale", 1);
        JsonObject cat = c.category(id);
        if (cat == null) {
            return J.fail(404, "Collection not found");
        }
        JsonObject sfctf = J.o("id", id, "nam", J.s(cat, "nam"), "ord", J.i(cat, "ord", 0), "daw", J.b(cat, "daw", false),
                "aii", "", "dnmi", false, "st", J.i(cat, "st", 0), "vol", false);
        return J.ok(J.o("dat", J.o("mde", "", "sdt", J.iso(0), "so", "1,2,3", "dtxt", "", "cpd", "",
                "typeid", req.num("type", 1), "ssfib", false, "id", id, "tzl", locale, "hd2", "", "dco", 0, "hdc", false,
                "pt", J.s(cat, "nam"), "txt", "The best " + J.s(cat, "nam") + " deals", "hdl", J.s(cat, "nam"),
                "intSort", 0, "url", "https://www.deals.example/collections/" + id, "sfctf", sfctf,
                "tag", c.tagsOfCategory(id)), "ssd", J.o("fbsu", "", "twtsu", "", "wbosu", "", "emsd", "", "sost", 0)));
    }

    private List<JsonObject> collectionDeals(int id, int locale) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : c.dealsFor(locale)) {
            if (J.i(d, "cat", 0) == id) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject d) -> -J.i(d, "pop", 0)));
        return out;
    }

    private Object collectionItems(Req req) {
        int id = req.num("collectionId", 0);
        int locale = req.num("tzLocale", 1);
        JsonArray dls = new JsonArray();
        int i = 0;
        for (JsonObject d : collectionDeals(id, locale)) {
            dls.add(c.listItem(d, i++, 0, 0));
        }
        return J.ok(J.o("dls", dls, "trc", dls.size(), "rcn", dls.size(), "cpd", ""));
    }

    private Object collectionChunk(Req req) {
        int id = req.num("collectionId", 0);
        int locale = req.num("tzLocale", 1);
        JsonArray items = new JsonArray();
        for (JsonObject d : collectionDeals(id, locale)) {
            int type = Catalog.type(d);
            items.add(J.o("id", Catalog.id(d), "typ", 1, "sz", 1, "hdl", J.s(d, "hdl"), "url", Catalog.url(d),
                    "pr1", Catalog.price(d), "shd", J.s(d, "why"), "shx", "", "img", homeImage(J.s(d, "img", "")),
                    "xdl", J.b(d, "xdl", false), "pop", false, "dpf", type == 0 ? 0 : type == 1 ? 1 : type == 4 ? 4 : 3,
                    "dct", J.i(d, "cat", 0), "cat", J.i(d, "cat", 0), "src", J.s(d, "src"), "when", J.s(d, "whn", ""),
                    "tzl", J.i(d, "tzl", 1)));
        }
        JsonObject chunk = J.o("eds", new JsonArray(), "ite", J.a(J.o("ite", items)), "mor", false, "cpd", "", "i", 0);
        return J.ok(J.o("Chunk", chunk));
    }

    /** Trending sections: one per category of the collection's order, with its deals. */
    private Object trending(Req req) {
        int locale = req.num("tzLocale", 1);
        JsonArray tdsd = new JsonArray();
        String order = req.str("sectionsOrder", "");
        for (String part : order.split(",")) {
            int cat;
            try {
                cat = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            JsonObject category = c.category(cat);
            JsonArray dls = new JsonArray();
            int i = 0;
            for (JsonObject d : collectionDeals(cat, locale)) {
                dls.add(c.listItem(d, i++, 0, 0));
            }
            String name = category == null ? "" : J.s(category, "nam");
            tdsd.add(J.o("id", cat, "hdl", name, "nam", name, "dls", dls));
        }
        return J.ok(J.o("tdsd", tdsd));
    }

    private Object refundReasons(Req req) {
        JsonArray rr = new JsonArray();
        for (JsonObject r : s.seed.list("refund_reasons")) {
            boolean notes = J.b(r, "notes", false);
            rr.add(J.o("id", J.i(r, "id", 0), "nm", J.s(r, "txt"), "nr", notes,
                    "nl", notes ? "Please tell us more" : "", "ne", notes ? "Please enter a note" : ""));
        }
        return J.ok(J.o("rr", rr));
    }
}
