// Backend stand-in: in-memory state (members, tokens, favorites, saved cards, purchases and
// vouchers, bookings, refunds, inbox messages, device registrations) plus the switches tests use:
// maintenance, a fixed HTTP status, an API error, resource values and, test-only, accepting payments.
package com.dalnedor.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class State {

    /** One account. */
    public static final class Member {
        public int id;
        public String email;
        public String password;
        public String firstName = "";
        public String lastName = "";
        public String phone = "";
        public String phoneCountryCode = "";
        public String postalCode = "";
        public int countryId = 1;
        public String token;
        public String encryptedId;
        public boolean paid;
        public boolean autoRenewal = true;
        public boolean newsletter = true;
        public int failedSignIns;
        public String signupDate;
        public final Map<String, String> profile = new LinkedHashMap<>();
    }

    private final Seed seed;

    private volatile boolean maintenance;
    private volatile int httpStatus;
    private volatile Integer apiErrorCode;
    private volatile String apiErrorMessage;
    private volatile boolean acceptPayments;
    private final Map<String, String> resources = new HashMap<>();

    private final List<Req> requests = Collections.synchronizedList(new ArrayList<>());

    final AtomicInteger ids = new AtomicInteger(900000);
    final Map<Integer, Member> members = new LinkedHashMap<>();
    /** queue id -> pending phone sign-up {phone, code, password, country}. */
    final Map<String, JsonObject> smsQueue = new HashMap<>();
    final Map<String, Map<String, List<String>>> devices = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> favorites = new HashMap<>();
    /** member id -> saved payment methods. */
    final Map<Integer, List<JsonObject>> cards = new HashMap<>();
    /** member id -> purchases (each with its vouchers). */
    final Map<Integer, List<JsonObject>> purchases = new HashMap<>();
    /** voucher id -> voucher (status 1 unused, 2 refunded, 3 redeemed; PurchaseApi answers the app's codes). */
    final Map<Integer, JsonObject> vouchers = new LinkedHashMap<>();
    /** hotel quote id -> quote. */
    final Map<String, JsonObject> quotes = new HashMap<>();
    /** booking reference -> booking. */
    final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    final List<JsonObject> refunds = new ArrayList<>();
    final List<JsonObject> extraInbox = new ArrayList<>();
    /** inbox message id -> {status, updated} set by a test. */
    final Map<Integer, JsonObject> inboxChanges = new HashMap<>();
    final Map<String, String> passwordResets = new LinkedHashMap<>();

    State(Seed seed) {
        this.seed = seed;
        reset();
    }

    /** Back to the seed: forgets members made since, purchases, favorites and every switch. */
    public synchronized void reset() {
        maintenance = false;
        httpStatus = 0;
        apiErrorCode = null;
        apiErrorMessage = null;
        acceptPayments = false;
        resources.clear();
        requests.clear();
        members.clear();
        smsQueue.clear();
        devices.clear();
        favorites.clear();
        cards.clear();
        purchases.clear();
        vouchers.clear();
        quotes.clear();
        bookings.clear();
        refunds.clear();
        extraInbox.clear();
        inboxChanges.clear();
        passwordResets.clear();
        for (JsonObject m : seed.list("members")) {
            Member member = newMember(J.s(m, "email"), J.s(m, "password"));
            member.id = J.i(m, "id", member.id);
            member.firstName = J.s(m, "firstName", "");
            member.lastName = J.s(m, "lastName", "");
            member.phone = J.s(m, "phone", "");
            member.phoneCountryCode = J.s(m, "phoneCountryCode", "");
            member.postalCode = J.s(m, "postalCode", "");
            member.countryId = J.i(m, "countryId", 1);
            member.paid = J.b(m, "paid", false);
            member.token = "tok" + member.id;
            member.encryptedId = "M" + Integer.toHexString(member.id * 7919).toUpperCase(Locale.ROOT);
            members.put(member.id, member);
        }
    }

    // ------------------------------------------------------------------ switches for tests

    /** Every API answer becomes the maintenance answer (cod 2) while on. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    public boolean maintenance() {
        return maintenance;
    }

    /** Every API answer gets this HTTP status (e.g. 500, 400, 401); 0 turns it off. */
    public void setHttpError(int status) {
        httpStatus = status;
    }

    public int httpStatus() {
        return httpStatus;
    }

    /** Every API answer is an error envelope {suc:false, cod, err:{cod, msg}}; null turns it off. */
    public void setApiError(Integer cod, String message) {
        apiErrorCode = cod;
        apiErrorMessage = message;
    }

    public Integer apiErrorCode() {
        return apiErrorCode;
    }

    public String apiErrorMessage() {
        return apiErrorMessage == null ? "An error occurred." : apiErrorMessage;
    }

    /**
     * TEST ONLY. Payments (buying a deal, booking a hotel, paid membership, payment tokens) are
     * declined unless a test turns this on.
     */
    public void acceptPayments(boolean accept) {
        acceptPayments = accept;
    }

    public boolean paymentsAccepted() {
        return acceptPayments;
    }

    /** Overrides a resource value (getresource), e.g. "android_force_app_version". */
    public void setResource(String key, String value) {
        synchronized (resources) {
            resources.put(key.toLowerCase(Locale.ROOT), value);
        }
    }

    /** The resource value: a test's override, else the seed's value for the country, else the default. */
    public String resource(String key, int country) {
        synchronized (resources) {
            String v = resources.get(key.toLowerCase(Locale.ROOT));
            if (v != null) {
                return v;
            }
        }
        JsonObject all = seed.object("resources");
        JsonObject byCountry = J.obj(J.obj(all, "byCountry"), String.valueOf(country));
        String v = find(byCountry, key);
        return v != null ? v : find(J.obj(all, "default"), key);
    }

    private static String find(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return J.s(o, k);
            }
        }
        return null;
    }

    /** Adds an inbox message {id, tzl, type, title, body, days, url} to what the server answers. */
    public synchronized void addInboxMessage(JsonObject message) {
        extraInbox.add(message);
    }

    /** Changes a message's status (1 shown, 3 deleted); it then counts as updated now. */
    public synchronized void setInboxMessageStatus(int id, int status) {
        inboxChanges.put(id, J.o("status", status, "updated", J.iso(0)));
    }

    // ------------------------------------------------------------------ what the app sent

    void record(Req req) {
        requests.add(req);
    }

    /** Every request received, oldest first. */
    public List<Req> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests received on one path (case-insensitive), e.g. "/v1/track/recordclick". */
    public List<Req> requests(String path) {
        List<Req> out = new ArrayList<>();
        synchronized (requests) {
            for (Req r : requests) {
                if (r.path.equalsIgnoreCase(path)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ members

    /** A new account (used by sign-up, and by tests that need a member). */
    public synchronized Member addMember(String email, String password) {
        Member m = newMember(email, password);
        members.put(m.id, m);
        return m;
    }

    private Member newMember(String email, String password) {
        Member m = new Member();
        m.id = ids.incrementAndGet();
        m.email = email;
        m.password = password;
        m.token = "tok" + m.id + "x" + Integer.toHexString((email + m.id).hashCode() & 0xffff);
        m.encryptedId = "M" + Integer.toHexString(m.id * 7919).toUpperCase(Locale.ROOT);
        m.signupDate = J.iso(0);
        return m;
    }

    public synchronized Member member(String emailOrPhone) {
        if (emailOrPhone == null) {
            return null;
        }
        for (Member m : members.values()) {
            if (emailOrPhone.equalsIgnoreCase(m.email)
                    || (!m.phone.isEmpty() && emailOrPhone.replaceAll("[^0-9]", "").endsWith(m.phone))) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member memberById(int id) {
        return members.get(id);
    }

    public synchronized Member memberByToken(String token) {
        if (token == null) {
            return null;
        }
        for (Member m : members.values()) {
            if (token.equals(m.token)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member memberByEncryptedId(String enc) {
        if (enc == null) {
            return null;
        }
        for (Member m : members.values()) {
            if (enc.equals(m.encryptedId)) {
                return m;
            }
        }
        return null;
    }

    /** The member a request names by Token (or token), else by MemberIdEncrypted, else MemberId. */
    synchronized Member memberOf(Req req) {
        Member m = memberByToken(req.str("Token", "token"));
        if (m == null) {
            m = memberByEncryptedId(req.str("MemberIdEncrypted"));
        }
        if (m == null && req.num("MemberId", 0) > 0) {
            m = members.get(req.num("MemberId", 0));
        }
        return m;
    }

    public synchronized Set<Integer> favorites(int memberId) {
        return favorites.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    public synchronized List<JsonObject> cards(int memberId) {
        return cards.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> purchases(int memberId) {
        return purchases.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    public synchronized Map<String, JsonObject> bookings() {
        return bookings;
    }

    public synchronized List<JsonObject> refunds() {
        return new ArrayList<>(refunds);
    }

    /** The device registrations received, by DeviceIdentifier. */
    public synchronized Map<String, Map<String, List<String>>> devices() {
        return new LinkedHashMap<>(devices);
    }
}
