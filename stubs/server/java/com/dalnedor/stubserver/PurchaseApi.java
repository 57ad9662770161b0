// Backend stand-in: buying deals and what follows. Purchase details and summaries, promo codes,
// buying (declined unless a test accepts payments), confirmation, purchases and vouchers, voucher
// redeem and refunds, payment methods, saved cards, PayPal and Cardinal tokens (declined by default).
package com.dalnedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PurchaseApi {
    /** Error code of a declined payment (not one of the codes the app treats as "continue"). */
    static final int DECLINED = 61;
    static final String DECLINED_MESSAGE = "Your payment was declined. Please use another payment method.";
    /** The code of a buy that needs the payer's 3-D Secure check (BuyActivity's 304), and the card that asks for it. */
    static final int THREE_D_SECURE = 304;
    static final String THREE_D_SECURE_CARD = "4000000000003220";
    /** The Hong Kong edition (CountryUtils.LOCALE_HK): its buys are finished on the bank's verification page. */
    static final int HONG_KONG = 8;

    private final StubServer s;
    private final State st;
    private final Catalog c;
    /** Buys answered 304 or sent to the bank's page (Hong Kong), by purchase id, until their check ends. */
    private final Map<Integer, Req> awaiting3DSecure = new java.util.concurrent.ConcurrentHashMap<>();

    PurchaseApi(StubServer s) {
        this.s = s;
        this.st = s.state;
        this.c = s.catalog;
    }

    void register() {
        s.on("/v1/purchase/getpurchasedetails", this::purchaseDetails);
        s.on("/v1/purchase/recalculatepurchasesummary", this::recalculate);
        s.on("/v1/purchase/validatepromocode", this::validatePromo);
        s.on("/v1/purchase/buydeal", this::buy);
        s.on("/v1/purchase/buydealwithnewcard", this::buy);
        s.on("/v1/purchase/confirmation", this::confirmation);
        s.on("/v1/purchase/geteditionpaymentmethods", this::editionPaymentMethods);
        s.on("/v1/purchase/getcustomersavedpaymentmethods", this::savedPaymentMethods);
        s.on("/v1/purchase/deletecustomersavedpaymentmethod", this::deleteCard);
        s.on("/v1/purchase/savecustomercard", this::saveCard);
        s.on("/v1/purchase/getpaypalbraintreeclienttoken", this::payPalToken);
        s.on("/v1/purchase/getcardinalauthtoken", this::cardinalToken);
        s.on("/v1/purchase/checkcardinalpayercallback", this::cardinalCallback);
        s.on("/v1/myaccount/purchases", this::purchases);
        s.on("/v1/myaccount/voucherdetails", this::voucherDetails);
        s.on("/v1/myaccount/voucher", this::voucherHtml);
        s.on("/v1/voucher/getvoucherforcustomer", this::voucherPdf);
        s.on("/v1/myaccount/redeemvoucher", this::redeem);
        s.on("/v1/myaccount/refundvoucher", this::refund);
        s.on("/v1/myaccount/refundvouchers", this::refund);
        s.on("/v1/myaccount/getcustomerpersonalisedpromocodes", this::personalPromos);
    }

    static JsonObject declined() {
        return J.fail(DECLINED, DECLINED_MESSAGE);
    }

    // ------------------------------------------------------------------ order arithmetic

    /** One line of an order: an option (or deal) and how many. */
    private static final class Line {
        JsonObject deal;
        JsonObject option;
        int qty;

        double unit() {
            return J.d(option != null ? option : deal, "price", 0);
        }
    }

    /** Groups the request's details (one per unit) by deal or option id. */
    private List<Line> lines(Req req, String field) {
        Map<Integer, Line> byId = new LinkedHashMap<>();
        JsonElement details = req.jsonField(field);
        if (details != null && details.isJsonArray()) {
            for (JsonElement e : details.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                int id = J.i(e.getAsJsonObject(), "DealId", 0);
                Line line = byId.get(id);
                if (line == null) {
                    JsonObject deal = c.dealOrParent(id);
                    if (deal == null) {
                        continue;
                    }
                    line = new Line();
                    line.deal = deal;
                    line.option = c.option(id);
                    if (line.option == null && J.arr(deal, "options").size() > 0) {
                        line.option = J.arr(deal, "options").get(0).getAsJsonObject();
                    }
                    byId.put(id, line);
                }
                line.qty++;
            }
        }
        return new ArrayList<>(byId.values());
    }

    private JsonObject promo(String code) {
        if (code == null) {
            return null;
        }
        for (JsonObject p : s.seed.list("promocodes")) {
            if (J.s(p, "code").equalsIgnoreCase(code.trim())) {
                return p;
            }
        }
        return null;
    }

    private static double subtotal(List<Line> lines) {
        double sum = 0;
        for (Line l : lines) {
            sum += l.unit() * l.qty;
        }
        return sum;
    }

    private static double discount(JsonObject promo, double subtotal) {
        if (promo == null) {
            return 0;
        }
        double v = J.d(promo, "value", 0);
        switch (J.s(promo, "type", "")) {
            case "percent":
                return Math.round(subtotal * v) / 100.0;
            case "amount":
                return Math.min(v, subtotal);
            default:
                return 0;
        }
    }

    /** The summary fields shared by PurchaseSummary, PromoCodeValidation and Ps. */
    private JsonObject summary(List<Line> lines, JsonObject promo, State.Member m) {
        String sym = lines.isEmpty() ? "$" : J.s(lines.get(0).deal, "sym", "$");
        double sub = subtotal(lines);
        double off = discount(promo, sub);
        double total = Math.max(0, sub - off);
        return J.o("d", off > 0 ? "-" + Catalog.money(sym, off) : "", "g", "", "tax", "", "st", Catalog.money(sym, sub),
                "t", Catalog.money(sym, total), "izp", total == 0, "pcs", promo != null && off > 0,
                "tp", (float) total, "tpwg", (float) total, "stp", (float) sub, "ffrpt", 100000f,
                "cpp", personalCodes(m), "iffrp", false, "ffrpp", "");
    }

    private JsonArray personalCodes(State.Member m) {
        JsonArray out = new JsonArray();
        if (m == null) {
            return out;
        }
        for (JsonObject p : s.seed.list("promocodes")) {
            if (!"expired".equals(J.s(p, "type"))) {
                out.add(promoCode(p));
            }
        }
        return out;
    }

    /** A personalised promo code as the app's CustomerPersonalisedPromoCode (and Cpp) read it. */
    private static JsonObject promoCode(JsonObject p) {
        return J.o("cod", J.s(p, "code"), "desc", J.s(p, "desc"),
                "dlft", J.o("dfe", 30, "val", "30 days left"),
                "res", J.o("loc", "", "pltf", "All", "tit", J.o("tit", "All deals", "url", ""), "ptyp", ""),
                "use", "Single use", "val", promoValue(p));
    }

    private static String promoValue(JsonObject p) {
        return "percent".equals(J.s(p, "type")) ? J.i(p, "value", 0) + "%" : "$" + J.i(p, "value", 0);
    }

    // ------------------------------------------------------------------ buy flow

    private Object purchaseDetails(Req req) {
        List<Line> lines = lines(req, "PurchaseItems");
        if (lines.isEmpty()) {
            return J.fail(404, "This deal is no longer available.");
        }
        State.Member m = st.memberOf(req);
        JsonArray dl = new JsonArray();
        for (Line l : lines) {
            JsonObject o = l.option != null ? l.option : l.deal;
            for (int i = 0; i < l.qty; i++) {
                dl.add(J.o("did", J.i(o, "id", 0), "url", Catalog.url(l.deal), "dt", J.s(o, "hdl"),
                        "img", J.o("id", 1, "nam", J.s(l.deal, "img", ""), "cap", "", "cre", "", "v", 1, "ir", false),
                        "prc", (int) Math.round(l.unit()), "gac", "", "cbg", false, "gpe", false, "had", false));
            }
        }
        JsonObject first = lines.get(0).deal;
        JsonObject ps = summary(lines, null, m);
        return J.ok(J.o("pm", m == null ? new JsonArray() : cardsJson(m), "d", J.a(J.o("al", new JsonArray(), "dl", dl)),
                "ps", ps, "mn", J.s(first, "src"), "mi", Catalog.id(first), "hdl", J.s(first, "hdl"), "padr", false,
                "iebg", false, "iffrp", false));
    }

    private Object recalculate(Req req) {
        List<Line> lines = lines(req, "DealDetails");
        String code = req.str("PromoCode");
        JsonObject p = promo(code);
        if (code != null && (p == null || "expired".equals(J.s(p, "type")))) {
            return J.fail(70, "This promo code is not valid.");
        }
        return J.ok(summary(lines, p, st.memberOf(req)));
    }

    private Object validatePromo(Req req) {
        String code = req.str("PromoCode");
        JsonObject p = promo(code);
        if (p == null) {
            return J.fail(70, "This promo code is not valid.");
        }
        if ("expired".equals(J.s(p, "type"))) {
            return J.fail(71, "This promo code has expired.");
        }
        return J.ok(summary(lines(req, "DealDetails"), p, st.memberOf(req)));
    }

    /**
     * Buying: a card that asks for 3-D Secure first gets 304 with the payer authentication data (pad)
     * and the purchase waits for the Cardinal callback; a Hong Kong buy is answered with the bank's
     * verification page (Nttpamurl) and waits for its button; otherwise declined unless a test
     * accepts payments; then the purchase and its vouchers exist.
     */
    private Object buy(Req req) {
        List<Line> lines = lines(req, "Details");
        if (lines.isEmpty()) {
            return J.fail(404, "This deal is no longer available.");
        }
        if (asksFor3DSecure(req)) {
            int purchaseId = st.ids.incrementAndGet();
            awaiting3DSecure.put(purchaseId, req);
            JsonObject answer = J.fail(THREE_D_SECURE, "Please confirm this payment with your bank.");
            answer.addProperty("pgid", String.valueOf(purchaseId));
            answer.add("mbr", mbr(st.memberOf(req), req.str("CustomerEmail", ""), purchaseId));
            answer.addProperty("pad", J.o("Auth", J.o("Payload", "stand-in-challenge-" + purchaseId),
                    "Order", J.o("OrderDetails", J.o("TransactionId", String.valueOf(purchaseId)))).toString());
            return answer;
        }
        if (req.locale() == HONG_KONG) {
            int purchaseId = st.ids.incrementAndGet();
            awaiting3DSecure.put(purchaseId, req);
            return J.ok(J.o("pgid", String.valueOf(purchaseId), "mbr", mbr(st.memberOf(req), req.str("CustomerEmail", ""), purchaseId),
                    "pli", false, "ptrxnid", purchaseId, "nttpamurl", BankPage.url(purchaseId)));
        }
        if (!st.paymentsAccepted()) {
            return declined();
        }
        return purchase(req, lines, st.ids.incrementAndGet());
    }

    /** The bank page's outcome for the buy waiting under that id: made when accepted, else dropped. */
    boolean settle(int purchaseId, boolean accepted) {
        Req buy = awaiting3DSecure.remove(purchaseId);
        if (buy == null || !accepted) {
            return false;
        }
        purchase(buy, lines(buy, "Details"), purchaseId);
        return true;
    }

    /** A card ending as the Visa test card 4000 0000 0000 3220 does asks for 3-D Secure, new or saved. */
    private boolean asksFor3DSecure(Req req) {
        JsonElement pm = req.jsonField("PaymentMethodDetails");
        if (pm == null || !pm.isJsonObject()) {
            return false;
        }
        String number = J.s(pm.getAsJsonObject(), "CardNumber", "");
        State.Member m = st.memberOf(req);
        int cardId = J.i(pm.getAsJsonObject(), "CustomerPaymentObjectId", 0);
        synchronized (st) {
            for (JsonObject card : m == null ? new ArrayList<JsonObject>() : st.cards(m.id)) {
                if (J.i(card, "CustomerPaymentObjectId", 0) == cardId) {
                    number = J.s(card, "CardNumber", "");
                }
            }
        }
        return number.replaceAll("[^0-9]", "").endsWith(THREE_D_SECURE_CARD.substring(12));
    }

    private static JsonObject mbr(State.Member m, String email, int purchaseId) {
        return m == null
                ? J.o("ide", guestKey(purchaseId), "id", 0, "eml", email)
                : J.o("ide", m.encryptedId, "id", m.id, "fn", m.firstName, "ln", m.lastName, "eml", m.email);
    }

    private static String guestKey(int purchaseId) {
        return "G" + Integer.toHexString(purchaseId * 31).toUpperCase(Locale.ROOT);
    }

    /** The purchase of the request's lines under that id, with its vouchers, and the buy's answer. */
    private JsonObject purchase(Req req, List<Line> lines, int purchaseId) {
        synchronized (st) {
            State.Member m = st.memberOf(req);
            String email = m != null ? m.email : req.str("CustomerEmail", "");
            JsonObject promo = promo(req.str("PromoCode"));
            double sub = subtotal(lines);
            double total = Math.max(0, sub - discount(promo, sub));
            String guestKey = guestKey(purchaseId);
            JsonArray voucherIds = new JsonArray();
            for (Line l : lines) {
                for (int i = 0; i < l.qty; i++) {
                    int vid = st.ids.incrementAndGet();
                    JsonObject o = l.option != null ? l.option : l.deal;
                    JsonObject v = J.o("id", vid, "purchaseId", purchaseId, "memberId", m == null ? 0 : m.id,
                            "email", email, "dealId", Catalog.id(l.deal), "optionId", J.i(o, "id", 0),
                            "title", J.s(o, "hdl"), "tzl", J.i(l.deal, "tzl", 1), "status", 1,
                            "code", "DL-" + Integer.toString(vid, 36).toUpperCase(Locale.ROOT) + "-" + (1000 + vid % 9000),
                            "created", J.iso(0), "expires", J.iso(J.i(l.deal, "expires", 90)), "price", l.unit());
                    st.vouchers.put(vid, v);
                    voucherIds.add(vid);
                }
            }
            JsonObject purchase = J.o("id", purchaseId, "memberId", m == null ? 0 : m.id, "email", email,
                    "guestKey", guestKey, "created", J.iso(0), "tzl", req.locale(), "total", total, "subtotal", sub,
                    "sym", J.s(lines.get(0).deal, "sym", "$"), "vouchers", voucherIds);
            st.purchases(m == null ? 0 : m.id).add(purchase);
            saveCardFrom(req, m);
            return J.ok(J.o("pgid", String.valueOf(purchaseId), "mbr", mbr(m, email, purchaseId), "pli", false));
        }
    }

    /** A new card paid with is kept for the member, unless the request says not to. */
    private void saveCardFrom(Req req, State.Member m) {
        JsonElement pm = req.jsonField("PaymentMethodDetails");
        if (m == null || pm == null || !pm.isJsonObject() || "false".equalsIgnoreCase(req.str("SavePaymentMethod"))) {
            return;
        }
        String number = J.s(pm.getAsJsonObject(), "CardNumber");
        if (number == null || number.replaceAll("[^0-9]", "").length() < 12) {
            return;
        }
        addCard(m, pm.getAsJsonObject());
    }

    /** Keeps the card with the method the app names, else its number's brand; null if the edition has no such brand. */
    JsonObject addCard(State.Member m, JsonObject details) {
        String digits = J.s(details, "CardNumber", "").replaceAll("[^0-9]", "");
        JsonObject method = J.obj(details, "PaymentMethod") != null ? J.obj(details, "PaymentMethod") : methodOf(digits);
        if (method == null) {
            return null;
        }
        JsonObject card = J.o("CustomerPaymentObjectId", st.ids.incrementAndGet(),
                "CardNumber", "************" + digits.substring(Math.max(0, digits.length() - 4)),
                "Last4Digits", digits.substring(Math.max(0, digits.length() - 4)),
                "CardHolder", J.s(details, "CardHolder", m.firstName + " " + m.lastName),
                "ExpirationMonth", J.i(details, "ExpirationMonth", 12), "ExpirationYear", J.i(details, "ExpirationYear", 2030),
                "PaymentMethod", method,
                "BillingAddress", J.obj(details, "BillingAddress"), "IsCardEditable", true, "IsCardExpired", false,
                "IsDefault", st.cards(m.id).isEmpty());
        st.cards(m.id).add(card);
        return card;
    }

    /** An edit keeps the saved card's number and brand and takes the form's holder, expiry and billing address. */
    private JsonObject editCard(State.Member m, int id, JsonObject details) {
        for (JsonObject card : st.cards(m.id)) {
            if (J.i(card, "CustomerPaymentObjectId", 0) == id) {
                card.addProperty("CardHolder", J.s(details, "CardHolder", J.s(card, "CardHolder")));
                card.addProperty("ExpirationMonth", J.i(details, "ExpirationMonth", J.i(card, "ExpirationMonth", 12)));
                card.addProperty("ExpirationYear", J.i(details, "ExpirationYear", J.i(card, "ExpirationYear", 2030)));
                card.add("BillingAddress", J.obj(details, "BillingAddress"));
                return card;
            }
        }
        return null;
    }

    /** The edition's method of a card number's brand, read as a card backend does; null if it has none. */
    private JsonObject methodOf(String digits) {
        int two = digits.length() < 4 ? 0 : Integer.parseInt(digits.substring(0, 2));
        int four = digits.length() < 4 ? 0 : Integer.parseInt(digits.substring(0, 4));
        String brand = digits.startsWith("4") ? "Visa" : two >= 51 && two <= 55 || four >= 2221 && four <= 2720 ? "Mastercard"
                : two == 34 || two == 37 ? "American Express" : four == 6011 || two == 65 ? "Discover" : "";
        for (JsonObject pm : s.seed.list("payment_methods")) {
            if (brand.equals(J.s(pm, "name"))) {
                return paymentMethodJson(pm);
            }
        }
        return null;
    }

    private JsonArray cardsJson(State.Member m) {
        JsonArray out = new JsonArray();
        synchronized (st) {
            for (JsonObject card : st.cards(m.id)) {
                out.add(card.deepCopy());
            }
        }
        return out;
    }

    private JsonObject purchaseOf(Req req, String id) {
        State.Member m = st.memberOf(req);
        String enc = req.str("MemberIdEncrypted");
        synchronized (st) {
            for (List<JsonObject> list : st.purchases.values()) {
                for (JsonObject p : list) {
                    if (String.valueOf(J.i(p, "id", 0)).equals(id)
                            && ((m != null && J.i(p, "memberId", 0) == m.id) || J.s(p, "guestKey").equals(enc))) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    private Object confirmation(Req req) {
        JsonObject p = purchaseOf(req, req.str("Id", ""));
        if (p == null) {
            return J.fail(36, "We couldn't find this purchase.");
        }
        JsonArray v = new JsonArray();
        JsonArray items = new JsonArray();
        Map<Integer, JsonObject> byOption = new LinkedHashMap<>();
        JsonArray images = new JsonArray();
        JsonObject firstDeal = null;
        State.Member m = st.memberById(J.i(p, "memberId", 0));
        // rc is the voucher's recipient ("For ..."): the buyer's name where known
        String recipient = m == null ? "" : (m.firstName + " " + m.lastName).trim();
        for (JsonElement e : J.arr(p, "vouchers")) {
            JsonObject voucher = st.vouchers.get(e.getAsInt());
            JsonObject deal = c.deal(J.i(voucher, "dealId", 0));
            if (firstDeal == null) {
                firstDeal = deal;
            }
            v.add(J.o("du", Catalog.url(deal), "dt", J.s(voucher, "title"), "dcat", "", "vi", J.i(voucher, "id", 0),
                    "iffrp", false, "rc", recipient, "cat", String.valueOf(J.i(deal, "cat", 0)),
                    "ex", J.s(voucher, "expires"), "ig", false, "bc", J.s(voucher, "code"), "pp", J.d(voucher, "price", 0),
                    "di", J.i(deal, "id", 0), "hr", ""));
            JsonObject item = byOption.get(J.i(voucher, "optionId", 0));
            if (item == null) {
                item = J.o("qt", 0, "ti", J.s(voucher, "title"), "pr", Catalog.money(deal, J.d(voucher, "price", 0)),
                        "prn", J.d(voucher, "price", 0));
                byOption.put(J.i(voucher, "optionId", 0), item);
                items.add(item);
            }
            item.addProperty("qt", J.i(item, "qt", 0) + 1);
        }
        if (firstDeal != null) {
            images.add(J.o("id", 1, "nam", J.s(firstDeal, "img", ""), "cap", "", "cre", "", "v", 1, "ir", false));
        }
        String sym = J.s(p, "sym", "$");
        return J.ok(J.o("d", J.o("pa", new JsonArray(), "v", v, "ps", J.o("tf", Catalog.money(sym, J.d(p, "total", 0)),
                        "tp", Catalog.money(sym, J.d(p, "total", 0)), "pi", items, "igp", false, "gp", "", "hv", true)),
                "em", J.s(p, "email"), "hp", m != null, "ci", firstDeal == null ? 0 : J.i(firstDeal, "cat", 0),
                "cu", J.s(firstDeal, "cur", ""), "cn", J.s(firstDeal, "src", ""), "im", images, "ie", false,
                "da", J.d(p, "total", 0), "dcn", J.s(firstDeal, "src", ""), "dck", "", "ft", false, "an", "",
                "dad", "", "pdt", J.s(p, "created"), "pid", J.i(p, "id", 0), "hatv", true));
    }

    // ------------------------------------------------------------------ payment methods

    static JsonObject paymentMethodJson(JsonObject pm) {
        return J.o("id", J.i(pm, "id", 0), "nam", J.s(pm, "name"), "scm", J.b(pm, "savable", true),
                "scms", J.b(pm, "savable", true), "pae", true, "man", J.s(pm, "card"), "spi", J.i(pm, "spi", 0),
                "ppi", J.i(pm, "ppi", 0));
    }

    private Object editionPaymentMethods(Req req) {
        String currency = c.edition(req.locale()).get("cc").getAsString();
        JsonArray epms = new JsonArray();
        for (JsonObject pm : s.seed.list("payment_methods")) {
            boolean savable = J.b(pm, "savable", true);
            epms.add(J.o("id", J.i(pm, "spi", 0), "ppid", J.i(pm, "ppi", 0), "pm", paymentMethodJson(pm),
                    "ppri", J.o("id", J.i(pm, "ppi", 0), "nam", J.s(pm, "name"), "snam", J.s(pm, "card"), "note", "",
                            "prmid", "", "stk", savable, "scpr", savable, "aspm", savable, "sepmid", J.i(pm, "spi", 0)),
                    "don", 0, "cc", currency,
                    "set", J.o("pae", true, "scm", savable, "scms", savable, "ppu", "", "ews", true, "ew", true,
                            "ehcws", true, "ehcw", true, "surl", "", "ecad", new JsonArray(), "uosa", false,
                            "eldmw", false, "eios", true, "eand", true),
                    "en", true));
        }
        return J.ok(J.o("epms", epms));
    }

    private Object savedPaymentMethods(Req req) {
        State.Member m = st.memberOf(req);
        if (m == null) {
            return J.fail(39, "Please sign in again.");
        }
        return J.ok(J.o("cspm", cardsJson(m)));
    }

    private Object deleteCard(Req req) {
        State.Member m = st.memberOf(req);
        if (m == null) {
            return J.fail(39, "Please sign in again.");
        }
        int id = req.num("CustomerPaymentObjectId", 0);
        synchronized (st) {
            boolean removed = st.cards(m.id).removeIf(card -> J.i(card, "CustomerPaymentObjectId", 0) == id);
            return removed ? StubServer.emptyOk() : J.fail(404, "This card was not found.");
        }
    }

    /** Saving a card creates a payment token: declined unless a test accepts payments. */
    private Object saveCard(Req req) {
        if (!st.paymentsAccepted()) {
            return declined();
        }
        State.Member m = st.memberOf(req);
        JsonElement details = req.jsonField("PaymentMethodDetails");
        if (m == null || details == null || !details.isJsonObject()) {
            return J.fail(400, "Please check your card details.");
        }
        synchronized (st) {
            JsonObject card = req.num("EditedCustomerPaymentObjectId", 0) > 0
                    ? editCard(m, req.num("EditedCustomerPaymentObjectId", 0), details.getAsJsonObject())
                    : addCard(m, details.getAsJsonObject());
            if (card == null) {
                return J.fail(400, "This card type is not accepted.");
            }
            return J.ok(J.o("cspm", card, "cpoi", J.i(card, "CustomerPaymentObjectId", 0), "gcid", 0));
        }
    }

    private Object payPalToken(Req req) {
        if (!st.paymentsAccepted()) {
            return declined();
        }
        // The client token is a plain string built from the locale and method id, not one issued
        // by a Braintree gateway, so a Braintree client SDK cannot start a payment with it.
        return J.ok(J.o("ct", "stub-paypal-client-token-" + req.locale() + "-" + req.num("SiteEditionPaymentMethodId", 0)));
    }

    private Object cardinalToken(Req req) {
        if (!st.paymentsAccepted()) {
            return declined();
        }
        // The jwt is a plain "stub.jwt.N" string, not a JWT signed with Cardinal credentials. The
        // jti is read back through ids.get(), so another thread's increment in between can make it
        // differ from the number in the jwt.
        return J.ok(J.o("jwt", "stub.jwt." + st.ids.incrementAndGet(), "jti", "jti-" + st.ids.get()));
    }

    /** After the Cardinal check: "purchase id||jti" names the buy that waits for it; it is made now. */
    private Object cardinalCallback(Req req) {
        if (!st.paymentsAccepted()) {
            return declined();
        }
        String id = req.str("PayerAuthenticationRequestData", "").split("\\|\\|")[0];
        Req buy = id.matches("[0-9]+") ? awaiting3DSecure.remove(Integer.parseInt(id)) : null;
        if (buy == null || req.str("PayerAuthenticationResponse", "").isEmpty()) {
            return J.fail(36, "We couldn't find this purchase.");
        }
        purchase(buy, lines(buy, "Details"), Integer.parseInt(id));
        return J.ok(J.o("pgid", id, "did", 0L, "affid", 0L));
    }

    // ------------------------------------------------------------------ my purchases

    private JsonObject voucherOf(Req req) {
        State.Member m = st.memberOf(req);
        String enc = req.str("MemberIdEncrypted");
        synchronized (st) {
            JsonObject v = st.vouchers.get(req.num("VoucherId", 0));
            if (v == null) {
                return null;
            }
            if (m != null && J.i(v, "memberId", 0) == m.id) {
                return v;
            }
            for (JsonObject p : st.purchases(0)) {
                if (J.i(p, "id", 0) == J.i(v, "purchaseId", 0) && J.s(p, "guestKey").equals(enc)) {
                    return v;
                }
            }
            return null;
        }
    }

    private Object purchases(Req req) {
        State.Member m = st.memberOf(req);
        if (m == null) {
            return J.fail(39, "Please sign in again.");
        }
        JsonArray prcs = new JsonArray();
        synchronized (st) {
            for (JsonObject v : st.vouchers.values()) {
                if (J.i(v, "memberId", 0) != m.id) {
                    continue;
                }
                JsonObject deal = c.deal(J.i(v, "dealId", 0));
                JsonObject a = J.obj(deal, "address");
                int status = status(v);
                prcs.add(J.o("typ", 1, "id", String.valueOf(J.i(v, "id", 0)), "ttl", J.s(v, "title"),
                        "url", Catalog.url(deal), "adr", a == null ? "" : J.s(a, "line1") + ", " + J.s(a, "city"),
                        "mloc", false, "phn", a == null ? "" : J.s(a, "tel", ""), "st", status, "apr", false,
                        "tzl", J.i(v, "tzl", 1), "afi", 0, "img", J.o("id", 1, "nam", J.s(deal, "img", ""), "ir", false),
                        "dsc", J.s(deal, "src"), "act", status == 0 ? J.a(4) : new JsonArray(), "ebgd", false,
                        "did", J.i(v, "dealId", 0), "ebgst", 0, "tos", "", "gft", "", "iffrpr", false,
                        "ra", status == 2 ? Catalog.money(deal, J.d(v, "price", 0)) : null,
                        "adt", J.s(v, "changed", J.s(v, "created")),
                        "sdt", J.s(v, "created"), "edt", J.s(v, "expires")));
            }
            for (JsonObject b : st.bookings.values()) {
                if (J.i(b, "memberId", 0) != m.id) {
                    continue;
                }
                // cancelled 7; else available 0 until check-out, then successful 5 (the Expired page)
                int status = J.b(b, "cancelled", false) ? 7 : J.s(b, "checkOut", "").compareTo(J.iso(0)) > 0 ? 0 : 5;
                prcs.add(J.o("typ", 2, "id", J.s(b, "ref"), "ttl", J.s(b, "hotelName"), "url", "",
                        "adr", J.s(b, "address", ""), "mloc", false, "phn", "", "st", status,
                        "apr", false, "tzl", J.i(b, "tzl", 1), "afi", 0,
                        "img", J.o("id", 1, "nam", J.s(b, "img", ""), "ir", false), "dsc", J.s(b, "roomName"),
                        "act", J.b(b, "cancelled", false) ? new JsonArray() : J.a(1), "ebgd", false, "did", J.i(b, "dealId", 0),
                        "ebgst", 0, "tos", "", "gft", "", "iffrpr", false, "bdt", J.s(b, "created"),
                        "adt", J.s(b, "cancelledAt", J.s(b, "created")), "sdt", J.s(b, "checkIn"), "edt", J.s(b, "checkOut")));
            }
        }
        return J.ok(J.o("prcs", prcs));
    }

    /**
     * A voucher's status as the app reads it (PurchaseStatusConstants; the purchases list's Active,
     * Redeemed and Expired queries): unused 0, or expired 4 once past its date; refunded 2; redeemed 3.
     * The stand-in keeps 1 for unused.
     */
    private static int status(JsonObject v) {
        int status = J.i(v, "status", 1);
        return status != 1 ? status : J.s(v, "expires", "").compareTo(J.iso(0)) > 0 ? 0 : 4;
    }

    private Object voucherDetails(Req req) {
        JsonObject v = voucherOf(req);
        if (v == null) {
            return J.fail(39, "We couldn't find this voucher.");
        }
        JsonObject deal = c.deal(J.i(v, "dealId", 0));
        JsonObject a = J.obj(deal, "address");
        long expires = J.now() + J.i(deal, "expires", 90) * 86_400_000L;
        JsonObject vd = J.o("id", J.i(v, "id", 0), "hdl", J.s(v, "title"), "did", J.i(v, "dealId", 0),
                "cat", J.i(deal, "cat", 0), "src", J.s(deal, "src"),
                "add", a == null ? new JsonArray() : J.a(DealApi.address(a, c.lat(deal), c.lng(deal), Catalog.url(deal))),
                "img", J.s(deal, "img", ""), "whi", J.s(deal, "why"), "hui", "Show this voucher at " + J.s(deal, "src") + ".",
                "tc", J.s(deal, "terms"), "durl", Catalog.url(deal), "prc", Catalog.money(deal, J.d(v, "price", 0)),
                "exp", "/Date(" + expires + "+0000)/", "bar", J.s(v, "code"), "vss", status(v),
                "vef", false, "rpm", "", "rpt", "", "iffrp", false, "ffrpp", "", "iffrpr", false,
                "pgd", J.a(J.o("VoucherId", J.i(v, "id", 0), "DealTitle", J.s(v, "title"),
                        "IsFullyFlexibleRefundProtection", false)));
        return J.ok(J.o("vd", vd));
    }

    private Object voucherHtml(Req req) {
        JsonObject v = voucherOf(req);
        if (v == null) {
            return J.fail(39, "We couldn't find this voucher.");
        }
        JsonObject deal = c.deal(J.i(v, "dealId", 0));
        String html = "<html><body><h2>" + J.s(v, "title") + "</h2><p>" + J.s(deal, "src") + "</p>"
                + "<p>Voucher code: <b>" + J.s(v, "code") + "</b></p><p>Expires " + J.s(v, "expires") + "</p></body></html>";
        return J.ok(J.o("vc", html));
    }

    /**
     * The voucher as the PDF the app saves (Base64): one page with the deal, the merchant, the
     * voucher code and its expiry, written as plain PDF 1.4.
     */
    private Object voucherPdf(Req req) {
        JsonObject v = voucherOf(req);
        if (v == null) {
            return J.fail(39, "We couldn't find this voucher.");
        }
        JsonObject deal = c.deal(J.i(v, "dealId", 0));
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td");
        for (String line : new String[]{J.s(v, "title"), J.s(deal, "src"), "Voucher code: " + J.s(v, "code"),
                "Expires " + J.s(v, "expires").substring(0, 10)}) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj 0 -24 Td");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return J.ok(J.o("pdf", Base64.getEncoder().encodeToString(pdf.toString().getBytes(StandardCharsets.US_ASCII))));
    }

    private Object redeem(Req req) {
        synchronized (st) {
            JsonObject v = voucherOf(req);
            if (v == null) {
                return J.fail(39, "We couldn't find this voucher.");
            }
            if (J.i(v, "status", 1) != 1) {
                return J.fail(80, "This voucher can't be redeemed.");
            }
            v.addProperty("status", 3);
            v.addProperty("changed", J.iso(0));
            return J.ok(J.o("rm", "Your voucher has been marked as redeemed."));
        }
    }

    private Object refund(Req req) {
        synchronized (st) {
            List<Integer> ids = new ArrayList<>();
            JsonElement many = req.jsonField("VoucherIds");
            if (many != null && many.isJsonArray()) {
                many.getAsJsonArray().forEach(e -> ids.add(e.getAsInt()));
            } else {
                ids.add(req.num("VoucherId", 0));
            }
            State.Member m = st.memberOf(req);
            for (int id : ids) {
                JsonObject v = st.vouchers.get(id);
                if (v == null || m == null || J.i(v, "memberId", 0) != m.id) {
                    return J.fail(39, "We couldn't find this voucher.");
                }
                if (J.i(v, "status", 1) != 1) {
                    return J.fail(81, "This voucher can't be refunded.");
                }
            }
            for (int id : ids) {
                JsonObject v = st.vouchers.get(id);
                v.addProperty("status", 2);
                v.addProperty("changed", J.iso(0));
                st.refunds.add(J.o("voucherId", id, "reason", req.num("RefundReasonId", 0), "notes", req.str("Notes", ""),
                        "at", J.iso(0)));
            }
            return J.ok(J.o("rm", "Your refund has been processed. It may take 5-7 business days to appear."));
        }
    }

    private Object personalPromos(Req req) {
        State.Member m = st.memberOf(req);
        if (m == null) {
            return J.fail(39, "Please sign in again.");
        }
        JsonArray codes = new JsonArray();
        for (JsonObject p : s.seed.list("promocodes")) {
            if ("expired".equals(J.s(p, "type"))) {
                continue;
            }
            codes.add(promoCode(p));
        }
        return J.ok(J.o("grps", J.a(J.o("st", 1, "ht", "Available promo codes", "cod", codes))));
    }
}
