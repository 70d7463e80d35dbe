/*
 * Exposes a shared flow that keeps no replayed and no buffered values, and stores the repository
 * it was given.
 */
package app.home;

import fortuna.core.jalvedor.domain.JalvedorRepository;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.jvm.internal.Intrinsics;
import app.urlresult.JalvedorObservableSource;

public final class JalvedorObservable implements JalvedorObservableSource {
    public final JalvedorRepository jalvedorRepository;
    public final kotlinx.coroutines.flow.MutableSharedFlow observableState;
    public JalvedorObservable(final JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter((Object)jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
        // With replay 0 and no extra buffer, an emit suspends until every current subscriber has
        // taken the value. A subscriber that arrives later never sees earlier values.
        this.observableState = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }
    @Override
    public kotlinx.coroutines.flow.MutableSharedFlow observe() {
        return this.observableState;
    }
}
