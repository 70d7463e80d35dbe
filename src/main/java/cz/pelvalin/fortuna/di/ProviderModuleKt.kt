/*
 * Registers Koin definitions that pair each implementation with an extra type it is injected as,
 * so asking for that type yields the class shown. factoryOf and singleOf fill constructor
 * parameters from the graph, so those dependencies must be declared in a loaded module.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.provider.DebugMenuDataProviderImpl
import cz.pelvalin.fortuna.provider.PersistentDataProviderImpl
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.callback.MessageCallback
import melnotro.content.HeaderContent
import melnotro.datepicker.DatePickerContextAction
import melnotro.helpers.AlertDialogPresenter
import melnotro.helpers.CombinedJalvedorChecker
import melnotro.helpers.GameProgressCalculator
import melnotro.helpers.OverviewRepositoryHolder
import melnotro.helpers.SportBackgroundUrlProvider
import melnotro.helpers.ToastPresenter
import melnotro.overview.OverviewDataSource
import melnotro.progress.ProgressStatsContract
import melnotro.state.ViewStateStore
import app.text.StringMapper
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * With createdAtStart false, the single below is built on first resolution rather than at startup.
 */
val providerModule = module(createdAtStart = false) {
    // factoryOf creates a fresh instance on every resolution, so these instances hold no shared
    // state.
    factoryOf(::SportBackgroundUrlProvider) {
        bind<StringMapper>()
    }
    factoryOf(::GameProgressCalculator) {
        bind<ProgressStatsContract>()
    }
    factoryOf(::PersistentDataProviderImpl) {
        bind<ViewStateStore>()
    }
    factoryOf(::AlertDialogPresenter) {
        bind<DatePickerContextAction>()
    }
    factoryOf(::OverviewRepositoryHolder) {
        bind<OverviewDataSource>()
    }
    factoryOf(::CombinedJalvedorChecker) {
        bind<CombinedJalvedorConfig>()
    }
    factoryOf(::ToastPresenter) {
        bind<MessageCallback>()
    }
    // singleOf keeps one instance per container, so every HeaderContent injection shares its
    // state.
    singleOf(::DebugMenuDataProviderImpl) {
        bind<HeaderContent>()
    }
}
