// Backend stand-in: placeholder.
package com.dalnedor.stubserver;

final class InboxApi {
    private final StubServer s;

    InboxApi(StubServer s) {
        this.s = s;
    }

    void register() {
    }
}
