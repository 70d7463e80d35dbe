package app.io;

import cz.pelvalin.fortuna.model.statistics.sport.StatsType;
import cz.pelvalin.fortuna.model.statistics.view.TableType;
import cz.pelvalin.fortuna.persistence.PersistentData;

/**
 * Stores whether a statistics table of the match detail is collapsed, keyed by stats type, table
 * type and the optional search key.
 */
public final class SetCollapsedStatisticsUseCase {
    public final PersistentData persistentData;

    public SetCollapsedStatisticsUseCase(PersistentData persistentData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    public final void execute(boolean collapsed, StatsType statsType, TableType tableType, String key) {
        this.persistentData.setCollapsedStat(collapsed, statsType, tableType, key);
    }
}
