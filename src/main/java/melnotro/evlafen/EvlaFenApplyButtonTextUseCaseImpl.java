/*
 * Supplies the apply-button text behaviour of BaseLoadApplyButtonTextUseCaseImpl, fed by an
 * AttractivityJalvedorOptionsUseCase, under the ApplyButtonTextUseCase type. The class adds no
 * logic of its own: it forwards all four dependencies to the base class and then checks them for
 * null.
 */
package melnotro.evlafen;

import fortuna.feature.ticketArena.data.EvlaFenApi;
import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper;
import fortuna.feature.ticketArena.domain.base.filter.BaseLoadApplyButtonTextUseCaseImpl;

import kotlin.jvm.internal.Intrinsics;
import app.ticket.arena.AttractivityJalvedorOptionsUseCase;
import app.dispatch.Localiser;

/**
 * Differs from LoadRequestApplyButtonTextUseCaseImpl only in taking
 * AttractivityJalvedorOptionsUseCase and in the interface it implements.
 */
public final class EvlaFenApplyButtonTextUseCaseImpl extends BaseLoadApplyButtonTextUseCaseImpl implements ApplyButtonTextUseCase {
    public EvlaFenApplyButtonTextUseCaseImpl(
            EvlaFenApi evlaFenApi,
            EvlaFenConfigurationMapper configurationMapper,
            AttractivityJalvedorOptionsUseCase loadRequestOptionsUseCase,
            Localiser stringUseCase) {
        // Java requires the super call first, so the base constructor receives the arguments
        // before the null checks below can run.
        super(
                evlaFenApi,
                configurationMapper,
                loadRequestOptionsUseCase,
                stringUseCase);
        // A null argument throws here, after the base constructor has already seen it.
        Intrinsics.checkNotNullParameter(evlaFenApi, "evlaFenApi");
        Intrinsics.checkNotNullParameter(configurationMapper, "configurationMapper");
        Intrinsics.checkNotNullParameter(loadRequestOptionsUseCase, "loadRequestOptionsUseCase");
        Intrinsics.checkNotNullParameter(stringUseCase, "stringUseCase");
    }
}
