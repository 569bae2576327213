/*
 * Wraps an HttpURLConnection so it can be used as a Closeable, where closing disconnects it, and
 * builds a readable error text for responses outside the 2xx range.
 */
package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpConnection implements Closeable 
{
    @NonNull public final HttpURLConnection connection;
    
    public HttpConnection(@NonNull HttpURLConnection connection)
    {
        this.connection = connection;
    }
    
    @Nullable
    public final String readErrorBody()
    {
        boolean isSuccess;
        try {
            // Integer division maps 200–299 to 2, so e.g. 204 counts as success and 304 does not;
            // an IOException while reading the code counts as failure.
            isSuccess = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            isSuccess = false;
        }
        
        if (!isSuccess) {
            try {
                StringBuilder sb = new StringBuilder();
                // Text has the form "Unable to fetch <url>. Failed with <code>" plus a newline,
                // then each error-body line with its own newline; e.g. a 404 with body "gone" ends
                // "Failed with 404\ngone\n".
                sb.append("Unable to fetch ")
                    .append(connection.getURL())
                    .append(". Failed with ")
                    .append(connection.getResponseCode())
                    .append("\n");
                // A response without an error body ends the message here.
                if (connection.getErrorStream() == null) {
                    return sb.toString();
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                String line = null;
                try {
                    StringBuilder result = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        result.append(line).append('\n');
                    }
                    sb.append(result.toString());
                } finally {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
                return sb.toString();
            } catch (IOException e) {
                Logger.error("get error failed ", e);
                // Reached when reading the code or the body throws; the exception message is
                // returned in place of the error text.
                return e.getMessage();
            }
        }
        
        // Null means the response was a success.
        return null;
    }
    
    @Override
    public final void close()
    {
        connection.disconnect();
    }
}
