package melnotro.mostbet;

import fortuna.core.offer.data.model.ParticipantDto;

import melnotro.fy.b_2;

import java.util.Comparator;

/**
 * Orders participants by type. A null participant throws on getType.
 */
public final class ParticipantTypeComparator implements Comparator<ParticipantDto> {
    @Override
    public final int compare(ParticipantDto first, ParticipantDto second) {
        return b_2.d(first.getType(), second.getType());
    }
}
