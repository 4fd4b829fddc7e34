// Stand-in for Realm's OsSharedRealm: the one process-wide in-memory store. It keeps the stored model objects per
// class (in insertion order), the write transaction (rolled back on failure), and the live results, which it
// refreshes and whose listeners it tells when a transaction's notifications are delivered, as Realm does only for
// results whose rows changed: a row added, removed or reordered, or a row object written or deleted.
package io.realm.internal;

import io.realm.internal.android.AndroidCapabilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class OsSharedRealm {
    /**
     * One in-memory store for the whole process and every configuration; Realm opens a native
     * shared Realm per Realm instance and file.
     */
    private static final OsSharedRealm INSTANCE = new OsSharedRealm();

    public final AndroidCapabilities capabilities = new AndroidCapabilities();

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    /** The tables as they were when the open transaction began. */
    private Map<Class<?>, List<Object>> backup;
    private Thread writer;
    /** The objects the open transaction wrote or deleted, and those of committed ones not yet notified. */
    private final Set<Object> touched = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<Object> written = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<Long, WeakReference<OsResults>> results = new LinkedHashMap<>();
    /** Results with listeners are held here, so they keep being told while the app only holds the listener. */
    private final Set<OsResults> listening = new LinkedHashSet<>();
    private long nextHandle = 1;

    private OsSharedRealm() {
    }

    public static OsSharedRealm getInstance() {
        return INSTANCE;
    }

    public synchronized void beginTransaction() {
        // A second begin while one is open throws, whatever the thread; Realm makes another thread
        // wait for the write lock.
        if (writer != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        backup = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            backup.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        writer = Thread.currentThread();
    }

    public synchronized void commitTransaction() {
        checkInTransaction();
        written.addAll(touched);
        touched.clear();
        backup = null;
        writer = null;
    }

    public synchronized void cancelTransaction() {
        checkInTransaction();
        tables.clear();
        // Restores which objects are stored, but not their field values; Realm's rollback also
        // undoes field writes.
        tables.putAll(backup);
        touched.clear();
        backup = null;
        writer = null;
    }

    public synchronized void insertOrUpdate(Object object) {
        checkInTransaction();
        List<Object> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        if (indexOf(table, object) < 0) {
            table.add(object);
        }
        touched.add(object);
    }

    public synchronized void delete(Object object) {
        checkInTransaction();
        List<Object> table = tables.get(object.getClass());
        int index = table == null ? -1 : indexOf(table, object);
        if (index < 0) {
            throw new IllegalStateException("Object is not stored in this Realm.");
        }
        table.remove(index);
        touched.add(object);
    }

    public synchronized List<Object> where(Class<?> clazz, Predicate<Object> condition) {
        List<Object> found = new ArrayList<>();
        List<Object> table = tables.get(clazz);
        if (table != null) {
            for (Object object : table) {
                if (condition.test(object)) {
                    found.add(object);
                }
            }
        }
        return found;
    }

    /** Refreshes every live result, then calls the listeners of those listened to whose rows changed. */
    public void notifyListeners() {
        List<OsResults> live = new ArrayList<>();
        List<OsResults> observed;
        Set<Object> changedRows = Collections.newSetFromMap(new IdentityHashMap<>());
        synchronized (this) {
            changedRows.addAll(written);
            written.clear();
            Iterator<WeakReference<OsResults>> it = results.values().iterator();
            while (it.hasNext()) {
                OsResults result = it.next().get();
                if (result == null) {
                    it.remove();
                } else {
                    live.add(result);
                }
            }
            observed = new ArrayList<>(listening);
        }
        Set<OsResults> changed = new LinkedHashSet<>();
        for (OsResults result : live) {
            if (result.refresh(changedRows)) {
                changed.add(result);
            }
        }
        for (OsResults result : observed) {
            if (changed.contains(result)) {
                result.notifyChangeListeners();
            }
        }
    }

    synchronized long register(OsResults result) {
        long handle = nextHandle++;
        results.put(handle, new WeakReference<>(result));
        return handle;
    }

    synchronized OsResults find(long handle) {
        WeakReference<OsResults> ref = results.get(handle);
        OsResults result = ref == null ? null : ref.get();
        if (result == null) {
            throw new IllegalStateException("No results for handle " + handle);
        }
        return result;
    }

    synchronized void startListening(OsResults result) {
        listening.add(result);
    }

    synchronized void stopListening(OsResults result) {
        listening.remove(result);
    }

    /** For tests, where they reset the store: results listened to so far are told of no later transaction. */
    public synchronized void stopListening() {
        listening.clear();
    }

    private void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static int indexOf(List<Object> table, Object object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }
}
