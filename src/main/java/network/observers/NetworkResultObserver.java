/*
 * LiveData observer that unpacks an ApiResult and sends it to one of three abstract handlers based
 * on its subtype. Success goes to onSuccess with the data, and Loading goes to onProgress. Error,
 * or any other subtype, goes to onError with the data and the message.
 */
package network.observers;

import androidx.lifecycle.Observer;

import fortuna.core.network.ApiResult;

import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkResultObserver implements Observer {

    @Override
    public void onChanged(Object value) {
        // A non-ApiResult value throws ClassCastException here; a null value fails the null check
        // in dispatch.
        ApiResult result = (ApiResult) value;
        dispatch(result);
    }

    public void dispatch(ApiResult value) {
        Intrinsics.checkNotNullParameter(value, "value");

        if (value instanceof ApiResult.Success) {
            onSuccess(value.getData());
        }
        else if (value instanceof ApiResult.Loading) {
            onProgress(value.getData());
        }
        else if (value instanceof ApiResult.Error) {
            onError(value.getData(), value.getMessage());
        }
        else {
            onError(value.getData(), value.getMessage());
        }
    }

    public abstract void onSuccess(Object data);
    public abstract void onError(Object data, String message);
    public abstract void onProgress(Object data);
}
