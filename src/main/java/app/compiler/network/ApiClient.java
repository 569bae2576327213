/*
 * Turns the feedback_server_url string resource into a ready ApiRepository. The constructor first
 * builds Retrofit, then walks ApiRepository and all of its super-interfaces breadth-first,
 * rejecting any that is generic, and only then asks Retrofit for the proxy that getApiRepository
 * hands out. getRetrofit fixes the transport: OkHttp with long timeouts, no idle connection reuse
 * and a status-code retry interceptor, a lenient Gson converter, and callbacks delivered through
 * the application's main executor.
 */
package app.compiler.network;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.compiler.CompilerApplication;
import app.compiler.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP client, the Gson converter and a proxy implementing ApiRepository against the
 * feedback_server_url base URL, once per instance.
 */
@Keep
public class ApiClient {

    private final ApiRepository apiRepository;

    public ApiClient() {
        Retrofit retrofit = getRetrofit(CompilerApplication.instance.getString(R.string.feedback_server_url));
        // validate the service interface and create its proxy
        if (!ApiRepository.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Queue of interfaces still to check, seeded with ApiRepository; each checked interface
        // appends its own super-interfaces, so the loop ends once the hierarchy is exhausted.
        ArrayDeque<Class<?>> interfaces = new ArrayDeque<>(1);
        interfaces.add(ApiRepository.class);
        while (!interfaces.isEmpty()) {
            Class<?> candidate = interfaces.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                // The message names ApiRepository too when the generic interface is one of its
                // ancestors.
                if (candidate != ApiRepository.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiRepository.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(interfaces, candidate.getInterfaces());
        }
        apiRepository = retrofit.create(ApiRepository.class);
    }

    @NonNull
    private Retrofit getRetrofit(String baseUrl) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        long timeout = 90;
        TimeUnit unit = TimeUnit.SECONDS;
        okHttpClientBuilder.connectTimeout(timeout, unit);
        okHttpClientBuilder.retryOnConnectionFailure(true);
        okHttpClientBuilder.readTimeout(timeout, unit);
        // Zero idle connections with a one-nanosecond keep-alive, so a finished connection is
        // evicted rather than reused for the next call.
        okHttpClientBuilder.connectionPool(new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS));
        // retries an unsuccessful response up to three times
        Interceptor retryInterceptor = chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // One first try plus at most three retries: a server answering 500 every time sees
            // four requests, and the fourth, still failed response is returned to the caller.
            for (int attempt = 0; !response.isSuccessful() && attempt < 3; attempt++) {
                // OkHttp refuses a new attempt while the previous response is still open.
                response.close();
                response = chain.proceed(request);
            }
            return response;
        };
        okHttpClientBuilder.addInterceptor(retryInterceptor);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        // Lenient parsing accepts JSON that strict Gson would reject, such as unquoted names.
        Gson gson = new GsonBuilder().setLenient().create();

        Objects.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl httpUrl = HttpUrl.get(baseUrl);
        List<String> pathSegments = httpUrl.pathSegments();
        // A URL ending in a slash has an empty last path segment: a path of /api/ gives segments
        // api and an empty one and passes, while /api gives only api and throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + httpUrl;
            throw new IllegalArgumentException(message);
        }
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // the Android platform's callback executor: responses arrive on the main thread
                .callbackExecutor(ContextCompat.getMainExecutor(CompilerApplication.instance))
                .build();
    }

    public ApiRepository getApiRepository() {
        return apiRepository;
    }
}
