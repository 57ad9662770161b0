// Backend stand-in: members. Sign-in (checks the password), sign-up by email or phone with an SMS
// code, member info and profile, password change and reset, account linking, sign-up countries
// and postcodes.
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers the member endpoints that register maps on the StubServer, reading and changing members
 * in the shared State, mostly while holding its lock. Phone sign-up runs in steps tied together by
 * a queue id: signUpMobile stores the number, password and a code under that id, confirmSms checks
 * the code, and signUp checks it again, copies the number onto the new member and drops the entry.
 */
final class AccountApi {
    /** Member status ordinals the app uses (UserUtils.UserStatus): Paid and ClubNonMember. */
    static final int STATUS_PAID = 2;
    static final int STATUS_FREE = 6;

    private final StubServer s;
    private final State st;

    AccountApi(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    void register() {
        s.on("/v1/member/signinmobileapp", this::signIn);
        s.on("/v1/member/signin", this::signInByEmail);
        s.on("/v1/member/link", this::link);
        s.on("/v1/member/setpassword", this::setPassword);
        s.on("/v1/member/resetpassword", this::resetPassword);
        s.on("/v1/member/getcountries", this::countries);
        s.on("/v1/member/getpostcodes", this::postcodes);
        s.on("/v1/member/signupnewmembermobile", this::signUpMobile);
        s.on("/v1/member/confirmsmsverificationcode", this::confirmSms);
        s.on("/v1/member/signupmobileapp", this::signUp);
        s.on("/v1/member/getmemberinfo", this::memberInfo);
        s.on("/v1/member/updateprofiledata", this::updateProfile);
    }

    /** "cdy" is the year the account was created (the app shows it as "Member since ..."). */
    static String year(State.Member m) {
        return m.signupDate.substring(0, 4);
    }

    static int status(State.Member m) {
        return m.paid ? STATUS_PAID : STATUS_FREE;
    }

    private static JsonObject signInOk(State.Member m) {
        return J.ok(J.o("s", 1, "st", status(m), "mid", m.id, "mide", m.encryptedId, "at", m.token,
                "ea", m.email, "pn", m.phone, "fn", m.firstName, "ln", m.lastName, "inu", false,
                "sdt", m.signupDate, "stz", m.countryId,
                "AuthenticationStatus", 1, "MemberId", m.id, "OperationStatus", 0));
    }

    /** Status-only answers: 5 wrong password, 6 unknown account, 3 missing password. */
    private static JsonObject signInStatus(int status) {
        return J.ok(J.o("s", status, "AuthenticationStatus", status, "OperationStatus", 0));
    }

    private Object signIn(Req req) {
        String username = req.str("Username", "EmailAddress");
        String password = req.str("Password");
        String token = req.str("token");
        JsonElement auth = req.jsonField("AuthenticationToken");
        if (token == null && auth != null && auth.isJsonObject()) {
            token = J.s(auth.getAsJsonObject(), "TokenValue");
        }
        synchronized (st) {
            State.Member m = st.member(username);
            if (m == null) {
                State.Member byToken = st.memberByToken(token);
                if (byToken != null && (username == null || password == null)) {
                    return signInOk(byToken);
                }
                return signInStatus(6);
            }
            if (password != null) {
                return password.equals(m.password) ? signInOk(m) : signInStatus(5);
            }
            if (token != null && token.equals(m.token)) {
                return signInOk(m);
            }
            return signInStatus(3);
        }
    }

    /** First step of the paid-membership sign-in: does the account exist, does it have a password. */
    private Object signInByEmail(Req req) {
        State.Member m = st.member(req.str("Email"));
        if (m == null) {
            return J.fail(39, "We couldn't find an account with that email address.");
        }
        boolean hasPassword = m.password != null && !m.password.isEmpty();
        return J.ok(J.o("mid", m.id, "mide", m.encryptedId, "fnm", m.firstName, "cdy", year(m),
                "hp", hasPassword, "hpr", false, "hs", true, "isls", false, "sdt", m.signupDate, "stz", m.countryId,
                "ret", J.o("s", "1", "edu", "", "mide", m.encryptedId, "hp", String.valueOf(hasPassword),
                        "sm", 1, "st", status(m))));
    }

    private Object link(Req req) {
        synchronized (st) {
            State.Member m = st.member(req.str("EmailAddress"));
            if (m == null) {
                return J.fail(39, "We couldn't find an account with that email address.");
            }
            if (!req.str("Password", "").equals(m.password)) {
                return J.ok(J.o("s", 5, "mid", 0));
            }
            return J.ok(J.o("mid", m.id, "at", m.token, "s", 1, "inu", false));
        }
    }

    private Object setPassword(Req req) {
        synchronized (st) {
            State.Member m = st.member(req.str("Username"));
            if (m == null) {
                m = st.memberById(req.num("MemberId", 0));
            }
            String old = req.str("OldPassword", "");
            String p1 = req.str("NewPassword", "");
            String p2 = req.str("NewPassword2", "");
            int status;
            String text;
            if (m == null || !old.equals(m.password)) {
                status = 0;
                text = "Not authorized";
            } else if (!p1.equals(p2)) {
                status = 2;
                text = "The passwords don't match";
            } else if (p1.length() < 6) {
                status = 3;
                text = "Please choose a stronger password";
            } else {
                m.password = p1;
                status = 1;
                text = "Your password has been changed";
            }
            return J.ok(J.o("r", J.o("s", status, "t", text)));
        }
    }

    private Object resetPassword(Req req) {
        String username = req.str("Username");
        synchronized (st) {
            State.Member m = st.member(username);
            if (m == null) {
                return J.fail(39, "We couldn't find an account with that email address.");
            }
            st.passwordResets.put(m.email, J.iso(0));
        }
        return J.ok(J.o("ret", J.o("s", 1, "Status", 1)));
    }

    /** Countries for card billing and sign-up: every edition's country. */
    private Object countries(Req req) {
        JsonArray cs = new JsonArray();
        for (JsonObject e : s.catalog.editions()) {
            String code = J.s(e, "cd");
            String name = J.s(e, "nameLong");
            String prefix = J.s(e, "phonePrefix");
            cs.add(J.o("cc", code, "cn", name, "ip", prefix,
                    "CountryCode", code, "CountryName", name, "InternationalPrefix", prefix));
        }
        return J.ok(J.o("cs", cs));
    }

    private Object postcodes(Req req) {
        String country = req.str("SelectedCountryCode", "US");
        JsonArray pc = new JsonArray();
        JsonObject all = s.seed.object("postcodes");
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            if (e.getKey().equalsIgnoreCase(country)) {
                for (JsonObject p : Catalog.list(e.getValue().getAsJsonArray())) {
                    pc.add(J.o("pcn", J.s(p, "pc"), "pn", J.s(p, "pn")));
                }
            }
        }
        return J.ok(J.o("pc", pc));
    }

