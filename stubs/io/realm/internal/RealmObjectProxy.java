// Stand-in for Realm's RealmObjectProxy: the generated-proxy interface. The models are plain objects here and
// never implement it.
package io.realm.internal;

/**
 * Declares only realm$injectObjectContext; Realm's own interface also declares
 * realmGet$proxyState.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
