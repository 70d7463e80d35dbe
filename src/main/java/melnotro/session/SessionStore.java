/*
 * Contract for a store of cookies scoped by HttpUrl and returned as a Map, an optional Long
 * session start and a token, with clear to drop the stored state.
 */
package melnotro.session;

import okhttp3.HttpUrl;

import java.util.List;
import java.util.Map;

public interface SessionStore {

    void clear();

    Map getCookies(HttpUrl url);

    void saveCookies(HttpUrl url, List cookies);

    void setSessionStart(Long sessionStart);

    Long getSessionStart();

    String getToken();
}
