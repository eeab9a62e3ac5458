/*
 * Copies the token string from a successful result into TokenProcessor's cached field only when it
 * is non-empty, so an empty answer keeps the previous token (initially "") and is just logged; the
 * expiration is logged at debug level either way.
 */
package identity.client;

import android.text.TextUtils;

import platform.hms.analytics.core.common.log.Logger;
import platform.hms.concurrent.task.OnSuccessListener;

/**
 * Success callback for the token task started by syncToken.
 */
class TokenSuccessCallback implements OnSuccessListener<com.huawei.agconnect.core.b.a.Token> {

    final TokenProcessor processor;

    TokenSuccessCallback(TokenProcessor tokenProcessor) {
        processor = tokenProcessor;
    }

    @Override
    public void onSuccess(com.huawei.agconnect.core.b.a.Token tokenResult) {
        String token = tokenResult.getTokenString();

        if (!TextUtils.isEmpty(token)) {
            processor.token = token;
        } else {
            Logger.info("AGCToken", "token is empty");
        }
        Logger.debug("AGCToken", "success: " + tokenResult.getExpiration());
    }
}
