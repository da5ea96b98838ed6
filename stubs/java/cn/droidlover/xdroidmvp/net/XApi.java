package cn.droidlover.xdroidmvp.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for XDroidMvp's XApi (the library is not served by any registry here): builds one
 * Retrofit client per base URL (Gson, RxJava 2) on an OkHttpClient made from the registered
 * provider's timeouts, interceptors, cookie jar and HTTPS settings.
 */
public class XApi {

    private static NetProvider provider;
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    public static synchronized void registerProvider(NetProvider netProvider) {
        provider = netProvider;
        retrofits.clear();
    }

    public static <S> S get(String baseUrl, Class<S> service) {
        return getRetrofit(baseUrl).create(service);
    }

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(newClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient newClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With no provider registered this stub builds a client with OkHttp's defaults, where
        // XDroidMvp's XApi throws an IllegalStateException.
        if (provider != null) {
            builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
            builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
            Interceptor[] interceptors = provider.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            CookieJar cookieJar = provider.configCookie();
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            // configLogEnable and configHandler go unread here, while XDroidMvp adds a logging
            // interceptor and a request-handler interceptor from them.
            provider.configHttps(builder);
        }
        return builder.build();
    }
}
