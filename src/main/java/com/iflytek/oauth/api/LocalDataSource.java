/*
 * Reads, saves and clears login tickets in the User table through the DBCipherHelper singleton.
 * registInstance must have run and the User table must exist before any of these calls.
 */
package com.iflytek.oauth.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.iflytek.oauth.db.DBCipherHelper;
import com.iflytek.oauth.model.User;

// The tickets (TGT) kept in the User table.
public class LocalDataSource {

    // An empty name reads the most recently saved user; none found gives an empty User.
    public static User readTGT(Context context, String loginName) {
        User user = new User();
        SQLiteDatabase db = DBCipherHelper.getInstance().getReadableDatabase();
        boolean any = TextUtils.isEmpty(loginName);
        // Sorting by time descending with limit "1" returns only the newest row, either for that
        // login name or across all users.
        Cursor c = db.query("User", null, any ? null : "loginName = ?", any ? null : new String[]{loginName},
                null, null, "time DESC", "1");
        try {
            // When no row matches, user stays a new User with its default field values.
            if (c.moveToFirst()) {
                user.loginName = c.getString(c.getColumnIndexOrThrow("loginName"));
                user.tgt = c.getString(c.getColumnIndexOrThrow("tgt"));
                user.time = c.getLong(c.getColumnIndexOrThrow("time"));
            }
        } finally {
            // The finally block closes the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            c.close();
        }
        return user;
    }

    public static void saveTGT(Context context, String loginName, String tgt) {
        SQLiteDatabase db = DBCipherHelper.getInstance().getWritableDatabase();
        // Deleting first keeps one row per login name, so a new ticket replaces the old one. A
        // null name becomes "" in both the delete and the insert, so the two still match.
        db.delete("User", "loginName = ?", new String[]{loginName == null ? "" : loginName});
        ContentValues values = new ContentValues();
        values.put("loginName", loginName == null ? "" : loginName);
        values.put("tgt", tgt == null ? "" : tgt);
        // readTGT orders rows by this time to find the newest.
        values.put("time", System.currentTimeMillis());
        db.insert("User", null, values);
    }

    public static void deleteUser(Context context) {
        // A null where clause removes every row.
        DBCipherHelper.getInstance().getWritableDatabase().delete("User", null, null);
    }
}
