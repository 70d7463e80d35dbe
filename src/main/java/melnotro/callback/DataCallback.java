package melnotro.callback;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Typed result of a REST call: the body of a successful answer (null when it had none), the code,
 * error body and message of an unsuccessful one, or the exception of a call that failed.
 */
public interface DataCallback<T> {
    void onData(T data);

    void onError(int responseCode, ResponseBody errorBody, String errorMessage);

    void onException(Call<?> call, Throwable t);
}
