/*
 * Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), not served by a registry: an OkHttp
 * interceptor that sends a request to the base URL named in its "Domain-Name" header, else to the global
 * domain when one is set, keeping the request's path and query.
 */
package me.jessyan.retrofiturlmanager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> domains = new HashMap<>();
    private HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    public synchronized void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    public synchronized void putDomain(String name, String url) {
        domains.put(name, HttpUrl.get(url));
    }

    synchronized Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        HttpUrl base = name != null ? domains.get(name) : globalDomain;
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        if (base == null) return builder.build();
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return builder.url(url).build();
    }
}
