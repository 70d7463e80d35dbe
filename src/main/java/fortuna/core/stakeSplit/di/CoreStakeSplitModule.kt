/*
 * Registers StakeSplitValueFormat with Koin as a factory, so each injection gets a new instance.
 */
package fortuna.core.stakeSplit.di

import fortuna.core.stakeSplit.StakeSplitValueFormat
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val coreStakeSplitModule: Module = module {
    factoryOf(::StakeSplitValueFormat)
}
