// Backend stand-in: placeholder.
package com.dalnedor.stubserver;

final class HotelApi {
    private final StubServer s;

    HotelApi(StubServer s) {
        this.s = s;
    }

    void register() {
    }
}
