/*
 * Passes the UFC stream details request to the live service as a suspending call, and returns the
 * service's result or suspension marker unchanged.
 */
package app.home;

import cz.pelvalin.fortuna.services.rest.service.LiveService;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class UfcStreamRepository {
    public final LiveService liveService;
    public UfcStreamRepository(final LiveService liveService) {
        Intrinsics.checkNotNullParameter((Object)liveService, "liveService");
        this.liveService = liveService;
    }
    public final Object loadUfcStreamDetails(final Continuation continuation) {
        return this.liveService.loadUfcStreamDetails(continuation);
    }
}
