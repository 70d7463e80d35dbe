/*
 * Supplies the followers variant of a paged user-connections screen to the shared
 * UserProfileConnectionsViewModel base. The shared dependencies go to the base through super. This
 * class keeps only three paging collaborators: one for the first page, one for later pages and one
 * source of the follower users flow. createPageFlow, fetchFirstPage and fetchNextPage are base
 * overrides, and each forwards to one of these collaborators. The two fetch methods hide the
 * collaborators' results and return only Unit or the suspension marker.
 */
package melnotro.evlafen.profile;

import fortuna.feature.evlaFen.model.userProfile.UserProfileOrigins;
import fortuna.feature.evlaFen.presentation.profile.UserProfileConnectionsViewModel;

import kotlin.Unit;
import melnotro.dispatchers.AppDispatchers;
import app.dispatch.Localiser;
import kotlin.jvm.internal.Intrinsics;
import app.content.UserFlowAccessor;
import app.userprofile.FollowersPageFollower;
import app.userprofile.FollowersPageLoader;
import app.userprofile.FollowersPageRequest;
import app.userprofile.EvlaFenUserProfileFetcher;
import app.userprofile.EvlaFenUserProfileRemover;
import app.userprofile.UserProfileFollowersFlow;

/**
 * View model for the page that shows list of user's followers.
 */
public final class FollowersViewModel extends UserProfileConnectionsViewModel {
    /**
     * Only fetchFirstPage uses this, calling toggleFollower with the request it receives.
     */
    private final FollowersPageFollower requestFirstFollowersPage;
    /**
     * Only fetchNextPage uses this, through loadNextFollowersPage.
     */
    private final FollowersPageLoader requestNextFollowersPage;
    /**
     * Only createPageFlow uses this, and observeFollowers is called again on every createPageFlow
     * call.
     */
    private final UserProfileFollowersFlow observeFollowersUsers;

    public FollowersViewModel(
            AppDispatchers appDispatchers,
            String username,
            UserProfileOrigins userProfileOrigins,
            Localiser string,
            EvlaFenUserProfileFetcher followUser,
            EvlaFenUserProfileRemover unfollowUser,
            FollowersPageFollower requestFirstFollowersPage,
            FollowersPageLoader requestNextFollowersPage,
            UserProfileFollowersFlow observeFollowersUsers,
            UserFlowAccessor observeUser,
            UserProfileUiMapper userProfileUIMapper
    ) {
        // Java requires super to come first, so the base is built before the null checks below
        // run. Note the argument order: userProfileOrigins, taken third here, is passed last.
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

        // Each check throws with the parameter's name on null. Six of them cover arguments already
        // handed to super.
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(userProfileOrigins, "userProfileOrigins");
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(followUser, "followUser");
        Intrinsics.checkNotNullParameter(unfollowUser, "unfollowUser");
        Intrinsics.checkNotNullParameter(requestFirstFollowersPage, "requestFirstFollowersPage");
        Intrinsics.checkNotNullParameter(requestNextFollowersPage, "requestNextFollowersPage");
        Intrinsics.checkNotNullParameter(observeFollowersUsers, "observeFollowersUsers");
        Intrinsics.checkNotNullParameter(observeUser, "observeUser");
        Intrinsics.checkNotNullParameter(userProfileUIMapper, "userProfileUIMapper");
        // Only the three paging collaborators are stored here; the other arguments go to super
        // alone.
        this.requestFirstFollowersPage = requestFirstFollowersPage;
        this.requestNextFollowersPage = requestNextFollowersPage;
        this.observeFollowersUsers = observeFollowersUsers;
    }

    /**
     * Returns the flow from observeFollowers untyped and without any mapping.
     */
    @Override
    public kotlinx.coroutines.flow.Flow createPageFlow() {
        return this.observeFollowersUsers.observeFollowers();
    }

    /**
     * The Continuation parameter gives this method Kotlin's suspending calling convention. The
     * request passes to the collaborator unchanged.
     */
    @Override
    public Object fetchFirstPage(FollowersPageRequest followersPageRequest, kotlin.coroutines.Continuation continuation) {
        Object toggleFollower = this.requestFirstFollowersPage.toggleFollower(followersPageRequest, continuation);
        // If the delegate's result is the same object as IntrinsicsKt.getCOROUTINE_SUSPENDED(), it is returned
        // unchanged. Any other result is discarded and Unit.INSTANCE is returned instead, so callers never
        // see the value from toggleFollower.
        return toggleFollower == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? toggleFollower : Unit.INSTANCE;
    }

    /**
     * Takes no request, so choosing the next page is left entirely to requestNextFollowersPage.
     */
    @Override
    public Object fetchNextPage(kotlin.coroutines.Continuation continuation) {
        Object loadNextFollowersPage = this.requestNextFollowersPage.loadNextFollowersPage(continuation);
        // Same rule as fetchFirstPage: the getCOROUTINE_SUSPENDED() object passes through, and anything
        // else from loadNextFollowersPage becomes Unit.INSTANCE.
        return loadNextFollowersPage == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? loadNextFollowersPage : Unit.INSTANCE;
    }
}
