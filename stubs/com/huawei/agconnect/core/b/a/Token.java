// Stand-in for the AGConnect token result; not the real library.
// getTokenString() is the token, getExpiration() the time it expires (epoch milliseconds).
package com.huawei.agconnect.core.b.a;

public class Token {

    private final String token;
    private final long expiresAt;

    Token(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public String getTokenString() {
        return token;
    }

    public long getExpiration() {
        return expiresAt;
    }
}
