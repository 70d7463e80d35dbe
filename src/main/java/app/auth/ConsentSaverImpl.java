/*
 * Saves user consent by running the repository call on the IO dispatcher inside withContext, so
 * the caller's thread is not blocked, and hands back either the repository's ApiResult or the
 * suspension marker.
 */
package app.auth;

import fortuna.feature.ticketArena.data.consent.ConsentRepository;

public final class ConsentSaverImpl implements ConsentSaver {
    public final ConsentRepository consentRepository;

    public ConsentSaverImpl(ConsentRepository consentRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consentRepository, "consentRepository");
        this.consentRepository = consentRepository;
    }

    @Override // app.auth.ConsentSaver
    public Object saveConsent(kotlin.coroutines.Continuation continuation) {
        kotlin.jvm.functions.Function2 block = (scope, cont) -> consentRepository.saveUserConsent((kotlin.coroutines.Continuation) cont);
        Object result =  kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), block, continuation);
        // When withContext suspends it returns the COROUTINE_SUSPENDED marker; this must go back
        // unchanged so the coroutine machinery resumes later, and casting it to ApiResult would
        // throw.
        if(result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return (fortuna.core.network.ApiResult) result;
    }
}
