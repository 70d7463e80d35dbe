package cz.pelvalin.fortuna.activities.base

import android.content.ComponentCallbacks
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.k50.a_2

/**
 * Looks up CombinedJalvedorConfig through melnotro.v40.a_2 with the given callbacks, qualifier and
 * parameters on every invoke.
 */
class CombinedJalvedorConfigInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<Any> {
    override fun invoke(): Any {
        return melnotro.v40.a_2.a(callbacks).e(CombinedJalvedorConfig::class, qualifier, parameters)
    }
}
