/*
 * Declares a Koin module that builds the toolbar's view models and a shared logo provider, and
 * exposes it through the public Toolbar property so it can be loaded into the Koin graph.
 */
package fortuna.core.toolbar.di

import fortuna.core.toolbar.presentation.AccountButtonViewModel
import fortuna.core.toolbar.presentation.NotificationHubButtonViewModel
import melnotro.jalvedor.JalvedorButtonViewModel
import melnotro.logo.LogoProvider
import melnotro.logo.LogoProviderImpl
import melnotro.search.SearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val toolbarModule =
    module {
        viewModel { JalvedorButtonViewModel(get()) }
        viewModel { AccountButtonViewModel(get(), get(), get(), get(), get()) }
        viewModel { NotificationHubButtonViewModel(get(), get(), get(), get()) }
        // The search button's view model and the toolbar logo, read by DarkSearchButton and ToolbarLogo.
        viewModel { SearchViewModel(get()) }
        // Registered as single, so every request for LogoProvider gets the same LogoProviderImpl
        // instance.
        single<LogoProvider> { LogoProviderImpl() }
    }

val Toolbar: Module
    get() = toolbarModule
