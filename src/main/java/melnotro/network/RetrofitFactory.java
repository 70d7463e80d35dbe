/*
 * Declares how network access is built: createHttpClient assembles an OkHttpClient from context,
 * interceptor lists, timeouts and flags, and createRetrofit wraps a base client with a URL,
 * converters and call adapters.
 */
package melnotro.network;

import android.content.Context;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public interface RetrofitFactory {
    OkHttpClient createHttpClient(Context appContext, List upsInterceptors, String prodUrl, String oddsApiKey,
                       String defaultLocale, long connectTimeout, long readTimeout, long writeTimeout,
                       boolean isDebugBuild, boolean useOkHttp, CookieJar clientConfig,
                       List upsNetworkInterceptors, List platformClientInterceptors,
                       Interceptor httpLoggingInterceptor);
    Retrofit createRetrofit(OkHttpClient baseClient, String appUrl, Map consentMap, List converters,
                            List callAdapters);
}
