// Stand-in for Realm's RealmQuery: conditions on a model's public String fields, run against the in-memory store.
package io.realm;

import io.realm.internal.OsResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    /**
     * Public here; Realm's queries come only from Realm.where.
     */
    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Unlike Realm, the thread and closed checks wait for findAll, count or findFirst.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = stringField(fieldName);
        conditions.add(obj -> Objects.equals(read(field, obj), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        Field field = stringField(fieldName);
        conditions.add(obj -> !Objects.equals(read(field, obj), value));
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, new OsResults(realm.sharedRealm, clazz, matcher()));
    }

    public long count() {
        realm.checkIfValid();
        return realm.sharedRealm.where(clazz, matcher()).size();
    }

    public E findFirst() {
        realm.checkIfValid();
        List<Object> rows = realm.sharedRealm.where(clazz, matcher());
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
            // getField finds only public fields; Realm resolves names from its schema, whatever
            // the field's access.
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
