/*
 * Registers a scoped ComposeSharedLiveDetailViewModelImpl: each scope instance builds one, with no
 * dependencies, and reuses it for all its lookups.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.ComposeSharedLiveDetailViewModelImpl
import org.koin.dsl.ScopeDSL

internal object ComposeSharedLiveDetailViewModelDefinition {

    fun ScopeDSL.registerComposeSharedLiveDetailViewModel() {
        scoped<ComposeSharedLiveDetailViewModelImpl> {
            ComposeSharedLiveDetailViewModelImpl()
        }
    }
}
