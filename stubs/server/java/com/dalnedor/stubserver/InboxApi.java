// Backend stand-in: inbox messages of a country (seed plus messages a test adds), with their
// status (1 shown, 3 deleted) and update times.
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class InboxApi {
    private final StubServer s;

    InboxApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("/v1/usermessage/getinboxmessage", this::messages);
    }

    /** TypeId 1 asks for everything including the welcome message; 0 for the others; RequestDateUtc for updates since. */
    private Object messages(Req req) {
        int locale = req.locale();
        int type = req.num("TypeId", 0);
        String since = req.str("RequestDateUtc");
        int limit = req.num("Limit", 100); // 0 (what MessagesRepository sends): no limit
        List<JsonObject> all = new ArrayList<>();
        synchronized (s.state) {
            for (JsonObject m : s.seed.list("inbox")) {
                all.add(m.deepCopy());
            }
            for (JsonObject m : s.state.extraInbox) {
                all.add(m.deepCopy());
            }
            for (JsonObject m : all) {
                JsonObject change = s.state.inboxChanges.get(J.i(m, "id", 0));
                if (change != null) {
                    m.addProperty("status", J.i(change, "status", 1));
                    m.addProperty("updated", J.s(change, "updated"));
                }
            }
        }
        JsonArray ims = new JsonArray();
        for (JsonObject m : all) {
            if ((limit > 0 && ims.size() >= limit) || J.i(m, "tzl", 1) != locale || (type == 0 && J.i(m, "type", 0) == 1)) {
                continue;
            }
            int days = J.i(m, "days", 0);
            String start = J.day(-days, "yyyy-MM-dd'T'HH:mm:ss");
            String updated = J.s(m, "updated", start);
            if (since != null && updated.compareTo(since) <= 0) {
                continue;
            }
            String body = J.s(m, "body", "");
            String url = J.s(m, "url");
            if (url != null) {
                body += "<p><a href=\"" + url + "\">Read more</a></p>";
            }
            ims.add(J.o("id", J.i(m, "id", 0), "sub", J.s(m, "title"), "tl", locale, "sid", J.i(m, "status", 1),
                    "body", body, "sdl", start, "edl", J.day(30 - days, "yyyy-MM-dd'T'HH:mm:ss"), "sdu", start,
                    "edu", J.day(30 - days, "yyyy-MM-dd'T'HH:mm:ss"), "cy", J.i(m, "type", 0), "ub", 0, "ludu", updated));
        }
        return J.ok(J.o("ims", ims));
    }
}
