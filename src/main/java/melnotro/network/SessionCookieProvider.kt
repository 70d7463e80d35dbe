package melnotro.network

import melnotro.session.SessionStore

/** Gives the session cookies kept in the session store (SessionCookieProviderFactory caches one). */
class SessionCookieProvider(private val sessionStore: SessionStore)
