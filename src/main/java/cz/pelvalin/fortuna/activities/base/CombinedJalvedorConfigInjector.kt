package cz.pelvalin.fortuna.activities.base

import android.content.ComponentCallbacks
import melnotro.betslipflag.CombinedJalvedorConfig
import org.koin.core.qualifier.Qualifier
/**
 * Looks up CombinedJalvedorConfig through melnotro.v40.a_2 with the given callbacks, qualifier and
 * parameters on every invoke.
 */
class CombinedJalvedorConfigInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : Function0<Any> {
    override fun invoke(): Any {
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoinScope(callbacks).get(CombinedJalvedorConfig::class, qualifier, parameters)
    }
}
