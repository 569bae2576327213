/*
 * Maps the drawer's three calls onto the activity's handlers through default methods, so an
 * implementer writes only the four abstract methods. showFile and openFile pass their file through
 * unchanged.
 */
package callback;

import java.io.File;

/**
 * File events the IDE activity handles. It is also the drawer's {@link DrawerListener}: the
 * drawer's calls map onto these methods.
 */
public interface FileCallback extends DrawerListener {
    void onFileRemoved(File file);

    void onFileChanged(File file);

    void onFileOpened(File file);

    void onCloseDrawer();

    @Override
    default void showFile(File file) {
        onFileChanged(file);
    }

    @Override
    default void openFile(File file) {
        onFileOpened(file);
    }

    @Override
    default void closeDrawer() {
        onCloseDrawer();
    }
}
