package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal (not served by any registry here): each model class is a table in the
 * SQLite database "litepal.db", named after the class, with one column per instance field (int
 * or String).
 * Conditions are a where clause with ? placeholders followed by its values.
 */
public class LitePal {

    /**
     * A fixed name, whereas LitePal reads the database name and version from litepal.xml.
     */
    private static final String DATABASE = "litepal.db";

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        SQLiteDatabase db = open(modelClass);
        try (Cursor cursor = db.query(table(modelClass), null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                T row = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    // Only String and int fields are mapped here, while LitePal also stores long,
                    // boolean, float, double, Date and other field types.
                    if (field.getType() == String.class) {
                        field.set(row, cursor.getString(index));
                    } else {
                        field.setInt(row, cursor.getInt(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            db.close();
        }
        return rows;
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = open(modelClass);
        try (Cursor cursor = db.query(table(modelClass), null, where(conditions), whereArgs(conditions),
                null, null, null)) {
            return cursor.getCount() > 0;
        } finally {
            db.close();
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = open(modelClass);
        try {
            return db.delete(table(modelClass), where(conditions), whereArgs(conditions));
        } finally {
            db.close();
        }
    }

    public static void insert(Object model) {
        SQLiteDatabase db = open(model.getClass());
        try {
            ContentValues values = new ContentValues();
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                values.put(field.getName(), value == null ? null : value.toString());
            }
            db.insertOrThrow(table(model.getClass()), null, values);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.close();
        }
    }

    private static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePalApplication.getContext().openOrCreateDatabase(DATABASE, 0, null);
        // No id column is made here, while LitePal gives each table an auto-increment id column.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass)).append(" (");
        List<Field> fields = columns(modelClass);
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(fields.get(i).getName())
                    .append(fields.get(i).getType() == String.class ? " TEXT" : " INTEGER");
        }
        // The table is made once and never altered here, while LitePal upgrades the schema when
        // the version in litepal.xml rises.
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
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

    private static String where(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
