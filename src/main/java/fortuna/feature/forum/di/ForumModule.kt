/*
 * Koin definitions for the forum feature: one shared formatter, plus a repository and a view model
 * built anew on each request, so callers resolve a repository for a forum id first and then pass
 * it in to get the view model.
 */
package fortuna.feature.forum.di

import fortuna.core.forum.data.ForumService
import fortuna.feature.forum.domain.ForumRepositoryImpl
import fortuna.feature.forum.presentation.ForumViewModel
import melnotro.forumdata.ForumRepository
import org.koin.dsl.module
import org.koin.dsl.bind
import cz.pelvalin.fortuna.di.MessageFormatterSingle
import melnotro.forum.SpannedFormatter

val forumModule = module {
    // The posts' text with its ticket links (the forum items take it as a SpannedFormatter).
    single(definition = MessageFormatterSingle()) bind SpannedFormatter::class
    // The forum id comes only from the call's parameters.
    factory<ForumRepository> { params ->
        ForumRepositoryImpl(
            service = get(),
            getUserNick = get(),
            isUserLogged = get(),
            forumId = params.get(),
        )
    }
    // The repository is taken from the parameters, not from the container.
    factory<ForumViewModel> { params ->
        ForumViewModel(
            string = get(),
            dateTimeFormat = get(),
            getUserNick = get(),
            repository = params.get(),
            userState = get(),
        )
    }
}
