/*
 * Holds one process-wide SQLiteOpenHelper, registered once with a name and version and handed out
 * by getInstance. Tables are not made in onCreate; callers create them from a class's fields with
 * createTableIfNotExist. releaseInstance closes and clears the singleton so that a later
 * registInstance can open it again.
 */
package com.iflytek.oauth.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

// The SDK's SQLite database; a model class maps to a table of the same name.
public class DBCipherHelper extends SQLiteOpenHelper {
    private static DBCipherHelper instance;

    private DBCipherHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public static synchronized void registInstance(Context context, String name, int version) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity. While an
            // instance exists, later calls with another name or version are ignored.
            instance = new DBCipherHelper(context.getApplicationContext(), name, version);
        }
    }

    public static DBCipherHelper getInstance() {
        // Returns null before registInstance or after releaseInstance.
        return instance;
    }

    public static synchronized void releaseInstance() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    // One column per instance field: numbers as INTEGER, the rest as TEXT.
    public void createTableIfNotExist(Class<?> cls) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + cls.getSimpleName() + " (");
        String sep = "";
        for (Field f : cls.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            Class<?> t = f.getType();
            // Only int and long fields map to INTEGER. User, for example, gives loginName TEXT,
            // tgt TEXT and time INTEGER. Java does not guarantee the order in which
            // getDeclaredFields returns fields.
            boolean num = t == int.class || t == long.class;
            sql.append(sep).append(f.getName()).append(num ? " INTEGER" : " TEXT");
            sep = ", ";
        }
        getWritableDatabase().execSQL(sql.append(")").toString());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
