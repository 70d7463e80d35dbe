/*
 * Passes a list response through unchanged and replaces both the error handler and the exception
 * handler.
 */
package melnotro.response;

import melnotro.callback.CallbackHandler;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;

public abstract class ListResponseProcessor extends CallbackHandler {
    @Override
    public Object processResponse(Object obj) {
        return processList((List) obj);
    }

    /**
     * Returns the same list object, not a copy; only null is rejected.
     */
    public List processList(List list) {
        Intrinsics.checkNotNullParameter(list, "response");
        return list;
    }

    /**
     * Apart from the null check, neither this handler nor onException acts on what it receives.
     */
    @Override
    public void onError(int i, ResponseBody responseBody, String str) {
        Intrinsics.checkNotNullParameter(str, "message");
    }

    @Override
    public void onException(Call call, Throwable th) {
        Intrinsics.checkNotNullParameter(th, "t");
    }
}
