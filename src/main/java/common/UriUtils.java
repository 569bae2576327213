/*
 * Offers one static lookup: a file URI gives its path directly, and a content URI is resolved by
 * asking the content resolver for its _data column.
 */
package common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Turns the data of a VIEW intent into a file path.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * A file: URI gives its path; a content: URI gives the file path its provider reports in the
     * "_data" column. Anything else gives null.
     */
    public static String getPath(Context context, Uri uri) {
        // equalsIgnoreCase is called on the literal, so a null scheme falls through to the final
        // null instead of throwing.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // try-with-resources closes the cursor on every path, including the early return.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    // An index of -1 means the provider has no _data column, and the method ends
                    // at the final null.
                    if (index != -1) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // A query failure is printed and also ends in null.
                e.printStackTrace();
            }
        }
        return null;
    }
}
