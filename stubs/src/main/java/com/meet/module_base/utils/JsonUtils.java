// Stand-in for the maker's app framework (com.meet.module_base, not served): JSON helpers.
package com.meet.module_base.utils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The object's top-level entries (JSON null as null), in the object's order. */
    public static Map<String, Object> toMap(JSONObject obj) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (obj == null) {
            return map;
        }
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = obj.opt(key);
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
