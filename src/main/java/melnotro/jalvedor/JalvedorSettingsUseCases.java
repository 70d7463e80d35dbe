/*
 * Each call hands the caller's Continuation to the repository, so the methods act as Kotlin
 * suspend calls. The two loads return the repository's result unchanged. The two writes return the
 * suspension marker while pending and Unit once done. The channel write also turns a boolean into
 * a TerminalChannel before forwarding.
 */
package melnotro.jalvedor;

import fortuna.core.jalvedor.data.TerminalChannel;
import fortuna.core.jalvedor.domain.JalvedorRepository;
import fortuna.core.settings.models.CombinedJalvedorSettingsData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend wrappers around the settings calls of JalvedorRepository.
 */
public final class JalvedorSettingsUseCases implements CombinedJalvedorSettingsInteractor {
    public final JalvedorRepository repository;

    public JalvedorSettingsUseCases(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "repository");
        this.repository = jalvedorRepository;
    }

    /**
     * Returns the repository's result or the suspension marker unchanged.
     */
    public final Object loadDefaultJalvedorSettings(Continuation continuation) {
        return this.repository.loadDefaultJalvedorSettings(continuation);
    }

    public final Object loadLoggedInJalvedorSettings(Continuation continuation) {
        // Same pass-through as loadDefaultJalvedorSettings, with no mapping to Unit.
        return this.repository.loadLoggedInJalvedorSettings(continuation);
    }

    public final Object setJalvedorChannel(boolean isRetail, Continuation continuation) {
        // true selects RETAIL and false selects MOBILE_ONLINE, so only these two channels can be
        // set through this method.
        Object result = this.repository.setJalvedorChannel(isRetail ? TerminalChannel.RETAIL : TerminalChannel.MOBILE_ONLINE, continuation);
        // Only the suspension marker is forwarded. The completed result is replaced by Unit, as in
        // setLoggedInJalvedorSettings.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final Object setLoggedInJalvedorSettings(CombinedJalvedorSettingsData combinedJalvedorSettingsData, Continuation continuation) {
        Object result = this.repository.setLoggedInJalvedorSettings(combinedJalvedorSettingsData, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
