/*
 * Saves downloaded streams as files in the Lottie network cache directory, naming each file from
 * its source URL and FileType. writeToCache always writes under the temporary name, and
 * getNetworkCacheDir makes sure a directory exists at the provider's cache path before each write.
 */
package app.network;

import androidx.annotation.NonNull;

import com.airbnb.lottie.network.LottieNetworkCacheProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class LottieFileCache 
{
    @NonNull 
    public final LottieNetworkCacheProvider lottie;
    
    public LottieFileCache(@NonNull LottieNetworkCacheProvider lottie)
    {
        this.lottie = lottie;
    }
    
    @NonNull
    public final File writeToCache(@NonNull String url, @NonNull InputStream stream, FileType type) throws IOException
    {
        // The temporary name is used, so a finished write leaves a ".temp" file rather than the
        // final one.
        String fileName = cacheFileName(url, type, true);
        File file = new File(getNetworkCacheDir(), fileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024]; 
                int bytesRead = 0;
                while ((bytesRead = stream.read(buffer)) != -1)
                { 
                    output.write(buffer, 0, bytesRead); 
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            // The input stream is closed even when writing fails, and the output is closed before
            // it.
            stream.close();
        }
        return file;
    }
    
    @NonNull
    public static String cacheFileName(@NonNull String url, FileType type, boolean isTemp)
    {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (isTemp ? ".temp" + type.toString() : type.toString());
    }
    
    
    @NonNull
    public final File getNetworkCacheDir()
    {
        File cacheDir = lottie.getCacheDir();
        // A plain file sitting at the cache path is deleted so a directory can be created there;
        // the results of delete and mkdirs are not checked.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }
}
