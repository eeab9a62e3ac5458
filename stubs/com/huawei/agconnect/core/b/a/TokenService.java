// Stand-in for the AGConnect token service; not the real library.
// Hands out a token that lasts an hour, then a new one.
package com.huawei.agconnect.core.b.a;

import java.util.UUID;

import platform.hms.concurrent.task.CompletedTask;
import platform.hms.concurrent.task.Task;

public class TokenService {

    private static final long LIFETIME_MS = 3600_000L;

    private Token current;

    public synchronized Task<Token> getToken() {
        if (current == null || current.getExpiration() <= System.currentTimeMillis()) {
            current = new Token(UUID.randomUUID().toString().replace("-", ""), System.currentTimeMillis() + LIFETIME_MS);
        }
        return new CompletedTask<>(current, null);
    }
}
