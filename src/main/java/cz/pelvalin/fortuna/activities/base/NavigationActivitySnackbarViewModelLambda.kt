/*
 * Builds a SnackbarViewModel bound to the given activity. Each invoke gathers the activity's
 * ViewModelStore, its Koin scope and either producer-made or default creation extras, then lets
 * Koin's resolveViewModel fetch the stored instance or create one.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class NavigationActivitySnackbarViewModelLambda(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SnackbarViewModel {
    override fun invoke(): SnackbarViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        val extras: CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        // The qualifier picks which Koin definition is used; with null, the unqualified
        // SnackbarViewModel definition applies.
        return resolveViewModel(
            vmClass = SnackbarViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
