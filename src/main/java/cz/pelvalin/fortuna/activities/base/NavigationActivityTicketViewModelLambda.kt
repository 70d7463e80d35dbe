/*
 * Supplies a TicketViewModel tied to one activity, in the same way as the other ViewModel lambdas
 * here: store, creation extras and Koin scope are collected at call time and passed to Koin with
 * the stored qualifier and parameters.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class NavigationActivityTicketViewModelLambda(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> TicketViewModel {
    override fun invoke(): TicketViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        val extras: CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        // vmClass fixes the type Koin looks up; nothing is resolved at construction, so a missing
        // TicketViewModel definition surfaces only when this call runs.
        return resolveViewModel(
            vmClass = TicketViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
