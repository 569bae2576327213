package callables;

import app.config.ConfigStorageClient;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Remote Config's storage read (not served here), a callable whose int picks the
 * call; only the read of a {@link ConfigStorageClient} is used: it returns the stored config, or
 * null when nothing was stored yet.
 */
public final class DispatchCallable implements Callable {

    public final int kind;
    public final Object target;

    public DispatchCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() throws IOException, JSONException {
        ConfigStorageClient storage = (ConfigStorageClient) target;
        synchronized (storage) {
            FileInputStream stream;
            try {
                stream = storage.context.openFileInput(storage.fileName);
            } catch (FileNotFoundException e) {
                return null;
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                return new ConfigContainer(new JSONObject(bytes.toString("UTF-8")));
            } finally {
                stream.close();
            }
        }
    }
}
