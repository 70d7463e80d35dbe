/*
 * Orders participants by type with Kotlin's compareValues, which puts a null type first and
 * otherwise uses the types' natural order.
 */
package melnotro.mostbet;

import fortuna.core.offer.data.model.ParticipantDto;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ParticipantTypeComparator implements Comparator<ParticipantDto> {
    @Override
    public final int compare(ParticipantDto first, ParticipantDto second) {
        return ComparisonsKt.compareValues(first.getType(), second.getType());
    }
}
