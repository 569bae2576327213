/*
 * Wraps DatabaseHelper with two writes. saveRecentFile deletes any row with the same language and
 * path and then inserts a fresh one; removeRecentFile deletes a row by its id.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The recent-files store: one RecentFiles row per file opened or created, newest last.
 */
public class FileHelper {
    public SQLiteOpenHelper dbHelper;
    /**
     * Reassigned on each call from getWritableDatabase, which opens the database on first use.
     */
    public SQLiteDatabase database;

    public FileHelper(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * A file already listed for the language moves to the newest place instead of being listed
     * twice.
     */
    public void saveRecentFile(String language, String filename, String path) {
        database = dbHelper.getWritableDatabase();
        // Deleting first gives the re-saved file a higher _id than every earlier row. For example,
        // saving b.cpp after a.cpp and then a.cpp again leaves a.cpp last in _id order.
        database.delete("RecentFiles", "language = ? and path = ?", new String[]{language, path});
        ContentValues values = new ContentValues();
        values.put("language", language);
        values.put("filename", filename);
        values.put("path", path);
        database.insert("RecentFiles", null, values);
    }

    public void removeRecentFile(int id) {
        database = dbHelper.getWritableDatabase();
        // An id that matches no row deletes nothing.
        database.delete("RecentFiles", "_id = ?", new String[]{String.valueOf(id)});
    }
}
