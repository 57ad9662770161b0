// Backend stand-in: placeholder.
package com.dalnedor.stubserver;

final class PurchaseApi {
    private final StubServer s;

    PurchaseApi(StubServer s) {
        this.s = s;
    }

    void register() {
    }
}
