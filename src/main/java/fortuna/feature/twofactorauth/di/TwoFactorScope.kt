package fortuna.feature.twofactorauth.di

import fortuna.feature.twofactorauth.presentation.TwoFactorAuthViewModel
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val twoFactorScopeName = named("twoFactorAuth")
private const val TWO_FACTOR_SCOPE_ID = "twoFactorAuth"

/** The two-factor screen's view model lives in this scope, so closing the scope drops it. */
private val twoFactorModule = module {
    scope(twoFactorScopeName) {
        scoped { TwoFactorAuthViewModel(get(), get()) }
    }
}

// The Koin the module was loaded into; a restarted Koin (a new Application in tests) loads it again.
private var twoFactorModuleKoin: Koin? = null

/**
 * The scope LoginActivity takes the two-factor view model from while its SMS-code screen shows; the
 * activity closes it on the way back to the login form. Its module is loaded on first use.
 */
fun getTwoFactorScope(koin: Koin): Scope {
    if (twoFactorModuleKoin !== koin) {
        koin.loadModules(listOf(twoFactorModule))
        twoFactorModuleKoin = koin
    }
    return koin.getOrCreateScope(TWO_FACTOR_SCOPE_ID, twoFactorScopeName)
}
