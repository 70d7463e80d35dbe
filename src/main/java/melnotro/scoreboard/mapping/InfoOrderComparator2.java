/*
 * Compares two MiniScoreBoardInfoDto by their order value in ascending order, ranking a null order
 * before any non-null one; elements of any other type fail the cast.
 */
package melnotro.scoreboard.mapping;

import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardInfoDto;

import java.util.Comparator;

public final class InfoOrderComparator2 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((MiniScoreBoardInfoDto) obj).getOrder(), ((MiniScoreBoardInfoDto) obj2).getOrder());
    }
}
