/*
 * Works as a deferred factory for a UserViewModel resolved through Koin. On each invocation it
 * takes the ViewModelStore from ownerProducer and picks creation extras. It then resolves the
 * model in the fragment's Koin scope with the optional qualifier and parameters, so a model
 * already stored there can be reused.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class QuickBetUserViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<UserViewModel> {
    override fun invoke(): UserViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // A caller-supplied extras producer overrides the fragment's default creation extras.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            UserViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
