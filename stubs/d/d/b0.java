// Stand-in for Realm's Realm (shrunk name d.d.b0): the app's face of the in-memory store (one per thread, all
// over the same process-wide OsSharedRealm, closed when each s0() has been matched by a close()). A transaction
// runs on the calling thread; its outcome and the change notifications are then posted to the main Looper.
package d.d;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.OsSharedRealm;

public class b0 {
    private static final ThreadLocal<b0> DEFAULT = new ThreadLocal<b0>() {
        @Override
        protected b0 initialValue() {
            return new b0();
        }
    };

    public final OsSharedRealm o = OsSharedRealm.getInstance();
    private final Thread thread = Thread.currentThread();
    private int openCount;

    private b0() {
    }

    public static b0 s0() {
        b0 realm = DEFAULT.get();
        realm.openCount++;
        return realm;
    }

    public void close() {
        v();
        if (--openCount == 0) {
            DEFAULT.remove();
        }
    }

    public void v() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. "
                    + "Realm objects can only be accessed on the thread they were created.");
        }
        if (openCount <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** copyToRealmOrUpdate: a stored object (same instance) stays and counts as updated; a new one is added. */
    public <E extends k0> E q0(E object) {
        v();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        o.insertOrUpdate(object);
        return object;
    }

    /** executeTransactionAsync, run here on the calling thread; a failed transaction is rolled back. */
    public void r0(a_2 transaction, a_2.b_2 onSuccess, a_2.a_3 onError) {
        v();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if (onSuccess != null || onError != null) {
            o.capabilities.b("Callback cannot be delivered on current thread.");
        }
        Throwable failure = null;
        synchronized (o) {
            o.beginTransaction();
            try {
                transaction.a(this);
                o.commitTransaction();
            } catch (Throwable t) {
                o.cancelTransaction();
                failure = t;
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (failure == null) {
            handler.post(() -> {
                o.notifyListeners();
                if (onSuccess != null) {
                    onSuccess.a();
                }
            });
        } else {
            final Throwable error = failure;
            handler.post(() -> {
                if (onError == null) {
                    throw new RuntimeException("Async transaction failed", error);
                }
                onError.a(error);
            });
        }
    }

    /** Realm.Transaction. */
    public interface a_2 {
        void a(b0 realm);

        /** Realm.Transaction.OnError. */
        interface a_3 {
            void a(Throwable error);
        }

        /** Realm.Transaction.OnSuccess. */
        interface b_2 {
            void a();
        }
    }
}
