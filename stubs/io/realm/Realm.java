/*
 * Stand-in for Realm's database (its native engine can't load on a JVM): one in-memory store shared
 * by the whole process, holding the very objects that createObject and insertOrUpdate were given,
 * so an object found by a query and changed in a transaction stays changed.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class Realm {
    private static RealmConfiguration defaultConfiguration;
    private static final Realm INSTANCE = new Realm();
    final List<RealmModel> objects = new ArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    /** A process starts with an empty store. */
    public static void init(Context context) {
        synchronized (INSTANCE) {
            INSTANCE.objects.clear();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        return INSTANCE;
    }

    /** The store lives as long as the process, so closing an instance has nothing to release. */
    public void close() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the block; when it throws, the objects added or removed inside it are put back. */
    public synchronized void executeTransaction(Transaction transaction) {
        List<RealmModel> before = new ArrayList<>(objects);
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            objects.clear();
            objects.addAll(before);
            throw e;
        }
    }

    public synchronized <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey");
        }
        if (find(clazz, key, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            key.set(object, primaryKeyValue);
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void insertOrUpdate(RealmModel object) {
        Field key = primaryKey(object.getClass());
        RealmModel existing = key == null ? null : find(object.getClass(), key, RealmQuery.read(key, object));
        if (existing != null) {
            objects.set(objects.indexOf(existing), object);
        } else if (!objects.contains(object)) {
            objects.add(object);
        }
    }

    synchronized void remove(RealmModel object) {
        objects.remove(object);
    }

    synchronized <E extends RealmModel> List<E> all(Class<E> clazz) {
        List<E> out = new ArrayList<>();
        for (RealmModel object : objects) {
            if (object.getClass() == clazz) {
                out.add(clazz.cast(object));
            }
        }
        return out;
    }

    private RealmModel find(Class<?> clazz, Field key, Object value) {
        for (RealmModel object : objects) {
            if (object.getClass() == clazz && java.util.Objects.equals(RealmQuery.read(key, object), value)) {
                return object;
            }
        }
        return null;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }
}
