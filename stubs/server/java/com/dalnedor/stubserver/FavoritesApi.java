// Backend stand-in: a member's favorite deals (set, status, list), kept in State.
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Set;

final class FavoritesApi {
    private final StubServer s;

    FavoritesApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("/v1/favorite/setfavoritestatus", this::set);
        s.on("/v1/favorite/getfavoritestatus", this::status);
        s.on("/v1/favorite/getfavorites", this::list);
    }

    private Object set(Req req) {
        State.Member m = s.state.memberOf(req);
        if (m == null) {
            return J.fail(39, "Please sign in to save favorites.");
        }
        int dealId = req.num("dealId", 0);
        if (s.catalog.dealOrParent(dealId) == null) {
            return J.fail(404, "This deal is no longer available.");
        }
        boolean on = req.bool("status", true);
        synchronized (s.state) {
            Set<Integer> favs = s.state.favorites(m.id);
            if (on) {
                favs.add(dealId);
            } else {
                favs.remove(dealId);
            }
        }
        return J.ok(J.o("stat", on, "iec", true));
    }

    private Object status(Req req) {
        State.Member m = s.state.memberOf(req);
        boolean on;
        synchronized (s.state) {
            on = m != null && s.state.favorites(m.id).contains(req.num("dealId", 0));
        }
        return J.ok(J.o("stat", on, "iec", true));
    }

    /** pl: 0 travel, 1 voucher, 3 hotel (the platform codes the favorites parser reads). */
    private Object list(Req req) {
        State.Member m = s.state.memberOf(req);
        if (m == null) {
            JsonObject out = J.fail(39, "Please sign in to see your favorites.");
            out.add("favs", new JsonArray());
            return out;
        }
        JsonArray favs = new JsonArray();
        int n = 1;
        ArrayList<Integer> ids;
        synchronized (s.state) {
            ids = new ArrayList<>(s.state.favorites(m.id));
        }
        for (int id : ids) {
            JsonObject d = s.catalog.dealOrParent(id);
            if (d == null) {
                continue;
            }
            int type = Catalog.type(d);
            favs.add(J.o("id", m.id * 100 + n++, "di", Catalog.id(d), "iul", J.s(d, "img", ""), "lul", Catalog.url(d),
                    "exd", J.iso(J.i(d, "expires", 90)), "hea", J.s(d, "hdl"), "com", J.s(d, "src"), "iar", true,
                    "iso", false, "it2", J.i(d, "top20", 0) > 0, "pl", type == 0 ? 0 : type == 1 ? 1 : 3,
                    "tz", J.i(d, "tzl", 1), "iv", 1, "mi", m.id, "hid", J.i(d, "hotelId", 0)));
        }
        return J.ok(J.o("favs", favs));
    }
}
