/*
 * Builds and caches the Retrofit HttpService for the configured server address. get() reads the
 * address again on every call and rebuilds the singleton when it has changed, so a new system
 * property value takes effect on the next call. The OkHttp client sends requests aimed at the
 * upload host to the configured server's scheme, host and port, while keeping their path and
 * query.
 */
package com.privitro.selfexamination.common.http;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能: 网络请求管理，创建 HttpService。
 * 服务器地址是设置项：系统属性 selfex.server.url，没有时用字符串资源 server_url。
 */
public class HttpManager {

    public static final String SERVER_URL_PROPERTY = "selfex.server.url";
    /** 上传接口在 HttpService 里写的是完整地址，这个主机的请求转到设置的服务器上 */
    private static final String UPLOAD_HOST = "api.service.example";

    /**
     * This is replaced, not updated, when the address changes. Code holding an older HttpService
     * keeps talking to the old server.
     */
    private static HttpManager sInstance;

    private final String baseUrl;
    private final HttpService httpService;

    private HttpManager(String baseUrl) {
        this.baseUrl = baseUrl;
        // HttpUrl.get throws IllegalArgumentException on a malformed address, so a bad setting
        // fails here, inside get().
        final HttpUrl server = HttpUrl.get(baseUrl);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Only scheme, host and port are swapped. For example, a request to the
                        // upload host with path /file/up goes to /file/up on the configured
                        // server.
                        if (UPLOAD_HOST.equals(request.url().host())) {
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(server.scheme())
                                    .host(server.host())
                                    .port(server.port())
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        httpService = new Retrofit.Builder()
                .baseUrl(server)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpService.class);
    }

    public static synchronized HttpManager get() {
        String url = getBaseUrl();
        // The cache is keyed by plain string comparison, so even a trailing-slash difference
        // rebuilds the client and service.
        if (sInstance == null || !sInstance.baseUrl.equals(url)) {
            sInstance = new HttpManager(url);
        }
        return sInstance;
    }

    /**
     * @return 服务器地址，以 / 结尾
     */
    public static String getBaseUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        // An empty property counts as unset and falls back to the string resource.
        if (url != null && url.length() > 0) {
            return url;
        }
        return SelfExApp.get().getString(R.string.server_url);
    }

    public HttpService getHttpService() {
        return httpService;
    }
}
