/*
 * Abstract access to the analysis table, where replaceAll swaps the whole contents by clearing
 * first and then inserting the given list.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class AbstractAnalysisDao {
    public abstract void clear();

    public abstract LiveData getAll();

    public abstract void insertAll(List list);

    public void replaceAll(List analyses) {
        Intrinsics.checkNotNullParameter(analyses, "analyses");
        clear();
        insertAll(analyses);
    }
}
