// Backend stand-in: deal pages of voucher (local) deals, their options ("children"), and travel deals.
// Hotel and MEE deal pages are HotelApi's (/v1/deal/hotel/GetHotel).
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class DealApi {
    private final StubServer s;
    private final Catalog c;

    DealApi(StubServer s) {
        this.s = s;
        this.c = s.catalog;
    }

    void register() {
        s.on("/v1/deal/getvoucherdealdetails", this::voucherDetails);
        s.on("/v1/deal/getvoucherdealwithchildren", this::voucherChildren);
        s.on("/v1/deal/getdealdetails", this::travelDetails);
    }

    static JsonArray gallery(JsonObject d) {
        JsonArray gims = new JsonArray();
        gims.add(Catalog.image(J.s(d, "img", ""), J.s(d, "hdl")));
        J.arr(d, "gallery").forEach(e -> gims.add(Catalog.image(e.getAsString(), "")));
        return gims;
    }

    static JsonArray badges(JsonObject d) {
        int top20 = J.i(d, "top20", 0);
        return top20 > 0 ? J.a(J.o("stl", 1, "l1", "Top 20 deal", "type", 9, "l1t", "#" + top20)) : new JsonArray();
    }

    static JsonObject expiry(JsonObject d) {
        String exd = J.iso(J.i(d, "expires", 90));
        return J.o("exd", exd, "exp", false, "exon", exd);
    }

    /** The address in the keys the deal and hotel address models read. */
    static JsonObject address(JsonObject a, double lat, double lng, String www) {
        return J.o("line1", J.s(a, "line1"), "line2", "", "city", J.s(a, "city"), "stateCode", J.s(a, "state"),
                "postalCode", J.s(a, "zip"), "country", J.s(a, "country", ""), "tel", J.s(a, "tel", ""), "www", www,
                "lat", lat, "lng", lng,
                "Line1", J.s(a, "line1"), "Line2", "", "City", J.s(a, "city"), "StateCode", J.s(a, "state"),
                "PostalCode", J.s(a, "zip"), "Country", J.s(a, "country", ""), "Phone", J.s(a, "tel", ""),
                "Latitude", lat, "Longitude", lng);
    }

    JsonObject location(JsonObject d) {
        JsonObject l = c.location(J.i(d, "loc", 0));
        return J.o("id", J.i(d, "loc", 0), "dn", l == null ? c.where(d) : J.s(l, "dn"), "cc", l == null ? "" : J.s(l, "cc"),
                "lt", c.lat(d), "lng", c.lng(d), "ft", 0, "hpi", 0, "hqty", 0);
    }

    /** An option of a voucher deal, in the shape of both the Chd and the Lst models. */
    static JsonObject option(JsonObject d, JsonObject o) {
        double price = J.d(o, "price", 0);
        double value = J.d(o, "value", 0);
        return J.o("id", J.i(o, "id", 0), "hdl", J.s(o, "hdl"), "sot", "", "pri", Catalog.money(d, price), "prn", price,
                "prc", J.s(d, "cur", "USD"), "tot", Catalog.money(d, price), "tax", "", "dl", false, "xdl", false,
                "lmqty", false, "mxq", 10.0, "ebg", false,
                "sav", value > 0 ? Math.round(100 - price * 100 / value) + "%" : "", "stp", Catalog.money(d, value),
                "exp", expiry(d), "tzl", J.i(d, "tzl", 1), "pl", 1, "ipmd", false, "ipmo", false);
    }

    private Object voucherDetails(Req req) {
        JsonObject d = c.dealOrParent(req.num("DealId", 0));
        if (d == null || Catalog.type(d) != 1) {
            return J.fail(404, "This deal is no longer available.");
        }
        JsonArray chd = new JsonArray();
        for (JsonObject o : Catalog.list(J.arr(d, "options"))) {
            chd.add(option(d, o));
        }
        JsonArray reviews = new JsonArray();
        for (JsonObject r : Catalog.list(J.arr(d, "reviews"))) {
            reviews.add(J.o("com", J.s(r, "com"), "ocom", "", "date", J.iso(-7), "nam", J.s(r, "nam"),
                    "loc", J.s(r, "loc"), "de", false, "pos", J.b(r, "pos", true)));
        }
        int positive = reviews.size() == 0 ? 0 : 95;
        JsonObject rev = J.o("clid", 0, "catid", J.i(d, "cat", 0), "amb", 4.5, "booke", 4.6, "servq", 4.7, "loc", 4.4,
                "rms", 0.0, "food", 4.6, "clean", 4.5, "actq", 4.5, "vfm", 4.8, "wr", reviews.size(), "rev", reviews,
                "dc", "", "pp", positive, "fc", reviews.size(), "rc", reviews.size());
        JsonObject a = J.obj(d, "address");
        String www = "https://www.deals.example/merchants/" + Catalog.id(d);
        JsonObject det = J.o(
                "id", Catalog.id(d), "pl", 1, "typ", 1, "tzl", J.i(d, "tzl", 1), "cat", J.i(d, "cat", 0), "cid", Catalog.id(d) / 10,
                "hdl", J.s(d, "hdl"), "fhd", Catalog.fullHeadline(d), "src", J.s(d, "src"), "crd", J.s(d, "src"), "crt", 1,
                "dsc", J.s(d, "why"), "sdsc", J.s(d, "why"), "sdh", J.s(d, "hdl"), "bdy", J.s(d, "body"),
                "cnt", "", "bin", "Show your voucher on your phone at the venue.", "ter", J.s(d, "terms"),
                "dep", "", "deg", "", "wyg", J.s(d, "why"), "wwl", J.s(d, "why"), "whn", J.s(d, "whn", ""), "whe", c.where(d),
                "add", a == null ? new JsonArray() : J.a(address(a, c.lat(d), c.lng(d), www)),
                "ppn", false, "bdg", badges(d), "pubt", J.iso(-J.i(d, "pub", 1)), "updt", J.iso(-1), "upd", "Updated",
                "lurl", new JsonArray(), "curl", "Local deals", "acal", false, "acse", false, "mcsacal", false,
                "hpr", false, "hmo", false, "hds", false, "pm", 1, "tpct", 0, "tip", J.s(d, "tip"),
                "curcd", J.s(d, "cur"), "cursym", J.s(d, "sym"), "isocor", false, "iso", false, "ir", false,
                "ddsc", J.s(d, "why"), "ihspad", false, "hdsi", 0, "ipb", false, "smnu", "", "www", www, "hmrr", false,
                "chd", chd, "hrtt", false, "pri", Catalog.price(d), "prn", J.d(d, "price", 0), "tot", Catalog.price(d),
                "tax", "", "img", J.s(d, "img", ""), "dl", false, "xdl", false, "lmqty", false, "rev", rev,
                "par", false, "ebg", false, "sav", Catalog.savings(d), "stp", Catalog.value(d), "opu", "",
                "exp", expiry(d), "gims", gallery(d), "locs", J.a(location(d)), "dtgs", c.tags(d),
                "url", Catalog.url(d), "ipmd", J.b(d, "club", false), "ipmo", J.b(d, "club", false),
                "rdt", "Refunds", "rd", "Unused vouchers can be refunded within 30 days of purchase.", "srd", true);
        return J.ok(J.o("det", det));
    }

    private Object voucherChildren(Req req) {
        JsonObject d = c.dealOrParent(req.num("DealId", 0));
        if (d == null || Catalog.type(d) != 1) {
            return J.fail(404, "This deal is no longer available.");
        }
        JsonArray lst = new JsonArray();
        for (JsonObject o : Catalog.list(J.arr(d, "options"))) {
            lst.add(option(d, o));
        }
        return J.ok(J.o("lst", lst));
    }

    private Object travelDetails(Req req) {
        JsonObject d = c.deal(req.num("adId", 0));
        if (d == null || Catalog.type(d) != 0) {
            return J.fail(404, "This deal is no longer available.");
        }
        String book = J.s(d, "bookUrl", Catalog.url(d));
        JsonObject det = J.o(
                "id", Catalog.id(d), "pl", 0, "typ", 0, "tzl", J.i(d, "tzl", 1), "cid", Catalog.id(d) / 10,
                "hdl", J.s(d, "hdl"), "fhd", Catalog.fullHeadline(d), "src", J.s(d, "src"), "crd", J.s(d, "src"), "crt", 1,
                "mdsav", Catalog.savings(d), "at", c.where(d), "bod", J.s(d, "body"), "bdy", J.s(d, "body"),
                "gtt", "", "bol", book, "bin", "Book online or call the number below.", "mbu", book,
                "mbi", "Book on the provider's site.", "pho", J.s(d, "phone", ""), "fax", "", "ema", "",
                "bby", J.day(J.i(d, "expires", 90), "MMM d, yyyy"), "ter", J.s(d, "terms"), "ppn", false,
                "bdg", badges(d), "pubt", J.iso(-J.i(d, "pub", 1)), "wtc", "", "acal", false, "acse", false,
                "mcsacal", false, "hpr", false, "hmo", false, "hds", false, "pm", 0, "tpct", 0,
                "curcd", J.s(d, "cur"), "cursym", J.s(d, "sym"), "isocor", false, "iso", false, "ir", false,
                "htu", "", "ihspad", false, "hdsi", 0, "ipb", false, "hmrr", false,
                "pri", Catalog.price(d), "dl", J.b(d, "xdl", false), "xdl", J.b(d, "xdl", false), "lmqty", false,
                "wwl", J.s(d, "why"), "whn", J.s(d, "whn", ""), "whe", c.where(d),
                "ima", Catalog.image(J.s(d, "img", ""), J.s(d, "hdl")), "kw", J.s(d, "kw", ""), "sr", 0.0,
                "ebg", false, "exp", J.o("exp", false, "exon", J.iso(J.i(d, "expires", 90)), "exd", J.iso(J.i(d, "expires", 90)),
                        "reon", "", "rurl", "", "gurl", ""),
                "dtgs", c.tags(d), "url", Catalog.url(d), "dep", "", "ipmd", false, "ipmo", false, "iap", false,
                "rdt", "", "rd", "", "srd", false, "gims", gallery(d),
                "chd", new JsonArray(),
                "pbi", "Call to book", "locs", J.a(location(d)), "tip", J.s(d, "tip"), "wyg", J.s(d, "why"));
        return J.ok(J.o("det", det));
    }
}
