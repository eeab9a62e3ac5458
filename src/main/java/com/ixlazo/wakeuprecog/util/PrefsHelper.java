package com.ixlazo.wakeuprecog.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlazo.wakeuprecog.common.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's settings, in one SharedPreferences file. Lists are stored as JSON arrays.
 * A value stored under another type than the one asked for is converted where it can be
 * (whichTouchKey, for one, is written both as an int and as a string) instead of throwing.
 */
public class PrefsHelper {

    public static final String PREFS_NAME = "wakeuprecog_prefs";

    private static PrefsHelper instance;
    private final Gson gson = new Gson();

    public static synchronized PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }

    // Fetched on every call: the platform caches the file, and a new application (a new test)
    // gets its own.
    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private Object get(String key) {
        return prefs().getAll().get(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && ("true".equals(value) || "false".equals(value))) {
            return Boolean.parseBoolean((String) value);
        }
        return defValue;
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        Object value = get(key);
        if (value == null) {
            return defValue;
        }
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    /**
     * Same value as getString: the code reads one store under both names.
     */
    public String getString2(String key, String defValue) {
        return getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The list stored by putList, as a new modifiable list; empty when nothing (or no JSON
     * array) is stored.
     */
    public <T> List<T> getList(String key, Class<T[]> arrayClass) {
        String json = getString(key, null);
        List<T> list = new ArrayList<>();
        if (json == null || json.length() == 0) {
            return list;
        }
        try {
            T[] items = gson.fromJson(json, arrayClass);
            if (items != null) {
                list.addAll(Arrays.asList(items));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }

    public <T> void putList(String key, List<T> list) {
        putString(key, gson.toJson(list == null ? new ArrayList<T>() : list));
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
