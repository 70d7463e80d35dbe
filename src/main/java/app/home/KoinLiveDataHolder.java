/*
 * Holds one MutableLiveData per instance, which starts empty, and resolves Koin through the
 * default global context.
 */
package app.home;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class KoinLiveDataHolder implements KoinComponent {
    public final androidx.lifecycle.MutableLiveData liveData;

    public KoinLiveDataHolder() {
        // No initial value is set, so observers receive nothing until a value is posted.
        this.liveData = new androidx.lifecycle.MutableLiveData();
    }

    public final androidx.lifecycle.MutableLiveData getLiveData() {
        return this.liveData;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
