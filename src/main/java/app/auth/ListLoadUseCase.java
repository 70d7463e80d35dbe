/*
 * Delegates to the list loader and returns its list directly; the loader is null-checked at
 * construction.
 */
package app.auth;

import java.util.List;

import app.home.ListLoader;

public final class ListLoadUseCase {
    public final ListLoader repository;

    public ListLoadUseCase(ListLoader listLoader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listLoader, "repository");
        this.repository = listLoader;
    }

    public final List getItems() {
        return repository.load();
    }
}
