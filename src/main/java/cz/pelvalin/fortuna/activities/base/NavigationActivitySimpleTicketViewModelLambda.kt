/*
 * Produces the activity's SimpleTicketViewModel on demand by handing Koin's resolveViewModel the
 * activity's ViewModelStore, creation extras and Koin scope, together with the qualifier and
 * parameter factory given at construction.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import cz.pelvalin.fortuna.viewmodel.SimpleTicketViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class NavigationActivitySimpleTicketViewModelLambda(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SimpleTicketViewModel {
    override fun invoke(): SimpleTicketViewModel {
        // Reading viewModelStore needs the activity attached to its Application, so calling invoke
        // before that throws an IllegalStateException.
        val viewModelStore: ViewModelStore = activity.viewModelStore
        val extras: CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        // The ViewModel is kept in the store, so the parameters reach its factory only when no
        // instance is stored there yet.
        return resolveViewModel(
            vmClass = SimpleTicketViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
