/*
 * Converts mini-scoreboard DTOs into MiniScoreBoard models. toModel requires a fixtureId, maps the
 * total score through ScoreDtoMapper and the red cards through RedCardsMapper when they are
 * present, and derives two views from the overview's info list: finished infos as scores, and the
 * score of the first unfinished info. Both views depend on isStarted, which compares the current
 * UTC time with the scheduled start, so before kickoff or with no start time they come out empty
 * and null. toModels applies toModel to each DTO in order.
 */
package melnotro.scoreboard.mapping;

import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardColumnsDto;
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardDto;
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardInfoDto;
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardOverviewDto;
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardRedCardsDto;
import fortuna.core.offer.data.model.miniscoreboard.MiniScoreBoardScoreDto;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import melnotro.scoreboard.MiniScoreBoard;
import melnotro.scoreboard.MiniScoreBoardRedCards;
import melnotro.scoreboard.Score;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class MiniScoreBoardMapper {
    public final InfoScoreMapper infoMapper;
    public final ScoreDtoMapper scoreMapper;
    public final RedCardsMapper redCardsMapper;

    /**
     * All three collaborators are required. The info mapper serves both derived views, the score
     * mapper serves only the total score, and the red-card mapper serves only the red cards.
     */
    public MiniScoreBoardMapper(InfoScoreMapper infoDtoToScoreMapper, ScoreDtoMapper scoreDtoToScoreMapper, RedCardsMapper redCardsMapper) {
        Intrinsics.checkNotNullParameter(infoDtoToScoreMapper, "infoDtoToScoreMapper");
        Intrinsics.checkNotNullParameter(scoreDtoToScoreMapper, "scoreDtoToScoreMapper");
        Intrinsics.checkNotNullParameter(redCardsMapper, "redCardsMapper");
        this.infoMapper = infoDtoToScoreMapper;
        this.scoreMapper = scoreDtoToScoreMapper;
        this.redCardsMapper = redCardsMapper;
    }

    /**
     * A null start time counts as not started. Otherwise the result is true once the current UTC
     * epoch milliseconds reach the scheduled value, so the match counts as started at exactly the
     * start instant.
     */
    public final boolean isStarted(MiniScoreBoardDto miniScoreBoardDto) {
        Long scheduledStartTime = miniScoreBoardDto.getScheduledStartTime();
        if (scheduledStartTime != null) {
            return new DateTime(DateTimeZone.UTC).getMillis() >= miniScoreBoardDto.getScheduledStartTime().longValue();
        }
        return false;
    }

    public final Score getFinishedScore(MiniScoreBoardDto miniScoreBoardDto) {
        if (!isStarted(miniScoreBoardDto)) {
            return null;
        }
        MiniScoreBoardOverviewDto overview = miniScoreBoardDto.getOverview();
        List<MiniScoreBoardInfoDto> info = overview != null ? overview.getInfo() : null;
        // A missing overview or info list is replaced by emptyList(), so the search below finds nothing
        // and the method returns null.
        if (info == null) {
            info = CollectionsKt.emptyList();
        }
        final List sortedInfo = CollectionsKt.sortedWith(info, new InfoOrderComparator());
        // first info in order that is not finished yet
        MiniScoreBoardInfoDto miniScoreBoardInfoDto = null;
        for (Object item : sortedInfo) {
            // A null or FALSE flag counts as unfinished, since only Boolean.TRUE matches.
            if (!Intrinsics.areEqual(((MiniScoreBoardInfoDto) item).getFinished(), Boolean.TRUE)) {
                miniScoreBoardInfoDto = (MiniScoreBoardInfoDto) item;
                break;
            }
        }
        // For example, orders 1 (TRUE), 2 (null) and 3 (FALSE) give the score of order 2, while a
        // list whose entries are all TRUE gives null.
        return miniScoreBoardInfoDto != null ? this.infoMapper.toScore(miniScoreBoardInfoDto) : null;
    }

    /**
     * Returns the scores of finished infos, sorted by order. The result is emptyList() when there is no
     * info list or the match has not started, so the UI sees an empty list and never null.
     */
    public final List<Score> getFinishedInfos(MiniScoreBoardDto miniScoreBoardDto) {
        MiniScoreBoardOverviewDto overview = miniScoreBoardDto.getOverview();
        List<MiniScoreBoardInfoDto> info = overview != null ? overview.getInfo() : null;
        // For example, orders 3 (TRUE), 1 (TRUE) and 2 (null) yield the scores of orders 1 and 3,
        // in that order. A started match with an empty info list yields an empty list.
        if (info == null || !isStarted(miniScoreBoardDto)) {
            return CollectionsKt.emptyList();
        }
        // The list is fetched again from the overview, relying on the null check above to
        // guarantee it is present.
        List list = CollectionsKt.sortedWith(miniScoreBoardDto.getOverview().getInfo(), new InfoOrderComparator2());
        ArrayList finished = new ArrayList();
        for (Object item : list) {
            if (Intrinsics.areEqual(((MiniScoreBoardInfoDto) item).getFinished(), Boolean.TRUE)) {
                finished.add(item);
            }
        }
        InfoScoreMapper infoScoreMapper = this.infoMapper;
        // collectionSizeOrDefault sizes the result to the number of finished entries, because
        // finished is a collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(finished, 10));
        for (Object obj : finished) {
            arrayList.add(infoScoreMapper.toScore((MiniScoreBoardInfoDto) obj));
        }
        return arrayList;
    }

    /**
     * The whole mapping sits in a try block whose catch rethrows any throwable unchanged through
     * sneakyThrow. As a result, the checked exception for a missing fixtureId reaches callers even
     * though toModel declares none.
     */
    public final MiniScoreBoard toModel(MiniScoreBoardDto miniScoreBoardDto) {
        try {
            Intrinsics.checkNotNullParameter(miniScoreBoardDto, "miniScoreBoardDto");
            String fixtureId = miniScoreBoardDto.getFixtureId();
            if (fixtureId == null) {
                throw new IllegalAccessException("MiniScoreboard fixtureId can not be null");
            }
            MiniScoreBoardColumnsDto columns = miniScoreBoardDto.getColumns();
            MiniScoreBoardScoreDto totalScore = columns != null ? columns.getTotalScore() : null;
            // The total score, red cards and game time stay null when their DTO parts are missing;
            // only fixtureId is mandatory.
            Score score = totalScore != null ? this.scoreMapper.toScore(totalScore) : null;
            List<Score> finishedInfos = getFinishedInfos(miniScoreBoardDto);
            Score finishedScore = getFinishedScore(miniScoreBoardDto);
            MiniScoreBoardOverviewDto overview = miniScoreBoardDto.getOverview();
            String gameTime = overview != null ? overview.getGameTime() : null;
            Long scheduledStartTime = miniScoreBoardDto.getScheduledStartTime();
            MiniScoreBoardRedCardsDto redCards = miniScoreBoardDto.getRedCards();
            MiniScoreBoardRedCards redCardsModel = redCards != null ? this.redCardsMapper.toModel(redCards) : null;
            // scheduledStartTime is passed through unchanged, null included.
            return new MiniScoreBoard(fixtureId, score, finishedInfos, finishedScore, redCardsModel, gameTime, scheduledStartTime);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Maps each DTO in order into a list presized to the input size. The first DTO that fails ends
     * the whole call with its exception, and no partial list is returned.
     */
    public final List<MiniScoreBoard> toModels(List<MiniScoreBoardDto> miniScoreBoardDtos) {
        Intrinsics.checkNotNullParameter(miniScoreBoardDtos, "miniScoreBoardDtos");
        List<MiniScoreBoardDto> list = miniScoreBoardDtos;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<MiniScoreBoardDto> it2 = list.iterator();
        while (it2.hasNext()) {
            arrayList.add(toModel((MiniScoreBoardDto) it2.next()));
        }
        return arrayList;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it lets call sites write throw
        // sneakyThrow(t), so the compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
