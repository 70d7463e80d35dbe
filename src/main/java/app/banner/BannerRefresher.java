package app.banner;

import melnotro.cy.kotlinTypes.Unit;
import melnotro.hy.Continuation;
import melnotro.ry.Intrinsics;

public final class BannerRefresher {
    public final BannerRepository repository;

    public BannerRefresher(BannerRepository repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    public final Object refresh(Continuation continuation) {
        // Never forces a refresh; false is always passed.
        Object any =
                this.repository.loadBanners(false, continuation);
        // A result identical to a_2.d() is passed back unchanged. Anything else becomes Unit.
        if (any == melnotro.iy.a_2.d()) {
            return any;
        } else {
            return Unit.INSTANCE;
        }
    }
}
