/*
 * Holds the Context and file name of the private file that configs are written to. FileWriteTask
 * locks an instance while writing, so writes to the file do not interleave.
 */
package app.config;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;

import java.util.HashMap;

@AnyThread
public final class ConfigStorageClient {
    @GuardedBy("ConfigStorageClient.class")
    public static final HashMap storages = new HashMap<>();
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
