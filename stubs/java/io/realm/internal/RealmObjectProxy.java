// Stand-in for Realm, which is served only with Android-native libraries that do not load on the JVM.
package io.realm.internal;

/** Implemented by generated proxy subclasses; none exist here, as this store keeps plain copies. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
