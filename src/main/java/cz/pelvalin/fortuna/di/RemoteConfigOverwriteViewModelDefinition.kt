/*
 * Builds a RemoteConfigOverwriteViewModel on each invoke from the Firebase remote config
 * repository and the overwrite store bound in the scope.
 */
package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.viewmodel.RemoteConfigOverwriteViewModel
import app.home.FirebaseOverwriteStore
import app.home.FirebaseRemoteConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RemoteConfigOverwriteViewModelDefinition {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Both lookups are by type; the parameters holder is ignored, so nothing passed at call
        // time reaches the view model.
        return RemoteConfigOverwriteViewModel(
            firebaseRepository = scope.get<FirebaseRemoteConfigRepository>(),
            overwriteStore = scope.get<FirebaseOverwriteStore>(),
        )
    }
}
