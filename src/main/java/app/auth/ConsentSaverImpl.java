package app.auth;

import fortuna.feature.evlaFen.data.consent.ConsentRepository;

public final class ConsentSaverImpl implements ConsentSaver {
    public final ConsentRepository consentRepository;

    public ConsentSaverImpl(ConsentRepository consentRepository) {
        melnotro.ry.m.l(consentRepository, "consentRepository");
        this.consentRepository = consentRepository;
    }

    @Override // app.auth.ConsentSaver
    public Object saveConsent(melnotro.hy.c continuation) {
        melnotro.m10.j0.b();
        Object result =  consentRepository.saveUserConsent(continuation);
        // A result identical to this sentinel is passed through unchanged; anything else must be
        // an ApiResult or the cast throws.
        if(result == melnotro.iy.a_2.d()) {
            return result;
        }
        return (fortuna.core.network.ApiResult) result;
    }
}
