package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import app.home.FirebaseOverwriteStore
import app.home.FirebaseRemoteConfigRepository

/**
 * The remote-config overwrite debug screen's view model (RemoteConfigOverwriteFragment): the live
 * remote configuration and the store of the values written over it.
 */
class RemoteConfigOverwriteViewModel(
    private val firebaseRepository: FirebaseRemoteConfigRepository,
    private val overwriteStore: FirebaseOverwriteStore,
) : ViewModel()
