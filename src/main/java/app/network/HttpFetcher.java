/*
 * Opens a GET connection to a URL and connects at once, so connection errors surface as
 * IOException from open, then returns it wrapped in HttpConnection for closing.
 */
package app.network;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher 
{
    
    @NonNull
    public static HttpConnection open(@NonNull String url) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpConnection(connection);
    }
}
