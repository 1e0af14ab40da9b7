// Stand-in for Realm, which is served only with Android-native libraries that do not load on the JVM.
package io.realm;

/** Marks a class whose objects Realm stores. */
public interface RealmModel {
}
