package identity.client;

import android.content.Context;

import platform.hms.analytics.core.common.base.PreferenceAccessor;

public abstract class IdentityHelper extends PreferenceAccessor {
    /**
     * getAaid 方法用来获取已经缓存的AAID的值
     * @return 返回AAID的值， 如果未成功获取，返回""（空字符串）
     */
    public static String getAaid(){
        // Returns the cached value and never triggers a fetch.
        return AaidProcessor.getInstance().getAaid();
    }

    /**
     * 调用 syncAaid 方法将触发异步调用，重新拉取最新的AAID值
     * @param context the context
     */
    public static void syncAaid(Context context){
        // A null context is ignored silently, so no delete or re-fetch is queued.
        if (context == null) {
            return;
        }
        AaidProcessor.getInstance().fetchAaid(context);
    }

    /**
     * 调用 getAgcToken 方法将返回缓存的AGC Token。
     * @return 返回缓存的Token，如果未成功获取，返回""（空字符串）
     */
    public static String getAgcToken(){
        return TokenProcessor.getInstance().getToken();
    }
}
