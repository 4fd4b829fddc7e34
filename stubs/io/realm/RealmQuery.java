// Stand-in for Realm's RealmQuery: conditions on a model's public String fields, run against the in-memory store.
package io.realm;

import d.d.b0;
import d.d.o0;

import io.realm.internal.OsResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final b0 realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    public RealmQuery(b0 realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** equalTo */
    public RealmQuery<E> c(String fieldName, String value) {
        Field field = stringField(fieldName);
        conditions.add(obj -> Objects.equals(read(field, obj), value));
        return this;
    }

    /** notEqualTo */
    public RealmQuery<E> f(String fieldName, String value) {
        Field field = stringField(fieldName);
        conditions.add(obj -> !Objects.equals(read(field, obj), value));
        return this;
    }

    /** findAll */
    public o0<E> d() {
        realm.v();
        return new o0<>(realm, new OsResults(realm.o, clazz, matcher()));
    }

    /** count */
    public long a() {
        realm.v();
        return realm.o.where(clazz, matcher()).size();
    }

    /** findFirst */
    public E e() {
        realm.v();
        List<Object> rows = realm.o.where(clazz, matcher());
        return rows.isEmpty() ? null : clazz.cast(rows.get(0));
    }

    private Predicate<Object> matcher() {
        List<Predicate<Object>> all = new ArrayList<>(conditions);
        return obj -> {
            for (Predicate<Object> condition : all) {
                if (!condition.test(obj)) {
                    return false;
                }
            }
            return true;
        };
    }

    private Field stringField(String fieldName) {
        Field field;
        try {
            field = clazz.getField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field.");
        }
        return field;
    }

    private static Object read(Field field, Object obj) {
        try {
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
