/*
 * Stores a match detail item as the current state of the state source, the same source that
 * ObserveUseCase exposes.
 */
package app.auth;

public final class ItemSaveUseCase {
    public final app.home.StateSource repository;

    public ItemSaveUseCase(app.home.StateSource stateSource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stateSource, "repository");
        this.repository = stateSource;
    }

    public final void saveItem(melnotro.matchdetail.MatchDetailItem item) {
        // Unlike the constructor argument, the item gets no null check before it is passed on.
        repository.setState(item);
    }
}