    /** Phone sign-up, first step: sends (here: returns) an SMS code for the number. */
    private Object signUpMobile(Req req) {
        String phone = req.str("MemberPhoneNumber");
        if (phone == null) {
            return J.ok(J.o("Status", 0));
        }
        synchronized (st) {
            if (st.member(phone) != null) {
                return J.ok(J.o("Status", 9));
            }
            String queue = "Q" + st.ids.incrementAndGet();
            String code = String.valueOf(100000 + Math.abs((phone + queue).hashCode()) % 900000);
            st.smsQueue.put(queue, J.o("phone", phone, "code", code, "password", req.str("Password", ""),
                    "cc", req.str("PhoneCountryCode", ""), "confirmed", false));
            return J.ok(J.o("QueueUniqueId", queue, "SMSVerificationCode", code, "Status", 1));
        }
    }

    private Object confirmSms(Req req) {
        synchronized (st) {
            JsonObject q = st.smsQueue.get(req.str("QueueUniqueId", ""));
            if (q == null || !J.s(q, "code").equals(req.str("SMSVerificationCode", ""))) {
                return J.fail(41, "The verification code is not valid.");
            }
            q.addProperty("confirmed", true);
            return J.ok(J.o("Status", 1));
        }
    }

    /** Creates the account (email, or phone after the SMS step). */
    private Object signUp(Req req) {
        String email = req.str("EmailAddress");
        String password = req.str("Password", "");
        synchronized (st) {
            String queue = req.str("QueueUniqueId");
            JsonObject q = queue == null ? null : st.smsQueue.get(queue);
            if (queue != null && (q == null || !J.s(q, "code").equals(req.str("SMSVerificationCode", "")))) {
                return J.fail(41, "The verification code is not valid.");
            }
            if (email == null && q == null) {
                return J.ok(J.o("MemberId", 0, "Status", 0));
            }
            if (password.isEmpty()) {
                return J.ok(J.o("MemberId", 0, "Status", 3));
            }
            if (st.member(email) != null || (q != null && st.member(J.s(q, "phone")) != null)) {
                return J.ok(J.o("MemberId", 0, "Status", 9));
            }
            State.Member m = st.addMember(email, password);
            if (q != null) {
                m.phone = J.s(q, "phone").replaceAll("[^0-9]", "");
                m.phoneCountryCode = J.s(q, "cc", "");
                st.smsQueue.remove(queue);
            }
            m.postalCode = req.str("PostalCode", "");
            m.countryId = req.locale();
            return J.ok(J.o("MemberId", m.id, "Status", 1));
        }
    }

