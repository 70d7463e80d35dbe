/*
 * Each call passes the caller's Continuation straight to the repository, so every method acts as a
 * Kotlin suspend call with no work of its own. The lookup and shop calls return whatever the
 * repository returns. The accept and toggle calls return the suspension marker while the call is
 * pending and Unit once it completes, so callers never see the repository's completed value.
 */
package melnotro.jalvedor;

import fortuna.core.jalvedor.domain.JalvedorRepository;
import fortuna.core.jalvedor.model.jalvedor.BonusManagementRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Thin suspend wrappers around the bonus calls of JalvedorRepository.
 */
public final class BonusUseCases implements CombinedJalvedorBonusInteractor {
    public final JalvedorRepository repository;

    public BonusUseCases(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "repository");
        this.repository = jalvedorRepository;
    }

    public final Object acceptBonus(String bonusId, Continuation continuation) {
        Object result = this.repository.acceptBonus(bonusId, continuation);
        // COROUTINE_SUSPENDED means the repository call has not finished and must go up unchanged
        // so the caller also suspends. Any other value is a finished result and is replaced by
        // Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final Object getBonusDetail(String bonusId, String bonusType, Continuation continuation) {
        // Returns the repository's result or its suspension marker as is, with no mapping to Unit.
        return this.repository.getBonusDetail(bonusId, bonusType, continuation);
    }

    public final Object getShop58Bonuses(Continuation continuation) {
        return this.repository.getShop58Bonuses(continuation);
    }

    public final Object setShop58Bonuses(BonusManagementRequest bonusManagementRequest, Continuation continuation) {
        return this.repository.setShop58Bonuses(bonusManagementRequest, continuation);
    }

    public final Object toggleBonus(String bonusId, String bonusType, Continuation continuation) {
        Object result = this.repository.toggleBonus(bonusId, bonusType, continuation);
        // Uses the same check as acceptBonus: the marker passes through and a completed result
        // becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
