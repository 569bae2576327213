/*
 * doInBackground builds a JSON body from the string arguments, posts it as UTF-8 to the base URL
 * plus the given path, and parses the whole reply as JSON. onPostExecute then runs on the main
 * thread: a null result, meaning any failure along the way, shows a toast. Otherwise the reply's
 * output field goes to the activity, which must be an ActivityIde because it is cast to one there.
 */
package app.compiler.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import app.compiler.R;
import app.compiler.activity.ActivityIde;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts code and input to the compile service off the main thread and hands the service's output
 * to ActivityIde.showOutput. Arguments by position: run URL (relative to compile_server_url),
 * code, input, compiler id, mode ("direct_run" or "set_input").
 */
public class RunCodeTask extends AsyncTask<String, Void, JSONObject> {
    public final Activity activity;
    public final String baseUrl;

    public RunCodeTask(Activity activity) {
        this.activity = activity;
        // Read here, on the main thread, so the background thread needs no resources.
        this.baseUrl = activity.getString(R.string.compile_server_url);
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        HttpURLConnection connection = null;
        // Every failure ends in the catch below and returns null: a JSON build error, an
        // unreachable host, or a reply that is not JSON.
        try {
            JSONObject request = new JSONObject();
            request.put("code", args[1]);
            request.put("input", args[2]);
            request.put("version", args[3]);
            request.put("mode", args[4]);
            // The path is appended to the base as is, with no separator added between them.
            connection = (HttpURLConnection) new URL(baseUrl + args[0]).openConnection();
            connection.setRequestMethod("POST");
            // setDoOutput must be on before getOutputStream, or the request body cannot be
            // written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the stream completes the body before the response code is requested.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The service answers JSON for errors too, so the error stream is read the same way.
            InputStream in = connection.getResponseCode() / 100 == 2
                    ? connection.getInputStream() : connection.getErrorStream();
            // The reply is collected whole because JSONObject needs the complete text to parse it.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The reply must be a single JSON object; an array or plain text throws here, and the
            // task returns null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // connection is null only when the failure happened before openConnection returned.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result == null) {
            // The service could not be reached or answered something unreadable.
            Toast.makeText(activity, R.string.connect_to_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        ((ActivityIde) activity).showOutput(result.optString("output"));
    }
}
