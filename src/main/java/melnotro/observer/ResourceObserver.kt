package melnotro.observer

import androidx.lifecycle.Observer
import fortuna.core.network.ApiResult

/**
 * Observer of a request's state that splits it into its three outcomes. An empty or idle answer
 * counts as a success without data; a null value is ignored.
 */
abstract class ResourceObserver<T> : Observer<ApiResult<T?>?> {
    abstract fun onSuccess(data: T?)

    abstract fun onError(data: T?, message: String?)

    abstract fun onLoading(data: T?)

    override fun onChanged(value: ApiResult<T?>?) {
        when (value) {
            is ApiResult.Loading -> onLoading(value.data)
            is ApiResult.Error -> onError(value.data, value.message)
            null -> Unit
            else -> onSuccess(value.data)
        }
    }
}
