/*
 * Thin wrapper that maps a JSON string onto the given class through fastjson's JSON.parseObject.
 */
package com.ixlazo.wakeuprecog.network;

import com.alibaba.fastjson.JSON;

public class JsonUtil {



    public static <T> T parseJson(String jsonString, Class<T> classType) {
        return JSON.parseObject(jsonString, classType);
    }
}
