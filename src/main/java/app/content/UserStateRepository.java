/*
 * Contract for session state: ids, token, login status, reset and clear operations, and two
 * observable flows.
 */
package app.content;

public interface UserStateRepository {

    String getSessionId();

    String getToken();

    boolean isLoggedIn();

    kotlinx.coroutines.flow.Flow getUserStateFlow();

    void reset();

    Integer getUserId();

    void clearState();

    long getTimestamp();

    void keepAlive();

    kotlinx.coroutines.flow.Flow getLoginFlow();
}
