// Backend stand-in: hotel deals. Hotel page with rooms and rates for the dates asked (GetHotel),
// price modification, room availability of a quote, booking (declined unless a test accepts
// payments), booking details and cancellation.
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class HotelApi {
    /** The code the app reads as an expired booking quote (ErrorModel.CODE_BOOKING_EXPIRED). */
    static final int QUOTE_EXPIRED = 185;
    static final double TAX_RATE = 0.12;

    private final StubServer s;
    private final State st;
    private final Catalog c;

    HotelApi(StubServer s) {
        this.s = s;
        this.st = s.state;
        this.c = s.catalog;
    }

    void register() {
        s.on("/v1/deal/hotel/GetHotel", this::hotel);
        s.on("/v1/deal/hotel/getpricemodification", req -> J.ok(J.o("pm", J.o("stat", 0, "ts", J.iso(0), "sguid", ""))));
        s.on("/v1/purchase/roomavailability", this::roomAvailability);
        s.on("/v1/purchase/bookhotelwithnewpaymentmethod", this::book);
        s.on("/v1/purchase/bookhotelwithsavedpaymentmethod", this::book);
        s.on("/v1/myaccount/getbookingdetails", this::bookingDetails);
        s.on("/v1/purchase/bookingconfirmation", this::bookingDetails);
        s.on("/v1/myaccount/cancelBookingAction", this::cancel);
    }

    // ------------------------------------------------------------------ dates and quotes

    static Date parseDate(String text) {
        if (text == null || text.isEmpty() || "null".equalsIgnoreCase(text)) {
            return null;
        }
        for (String pattern : new String[]{"dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return f.parse(text);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    static Date plusDays(Date d, int days) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(d);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /** A quote names everything about the stay: Q{hotel}-{rate}-{yyyyMMdd}-{nights}-{guests}. */
    static String quoteId(int hotelId, int rateId, Date checkIn, int nights, int guests) {
        return "Q" + hotelId + "-" + rateId + "-" + J.fmt(checkIn, "yyyyMMdd") + "-" + nights + "-" + guests;
    }

    /** The quote's parts, or null when it does not name an existing rate of a future stay. */
    private JsonObject quote(String id) {
        if (id == null || !id.startsWith("Q")) {
            return null;
        }
        String[] p = id.substring(1).split("-");
        if (p.length != 5) {
            return null;
        }
        try {
            int appHotelId = Integer.parseInt(p[0]);
            JsonObject hotel = c.hotel(appHotelId);
            if (hotel == null) {
                hotel = c.hotelOfDeal(appHotelId);
            }
            int rateId = Integer.parseInt(p[1]);
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date checkIn = f.parse(p[2]);
            int nights = Integer.parseInt(p[3]);
            int guests = Integer.parseInt(p[4]);
            if (hotel == null || checkIn.getTime() < J.now() - 86_400_000L) {
                return null;
            }
            for (JsonObject room : Catalog.list(J.arr(hotel, "rooms"))) {
                for (JsonObject rate : Catalog.list(J.arr(room, "rates"))) {
                    if (J.i(rate, "id", 0) == rateId) {
                        JsonObject q = J.o("id", id, "appHotelId", appHotelId, "hotel", hotel, "room", room, "rate", rate, "nights", nights,
                                "guests", guests, "checkIn", J.fmt(checkIn, "yyyy-MM-dd'T'15:00:00"),
                                "checkOut", J.fmt(plusDays(checkIn, nights), "yyyy-MM-dd'T'12:00:00"));
                        q.addProperty("total", J.d(rate, "nightly", 0) * nights);
                        return q;
                    }
                }
            }
        } catch (NumberFormatException | ParseException e) {
            return null;
        }
        return null;
    }

    private String sym(JsonObject hotel) {
        JsonObject deal = c.deal(J.i(hotel, "dealId", 0));
        return deal == null ? "$" : J.s(deal, "sym", "$");
    }

    private String cur(JsonObject hotel) {
        JsonObject deal = c.deal(J.i(hotel, "dealId", 0));
        return deal == null ? "USD" : J.s(deal, "cur", "USD");
    }

    // ------------------------------------------------------------------ hotel page

    private JsonObject hotelOf(Req req) {
        JsonObject h = c.hotel(req.num("hotelId", 0));
        if (h == null) {
            h = c.hotelOfDeal(req.num("hotelId", 0));
        }
        if (h == null) {
            h = c.hotelOfDeal(req.num("hotelAdId", 0));
        }
        return h;
    }

    static JsonObject hotelAddress(JsonObject h) {
        return DealApi.address(J.obj(h, "address"), J.d(h, "lat", 0), J.d(h, "lng", 0), "");
    }

    private Object hotel(Req req) {
        JsonObject h = hotelOf(req);
        if (h == null) {
            return J.fail(404, "This hotel is no longer available.");
        }
        JsonObject deal = c.deal(J.i(h, "dealId", 0));
        String sym = sym(h);
        Date checkIn = parseDate(req.str("checkinDate"));
        int nights = Math.max(1, req.num("stayLength", 1));
        int guests = req.num("guests", 2);
        int requestedId = req.num("hotelId", J.i(h, "id", 0));

        JsonArray rar = new JsonArray();
        double cheapest = Double.MAX_VALUE;
        if (checkIn != null) {
            for (JsonObject room : Catalog.list(J.arr(h, "rooms"))) {
                if (J.i(room, "maxGuests", 2) < guests) {
                    continue;
                }
                JsonArray r = new JsonArray();
                for (JsonObject rate : Catalog.list(J.arr(room, "rates"))) {
                    double nightly = J.d(rate, "nightly", 0);
                    cheapest = Math.min(cheapest, nightly);
                    JsonArray dates = new JsonArray();
                    for (int i = 0; i < nights; i++) {
                        dates.add(J.fmt(plusDays(checkIn, i), "yyyy-MM-dd'T'00:00:00"));
                    }
                    JsonArray inc = new JsonArray();
                    if (J.b(rate, "breakfast", false)) {
                        inc.add("Breakfast for " + guests);
                    }
                    inc.add(J.b(rate, "refundable", true) ? "Free cancellation" : "Non-refundable");
                    r.add(J.o("desc", J.s(rate, "name") + (J.b(rate, "refundable", true) ? "" : " (non-refundable)"),
                            "npbg", J.a(J.o("id", 1, "rpn", J.s(rate, "name"), "rpd", "", "prc", Catalog.money(sym, nightly),
                                    "dat", dates, "gdt", J.fmt(checkIn, "MMM d"), "isd", false)),
                            "inc", inc, "ben", "", "prc", Catalog.money(sym, nightly), "ppn", nightly, "oppnet", nightly,
                            "nm", J.s(rate, "name"), "qid", quoteId(requestedId, J.i(rate, "id", 0), checkIn, nights, guests),
                            "dlr", true, "imo", false, "sdc", false, "uhb", false, "he", false, "hfa", "", "hpfi", false));
                }
                rar.add(J.o("img", J.o("id", J.i(room, "id", 0), "nam", "room_" + J.i(room, "id", 0) + ".jpg", "cap", "",
                        "cre", "", "v", 1, "ir", false), "rmd", J.s(room, "desc"), "r", r, "mn", J.s(room, "name")));
            }
        }
        if (cheapest == Double.MAX_VALUE) {
            cheapest = deal == null ? 0 : J.d(deal, "price", 0);
        }
        JsonArray amn = new JsonArray();
        for (JsonElement a : J.arr(h, "amenities")) {
            amn.add(J.o("ctg", "Hotel amenities", "nam", a.getAsString()));
        }
        JsonObject pol = J.obj(h, "policies");
        JsonArray plc = J.a(J.o("nam", "Check-in", "dsc", J.s(pol, "checkIn")), J.o("nam", "Check-out", "dsc", J.s(pol, "checkOut")),
                J.o("nam", "Cancellation", "dsc", J.s(pol, "cancellation")));
        JsonArray reviews = new JsonArray();
        for (JsonObject r : Catalog.list(J.arr(h, "reviews"))) {
            reviews.add(J.o("com", J.s(r, "com"), "ocom", "", "date", J.iso(-10), "nam", J.s(r, "nam"), "loc", J.s(r, "loc"),
                    "de", false, "pos", J.b(r, "pos", true)));
        }
        JsonObject rev = J.o("clid", 0, "amb", 4.4, "booke", 4.5, "servq", 4.5, "loc", 4.7, "rms", 4.3, "clean", 4.6,
                "actq", 0.0, "vfm", 4.4, "wr", reviews.size(), "rev", reviews, "dc", "", "pp", J.i(h, "positive", 0),
                "fc", J.i(h, "reviewCount", 0), "rc", 1);
        JsonObject hti = J.o("adt", J.o("rpt", 1, "rrt", 1, "rtr", "", "rmr", "", "sid", 1, "tax", TAX_RATE * 100),
                "cid", 1.0, "ctp", 1.0, "ccd", cur(h), "id", (double) J.i(h, "id", 0), "prc", cheapest, "typ", 1.0);
        String hdl = deal == null ? J.s(h, "name") : J.s(deal, "hdl");
        JsonArray gims = new JsonArray();
        gims.add(Catalog.image("hotel_" + J.i(h, "id", 0) + ".jpg", J.s(h, "name")));
        gims.add(Catalog.image("hotel_" + J.i(h, "id", 0) + "_lobby.jpg", "Lobby"));
        JsonObject loc = c.location(J.i(h, "loc", 0));
        JsonObject htl = J.o(
                "typ", 1, "id", requestedId, "tzl", J.i(h, "tzl", 1), "pl", deal == null ? 3 : Catalog.plt(deal),
                "cat", 2, "cid", J.i(h, "id", 0), "hdl", hdl, "fhd", hdl, "src", J.s(h, "name"),
                "pri", Catalog.money(sym, cheapest), "dl", false, "xdl", false,
                "ds", deal == null ? "" : J.s(deal, "why"), "dsc", deal == null ? "" : J.s(deal, "why"), "mdsc", "",
                "bdy", deal == null ? "" : J.s(deal, "body"), "gt", "10 minutes from the nearest station.",
                "crd", J.s(h, "name"), "crt", 1, "dep", "", "stp", deal == null ? "" : Catalog.value(deal),
                "wyg", deal == null ? "" : J.s(deal, "extras", ""), "add", J.a(hotelAddress(h)), "tpr", "",
                "ovr", J.s(h, "name") + " is a " + J.i(h, "stars", 3) + "-star hotel.", "amn", amn, "plc", plc, "ppn", false,
                "rar", rar, "art", new JsonArray(), "bdg", deal == null ? new JsonArray() : DealApi.badges(deal),
                "acal", false, "acse", false, "mcsacal", false, "vbv", "", "hpr", false, "hmo", false,
                "rad", deal == null ? "" : J.s(deal, "whn", ""), "res", "Rates are per room per night, before taxes.",
                "hti", hti, "hds", false, "lcn", loc == null ? "" : J.s(loc, "dn"),
                "pm", J.o("stat", 0, "ts", J.iso(0), "sguid", ""), "exp", J.o("exd", J.iso(180)), "tpct", 0,
                "curcd", cur(h), "cursym", sym, "isocor", false, "iso", false, "ir", false, "ebg", false,
                "ihspad", false, "hdsi", J.i(h, "id", 0), "ipb", false,
                "wwl", deal == null ? "" : J.s(deal, "why"), "whn", deal == null ? "" : J.s(deal, "whn", ""),
                "whe", deal == null ? "" : c.where(deal), "rev", rev, "sr", J.d(h, "stars", 3), "hpfi", false,
                "gims", gims, "dtgs", J.a(J.o("id", 2, "nam", "Hotels", "typ", 2, "cnt", 1, "icn", "")),
                "locs", J.a(J.o("id", J.i(h, "loc", 0), "dn", loc == null ? "" : J.s(loc, "dn"), "t", "City",
                        "c", loc == null ? "" : J.s(loc, "c"), "cc", loc == null ? "" : J.s(loc, "cc"),
                        "lt", J.d(h, "lat", 0), "lng", J.d(h, "lng", 0), "ft", 0, "hpi", 0, "hqty", 0)));
        return J.ok(J.o("htl", htl, "bdl", new JsonArray()));
    }

    // ------------------------------------------------------------------ quote, booking

    /** The room-rate block of a quote, in the shape of both the room and booking models. */
    private JsonObject roomRate(JsonObject q) {
        JsonObject h = J.obj(q, "hotel");
        JsonObject room = J.obj(q, "room");
        JsonObject rate = J.obj(q, "rate");
        String sym = sym(h);
        int nights = J.i(q, "nights", 1);
        double nightly = J.d(rate, "nightly", 0);
        double total = nightly * nights;
        double tax = Math.round(total * TAX_RATE * 100) / 100.0;
        boolean refundable = J.b(rate, "refundable", true);
        JsonArray pms = new JsonArray();
        for (JsonObject pm : s.seed.list("payment_methods")) {
            pms.add(PurchaseApi.paymentMethodJson(pm));
        }
        JsonObject pinf = J.o("tpexta", (float) total, "tpext", Catalog.money(sym, total),
                "tpint", Catalog.money(sym, total + tax), "tpintc", cur(h), "tpinta", (int) Math.round(total + tax),
                "tpexf", Catalog.money(sym, total), "anp", Catalog.money(sym, nightly * (1 + TAX_RATE)),
                "anpext", Catalog.money(sym, nightly), "oppnet", (int) Math.round(nightly),
                "anpint", Catalog.money(sym, nightly * (1 + TAX_RATE)), "anpef", Catalog.money(sym, nightly),
                "tta", Catalog.money(sym, tax), "tpinthc", Catalog.money(sym, total + tax), "tpinthcc", cur(h),
                "tpfa", "", "isupfir", false, "htax", J.a(J.o("desc", "Taxes and fees", "tot", Catalog.money(sym, tax))));
        JsonArray vip = new JsonArray();
        if (J.b(rate, "breakfast", false)) {
            vip.add(J.o("desc", "Daily breakfast"));
        }
        return J.o("cpt", refundable ? J.s(J.obj(h, "policies"), "cancellation") : "This rate is non-refundable.",
                "dpt", "Full payment is taken at booking.", "ccpt", "", "esil", 0, "pinf", pinf, "qid", J.s(q, "id"),
                "rp", J.o("nam", J.s(rate, "name"), "mtyp", 1, "desc", refundable ? "" : "Non-refundable", "pms", pms,
                        "clb", 1, "pch", false, "pca", false, "rtd", "", "htf", new JsonArray(), "ttf", "", "ttfc", "",
                        "htpf", new JsonArray(), "ttpf", "", "ttpfc", ""),
                "rt", J.o("nam", J.s(room, "name"), "desc", J.s(room, "desc"), "btyp", J.s(room, "beds")),
                "slm", "", "slr", "", "ptm", "You pay now; nothing is due at the hotel.",
                "sld", "Check-in from " + J.s(J.obj(h, "policies"), "checkIn"), "vip", vip, "twf", "",
                "wirl", J.b(rate, "breakfast", false) ? "Breakfast" : "");
    }

    private JsonObject hotelBlock(JsonObject h, JsonObject q) {
        JsonObject a = J.obj(h, "address");
        JsonObject loc = c.location(J.i(h, "loc", 0));
        return J.o("rrt", roomRate(q), "add", hotelAddress(h), "adl", J.s(a, "line1") + ", " + J.s(a, "city"),
                "dnam", J.s(h, "name"), "ngu", J.s(h, "name"), "id", J.i(q, "appHotelId", J.i(h, "id", 0)), "gth", "10 minutes from the nearest station.",
                "img", J.o("id", 1, "nam", "hotel_" + J.i(h, "id", 0) + ".jpg", "cap", "", "cre", "", "v", 1, "ir", false),
                "phn", "", "pms", J.a(1, 2, 3), "wbs", "", "loc", loc == null ? "" : J.s(loc, "dn"), "lmz", 0, "nbh", "",
                "tmo", 0);
    }

    private Object roomAvailability(Req req) {
        JsonObject q = quote(req.str("QuoteId"));
        if (q == null) {
            JsonObject expired = J.fail(QUOTE_EXPIRED, "This rate is no longer available. Please search again.");
            expired.add("htl", new JsonObject());
            return expired;
        }
        JsonObject h = J.obj(q, "hotel");
        String sym = sym(h);
        double total = J.d(q, "total", 0) * (1 + TAX_RATE);
        return J.ok(J.o("htl", hotelBlock(h, q), "gds", "", "htr", "", "cin", J.s(q, "checkIn"), "std", J.i(q, "nights", 1),
                "adult", J.i(q, "guests", 2), "cem", "", "cnm", "", "hp", false, "fpc", "",
                "ttp", Catalog.money(sym, total), "tph", Catalog.money(sym, 0), "hlt", J.s(J.obj(h, "policies"), "cancellation"),
                "trk", J.o("pc", "", "ft", false, "cp", 1, "an", ""), "rurl", ""));
    }

    private Object book(Req req) {
        JsonObject q = quote(req.str("QuoteId"));
        if (q == null) {
            return J.fail(QUOTE_EXPIRED, "This rate is no longer available. Please search again.");
        }
        if (!st.paymentsAccepted()) {
            return PurchaseApi.declined();
        }
        synchronized (st) {
            State.Member m = st.memberOf(req);
            JsonObject h = J.obj(q, "hotel");
            String ref = "DLB" + st.ids.incrementAndGet();
            JsonObject booking = J.o("ref", ref, "quote", J.s(q, "id"), "memberId", m == null ? 0 : m.id,
                    "email", m != null ? m.email : req.str("CustomerEmail", ""), "tzl", req.locale(),
                    "hotelId", J.i(h, "id", 0), "dealId", J.i(h, "dealId", 0), "hotelName", J.s(h, "name"),
                    "roomName", J.s(J.obj(q, "room"), "name"), "img", "hotel_" + J.i(h, "id", 0) + ".jpg",
                    "guestFirstName", req.str("GuestFirstName", ""), "guestLastName", req.str("GuestLastName", ""),
                    "comments", req.str("CustomerComments", ""), "checkIn", J.s(q, "checkIn"), "checkOut", J.s(q, "checkOut"),
                    "created", J.iso(0), "cancelled", false,
                    "address", J.s(J.obj(h, "address"), "line1") + ", " + J.s(J.obj(h, "address"), "city"));
            st.bookings.put(ref, booking);
            JsonObject mbr = m == null ? J.o("id", 0, "eml", J.s(booking, "email"))
                    : J.o("id", m.id, "fn", m.firstName, "ln", m.lastName, "eml", m.email, "hpm", false, "cf", true,
                    "hp", true, "vl", 0);
            return J.ok(J.o("ref", ref, "mbr", mbr, "pli", false, "pgid", ref, "ptrxnid", 0, "wcptype", 0));
        }
    }

    private JsonObject bookingOf(Req req) {
        JsonObject b;
        synchronized (st) {
            b = st.bookings.get(req.str("BookingReference", ""));
        }
        if (b == null) {
            return null;
        }
        State.Member m = st.memberOf(req);
        boolean owner = (m != null && J.i(b, "memberId", 0) == m.id)
                || J.s(b, "email", "").equalsIgnoreCase(req.str("EmailAddress", "-"));
        return owner ? b : null;
    }

    private Object bookingDetails(Req req) {
        JsonObject b = bookingOf(req);
        if (b == null) {
            return J.fail(39, "We couldn't find this booking.");
        }
        JsonObject q = quote(J.s(b, "quote"));
        if (q == null) {
            return J.fail(39, "We couldn't find this booking.");
        }
        JsonObject h = J.obj(q, "hotel");
        JsonObject htl = hotelBlock(h, q);
        htl.addProperty("llt", J.d(h, "lat", 0));
        htl.addProperty("llg", J.d(h, "lng", 0));
        boolean cancellable = !J.b(b, "cancelled", false) && J.b(J.obj(q, "rate"), "refundable", true);
        return J.ok(J.o("htl", htl, "gds", J.s(b, "ref"), "htr", "", "cin", J.s(q, "checkIn"), "std", J.i(q, "nights", 1),
                "adult", J.i(q, "guests", 2), "cem", J.s(b, "email"),
                "cnm", J.s(b, "guestFirstName") + " " + J.s(b, "guestLastName"), "hp", true, "fpc", "",
                "ttp", Catalog.money(sym(h), J.d(q, "total", 0) * (1 + TAX_RATE)), "tph", Catalog.money(sym(h), 0),
                "hlt", J.s(J.obj(h, "policies"), "cancellation"), "trk", J.o("pc", "", "ft", false, "cp", 1, "an", ""),
                "rurl", "", "act", cancellable ? J.a(1) : new JsonArray()));
    }

    private Object cancel(Req req) {
        synchronized (st) {
            JsonObject b = bookingOf(req);
            if (b == null) {
                return J.fail(39, "We couldn't find this booking.");
            }
            JsonObject q = quote(J.s(b, "quote"));
            if (J.b(b, "cancelled", false) || q == null || !J.b(J.obj(q, "rate"), "refundable", true)) {
                return J.fail(190, "This booking can't be cancelled.");
            }
            b.addProperty("cancelled", true);
            b.addProperty("cancelledAt", J.iso(0));
            return StubServer.emptyOk();
        }
    }
}
