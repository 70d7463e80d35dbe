package melnotro.callback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that turns a successful body into data through processResponse and hands it
 * to onData (null for an empty body); an unsuccessful response goes to onError, a failed call to
 * onException.
 */
public abstract class CallbackHandler implements Callback {
    public abstract Object processResponse(Object obj);

    public abstract void onData(Object data);

    public void onError(int code, ResponseBody errorBody, String message) {
    }

    public void onException(Call call, Throwable th) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        if (response.isSuccessful()) {
            onData(body != null ? processResponse(body) : null);
        } else {
            String message = response.message();
            onError(response.code(), response.errorBody(), message != null ? message : "");
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        onException(call, th);
    }
}
