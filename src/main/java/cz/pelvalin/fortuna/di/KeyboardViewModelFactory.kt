package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.KeyboardRepository

import melnotro.livedetail.KeyboardViewModel
import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Creates the [KeyboardViewModel] from the dependencies of the given scope.
 */
internal object KeyboardViewModelFactory {
    /**
     * Koin throws here if KeyboardRepository has no definition in this scope.
     */
    fun createKeyboardViewModel(scope: Scope, params: ParametersHolder): KeyboardViewModel =
        KeyboardViewModel(scope.get<KeyboardRepository>())
}
