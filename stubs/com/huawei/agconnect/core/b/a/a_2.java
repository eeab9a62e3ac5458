// Stand-in for the AGConnect token service (obfuscated name kept as called); not the real library.
// Hands out a token that lasts an hour, then a new one.
package com.huawei.agconnect.core.b.a;

import java.util.UUID;

import platform.hms.concurrent.task.CompletedTask;
import platform.hms.concurrent.task.Task;

public class a_2 {

    private static final long LIFETIME_MS = 3600_000L;

    private b_2 current;

    public synchronized Task<b_2> a() {
        if (current == null || current.b() <= System.currentTimeMillis()) {
            current = new b_2(UUID.randomUUID().toString().replace("-", ""), System.currentTimeMillis() + LIFETIME_MS);
        }
        return new CompletedTask<>(current, null);
    }
}
