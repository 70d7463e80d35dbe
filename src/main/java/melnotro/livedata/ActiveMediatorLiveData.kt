package melnotro.livedata

import androidx.lifecycle.MediatorLiveData

/**
 * MediatorLiveData that tells its callback when it gains its first and loses its last active
 * observer, so the callback adds its sources while observed and removes them afterwards.
 */
class ActiveMediatorLiveData<T>(private val callback: Callback<T>) : MediatorLiveData<T>() {

    interface Callback<T> {
        fun onActive(data: ActiveMediatorLiveData<T>)

        fun onInactive(data: ActiveMediatorLiveData<T>)
    }

    override fun onActive() {
        super.onActive()
        callback.onActive(this)
    }

    override fun onInactive() {
        super.onInactive()
        callback.onInactive(this)
    }
}
