package melnotro.jalvedor2;

import melnotro.p10.c;

import java.util.Set;

/**
 * Supplies jalvedor data and records which fixture ids are on the jalvedor.
 */
public interface JalvedorDataSource {
    c getData();

    Object setFixtureIdsOnJalvedor(Set fixtureIds, melnotro.hy.c continuation);
}
