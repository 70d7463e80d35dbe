/*
 * Wires the jalvedor history dependencies into Koin; the loader and analytics are built fresh on
 * each lookup.
 */
package fortuna.feature.jalvedorHistory.di

import fortuna.feature.jalvedorHistory.domain.BHDetailConfigRepositoryImpl
import melnotro.jalvedor4.BHDetailConfigLoader
import melnotro.jalvedor4.BHDetailRepository
import melnotro.jalvedor4.BHDetailsAnalytics
import melnotro.jalvedor4.BHDetailsScreen
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val jalvedorHistoryCommonModule = module {
    factory { BHDetailConfigLoader(get()) }
    // One shared instance, so every caller reuses its cached config flow; both constructor
    // arguments come from the container.
    singleOf(::BHDetailConfigRepositoryImpl) bind BHDetailRepository::class
    // The history screens' analytics controller (overview cash-out sheet, detail).
    factory<BHDetailsScreen> { BHDetailsAnalytics() }
}
