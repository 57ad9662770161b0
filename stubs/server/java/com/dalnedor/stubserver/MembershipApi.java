// Backend stand-in: placeholder.
package com.dalnedor.stubserver;

final class MembershipApi {
    private final StubServer s;

    MembershipApi(StubServer s) {
        this.s = s;
    }

    void register() {
    }
}
