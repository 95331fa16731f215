// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Loads seed.json (the platform account and the menu catalogue) into the store, and grants the
 * seeded roles their menus: "school" grants every menu but the platform ones, "all" every menu.
 */
class Seed {
    static void load(Store store) {
        try (Reader in = new InputStreamReader(Seed.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> data = new Gson().fromJson(in,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> kind : data.entrySet()) {
                for (Map<String, Object> row : kind.getValue()) {
                    Rec rec = new Rec();
                    for (Map.Entry<String, Object> field : row.entrySet()) {
                        Object v = field.getValue();
                        // JSON numbers arrive as doubles; whole ones are ids, counts and flags.
                        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
                            v = field.getKey().endsWith("Id") || field.getKey().equals("id")
                                    ? (Object) ((Double) v).longValue() : (Object) ((Double) v).intValue();
                        }
                        rec.put(field.getKey(), v);
                    }
                    store.insert(kind.getKey(), rec);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        for (Rec role : store.find("role", r -> r.containsKey("grants"))) {
            for (Rec menu : store.find("menu", m -> "all".equals(role.str("grants")) || !m.bool("platform"))) {
                store.insert("roleMenu", new Rec().with("roleId", role.lng("id")).with("menuId", menu.lng("id"))
                        .with("auth1", true).with("auth2", true).with("auth3", true)
                        .with("auth4", false).with("auth5", false));
            }
        }
    }
}
