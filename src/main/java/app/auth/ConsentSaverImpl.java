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
        kotlinx.coroutines.Dispatchers.getIO();
        Object result =  consentRepository.saveUserConsent(continuation);
        // A result identical to this sentinel is passed through unchanged; anything else must be
        // an ApiResult or the cast throws.
        if(result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return (fortuna.core.network.ApiResult) result;
    }
}
