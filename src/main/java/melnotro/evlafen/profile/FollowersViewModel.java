package melnotro.evlafen.profile;

import fortuna.feature.evlaFen.model.userProfile.UserProfileOrigins;
import fortuna.feature.evlaFen.presentation.profile.UserProfileConnectionsViewModel;

import melnotro.cy.kotlinTypes.n;
import melnotro.dispatchers.AppDispatchers;
import app.dispatch.Localiser;
import melnotro.ry.m;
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
    private final FollowersPageFollower requestFirstFollowersPage;
    private final FollowersPageLoader requestNextFollowersPage;
    private final UserProfileFollowersFlow observeFollowersUsers;

    /**
     * The dependencies are passed to super in a different order from this parameter list.
     * userProfileOrigins goes last there, and followUser comes before unfollowUser.
     */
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

        // Java requires super(...) to run first, so these checks happen only after the superclass
        // constructor has already received the arguments.
        m.l(appDispatchers, "appDispatchers");
        m.l(username, "username");
        m.l(userProfileOrigins, "userProfileOrigins");
        m.l(string, "string");
        m.l(followUser, "followUser");
        m.l(unfollowUser, "unfollowUser");
        m.l(requestFirstFollowersPage, "requestFirstFollowersPage");
        m.l(requestNextFollowersPage, "requestNextFollowersPage");
        m.l(observeFollowersUsers, "observeFollowersUsers");
        m.l(observeUser, "observeUser");
        m.l(userProfileUIMapper, "userProfileUIMapper");
        this.requestFirstFollowersPage = requestFirstFollowersPage;
        this.requestNextFollowersPage = requestNextFollowersPage;
        this.observeFollowersUsers = observeFollowersUsers;
    }

    @Override
    public melnotro.p10.c createPageFlow() {
        return this.observeFollowersUsers.observeFollowers();
    }

    @Override
    public Object fetchFirstPage(FollowersPageRequest followersPageRequest, melnotro.hy.c continuation) {
        Object toggleFollower = this.requestFirstFollowersPage.toggleFollower(followersPageRequest, continuation);
        // If the delegate's result is the same object as melnotro.iy.a_2.d(), it is returned
        // unchanged. Any other result is discarded and n.a is returned instead, so callers never
        // see the value from toggleFollower.
        return toggleFollower == melnotro.iy.a_2.d() ? toggleFollower : n.a;
    }

    @Override
    public Object fetchNextPage(melnotro.hy.c continuation) {
        Object loadNextFollowersPage = this.requestNextFollowersPage.loadNextFollowersPage(continuation);
        // Same rule as fetchFirstPage: the melnotro.iy.a_2.d() object passes through, and anything
        // else from loadNextFollowersPage becomes n.a.
        return loadNextFollowersPage == melnotro.iy.a_2.d() ? loadNextFollowersPage : n.a;
    }
}
