// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.util.LinkedHashMap;

/**
 * One stored record: field name to value, serialised to JSON as it is. Numbers are kept as
 * Long/Integer/Double and flags as Boolean so that the app's Gson reads them into its fields.
 */
public class Rec extends LinkedHashMap<String, Object> {

    public Rec with(String key, Object value) {
        put(key, value);
        return this;
    }

    public String str(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }

    public long lng(String key) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        return v == null || v.toString().isEmpty() ? 0 : Long.parseLong(v.toString());
    }

    public int integer(String key) {
        return (int) lng(key);
    }

    public double dbl(String key) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        return v == null || v.toString().isEmpty() ? 0 : Double.parseDouble(v.toString());
    }

    public boolean bool(String key) {
        Object v = get(key);
        return Boolean.TRUE.equals(v) || "1".equals(String.valueOf(v)) || "true".equals(String.valueOf(v));
    }

    /** A shallow copy, so that a reply can add joined fields without changing what is stored. */
    public Rec copy() {
        Rec rec = new Rec();
        rec.putAll(this);
        return rec;
    }
}
