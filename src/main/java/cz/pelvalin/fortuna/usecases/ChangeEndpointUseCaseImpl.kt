/*
 * Resets the app's endpoint: it clears client data and the stored endpoint URL, then restarts the
 * app. If accounts of the configured type exist, it first removes them. The work runs in a new
 * coroutine on the IO dispatcher, with the AccountManager and account type resolved from Koin.
 * With accounts present, the reset runs from each removal's callback rather than directly.
 */
package cz.pelvalin.fortuna.usecases

import android.accounts.AccountManager
import android.app.Activity
import android.os.Build
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melnotro.sv.ChangeEndpointUseCase
import kotlinx.coroutines.CoroutineScope

class ChangeEndpointUseCaseImpl(
    private val persistentData: PersistentData,
    private val clientRepository: ClientRepository,
) : ChangeEndpointUseCase, KoinComponent {

    override fun invoke(activity: Activity) {
        CoroutineScope(Dispatchers.IO).launch {
            val am: AccountManager = get()
            val accounts = am.getAccountsByType(get(named("accountType")))

            if (accounts.isEmpty()) {
                resetEndpoint(activity)
            } else {
                // The endpoint is reset once an account has been removed.
                for (account in accounts) {
                    // Below API 22 the removeAccount overload without an activity is used; newer
                    // versions pass the activity so the system can show any UI it needs.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                        am.removeAccount(
                            account,
                            { resetEndpoint(activity) },
                            null
                        )
                    } else {
                        am.removeAccount(
                            account,
                            activity,
                            { resetEndpoint(activity) },
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * State is cleared before the restart so the relaunched app starts without the old endpoint.
     */
    private fun resetEndpoint(activity: Activity) {
        clientRepository.clear()
        persistentData.setEndpointUrl(null)
        Navigation.restartApp(activity, true)
    }
}
