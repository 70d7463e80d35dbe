package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.data.JalvedorDTOMapper
import fortuna.feature.ticketArena.data.JalvedorMapper
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import fortuna.feature.ticketArena.data.TopBettorDTOMapper
import fortuna.feature.ticketArena.domain.userProfile.EvlaFenUserProfileRepository
import fortuna.feature.ticketArena.domain.userProfile.UserProfileFollowersRepository
import fortuna.feature.ticketArena.domain.userProfile.UserProfileFollowingRepository
import fortuna.feature.evlaFen.presentation.ActiveUserEmptyScreenMapper
import fortuna.feature.evlaFen.presentation.RecreatePrematchJalvedorViewModel
import fortuna.feature.evlaFen.presentation.SettledUserEmptyScreenMapper
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import melnotro.arenabetslip.ArenaJalvedorController
import melnotro.arenabetslip.ArenaJalvedorEditor
import melnotro.arenabetslip.ArenaJalvedorMapper
import melnotro.arenabetslip.ArenaJalvedorPresenter
import melnotro.arenabetslip.ArenaJalvedorSnapshot
import evlafen.presentation.EvlaFenLabelsHolder
import app.userprofile.FollowersPageFollower
import app.userprofile.FollowersPageLoader
import app.userprofile.FollowingPageLoader
import app.userprofile.FollowingToggler
import app.userprofile.EvlaFenUserProfileFetcher
import app.userprofile.EvlaFenUserProfileRemover
import app.userprofile.EvlaFenUserProfileUpdater
import app.userprofile.UserProfileFollowersFlow
import app.userprofile.UserProfileFollowingFlow
import melnotro.evlafen.profile.FollowersViewModel
import melnotro.evlafen.profile.FollowingViewModel
import melnotro.evlafen.profile.UserProfileUiMapper
import melnotro.arenauser.ArenaUserStateHolder
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.new
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named

/**
 * Declarations built by factoryOf or factory give a new instance on every lookup, while the
 * singleOf and single ones are created once and shared, so every consumer of the repositories and
 * ArenaUserStateHolder sees the same state. FollowersViewModel and FollowingViewModel are plain
 * factories, not viewModelOf, so Koin does not keep them in a ViewModel store. Definitions added
 * by evlaFenScope() resolve only inside a scope opened with the exact "TICKET_ARENA_SCOPE"
 * qualifier. Because this is a Module.() -> Unit rather than a Module, it registers nothing until
 * it is invoked on a Module receiver.
 */
internal val evlaFenModule: Module.() -> Unit = {
    factoryOf(::JalvedorMapper)
    factoryOf(::JalvedorDTOMapper)
    factoryOf(::TopBettorDTOMapper)
    factoryOf(::EvlaFenConfigurationMapper)
    factoryOf(::ArenaJalvedorEditor)
    factoryOf(::ArenaJalvedorPresenter)
    factoryOf(::ArenaJalvedorController)
    factoryOf(::ArenaJalvedorMapper)
    factoryOf(::EvlaFenUserProfileUpdater)
    factoryOf(::EvlaFenUserProfileFetcher)
    factoryOf(::EvlaFenUserProfileRemover)

    factoryOf(::EvlaFenJalvedorStateMapper)
    factoryOf(::ArenaJalvedorSnapshot)

    viewModelOf(::EvlaFenLabelsHolder)
    viewModelOf(::RecreatePrematchJalvedorViewModel)

    singleOf(::SettledUserEmptyScreenMapper)
    singleOf(::ActiveUserEmptyScreenMapper)
    singleOf(::ArenaUserStateHolder)
    single { new(::EvlaFenUserProfileRepository) }
    single { new(::UserProfileFollowersRepository) }
    single { new(::UserProfileFollowingRepository) }

    // Viewmodels
    factory { new(::FollowersViewModel) }
    factory { new(::FollowingViewModel) }

    // Mappers
    factoryOf(::UserProfileUiMapper)

    factoryOf(::FollowingToggler)
    factoryOf(::FollowersPageFollower)
    factoryOf(::FollowersPageLoader)
    factoryOf(::FollowingPageLoader)

    factoryOf(::UserProfileFollowersFlow)
    factoryOf(::UserProfileFollowingFlow)

    scope(named("TICKET_ARENA_SCOPE")) { evlaFenScope() }
}
