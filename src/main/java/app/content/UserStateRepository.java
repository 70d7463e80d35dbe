package app.content;

/**
 * The accessor classes in this package each wrap single methods of this interface.
 */
public interface UserStateRepository {

    String getSessionId();

    String getToken();

    boolean isLoggedIn();

    melnotro.p10.c getUserStateFlow();

    void reset();

    Integer getUserId();

    void clearState();

    long getTimestamp();

    void keepAlive();

    melnotro.p10.c getLoginFlow();
}
