/*
 * Gives models a reply tag and one shared NetworkManager, which builds Retrofit instances with
 * Gson conversion and RxJava2 call adapters. getRetrofit first resolves the base URL through
 * serverUrl, then reuses a cached Retrofit for that resolved URL. All instances share one
 * OkHttpClient.
 */
package com.galvilix.cloudculture.galvilix.base;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseModel {

    /** reply tag; some models assign it, others declare their own */
    public String TAG = getClass().getName();

    public static NetworkManager networkManager = new NetworkManager();

    public static class NetworkManager {
        /** system property that points every base URL at another server, e.g. http://127.0.0.1:8765 */
        public static final String SERVER_PROPERTY = "cloudculture.server";

        private final OkHttpClient client = new OkHttpClient();
        /**
         * Keyed by the resolved URL string. The synchronized getRetrofit guards it, since HashMap
         * is not thread-safe.
         */
        private final Map<String, Retrofit> retrofits = new HashMap<>();

        public synchronized Retrofit getRetrofit(String baseUrl) {
            HttpUrl url = serverUrl(baseUrl);
            Retrofit retrofit = retrofits.get(url.toString());
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                retrofits.put(url.toString(), retrofit);
            }
            return retrofit;
        }

        /** baseUrl with the scheme, host and port of the server property when it is set; the path stays */
        public static HttpUrl serverUrl(String baseUrl) {
            // HttpUrl.get throws IllegalArgumentException for a malformed URL, whether in the base
            // URL or in the property.
            HttpUrl url = HttpUrl.get(baseUrl);
            String server = System.getProperty(SERVER_PROPERTY);
            if (server == null || server.isEmpty()) {
                return url;
            }
            HttpUrl s = HttpUrl.get(server);
            // With the property set to a local server on port 8765, a base URL whose path is /api/
            // takes that scheme, host and port and keeps /api/.
            return url.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
        }
    }
}
