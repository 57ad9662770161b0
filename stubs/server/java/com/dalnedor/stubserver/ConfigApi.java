// Backend stand-in: endpoints that are not one screen's: edition configurations, resources,
// device registration and tracking.
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ConfigApi {
    private final StubServer s;

    ConfigApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("/v1/edition/geteditionconfigurations", this::editionConfigurations);
        s.on("/v1/content/getresource", this::resource);
        s.on("/v1/device/updateregistration", this::updateRegistration);
        for (String t : new String[]{"recordclick", "recordimpressions", "recordcontentclick", "click",
                "hotelsearch", "locationsearch"}) {
            s.on("/v1/track/" + t, req -> StubServer.emptyOk());
        }
    }

    /** Every edition with its customer support data and the countries it lists. */
    private Object editionConfigurations(Req req) {
        JsonArray eds = new JsonArray();
        for (JsonObject e : s.catalog.editions()) {
            JsonArray countries = new JsonArray();
            for (JsonObject c : s.catalog.editions()) {
                countries.add(J.o("id", J.i(c, "id", 0), "cd", J.s(c, "cd"), "n", J.s(c, "name"),
                        "nl", J.s(c, "nameLong"), "sm", J.i(c, "sm", 1)));
            }
            String phone = J.s(e, "phone");
            String label = J.s(e, "cd");
            // the app keeps each key as the support row's type and asks for these types by name
            JsonObject spn = J.o("BookingEmailForHotel", J.a(J.o("Label", label, "OpenHoursText", J.s(e, "hours"))));
            JsonObject mspn = new JsonObject();
            for (String type : new String[]{"default", "MyAccountPage", "HotelDetailsPage", "Booking"}) {
                spn.add(type, J.a(J.o("PhoneNumber", phone, "PhoneNumberText", phone, "Label", label, "CSSClass", "")));
                mspn.add(type, J.a(J.o("PhoneNumber", phone, "PhoneNumberText", phone + " (Club)", "Label", label, "CSSClass", "")));
            }
            JsonObject csd = J.o("tzl", J.i(e, "id", 0), "em", J.s(e, "email"), "lc", true, "spn", spn, "mspn", mspn,
                    "oph", J.s(e, "hours"));
            if ("HK".equals(label)) {
                csd.add("spwx", J.o("WechatLabel", "WeChat", "WechatCSHour", J.s(e, "hours"),
                        "WechatLabelMobile", "WeChat", "WechatCSHourMobile", J.s(e, "hours"),
                        "WechatQRCodeImage", Catalog.IMAGE_HOST + "wechat_qr.png"));
            }
            eds.add(J.o("id", J.i(e, "id", 0), "cd", label, "cc", J.s(e, "cc"), "cs", J.s(e, "cs"),
                    "pre", J.s(e, "pre"), "lcid", J.s(e, "lcid"), "utco", J.i(e, "utco", 0), "sfb", J.i(e, "sfb", 0),
                    "zfb", J.i(e, "zfb", 0), "mlhe", J.b(e, "mlhe", true), "cdee", J.b(e, "cdee", true),
                    "lt", J.i(e, "lt", 1), "cli", J.i(e, "cli", 0), "ctc", J.s(e, "ctc"), "rid", J.i(e, "rid", 0),
                    "sm", J.i(e, "sm", 1), "csd", csd, "ed", countries));
        }
        return J.ok(J.o("eds", eds));
    }

    private Object resource(Req req) {
        String key = req.str("resourceKey");
        String value = key == null ? null : s.state.resource(key, req.num("TzLocale", 0));
        if (value == null) {
            return J.fail(404, "Resource not found: " + key);
        }
        return J.ok(J.o("val", value));
    }

    private Object updateRegistration(Req req) {
        String device = req.str("DeviceIdentifier");
        if (device == null) {
            return J.fail(400, "DeviceIdentifier is required");
        }
        synchronized (s.state) {
            s.state.devices.put(device, req.params());
        }
        return StubServer.emptyOk();
    }
}
