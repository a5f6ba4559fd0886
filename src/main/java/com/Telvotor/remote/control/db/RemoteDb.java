/*
 * Keeps saved remotes in one SQLite table behind a process-wide helper: getInstance replaces the
 * helper only when the application context changes, and insert, delete and searAll each fetch the
 * database from it on demand. Rows go in without an id and come back from searAll with one, which
 * delete then needs.
 */
package com.Telvotor.remote.control.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Telvotor.remote.control.entity.Remote;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved remotes, one table. One helper for the whole process.
 */
public class RemoteDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "remote.db";
    private static final String TABLE = "remote";
    private static RemoteDb sInstance;
    private Context mContext;

    private RemoteDb(Context context) {
        // Schema version 1: onCreate runs only when the file is new, so a changed table reaches
        // existing installs only through a higher version and onUpgrade.
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    public static synchronized RemoteDb getInstance(Context context) {
        // The application context, so no activity is held; a new one only when the application
        // itself is new (a test host starts one per test).
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            if (sInstance != null) {
                // Closing the replaced helper releases its open connection before the new one is
                // made.
                sInstance.close();
            }
            sInstance = new RemoteDb(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT means a deleted id is never handed out again, so a stale Remote cannot
        // match a newer row.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type INTEGER, title TEXT, brandId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(Remote remote) {
        ContentValues values = new ContentValues();
        values.put("type", remote.getType());
        values.put("title", remote.getTitle());
        values.put("brandId", remote.getBrandId());
        // The new row id that insert returns is dropped, so the Remote passed in keeps whatever id
        // it had.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Deletes the record by its row id (a Remote read back by searAll).
     */
    public void delete(Remote remote) {
        // Ids start at 1, so a Remote never read back (id 0) matches no row and nothing happens.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(remote.getId())});
    }

    /**
     * Every saved remote, oldest first.
     */
    public List<Remote> searAll() {
        List<Remote> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "id ASC");
        while (cursor.moveToNext()) {
            Remote remote = new Remote();
            remote.setId(cursor.getInt(cursor.getColumnIndex("id")));
            remote.setType(cursor.getInt(cursor.getColumnIndex("type")));
            remote.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            remote.setBrandId(cursor.getString(cursor.getColumnIndex("brandId")));
            list.add(remote);
        }
        cursor.close();
        return list;
    }
}
