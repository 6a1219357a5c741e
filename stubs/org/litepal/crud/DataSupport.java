/*
 * Stand-in for LitePal's DataSupport, which no registry here serves: a small working replacement
 * over android.database.sqlite, written from this app's calls. Each model class gets a table of
 * its own name whose columns are the model's fields; the int or long field "id" is the
 * auto-increment primary key.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Persists model objects by reflection. The table method creates each model's table once per open.
 * Save and update write the model's non-static, non-transient fields through values. Query reads
 * rows in id order back into fresh instances made with the no-argument constructor. Open must run
 * before any other call, since every call goes through the shared helper.
 */
public class DataSupport {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    /** Called by LitePal.initialize. */
    public static void open(Context context) {
        created.clear();
        helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    public static synchronized <T> T find(Class<T> modelClass, long id) {
        List<T> found = query(modelClass, "id = ?", new String[]{String.valueOf(id)});
        return found.isEmpty() ? null : found.get(0);
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized boolean save() {
        long id = table(getClass()).insert(getClass().getSimpleName(), null, values());
        if (id == -1) {
            return false;
        }
        try {
            Field idField = getClass().getDeclaredField("id");
            idField.setAccessible(true);
            idField.set(this, idField.getType() == long.class ? (Object) id : (Object) (int) id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    public synchronized int update(long id) {
        return table(getClass()).update(getClass().getSimpleName(), values(), "id = ?", new String[]{String.valueOf(id)});
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isText(Field field) {
        return field.getType() == String.class;
    }

    /** Opens the database, creating the model's table on first use. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!created.add(modelClass)) {
            return db;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(isText(field) ? " TEXT" : " INTEGER");
            }
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, where, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    if (isText(field)) {
                        field.set(model, cursor.getString(column));
                    } else if (field.getType() == long.class) {
                        field.setLong(model, cursor.getLong(column));
                    } else {
                        // Fields other than String and long are read as int here, while LitePal
                        // also stores boolean, float, double and Date fields.
                        field.setInt(model, cursor.getInt(column));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The model's fields but the id, as column values. */
    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                if (field.getName().equals("id")) {
                    continue;
                }
                if (isText(field)) {
                    values.put(field.getName(), (String) field.get(this));
                } else {
                    values.put(field.getName(), field.getLong(this));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
