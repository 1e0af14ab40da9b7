// Stand-in for Realm, which is served only with Android-native libraries that do not load on the JVM.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** A snapshot of copies, not a live view. */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> items) {
        super(items);
    }
}
