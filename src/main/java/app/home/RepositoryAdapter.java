/*
 * Wraps a session store as a JalvedorEvents implementation. The constructor rejects a null store
 * and keeps the reference as given.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import melnotro.session.SessionStore;
import app.urlresult.JalvedorEvents;

public final class RepositoryAdapter implements JalvedorEvents {
    public final SessionStore repository;
    public RepositoryAdapter(final SessionStore repository) {
        Intrinsics.checkNotNullParameter((Object)repository, "repository");
        this.repository = repository;
    }
}
