package app.home;

import melnotro.a50.Koin;
import melnotro.b50.KoinComponent;

public final class KoinLiveDataHolder implements KoinComponent {
    public final melnotro.x4.r liveData;

    /**
     * The holder is created once; getLiveData returns that same instance on every call.
     */
    public KoinLiveDataHolder() {
        this.liveData = new melnotro.x4.r();
    }

    public final melnotro.x4.r getLiveData() {
        return this.liveData;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
