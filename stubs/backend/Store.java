// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The records the backend stand-in keeps in memory, by kind (e.g. "user", "student"). A record
 * that belongs to a school carries its "tenantId"; callers scope their reads with it.
 */
public class Store {
    private final Map<String, LinkedHashMap<Long, Rec>> kinds = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private LinkedHashMap<Long, Rec> table(String kind) {
        return kinds.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    /** Stores a new record under a fresh id (or the id it already carries), stamping its dates. */
    public synchronized Rec insert(String kind, Rec rec) {
        long id = rec.containsKey("id") && rec.lng("id") > 0 ? rec.lng("id") : nextId.incrementAndGet();
        nextId.updateAndGet(n -> Math.max(n, id));
        rec.put("id", id);
        rec.putIfAbsent("createDate", now());
        rec.put("updateDate", now());
        table(kind).put(id, rec);
        return rec;
    }

    /** Copies the given fields onto the stored record and stamps its update date. */
    public synchronized Rec update(String kind, long id, Map<String, Object> fields) {
        Rec rec = table(kind).get(id);
        if (rec == null) {
            throw new Fail("记录不存在");
        }
        rec.putAll(fields);
        rec.put("id", id);
        rec.put("updateDate", now());
        return rec;
    }

    public synchronized Rec get(String kind, long id) {
        return table(kind).get(id);
    }

    /** The record of this id that belongs to the tenant, or a refusal. */
    public synchronized Rec mine(String kind, long id, long tenantId) {
        Rec rec = get(kind, id);
        if (rec == null || rec.lng("tenantId") != tenantId) {
            throw new Fail("记录不存在");
        }
        return rec;
    }

    public synchronized boolean delete(String kind, long id) {
        return table(kind).remove(id) != null;
    }

    /** Deletes every record of the kind that passes the filter (the rows that hang on a deleted one). */
    public synchronized void deleteWhere(String kind, Predicate<Rec> filter) {
        table(kind).values().removeIf(filter);
    }

    /** Every record of the kind that passes the filter, oldest first. */
    public synchronized List<Rec> find(String kind, Predicate<Rec> filter) {
        List<Rec> list = new ArrayList<>();
        for (Rec rec : table(kind).values()) {
            if (filter.test(rec)) {
                list.add(rec);
            }
        }
        return list;
    }

    /** The records of the kind that belong to the tenant. */
    public List<Rec> of(String kind, long tenantId) {
        return find(kind, r -> r.lng("tenantId") == tenantId);
    }

    public Rec first(String kind, Predicate<Rec> filter) {
        List<Rec> list = find(kind, filter);
        return list.isEmpty() ? null : list.get(0);
    }
}
