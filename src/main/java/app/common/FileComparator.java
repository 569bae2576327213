/*
 * Sorts java.io.File objects for a listing. Both arguments are cast to File, so any other type
 * throws ClassCastException.
 */
package app.common;

import java.io.File;
import java.util.Comparator;

/** Orders directories before files, then by name ignoring case. */
public final class FileComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        if (file1 == file2) {
            return 0;
        }
        if (file1.isDirectory() && file2.isFile()) {
            return -1;
        }
        // Reached for two files, two directories, or a path that is neither, such as a missing
        // one. Only a file paired with a directory falls through to 1.
        if (!file1.isFile() || !file2.isDirectory()) {
            return file1.getName().compareToIgnoreCase(file2.getName());
        }
        return 1;
    }

}
