/*
 * Logs the outcome of a request under the tag NotificationCallback and does nothing else with the
 * result.
 */
package melnotro.response;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import fortuna.support.StreamUtils;
import okhttp3.ResponseBody;

import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationCallback implements Callback {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // Failures that produce no response land here and are logged at error level together with
        // their stack trace.
        Log.e("NotificationCallback", "FAILURE", th);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A successful response is logged without its body being read.
        if (response.isSuccessful()) {
            Log.d("NotificationCallback", "success");
            return;
        }
        InputStream byteStream;
        // The error body is read whole into text; with no error body, the log line ends in an
        // empty string. Example: code 500 with message M and no body logs "Error 500: M - ".
        ResponseBody errorBody = response.errorBody();
        String a;
        if (errorBody == null || (byteStream = errorBody.byteStream()) == null) {
            a = "";
        } else {
            a = StreamUtils.INSTANCE.readText(byteStream);
        }
        Log.d("NotificationCallback", "Error " + response.code() + ": " + response.message() + " - " + a);
    }
}
