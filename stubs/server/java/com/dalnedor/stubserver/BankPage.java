// Backend stand-in: the card-verification page of the bank that a Hong Kong buy opens (the buy's
// Nttpamurl, shown by Web3DSecureActivity). Not a real bank: one plain page whose one button leads
// to a URL carrying statusCode=-1 when the stand-in accepts payments, else the declined code; that
// URL makes the waiting purchase when payments are accepted, and drops it otherwise.
package com.dalnedor.stubserver;

final class BankPage {
    static final String PAGE = "/stub-bank/verify";
    static final String DONE = "/stub-bank/done";

    private final StubServer s;
    private final PurchaseApi purchases;

    BankPage(StubServer s, PurchaseApi purchases) {
        this.s = s;
        this.purchases = purchases;
    }

    void register() {
        s.on(PAGE, this::page);
        s.on(DONE, this::done);
    }

    /** The page's address for the buy waiting under that id. */
    static String url(int purchaseId) {
        return StubServer.baseUrl() + PAGE + "?ptrxnid=" + purchaseId;
    }

    private Object page(Req req) {
        int id = req.num("ptrxnid", 0);
        String status = s.state.paymentsAccepted() ? "-1" : String.valueOf(PurchaseApi.DECLINED);
        return html(200, "Card verification", "<p>Please confirm this payment with your card's bank.</p>"
                + "<p><a class=\"button\" href=\"" + StubServer.baseUrl() + DONE + "?ptrxnid=" + id + "&amp;statusCode=" + status
                + "\">Confirm payment</a></p>");
    }

    private Object done(Req req) {
        boolean paid = purchases.settle(req.num("ptrxnid", 0), "-1".equals(req.str("statusCode")) && s.state.paymentsAccepted());
        return html(200, paid ? "Payment confirmed" : "Payment declined",
                "<p>" + (paid ? "Your payment is confirmed." : PurchaseApi.DECLINED_MESSAGE) + "</p>");
    }

    private static StubServer.Res html(int status, String title, String body) {
        return new StubServer.Res(status, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title><style>body{font-family:sans-serif;margin:24px}"
                + ".button{display:block;padding:12px;background:#0a7;color:#fff;text-align:center;text-decoration:none}</style>"
                + "</head><body><h1>" + title + "</h1>" + body + "</body></html>", "text/html; charset=utf-8");
    }
}
