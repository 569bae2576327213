/*
 * The three calls the drawer makes on its host. FileCallback supplies default bodies that forward
 * each one to its own handlers.
 */
package callback;

import java.io.File;

/**
 * What the drawer asks of its host activity.
 */
public interface DrawerListener {
    /** Shows a file picked through the file picker in the editor. */
    void showFile(File file);

    /** Opens a recent or newly created file in the editor. */
    void openFile(File file);

    void closeDrawer();
}
