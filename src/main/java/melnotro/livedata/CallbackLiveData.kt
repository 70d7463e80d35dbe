package melnotro.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * LiveData that tells its listener when it gains its first and loses its last active observer. update may be called
 * from any thread (set on the main thread, posted otherwise); current returns the last value given to update at once.
 */
class CallbackLiveData<T>(private val listener: Listener) : MutableLiveData<T>() {

    @Volatile
    private var latest: T? = null

    interface Listener {
        fun onActive(data: CallbackLiveData<*>)

        fun onInactive(data: CallbackLiveData<*>)
    }

    fun update(value: T) {
        latest = value
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun current(): T? = latest

    override fun onActive() {
        super.onActive()
        listener.onActive(this)
    }

    override fun onInactive() {
        super.onInactive()
        listener.onInactive(this)
    }
}
