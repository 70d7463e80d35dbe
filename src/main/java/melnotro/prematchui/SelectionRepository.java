package melnotro.prematchui;

public interface SelectionRepository {
    /**
     * Loads selections for one event, fresh or cached depending on the flag.
     */
    Object loadSelections(String eventId, boolean force, melnotro.hy.c callback);

    Object loadCachedSelections(String eventId, boolean ignoreCache, melnotro.hy.c callback);
}
