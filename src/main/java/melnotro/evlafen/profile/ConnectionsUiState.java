/*
 * Holds one snapshot of a connections list screen: the user rows, a loading state, a login flag,
 * the callback run when follow is clicked, and an empty-screen state. All fields are final, so
 * copy and copy$default build new instances rather than changing one. copy$default lets a caller
 * keep chosen fields from an existing instance. users and onFollowClicked must be non-null and are
 * checked in both copy and the constructor. loading and emptyState may be null, and hashCode gives
 * them 0 when they are.
 */
package melnotro.evlafen.profile;

import fortuna.feature.evlaFen.presentation.Loading;

import evlafen.presentation.EmptyScreenState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConnectionsUiState {
    private final List<TaUserUi> users;
    private final Loading loading;
    private final boolean isLoggedIn;
    private final Function1<String, kotlin.Unit> onFollowClicked;
    private final EmptyScreenState emptyState;

    /**
     * Throws at once, naming the parameter, if users or onFollowClicked is null.
     */
    public ConnectionsUiState(List<TaUserUi> users, Loading loading, boolean isLoggedIn, Function1<String, kotlin.Unit> onFollowClicked, EmptyScreenState emptyState) {
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(onFollowClicked, "onFollowClicked");
        this.users = users;
        this.loading = loading;
        this.isLoggedIn = isLoggedIn;
        this.onFollowClicked = onFollowClicked;
        this.emptyState = emptyState;
    }

    /**
     * Each set bit in mask takes that field from connectionsUiState instead of the argument: 1 is
     * users, 2 is loading, 4 is isLoggedIn, 8 is onFollowClicked and 16 is emptyState. Example:
     * mask 30 keeps every field except users, so only the passed list is new. With mask 0, every
     * argument is used as passed.
     */
    public static ConnectionsUiState copy$default(ConnectionsUiState connectionsUiState, List<TaUserUi> users, Loading loading, boolean isLoggedIn, Function1<String, kotlin.Unit> onFollowClicked, EmptyScreenState emptyState, int mask, Object marker) {
        if ((mask & 1) != 0) {
            users = connectionsUiState.users;
        }
        if ((mask & 2) != 0) {
            loading = connectionsUiState.loading;
        }
        Loading resolvedLoading = loading;
        if ((mask & 4) != 0) {
            isLoggedIn = connectionsUiState.isLoggedIn;
        }
        boolean resolvedIsLoggedIn = isLoggedIn;
        if ((mask & 8) != 0) {
            onFollowClicked = connectionsUiState.onFollowClicked;
        }
        Function1 resolvedOnFollowClicked = onFollowClicked;
        if ((mask & 16) != 0) {
            emptyState = connectionsUiState.emptyState;
        }
        return connectionsUiState.copy(users, resolvedLoading, resolvedIsLoggedIn, resolvedOnFollowClicked, emptyState);
    }

    /**
     * Repeats the non-null checks before building the new instance, and the constructor runs them
     * once more.
     */
    public final ConnectionsUiState copy(List<TaUserUi> users, Loading loading, boolean isLoggedIn, Function1<String, kotlin.Unit> onFollowClicked, EmptyScreenState emptyState) {
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(onFollowClicked, "onFollowClicked");
        return new ConnectionsUiState(users, loading, isLoggedIn, onFollowClicked, emptyState);
    }

    public final EmptyScreenState getEmptyState() {
        return this.emptyState;
    }

    public final Loading getLoading() {
        return this.loading;
    }

    public final Function1<String, kotlin.Unit> getOnFollowClicked() {
        return this.onFollowClicked;
    }

    public final List<TaUserUi> getUsers() {
        return this.users;
    }

    public final boolean isLoggedIn() {
        return this.isLoggedIn;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectionsUiState)) {
            return false;
        }
        ConnectionsUiState connectionsUiState = (ConnectionsUiState) other;
        // loading is compared by reference with ==, not through areEqual like the other object fields.
        // onFollowClicked is part of equality.
        return Intrinsics.areEqual(this.users, connectionsUiState.users)
                && this.loading == connectionsUiState.loading
                && this.isLoggedIn == connectionsUiState.isLoggedIn
                && Intrinsics.areEqual(this.onFollowClicked, connectionsUiState.onFollowClicked)
                && Intrinsics.areEqual(this.emptyState, connectionsUiState.emptyState);
    }

    /**
     * Mixes the fields with multiplier 31, in the same order as equals. Null loading or emptyState
     * adds 0, and isLoggedIn adds 1 or 0. Because loading is hashed through hashCode but compared
     * by reference, instances that are equal under equals still hash alike.
     */
    public int hashCode() {
        int hashCode = this.users.hashCode() * 31;
        Loading loading = this.loading;
        int hashCode2 = loading == null ? 0 : loading.hashCode();
        int hashCode3 = this.isLoggedIn ? 1 : 0;
        int hashCode4 = (((((hashCode + hashCode2) * 31) + hashCode3) * 31) + this.onFollowClicked.hashCode()) * 31;
        EmptyScreenState emptyScreenState = this.emptyState;
        return hashCode4 + (emptyScreenState != null ? emptyScreenState.hashCode() : 0);
    }

    /**
     * The label is spelled ConnectionsUIState, not the class name, so text searches over logs must
     * use that spelling.
     */
    public String toString() {
        return "ConnectionsUIState(users=" + this.users + ", loading=" + this.loading + ", isLoggedIn=" + this.isLoggedIn + ", onFollowClicked=" + this.onFollowClicked + ", emptyState=" + this.emptyState + ")";
    }
}
