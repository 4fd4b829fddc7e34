// Stand-in for Realm's Realm: the app's face of the in-memory store (one per thread, all over the same
// process-wide OsSharedRealm, closed when each getDefaultInstance() has been matched by a close()). A transaction
// runs on the calling thread; its outcome and the change notifications are then posted to the main Looper.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.OsSharedRealm;

public class Realm {
    private static final ThreadLocal<Realm> DEFAULT = new ThreadLocal<Realm>() {
        @Override
        protected Realm initialValue() {
            return new Realm();
        }
    };

    public final OsSharedRealm sharedRealm = OsSharedRealm.getInstance();
    private final Thread thread = Thread.currentThread();
    private int openCount;

    private Realm() {
    }

    /**
     * Needs no Realm.init or configuration, unlike Realm, which throws without a default
     * configuration.
     */
    public static Realm getDefaultInstance() {
        Realm realm = DEFAULT.get();
        realm.openCount++;
        return realm;
    }

    public void close() {
        checkIfValid();
        if (--openCount == 0) {
            DEFAULT.remove();
        }
    }

    public void checkIfValid() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. "
                    + "Realm objects can only be accessed on the thread they were created.");
        }
        if (openCount <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** A stored object (same instance) stays and counts as updated; a new one is added. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // Realm matches by primary key instead and returns a managed copy, not the given object.
        sharedRealm.insertOrUpdate(object);
        return object;
    }

    /** Runs the transaction here on the calling thread; a failed transaction is rolled back. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
            Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if (onSuccess != null || onError != null) {
            sharedRealm.capabilities.checkCanDeliverNotification(
                    "Callback cannot be delivered on current thread.");
        }
        Throwable failure = null;
        synchronized (sharedRealm) {
            sharedRealm.beginTransaction();
            try {
                // The transaction gets this very Realm; Realm hands it a separate background
                // instance.
                transaction.execute(this);
                sharedRealm.commitTransaction();
            } catch (Throwable t) {
                sharedRealm.cancelTransaction();
                failure = t;
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (failure == null) {
            handler.post(() -> {
                sharedRealm.notifyListeners();
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            });
        } else {
            final Throwable error = failure;
            handler.post(() -> {
                if (onError == null) {
                    throw new RuntimeException("Async transaction failed", error);
                }
                onError.onError(error);
            });
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnError {
            void onError(Throwable error);
        }

        interface OnSuccess {
            void onSuccess();
        }
    }
}
