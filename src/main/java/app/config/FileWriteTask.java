package app.config;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Writes one ConfigContainer to the storage client's file as UTF-8 text and returns null.
 */
public final class FileWriteTask implements Callable {
    public final ConfigCacheClient cacheClient;
    public final ConfigContainer config;

    public FileWriteTask(ConfigCacheClient configCacheClient, ConfigContainer configData) {
        this.cacheClient = configCacheClient;
        this.config = configData;
    }

    @Override
    public Object call() throws IOException {
        ConfigStorageClient storage = cacheClient.storage;
        // Writes are serialized on the storage client, so two tasks never interleave bytes in the
        // same file.
        synchronized (storage) {
            // Private mode replaces any previous contents rather than appending.
            FileOutputStream stream = storage.context.openFileOutput(storage.fileName, Context.MODE_PRIVATE);
            try {
                stream.write(config.toString().getBytes("UTF-8"));
            } finally {
                stream.close();
            }
        }
        return null;
    }
}
