package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import app.home.FirebaseOverwriteStore
import app.home.FirebaseRemoteConfigRepository
import cz.pelvalin.fortuna.model.FirebaseConfigKey
import fortuna.core.config.data.RemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The remote-config overwrite debug screen's view model (RemoteConfigOverwriteFragment): the live
 * remote configuration and the store of the values written over it.
 */
class RemoteConfigOverwriteViewModel(
    private val firebaseRepository: FirebaseRemoteConfigRepository,
    private val overwriteStore: FirebaseOverwriteStore,
) : ViewModel() {

    /** One remote value: its key, the value the remote configuration gives and the one written over it (null: none). */
    data class Item(val key: FirebaseConfigKey, val remoteValue: Any?, val overwrite: Any?)

    private val mutableItems = MutableStateFlow(load())
    val items: StateFlow<List<Item>> = mutableItems

    private fun load(): List<Item> {
        val config = firebaseRepository.data.value as RemoteConfig
        return FirebaseConfigKey.values().map { key ->
            val remote = key.remoteConfigProperty(config)
            Item(key, remote, remote?.let { overwriteStore.getStoredValue(key, it.javaClass) })
        }
    }

    /** Writes [value] over the remote value of [key]; null removes the overwrite. */
    fun setOverwrite(key: FirebaseConfigKey, value: Any?) {
        overwriteStore.storeValue(key, value)
        mutableItems.value = load()
    }

    /** A switch flips: its overwrite becomes the opposite of the value in force. */
    fun toggle(item: Item) {
        val current = (item.overwrite ?: item.remoteValue) as? Boolean ?: return
        setOverwrite(item.key, !current)
    }

    fun clearAll() {
        overwriteStore.clearAll()
        mutableItems.value = load()
    }
}
