// Stand-in for the mediation SDK's base of a network's init manager, with its readers of the
// server and local extras, whose values come as strings or numbers.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATInitMediation {

    public abstract void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback);

    /** @return the value as text, or null for a missing key */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        // A value of any type comes back as its text, for example 5 gives "5".
        Object value = map == null ? null : map.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static int getIntFromMap(Map<String, Object> map, String key) {
        return getIntFromMap(map, key, 0);
    }

    /**
     * Numbers are truncated: 2.9 gives 2. Text that doesn't parse, such as "2.5", gives the
     * default.
     */
    public static int getIntFromMap(Map<String, Object> map, String key, int defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean getBooleanFromMap(Map<String, Object> map, String key, boolean defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value != null) {
            String text = value.toString().trim();
            // Text is trimmed, and "true" and "false" match in any case. Other text, such as
            // "yes", gives the default.
            if (text.equals("1") || text.equalsIgnoreCase("true")) return true;
            if (text.equals("0") || text.equalsIgnoreCase("false")) return false;
        }
        return defaultValue;
    }
}
