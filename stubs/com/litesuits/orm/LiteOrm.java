// Stand-in for LiteOrm, which is not served: a small working store on android.database.sqlite.
// Each class gets a table (the @Table name, else the class name) with a column per simple field and
// the whole object as JSON; saving cascades into the lists of objects an entity holds, so nested
// beans can be queried on their own, and loading returns the nested lists. Values are parameters.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private final SQLiteDatabase db;
    private final Gson gson = new Gson();
    private final Set<Class<?>> tables = new HashSet<>();

    private LiteOrm(Context context, String name) {
        File file = name.startsWith(File.separator) ? new File(name) : context.getDatabasePath(name);
        file.getParentFile().mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    public static LiteOrm newCascadeInstance(Context context, String name) {
        return new LiteOrm(context, name);
    }

    public synchronized long save(Object entity) {
        if (entity instanceof Collection) {
            return save((Collection<?>) entity);
        }
        Class<?> cls = entity.getClass();
        table(cls);
        ContentValues values = new ContentValues();
        Field auto = null;
        for (Field f : fields(cls)) {
            Object v = get(f, entity);
            if (v instanceof Collection) {
                save((Collection<?>) v);
            } else if (simple(f.getType())) {
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                if (pk != null && v instanceof Number && ((Number) v).longValue() == 0) {
                    auto = f;
                    continue;
                }
                values.put("[" + f.getName() + "]", v == null ? null : String.valueOf(v instanceof Boolean ? ((Boolean) v ? 1 : 0) : v));
            }
        }
        // In this stub each row keeps the whole object as a Gson JSON copy in a _json column, and
        // the query methods rebuild objects only from that copy; LiteOrm itself maps fields to
        // their own columns and does not store such a copy.
        values.put("_json", gson.toJson(entity));
        long row = db.insertWithOnConflict(name(cls), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (auto != null) {
            try {
                auto.setAccessible(true);
                if (auto.getType() == int.class || auto.getType() == Integer.class) {
                    auto.set(entity, (int) row);
                } else {
                    auto.set(entity, row);
                }
                ContentValues key = new ContentValues();
                key.put("[" + auto.getName() + "]", row);
                key.put("_json", gson.toJson(entity));
                db.update(name(cls), key, "rowid=?", new String[]{String.valueOf(row)});
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return row;
    }

    public synchronized int save(Collection<?> entities) {
        int n = 0;
        for (Object o : entities) {
            if (o != null && !simple(o.getClass())) {
                save(o);
                n++;
            }
        }
        return n;
    }

    public <T> ArrayList<T> query(Class<T> cls) {
        return query(new QueryBuilder<>(cls));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        table(qb.cls);
        ArrayList<T> out = new ArrayList<>();
        // The result comes from deserializing _json alone, so a field the JSON copy leaves out,
        // such as a transient one, comes back with its default value in this stub rather than
        // being read from its column.
        try (Cursor c = db.query(name(qb.cls), new String[]{"_json"}, qb.where, qb.args(), null, null, qb.order)) {
            while (c.moveToNext()) {
                out.add(gson.fromJson(c.getString(0), qb.cls));
            }
        }
        return out;
    }

    public synchronized long queryCount(Class<?> cls) {
        table(cls);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + name(cls), null)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    public synchronized int deleteAll(Class<?> cls) {
        table(cls);
        return db.delete(name(cls), null, null);
    }

    public synchronized int delete(WhereBuilder wb) {
        table(wb.cls);
        return db.delete(name(wb.cls), wb.where, wb.args());
    }

    private void table(Class<?> cls) {
        if (tables.contains(cls)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name(cls)).append(" (");
        String key = null;
        for (Field f : fields(cls)) {
            if (simple(f.getType())) {
                sql.append("[").append(f.getName()).append("], ");
                if (f.getAnnotation(PrimaryKey.class) != null || (key == null && f.getName().equals("id"))) {
                    key = f.getName();
                }
            }
        }
        sql.append("_json TEXT");
        if (key != null) {
            sql.append(", UNIQUE([").append(key).append("])");
        }
        db.execSQL(sql.append(")").toString());
        tables.add(cls);
    }

    private static String name(Class<?> cls) {
        Table t = cls.getAnnotation(Table.class);
        return "[" + (t != null ? t.value() : cls.getName().replace('.', '_').replace('$', '_')) + "]";
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    private static Object get(Field f, Object o) {
        try {
            f.setAccessible(true);
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean simple(Class<?> t) {
        return t.isPrimitive() || Number.class.isAssignableFrom(t) || t == String.class || t == Boolean.class || t == Character.class;
    }
}
