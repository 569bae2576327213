package app.compiler.network;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.internal.Excluder;

import i2.d0_2;

import i8.t_2;
import i8.u_2;
import i8.z_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k6.b_2;
import k6.r_2;

import w8.b0_2;
import w8.c0_2;
import w8.c_2;
import w8.e_2;
import w8.x_2;

import x8.a_2;

/**
 * Builds the HTTP client, the Gson converter and a proxy implementing ApiRepository against a
 * fixed base URL, once per instance.
 */
@Keep
public class ApiClient {

    private final ApiRepository apiRepository;

    public ApiClient() {
        c0_2 retrofit = getRetrofit("https://api.service.example/");
        // validate the service interface and create its proxy
        if (!ApiRepository.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks ApiRepository and every interface it extends, breadth-first. Any type parameter on
        // any of them fails construction with IllegalArgumentException.
        ArrayDeque<Class<?>> interfaces = new ArrayDeque<>(1);
        interfaces.add(ApiRepository.class);
        while (!interfaces.isEmpty()) {
            Class<?> candidate = interfaces.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != ApiRepository.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiRepository.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(interfaces, candidate.getInterfaces());
        }
        if (retrofit.f) {
            x_2 platform = x_2.c;
            for (Method method : ApiRepository.class.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        apiRepository = (ApiRepository) Proxy.newProxyInstance(ApiRepository.class.getClassLoader(),
                new Class[]{ApiRepository.class}, new b0_2(retrofit));
    }

    @NonNull
    private c0_2 getRetrofit(String baseUrl) {
        i8.x_2.a_2 okHttpClientBuilder = new i8.x_2.a_2();
        long timeout = 90;
        TimeUnit unit = TimeUnit.SECONDS;
        okHttpClientBuilder.z = j8.i_2.b(timeout, unit);
        okHttpClientBuilder.f = true;
        okHttpClientBuilder.A = j8.i_2.b(timeout, unit);
        okHttpClientBuilder.b = new d0_2(0, 1L, TimeUnit.NANOSECONDS);
        // retries an unsuccessful response up to three times
        u_2 retryInterceptor = chain -> {
            z_2 request = chain.g();
            i8.b0_2 response = chain.a(request);
            for (int attempt = 0; !response.D && attempt < 3; attempt++) {
                response = chain.a(request);
            }
            return response;
        };
        okHttpClientBuilder.c.add(retryInterceptor);
        i8.x_2 okHttpClient = new i8.x_2(okHttpClientBuilder);

        Excluder excluder = Excluder.DEFAULT;
        r_2 longSerializationPolicy = r_2.DEFAULT;
        b_2 fieldNamingPolicy = b_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        int factoryCount = factories.size();
        // Both factory lists are empty here, so the capacity is 0 + 0 + 3 = 3 and allFactories
        // ends up empty.
        int capacity = hierarchyFactories.size() + factoryCount + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Ordering rule: registered factories come first in reverse order, followed by hierarchy
        // factories, also reversed.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        k6.i_2 gson = new k6.i_2(excluder, fieldNamingPolicy, instanceCreators, true, longSerializationPolicy,
                factories, hierarchyFactories, allFactories);

        x_2 platform = x_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        t_2.a_2 urlBuilder = new t_2.a_2();
        urlBuilder.d(null, baseUrl);
        t_2 httpUrl = urlBuilder.a();
        List<String> pathSegments = httpUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + httpUrl;
            throw new IllegalArgumentException(message);
        }
        converterFactories.add(new a_2(gson));
        Executor callbackExecutor = platform.a();
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        w8.i_2 defaultCallAdapterFactory = new w8.i_2(callbackExecutor);
        // The call adapter order is e_2.a and then the default factory when platform.a holds.
        // Otherwise only the default factory is used.
        allCallAdapterFactories.addAll(platform.a
                ? Arrays.asList(new c_2.a_2[]{e_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // The capacity is 1 built-in, plus 1 Gson converter, plus 1 more only when platform.a
        // holds, i.e. 2 or 3.
        int converterCount = converterFactories.size() + 1 + (platform.a ? 1 : 0);
        ArrayList allConverterFactories = new ArrayList<>(converterCount);
        // The resulting converter order is w8.a_2, then Gson, then w8.t_2.a when platform.a holds.
        allConverterFactories.add(new w8.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(w8.t_2.a) : Collections.emptyList());
        // Both lists are wrapped unmodifiable, so changes through these references throw.
        List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
        List unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories);
        return new c0_2(okHttpClient, httpUrl, unmodifiableConverterFactories, unmodifiableCallAdapterFactories);
    }

    /**
     * Returns the same proxy on every call.
     */
    public ApiRepository getApiRepository() {
        return apiRepository;
    }
}
