/*
 * Supplies the following-list variant of the paged connections screen to
 * UserProfileConnectionsViewModel, in the same shape as the followers view model but with its own
 * collaborators. Shared dependencies go to the base through super. Three collaborators are kept
 * for the first page, later pages and the flow of followed users. Each override forwards to one of
 * them. The fetch overrides return only Unit or the suspension marker. The first-page request uses
 * the same FollowersPageRequest type as the followers screen.
 */
package melnotro.evlafen.profile;

import fortuna.feature.evlaFen.model.userProfile.UserProfileOrigins;
import fortuna.feature.evlaFen.presentation.profile.UserProfileConnectionsViewModel;

import kotlin.Unit;
import melnotro.dispatchers.AppDispatchers;
import app.dispatch.Localiser;
import kotlin.jvm.internal.Intrinsics;
import app.content.UserFlowAccessor;
import app.userprofile.FollowersPageRequest;
import app.userprofile.FollowingPageLoader;
import app.userprofile.FollowingToggler;
import app.userprofile.EvlaFenUserProfileFetcher;
import app.userprofile.EvlaFenUserProfileRemover;
import app.userprofile.UserProfileFollowingFlow;

/**
 * View model for the page that shows list of user's following.
 */
public final class FollowingViewModel extends UserProfileConnectionsViewModel {
    /**
     * Only fetchNextPage uses this, through loadNextFollowingPage.
     */
    private final FollowingPageLoader requestNextFollowingPage;
    /**
     * Only fetchFirstPage uses this, calling toggleFollowing with the request.
     */
    private final FollowingToggler requestFirstFollowingPage;
    /**
     * Only createPageFlow uses this, and observeFollowing is called again on every createPageFlow
     * call.
     */
    private final UserProfileFollowingFlow observeFollowingUsers;

    /**
     * The parameter order differs from FollowersViewModel: unfollowUser comes before followUser,
     * and the next-page loader comes before the first-page one. Positional callers must not assume
     * the two constructors line up. super still receives followUser before unfollowUser.
     */
    public FollowingViewModel(
            AppDispatchers appDispatchers,
            String username,
            UserProfileOrigins userProfileOrigins,
            Localiser string,
            EvlaFenUserProfileRemover unfollowUser,
            EvlaFenUserProfileFetcher followUser,
            FollowingPageLoader requestNextFollowingPage,
            FollowingToggler requestFirstFollowingPage,
            UserProfileFollowingFlow observeFollowingUsers,
            UserFlowAccessor observeUser,
            UserProfileUiMapper userProfileUIMapper
    ) {
        super(
                appDispatchers,
                username,
                string,
                followUser,
                unfollowUser,
                observeUser,
                userProfileUIMapper,
                userProfileOrigins
        );

        // These checks run only after super has already received most of these arguments. Each
        // throws with the parameter's name on null.
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(userProfileOrigins, "userProfileOrigins");
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(unfollowUser, "unfollowUser");
        Intrinsics.checkNotNullParameter(followUser, "followUser");
        Intrinsics.checkNotNullParameter(requestNextFollowingPage, "requestNextFollowingPage");
        Intrinsics.checkNotNullParameter(requestFirstFollowingPage, "requestFirstFollowingPage");
        Intrinsics.checkNotNullParameter(observeFollowingUsers, "observeFollowingUsers");
        Intrinsics.checkNotNullParameter(observeUser, "observeUser");
        Intrinsics.checkNotNullParameter(userProfileUIMapper, "userProfileUIMapper");
        // Only the paging collaborators are stored; everything else goes to super alone.
        this.requestNextFollowingPage = requestNextFollowingPage;
        this.requestFirstFollowingPage = requestFirstFollowingPage;
        this.observeFollowingUsers = observeFollowingUsers;
    }

    @Override
    public kotlinx.coroutines.flow.Flow createPageFlow() {
        // Returns the flow from observeFollowing untyped and without any mapping.
        return this.observeFollowingUsers.observeFollowing();
    }

    @Override
    public Object fetchFirstPage(FollowersPageRequest followersPageRequest, kotlin.coroutines.Continuation continuation) {
        Object toggleFollowing = this.requestFirstFollowingPage.toggleFollowing(followersPageRequest, continuation);
        // The IntrinsicsKt.getCOROUTINE_SUSPENDED() object is passed back as is. Any other result from toggleFollowing
        // is dropped in favour of Unit.INSTANCE.
        return toggleFollowing == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? toggleFollowing : Unit.INSTANCE;
    }

    @Override
    public Object fetchNextPage(kotlin.coroutines.Continuation continuation) {
        Object loadNextFollowingPage = this.requestNextFollowingPage.loadNextFollowingPage(continuation);
        // Same rule: the identical getCOROUTINE_SUSPENDED() object passes through, and anything else
        // becomes Unit.INSTANCE.
        return loadNextFollowingPage == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? loadNextFollowingPage : Unit.INSTANCE;
    }
}
