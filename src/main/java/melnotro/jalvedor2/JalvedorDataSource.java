package melnotro.jalvedor2;

import kotlinx.coroutines.flow.Flow;

import java.util.Set;

/**
 * Supplies jalvedor data and records which fixture ids are on the jalvedor.
 */
public interface JalvedorDataSource {
    Flow getData();

    Object setFixtureIdsOnJalvedor(Set fixtureIds, kotlin.coroutines.Continuation continuation);
}
