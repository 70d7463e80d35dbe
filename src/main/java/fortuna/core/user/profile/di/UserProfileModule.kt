/*
 * Wires the user profile feature into Koin: one shared UserProfileRepositoryImpl is exposed under
 * the UserProfileRepository alias, and each factory-built helper resolves that same instance.
 */
package fortuna.core.user.profile.di

import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.user.profile.data.UserProfileApi
import fortuna.core.user.profile.data.repository.UserProfileRepositoryImpl
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase
import app.logging.BrandRepository
import app.profile.HotUserConfig
import app.profile.ProfileBrandSync
import app.profile.ProfileObserver
import app.profile.ProfileRefresher
import melnotro.akos.store.PremadeAkoStore as UserProfileRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val userProfileModule = module {
    factory { HotUserConfig(get<RemoteConfigRepository>()) }

    factory { ProfileBrandSync(get<UserProfileRepository>(), get<BrandRepository>()) }

    factory { ProfileRefresher(get<UserProfileRepository>()) }
    factory { ProfileObserver(get<UserProfileRepository>()) }

    // Each request also builds a new ProfileBrandSync, but both share the singleton repository.
    factory { ReloadAvatarListOnChangeUseCase(get<ProfileBrandSync>()) }

    // bind registers this singleton under UserProfileRepository, so the get calls above resolve to
    // it.
    single {
        UserProfileRepositoryImpl(get<UserProfileApi>())
    }.bind<UserProfileRepository>()
}
