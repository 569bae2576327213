/*
 * Names the database file and its schema version, creates the RecentFiles table on first open, and
 * drops and recreates the table when the version changes.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app database, which holds the RecentFiles table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "compiler.db";
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row, so a newer row always
        // gets a higher _id.
        db.execSQL("CREATE TABLE RecentFiles (_id INTEGER PRIMARY KEY AUTOINCREMENT, language TEXT, filename TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored recent file; nothing is carried over to the new table.
        db.execSQL("DROP TABLE IF EXISTS RecentFiles");
        onCreate(db);
    }
}
