/*
 * Sorts MiniScoreBoardInfoDto items by getOrder ascending using compareValues, which ranks null
 * orders first; elements of any other type fail the cast.
 */
package melnotro.scoreboard.mapping;

import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardInfoDto;

import java.util.Comparator;

public final class InfoOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((MiniScoreBoardInfoDto) obj).getOrder(), ((MiniScoreBoardInfoDto) obj2).getOrder());
    }
}
