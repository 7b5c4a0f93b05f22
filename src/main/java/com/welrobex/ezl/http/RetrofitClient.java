package com.welrobex.ezl.http;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.welrobex.ezl.utils.PrefsUtils;

import java.net.URI;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service proxies. The session token that a login answers (response header "token")
 * is kept under the preference "TOKEN" and sent with every later call.
 */
public class RetrofitClient {

    /** The server's address: the one setting, pointing at this machine. */
    public static final String BASE_URL = System.getProperty("ezl.server", "http://127.0.0.1:18090/");

    public static final String TOKEN_KEY = "TOKEN";

    private static Retrofit retrofit;

    static OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            okhttp3.Request.Builder builder = chain.request().newBuilder();
            String token = PrefsUtils.getString(TOKEN_KEY, "");
            if (!TextUtils.isEmpty(token)) {
                builder.header("token", token);
            }
            okhttp3.Response response = chain.proceed(builder.build());
            String newToken = response.header("token");
            if (!TextUtils.isEmpty(newToken)) {
                PrefsUtils.putString(TOKEN_KEY, newToken);
            }
            return response;
        }).build();
    }

    /**
     * Upload settings for every UploadManager: the upload host is the server's own address.
     */
    public static Configuration.Builder uploadConfig() {
        URI uri = URI.create(BASE_URL);
        return new Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{uri.getHost() + ":" + uri.getPort()}));
    }

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
