// Stand-in for Realm, which is served only with Android-native libraries that do not load on the JVM.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-process store shared by all instances: per class, copies of the written objects keyed by
 * their @PrimaryKey field, in insertion order. Objects go in and come out as copies (no-arg
 * constructor, then every non-static field).
 */
public final class Realm {
    private static final Map<Class<?>, Map<Object, Object>> STORE = new HashMap<>();
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static final class RealmQuery<E extends RealmModel> {
        private final Class<E> clazz;

        RealmQuery(Class<E> clazz) {
            this.clazz = clazz;
        }

        public RealmResults<E> findAll() {
            List<E> copies = new ArrayList<>();
            synchronized (STORE) {
                Map<Object, Object> objects = STORE.get(clazz);
                if (objects != null) {
                    for (Object object : objects.values()) {
                        copies.add(clazz.cast(copy(object)));
                    }
                }
            }
            return new RealmResults<>(copies);
        }
    }

    private Realm() {
    }

    /** Nothing to open: the store lives in this process. */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    public <E extends RealmModel> void copyToRealmOrUpdate(Iterable<E> objects) {
        synchronized (STORE) {
            for (E object : objects) {
                Map<Object, Object> byKey = STORE.get(object.getClass());
                if (byKey == null) {
                    byKey = new LinkedHashMap<>();
                    STORE.put(object.getClass(), byKey);
                }
                byKey.put(primaryKey(object), copy(object));
            }
        }
    }

    /** Query results are copies already; these are copied once more, detached from the store. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add((E) copy(object));
        }
        return copies;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    private static Object primaryKey(Object object) {
        try {
            for (Field field : fields(object.getClass())) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field.get(object);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey");
    }

    private static Object copy(Object object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Field field : fields(object.getClass())) {
                field.set(copy, field.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The non-static fields of the class and its superclasses, made accessible. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
