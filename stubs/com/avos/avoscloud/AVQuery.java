// Stand-in for the LeanCloud SDK (com.avos.avoscloud): queries over the local store. Conditions
// are ANDed; whereEqualTo with an AVObject compares pointers by class name and objectId, as the
// server does; whereContains walks dotted keys ("image.url"). Order keys compare numbers, dates,
// strings and booleans, a missing value lowest; default limit 100, then skip, then limit. There
// is no network, so every cache policy reads the store once and calls back once (on the main
// thread).
package com.avos.avoscloud;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AVQuery<T extends AVObject> {
    public enum CachePolicy {
        CACHE_ELSE_NETWORK, CACHE_ONLY, CACHE_THEN_NETWORK, IGNORE_CACHE, NETWORK_ELSE_CACHE, NETWORK_ONLY
    }

    private interface Condition {
        boolean matches(AVObject o);
    }

    private final String className;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<String> order = new ArrayList<>(); // "+key" ascending, "-key" descending
    private int limit = 100;
    private int skip = 0;
    private CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(final String key, final Object value) {
        // A list field matches only an equal list here, whereas LeanCloud also matches an array
        // field that contains the value.
        conditions.add(o -> same(o.get(key), value));
        return this;
    }

    public AVQuery<T> whereContainedIn(final String key, final Collection<? extends Object> values) {
        conditions.add(o -> {
            Object v = o.get(key);
            for (Object x : values) if (same(v, x)) return true;
            return false;
        });
        return this;
    }

    public AVQuery<T> whereContains(final String key, final String substring) {
        conditions.add(o -> {
            String[] path = key.split("\\.");
            Object v = o.get(path[0]);
            for (int i = 1; i < path.length && v != null; i++) {
                v = v instanceof Map ? ((Map<?, ?>) v).get(path[i]) : null;
            }
            return v instanceof String && ((String) v).contains(substring);
        });
        return this;
    }

    public AVQuery<T> orderByAscending(String key) {
        order.clear();
        order.add("+" + key);
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        order.clear();
        order.add("-" + key);
        return this;
    }

    public AVQuery<T> addDescendingOrder(String key) {
        order.add("-" + key);
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> skip(int skip) {
        this.skip = skip;
        return this;
    }

    public AVQuery<T> setCachePolicy(CachePolicy policy) {
        this.cachePolicy = policy;
        return this;
    }

    /**
     * The query runs on the calling thread before this returns, and the callback always gets a
     * null error; LeanCloud queries in the background.
     */
    public void findInBackground(final FindCallback<T> callback) {
        final List<T> result = run(limit);
        LocalStore.post(() -> callback.done(result, null));
    }

    public void getFirstInBackground(final GetCallback<T> callback) {
        List<T> result = run(1);
        final T first = result.isEmpty() ? null : result.get(0);
        LocalStore.post(() -> callback.done(first, null));
    }

    @SuppressWarnings("unchecked")
    private List<T> run(int max) {
        List<AVObject> matched = new ArrayList<>();
        for (JSONObject row : LocalStore.rows(className)) {
            AVObject o = AVObject.fromRow(className, row);
            boolean ok = true;
            for (Condition c : conditions) ok = ok && c.matches(o);
            if (ok) matched.add(o);
        }
        matched.sort((a, b) -> {
            for (String k : order) {
                int c = compare(a.get(k.substring(1)), b.get(k.substring(1)));
                if (c != 0) return k.charAt(0) == '-' ? -c : c;
            }
            return 0;
        });
        List<T> out = new ArrayList<>();
        for (int i = Math.max(skip, 0); i < matched.size() && out.size() < max; i++) out.add((T) matched.get(i));
        return out;
    }

    private static boolean same(Object stored, Object wanted) {
        if (wanted instanceof AVObject) {
            return stored instanceof AVObject && ((AVObject) wanted).getObjectId() != null
                    && ((AVObject) wanted).className.equals(((AVObject) stored).className)
                    && ((AVObject) wanted).getObjectId().equals(((AVObject) stored).getObjectId());
        }
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return stored != null && stored.equals(wanted);
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a instanceof Boolean && b instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
