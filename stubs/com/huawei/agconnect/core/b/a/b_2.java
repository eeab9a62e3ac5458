// Stand-in for the AGConnect token result (obfuscated name kept as called); not the real library.
// a() is the token, b() the time it expires (epoch milliseconds).
package com.huawei.agconnect.core.b.a;

public class b_2 {

    private final String token;
    private final long expiresAt;

    b_2(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public String a() {
        return token;
    }

    public long b() {
        return expiresAt;
    }
}
