/*
 * Declares the Koin wiring for the menu feature: configuration sources, mappers, state sources,
 * debug-menu and crash-test domain pieces, icon providers and the screens' view models. Every
 * non-view-model entry is a factory, so each injection builds a fresh instance rather than sharing
 * one. Koin resolves each constructor's parameters from this graph when an object is requested, so
 * the order of declarations does not matter.
 */
package fortuna.feature.menu.di

import fortuna.feature.menu.data.DebugMenuRepositoryImpl
import fortuna.feature.menu.domain.CrashTestUseCaseImpl
import fortuna.feature.menu.presentation.ExploreViewModel
import fortuna.feature.menu.presentation.FooterViewModel
import fortuna.feature.menu.presentation.MenuViewModel
import fortuna.feature.menu.presentation.PlayViewModel
import fortuna.feature.menu.presentation.SettingsViewModel
import melnotro.menuconfig.ConfigurationAdapter
import melnotro.menuconfig.ConfigurationLoader
import melnotro.menuconfig.ConfigurationStore
import melnotro.menuconfig.DefaultSettingsSource
import melnotro.menudomain.ConfigSource
import melnotro.menudomain.ConfigStore
import melnotro.menudomain.ContactConfigSource
import melnotro.menudomain.ContactItemSource
import melnotro.menudomain.EmptyRepository
import melnotro.menudomain.ExploreSource
import melnotro.menudomain.ItemListMapper
import melnotro.menudomain.MenuStateSource
import melnotro.menudomain.PlayItemsSource
import melnotro.menudomain.PlayStateSource
import melnotro.menudomain.SettingsMapper
import melnotro.menudomain.SettingsSource
import melnotro.settings2.ContactAndHelpIconProvider
import melnotro.settings2.ContactAndHelpIcons
import melnotro.settings2.ContactAndHelpViewModel
import melnotro.settings2.DebugMenuViewModel
import melnotro.settings2.SettingsIconProvider
import melnotro.settings2.SettingsIcons
import melnotro.settingsdomain.CrashTestUseCase
import melnotro.settingsdomain.DebugMenuRepository
import melnotro.settingsdomain.LoadContactAndHelpItemsUseCase
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

private val menuModule =
    module {
        // CF sources
        factoryOf(::ConfigurationAdapter) bind ConfigSource::class
        // One registration is reachable under both interfaces, but because it is a factory, each
        // request for either interface yields a separate loader.
        factoryOf(::ConfigurationLoader) binds arrayOf(ContactConfigSource::class, LoadContactAndHelpItemsUseCase::class)

        factoryOf(::ConfigurationStore) bind ConfigStore::class
        factoryOf(::DefaultSettingsSource) bind SettingsSource::class

        // Mappers
        factoryOf(::ItemListMapper)

        // State Sources
        factoryOf(::ExploreSource)
        // Registered without a bind, so consumers must ask for the concrete type.
        factoryOf(::SettingsMapper)
        factoryOf(::PlayItemsSource)
        factoryOf(::ContactItemSource)

        factoryOf(::MenuStateSource)
        factoryOf(::PlayStateSource)

        // Also unbound, so only injection by this exact class finds it.
        factoryOf(::EmptyRepository)

        // Settings domain: the debug rows and the crash test (ModuleNavigation opens the screens the rows open)
        factoryOf(::DebugMenuRepositoryImpl) bind DebugMenuRepository::class
        factoryOf(::CrashTestUseCaseImpl) bind CrashTestUseCase::class

        // Icon
        factory { ContactAndHelpIcons.INSTANCE } bind ContactAndHelpIconProvider::class
        // The lambda builds nothing itself; every resolution hands back what INSTANCE already
        // holds.
        factory { SettingsIcons.INSTANCE } bind SettingsIconProvider::class

        // Unlike the factories above, these instances live as long as their owning ViewModelStore,
        // so one survives configuration changes.
        viewModelOf(::ContactAndHelpViewModel)
        viewModelOf(::DebugMenuViewModel)
        viewModelOf(::ExploreViewModel)
        viewModelOf(::FooterViewModel)
        viewModelOf(::MenuViewModel)
        viewModelOf(::PlayViewModel)
        viewModelOf(::SettingsViewModel)
    }

/**
 * Returns the same module object on every call; the caller is what loads it into Koin.
 */
fun getMenuModule() = menuModule
