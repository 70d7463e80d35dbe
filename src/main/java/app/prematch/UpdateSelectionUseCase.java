package app.prematch;

import melnotro.cy.kotlinTypes.Unit;

import melnotro.hy.Continuation;

import melnotro.iy.IntrinsicsKt;

import melnotro.prematchui.SelectionRepository;

import melnotro.ry.Intrinsics;

public final class UpdateSelectionUseCase {
    public final SelectionRepository repository;

    public UpdateSelectionUseCase(SelectionRepository selectionRepository) {
        Intrinsics.checkNotNullParameter(selectionRepository, "repository");
        this.repository = selectionRepository;
    }

    public final Object updateSelection(String str, boolean flag, Continuation continuation) {
        Object loadCachedSelections = this.repository.loadCachedSelections(str, flag, continuation);
        // The marker is passed through when the load suspends. Otherwise the loaded result is
        // dropped and Unit is returned, so callers never receive the cached selections.
        return loadCachedSelections == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? loadCachedSelections : Unit.INSTANCE;
    }
}
