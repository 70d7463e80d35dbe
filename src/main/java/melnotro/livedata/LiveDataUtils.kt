package melnotro.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Writes to a [MutableLiveData] from any thread: on the main thread the value is set at once,
 * elsewhere it is posted to the main thread.
 */
object LiveDataUtils {

    /** Posts [value]; safe from background threads (e.g. a network callback). */
    @JvmStatic
    fun <T> update(liveData: MutableLiveData<T>, value: T?) {
        liveData.postValue(value)
    }

    /** Sets [value] directly on the main thread, else posts it. */
    @JvmStatic
    fun <T> updateValue(liveData: MutableLiveData<T>, value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
    }
}

/** Sets the value on the main thread, or posts it from any other thread. */
fun <T> MutableLiveData<T>.updateValue(value: T) = LiveDataUtils.updateValue(this, value)

/** Publishes [value] to the observers: set on the main thread, posted elsewhere. */
fun <T> MutableLiveData<T>.publish(value: T) = LiveDataUtils.updateValue(this, value)

/** Sets the value on the main thread, or posts it from any other thread. */
fun <T> MutableLiveData<T>.set(value: T) = LiveDataUtils.updateValue(this, value)
