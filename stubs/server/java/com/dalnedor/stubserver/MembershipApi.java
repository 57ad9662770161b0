// Backend stand-in: paid membership ("club"). Activating it or confirming its payment is billing and
// is declined unless a test accepts payments; renewal switches, refund cancel, payment method
// change/delete and the cancellation survey change the member's state.
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class MembershipApi {
    private final StubServer s;
    private final State st;

    MembershipApi(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    void register() {
        s.on("/v1/membership/activatemembership", req -> payment(req, true));
        s.on("/v1/membership/initiateconfirmmembershippayment", req -> payment(req, false));
        s.on("/v1/membership/cancelrenewal", req -> renewal(req, false));
        s.on("/v1/membership/enablerenewal", req -> renewal(req, true));
        s.on("/v1/membership/cancelrefund", this::member);
        s.on("/v1/membership/initiatechangepaymentmethod", this::member);
        s.on("/v1/membership/deletepaymentmethod", this::member);
        s.on("/v1/member/questionnairelist", this::questionnaire);
        s.on("/v1/member/submitquestionnaire", this::member);
    }

    private Object payment(Req req, boolean activate) {
        State.Member m = st.memberOf(req);
        if (m == null) {
            return J.fail(39, "Please sign in again.");
        }
        if (!st.paymentsAccepted()) {
            return PurchaseApi.declined();
        }
        synchronized (st) {
            if (activate) {
                m.paid = true;
                m.autoRenewal = true;
            }
        }
        return StubServer.emptyOk();
    }

    private Object renewal(Req req, boolean on) {
        State.Member m = st.memberOf(req);
        if (m == null) {
            return J.fail(39, "Please sign in again.");
        }
        if (!m.paid) {
            return J.fail(90, "You don't have a paid membership.");
        }
        synchronized (st) {
            m.autoRenewal = on;
        }
        return StubServer.emptyOk();
    }

    private Object member(Req req) {
        return st.memberOf(req) == null ? J.fail(39, "Please sign in again.") : StubServer.emptyOk();
    }

    private Object questionnaire(Req req) {
        JsonArray ql = new JsonArray();
        for (JsonObject q : Catalog.list(J.arr(s.seed.object("questionnaire"), "questions"))) {
            ql.add(J.o("id", J.i(q, "id", 0), "t", J.s(q, "txt"), "hd", q.has("details"), "ed", J.s(q, "details", "")));
        }
        return J.ok(J.o("ql", ql));
    }
}
