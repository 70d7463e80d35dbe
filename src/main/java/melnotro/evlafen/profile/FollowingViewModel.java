package melnotro.evlafen.profile;

import fortuna.feature.evlaFen.model.userProfile.UserProfileOrigins;
import fortuna.feature.evlaFen.presentation.profile.UserProfileConnectionsViewModel;

import melnotro.cy.kotlinTypes.n;
import melnotro.dispatchers.AppDispatchers;
import app.dispatch.Localiser;
import melnotro.ry.m;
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
    private final FollowingPageLoader requestNextFollowingPage;
    private final FollowingToggler requestFirstFollowingPage;
    private final UserProfileFollowingFlow observeFollowingUsers;

    /**
     * Parameter order differs from FollowersViewModel: unfollowUser precedes followUser, and the
     * next-page loader precedes the first-page toggler. Positional callers must follow this order,
     * not the sibling's.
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

        // These checks run after super(...), which Java forces to come first, so the superclass
        // sees the arguments before they are checked.
        m.l(appDispatchers, "appDispatchers");
        m.l(username, "username");
        m.l(userProfileOrigins, "userProfileOrigins");
        m.l(string, "string");
        m.l(unfollowUser, "unfollowUser");
        m.l(followUser, "followUser");
        m.l(requestNextFollowingPage, "requestNextFollowingPage");
        m.l(requestFirstFollowingPage, "requestFirstFollowingPage");
        m.l(observeFollowingUsers, "observeFollowingUsers");
        m.l(observeUser, "observeUser");
        m.l(userProfileUIMapper, "userProfileUIMapper");
        this.requestNextFollowingPage = requestNextFollowingPage;
        this.requestFirstFollowingPage = requestFirstFollowingPage;
        this.observeFollowingUsers = observeFollowingUsers;
    }

    @Override
    public melnotro.p10.c createPageFlow() {
        return this.observeFollowingUsers.observeFollowing();
    }

    @Override
    public Object fetchFirstPage(FollowersPageRequest followersPageRequest, melnotro.hy.c continuation) {
        Object toggleFollowing = this.requestFirstFollowingPage.toggleFollowing(followersPageRequest, continuation);
        // The melnotro.iy.a_2.d() object is passed back as is. Any other result from toggleFollowing
        // is dropped in favour of n.a.
        return toggleFollowing == melnotro.iy.a_2.d() ? toggleFollowing : n.a;
    }

    @Override
    public Object fetchNextPage(melnotro.hy.c continuation) {
        Object loadNextFollowingPage = this.requestNextFollowingPage.loadNextFollowingPage(continuation);
        // Same rule: the identical melnotro.iy.a_2.d() object passes through, and anything else
        // becomes n.a.
        return loadNextFollowingPage == melnotro.iy.a_2.d() ? loadNextFollowingPage : n.a;
    }
}
