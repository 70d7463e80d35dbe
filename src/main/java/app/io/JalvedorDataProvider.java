package app.io;

import fortuna.core.jalvedor.domain.JalvedorRepository;

public final class JalvedorDataProvider {
    public final JalvedorRepository jalvedorRepository;

    public JalvedorDataProvider(JalvedorRepository jalvedorRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
    }

    /**
     * Returns the repository's jalvedor data as given; nothing is cached or changed here.
     */
    public final kotlinx.coroutines.flow.StateFlow<fortuna.core.jalvedor.data.TicketData> jalvedorData() {
        return this.jalvedorRepository.getJalvedorData();
    }
}
