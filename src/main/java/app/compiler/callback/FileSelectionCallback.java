/*
 * Four notifications: one reports a deletion without a file, and the other three carry the
 * affected file.
 */
package app.compiler.callback;

import java.io.File;

/**
 * File events the code editor reacts to.
 */
public interface FileSelectionCallback {
    void onFileDeleted();

    void onFileOpened(File file);

    void onFileCreated(File file);

    void onFileSelected(File file);
}
