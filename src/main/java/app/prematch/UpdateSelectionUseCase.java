/*
 * Suspend wrapper that asks the selection repository to load cached selections for a string key
 * and a flag.
 */
package app.prematch;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import melnotro.prematchui.SelectionRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSelectionUseCase {
    public final SelectionRepository repository;

    public UpdateSelectionUseCase(SelectionRepository selectionRepository) {
        Intrinsics.checkNotNullParameter(selectionRepository, "repository");
        this.repository = selectionRepository;
    }

    public final Object updateSelection(String str, boolean flag, Continuation continuation) {
        Object loadCachedSelections = this.repository.loadCachedSelections(str, flag, continuation);
        // When the call finishes without suspending, Unit replaces the repository's value; the
        // suspended marker must be returned as is so the coroutine machinery resumes the caller
        // later.
        return loadCachedSelections == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? loadCachedSelections : Unit.INSTANCE;
    }
}
