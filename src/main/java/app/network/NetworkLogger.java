/*
 * Logs network calls to Logcat and RemoteLogger. logRequest takes a sequential id from a static
 * counter and logs the call under "Request-<id>", while logResponse and logError log outcomes
 * under "Response-<id>" for the id they are given. A static instance and one Gson are shared by
 * all callers, and the Koin container supplies the cookie store and Retrofit that
 * cookieDescription reads.
 */
package app.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import melnotro.logging.RemoteLogger;
import melnotro.network.CookieStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.IOException;
import java.util.Map;

import org.koin.core.error.NoBeanDefFoundException;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class NetworkLogger implements KoinComponent {
    public static final NetworkLogger instance = new NetworkLogger();
    public static final Gson gson = new GsonBuilder().create();
    public static final int DEFAULT_LIMIT = 8;
    /**
     * Next id to hand out, starting at 0; nextRequestId returns it and then adds one.
     */
    public static int requestCount = 0;

    /**
     * Synchronized on the instance, so calls through the shared instance read and advance the
     * counter one at a time; logRequest already holds this lock, and the nested call re-enters it.
     */
    public final synchronized int nextRequestId() {
        int temp = requestCount;
        requestCount += 1;
        return temp;
    }

    public final String cookieDescription() {
        String cookieDescription = "";
        try {
            // Resolves CookieStore and Retrofit from the Koin root scope and describes the cookies
            // for Retrofit's base URL, wrapped as "{Cookie: ... }". If either bean is not
            // registered, the result stays the empty string; any other exception propagates.
            cookieDescription = "{Cookie: " + ((CookieStore) getKoin().getScopeRegistry().getRootScope().get(
                    Reflection.getOrCreateKotlinClass(CookieStore.class),
                    null,
                    null
            )).describe(
                    ((Retrofit)getKoin().getScopeRegistry().getRootScope().get(
                            Reflection.getOrCreateKotlinClass(Retrofit.class),
                            null,
                            null)).baseUrl().toString()) + " }";
        } catch (Exception e) {
            // Koin throws its checked exception undeclared; only a missing bean is ignored
            if (!(e instanceof NoBeanDefFoundException)) {
                throw e;
            }
        }
        return cookieDescription;
    }

    public final void logError(int requestId, Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Uses the Response- prefix, so an error shares its tag with the response log for the same
        // id.
        String tag = "Response-" + requestId;
        String message = "exception";
        Log.e(tag, message, error);
        RemoteLogger.instance.reportError(tag, message, error);
    }

    public final synchronized int logRequest(String methodName, Object... parameters) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // Increment our counter and print detailed info about request
        int currentRequestId = nextRequestId();
        StringBuilder builder = new StringBuilder();
        builder.append(methodName + "(");
        for (Object parameter : parameters) {
            // separate every parameter after the first one
            if (builder.toString().length() > methodName.length() + 1)
                builder.append(",");
            builder.append(parameter);
        }
        String message = builder.append(")").toString();
        String tag = "Request-" + currentRequestId;
        Log.d(tag, message);
        RemoteLogger.instance.reportDebug(tag, message);
        return currentRequestId;
    }

    public final void logResponse(int requestId, Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        StringBuilder builder = new StringBuilder();
        // The status code always leads, e.g. "200: " followed by the body as JSON, or the code
        // followed by message and error body.
        builder.append(response.code() + ": ");
        try {
            if (response.isSuccessful()) {
                builder.append(gson.toJson(response.body()));
            } else {
                builder.append(response.message() + " - " + response.errorBody());
            }

        } catch (Exception e) {
            // only an I/O failure while reading the response is ignored
            if (!(e instanceof IOException)) {
                // The failing call runs before its append, so in that case the message is just the
                // code and colon.
                throw e;
            }
        }
        String message = builder.toString();
        String tag = "Response-" + requestId;
        Log.d(tag, message);
        RemoteLogger.instance.reportDebug(tag, message);
    }

    public final String toJsonWithPrefix(String prefix, Map map) {
        Intrinsics.checkNotNullParameter(map, "map");
        String string;
        try {
            // A null or empty prefix gives plain JSON; prefix "p" with a map of a to 1 gives
            // p:{"a":1}.
            boolean hasPrefix = !(prefix == null || prefix.length() == 0);
            if (hasPrefix) {
                string = prefix + ":" + gson.toJson(map);
            } else {
                string = gson.toJson(map);
            }
            Intrinsics.checkNotNull(string);
        } catch (Exception e) {
            // Any failure while serializing yields an empty string instead of an exception.
            string = "";
        }
        return string;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

}