    /** The member's edition's plan price (seed membership.json), the paid and the renewal rate. */
    private String price(State.Member m) {
        return J.s(J.obj(J.obj(s.seed.object("membership"), "plans"), String.valueOf(m.countryId)), "price", "");
    }

    /** The card the membership is paid with: the member's default saved card, else the first. */
    private JsonObject card(State.Member m) {
        synchronized (st) {
            for (JsonObject card : st.cards(m.id)) {
                if (J.b(card, "IsDefault", false)) {
                    return card;
                }
            }
            return st.cards(m.id).isEmpty() ? null : st.cards(m.id).get(0);
        }
    }

    JsonObject mbr(State.Member m) {
        JsonObject card = card(m);
        return J.o("cdy", year(m), "cf", false, "edu", "", "eml", m.email, "fn", m.firstName, "ln", m.lastName,
                "hp", m.password != null && !m.password.isEmpty(), "hpm", false, "ipd", m.paid, "ippd", false,
                "mpid", m.paid ? m.id : 0, "pdap", m.paid ? price(m) : "", "pdar", m.paid && m.autoRenewal,
                "pded", m.paid ? J.iso(365) : "", "pdftr", false, "pdhdpm", m.paid || card != null, "pdpmdg", J.s(card, "Last4Digits", ""),
                "pdpmem", J.i(card, "ExpirationMonth", 0), "pdpmey", J.i(card, "ExpirationYear", 0),
                "pdpmnm", J.s(J.obj(card, "PaymentMethod"), "nam", ""), "pdtr", false,
                "pdtz", m.countryId, "pmlpifai", false, "pmlpnc", false, "pmrr", price(m),
                "pmsid", m.paid ? 1 : 0, "rqid", 0, "sdt", m.signupDate, "st", status(m), "stz", m.countryId, "vl", 0);
    }

    private Object memberInfo(Req req) {
        State.Member m = st.memberOf(req);
        if (m == null) {
            return J.fail(39, "Please sign in again.");
        }
        return J.ok(J.o("mbr", mbr(m)));
    }

    /** Profile fields arrive under "Data"; names are matched loosely. */
    private Object updateProfile(Req req) {
        synchronized (st) {
            State.Member m = st.memberOf(req);
            if (m == null) {
                return J.fail(39, "Please sign in again.");
            }
            JsonElement data = req.jsonField("Data");
            if (data != null && data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonPrimitive()) {
                        continue;
                    }
                    String k = e.getKey().toLowerCase(java.util.Locale.ROOT);
                    String v = e.getValue().getAsString();
                    m.profile.put(e.getKey(), v);
                    if (k.equals("firstname") || k.equals("fn")) {
                        m.firstName = v;
                    } else if (k.equals("lastname") || k.equals("ln")) {
                        m.lastName = v;
                    } else if (k.contains("phone")) {
                        m.phone = v;
                    } else if (k.contains("postal") || k.contains("zip")) {
                        m.postalCode = v;
                    }
                }
            }
            return J.ok(J.o("code", 0, "mid", m.id));
        }
    }
}
