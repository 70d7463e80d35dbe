/*
 * Holds everything a detail view shows for one leg: identifiers, display strings, state flags, two
 * click callbacks, an optional miniscoreboard, builder rows, captions and the config. The
 * constructor null-checks the values it treats as required and stores the rest as passed. equals,
 * hashCode and toString all cover the same 33 fields in constructor-parameter order. The derived
 * queries combine result, eventId, product and the scoreboard, and getScoreSummary turns the
 * scoreboard into one line of text.
 */
package melnotro.jalvedor4;

import fortuna.core.jalvedor.model.jalvedor.BHDetailConfig;
import fortuna.core.jalvedorHistory.data.JalvedorDetailLegDto;
import fortuna.core.jalvedorHistory.data.LegResultDto;
import fortuna.feature.jalvedorHistory.presentation.detail.BHDetailLegMapper;
import melnotro.scoreboard.MiniScoreBoard;
import melnotro.scoreboard.Score;
import melnotro.scoreformat.PeriodScoreFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Immutable UI model of one jalvedor-history leg. Equality and hashing cover every field, the click
 * callbacks included.
 */
public final class BHDetailLeg {
    /**
     * Both lists may be null and are kept by reference, not copied, so a later change to the
     * caller's list is visible through this object and alters equals and hashCode.
     */
    public final List<BetBuilderRow> betBuilderRows;
    public final List<Caption> captions;
    /**
     * channelId is a nullable Integer, so equals compares it null-safely and hashCode maps null to
     * 0.
     */
    public final Integer channelId;
    public final BHDetailConfig config;
    public final String eventId;
    public final String fixedLabel;
    public final String fixtureId;
    public final String fixtureName;
    public final boolean isCopyAvailable;
    public final boolean isFinalScoreAvailable;
    public final boolean isFixed;
    public final boolean isLive;
    public final String liveLabel;
    /**
     * legNavigation is compared with == in equals rather than areEqual, like product, result and
     * state.
     */
    public final BHDetailLegMapper.BHDetailsLegNavigation legNavigation;
    /**
     * legId is a nullable Long and leads the hash fold, contributing 0 when absent.
     */
    public final Long legId;
    public final String marketName;
    public final String marketOutcomeResult;
    public final String mainMarketId;
    public final String matchId;
    /**
     * Nullable. getScoreSummary and hasUnresultedMiniscoreboard fall back to simpler results when
     * it is null.
     */
    public final MiniScoreBoard miniscoreboard;
    public final String oddsPlaced;
    /**
     * Both callbacks are required non-null and take part in equals and hashCode. Two legs with the
     * same data but distinct callback objects are therefore equal only if those callback objects
     * compare equal themselves.
     */
    public final Function1 onCopyClicked;
    public final Function1 onMatchClicked;
    /**
     * Required non-null and hashed with no null guard. UNKNOWN is the value that hasResult,
     * hasEventWithoutResult, hasUnresultedMiniscoreboard and isLiveProduct treat as having no
     * result.
     */
    public final LegResultDto result;
    /**
     * A plain int: equals compares it with == and hashCode adds it directly.
     */
    public final int sportIcon;
    public final String sportName;
    public final String selectionId;
    public final String selectionName;
    /**
     * Nullable. isLiveProduct compares it against LIVE, and it is exposed through getProductType
     * rather than a getter named after the field.
     */
    public final JalvedorDetailLegDto.ProductTypeDto product;
    public final String startTime;
    public final String tournamentId;
    public final String tournamentName;
    /**
     * Nullable. It is compared with == and contributes 0 to the hash when null.
     */
    public final JalvedorDetailLegDto.LegStateDto state;

    /**
     * Assigns each parameter to the field of the same name. The parameter order differs from the
     * field declaration order, and the value methods follow the parameter order.
     */
    public BHDetailLeg(
        Long legId,
        String eventId,
        JalvedorDetailLegDto.ProductTypeDto product,
        String oddsPlaced,
        String startTime,
        String sportName,
        String tournamentId,
        String tournamentName,
        int sportIcon,
        String fixtureId,
        String fixtureName,
        String selectionName,
        String selectionId,
        String marketName,
        String marketOutcomeResult,
        String mainMarketId,
        String matchId,
        LegResultDto result,
        JalvedorDetailLegDto.LegStateDto state,
        boolean isLive,
        String liveLabel,
        boolean isCopyAvailable,
        boolean isFixed,
        String fixedLabel,
        Integer channelId,
        boolean isFinalScoreAvailable,
        Function1 onCopyClicked,
        Function1 onMatchClicked,
        MiniScoreBoard miniscoreboard,
        List<BetBuilderRow> betBuilderRows,
        BHDetailConfig config,
        BHDetailLegMapper.BHDetailsLegNavigation legNavigation,
        List<Caption> captions
    ) {
        // These fifteen parameters must be non-null, and each check throws at construction when
        // one is null. hashCode relies on this because it hashes them without a null guard. Every
        // other reference parameter, including legId, eventId, product, state, the scoreboard and
        // both lists, may be null.
        Intrinsics.checkNotNullParameter(oddsPlaced, "oddsPlaced");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(sportName, "sportName");
        Intrinsics.checkNotNullParameter(tournamentId, "tournamentId");
        Intrinsics.checkNotNullParameter(tournamentName, "tournamentName");
        Intrinsics.checkNotNullParameter(fixtureId, "fixtureId");
        Intrinsics.checkNotNullParameter(fixtureName, "fixtureName");
        Intrinsics.checkNotNullParameter(selectionName, "selectionName");
        Intrinsics.checkNotNullParameter(marketName, "marketName");
        Intrinsics.checkNotNullParameter(marketOutcomeResult, "marketOutcomeResult");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(liveLabel, "liveLabel");
        Intrinsics.checkNotNullParameter(fixedLabel, "fixedLabel");
        Intrinsics.checkNotNullParameter(onCopyClicked, "onCopyClicked");
        Intrinsics.checkNotNullParameter(onMatchClicked, "onMatchClicked");
        this.legId = legId;
        this.eventId = eventId;
        this.product = product;
        this.oddsPlaced = oddsPlaced;
        this.startTime = startTime;
        this.sportName = sportName;
        this.tournamentId = tournamentId;
        this.tournamentName = tournamentName;
        this.sportIcon = sportIcon;
        this.fixtureId = fixtureId;
        this.fixtureName = fixtureName;
        this.selectionName = selectionName;
        this.selectionId = selectionId;
        this.marketName = marketName;
        this.marketOutcomeResult = marketOutcomeResult;
        this.mainMarketId = mainMarketId;
        this.matchId = matchId;
        this.result = result;
        this.state = state;
        this.isLive = isLive;
        this.liveLabel = liveLabel;
        this.isCopyAvailable = isCopyAvailable;
        this.isFixed = isFixed;
        this.fixedLabel = fixedLabel;
        this.channelId = channelId;
        this.isFinalScoreAvailable = isFinalScoreAvailable;
        this.onCopyClicked = onCopyClicked;
        this.onMatchClicked = onMatchClicked;
        this.miniscoreboard = miniscoreboard;
        this.betBuilderRows = betBuilderRows;
        this.config = config;
        this.legNavigation = legNavigation;
        this.captions = captions;
    }

    /**
     * Compares field by field and stops at the first mismatch. Nullable and object fields go
     * through the null-safe areEqual, while the enum-like fields and the primitives use ==.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BHDetailLeg)) {
            return false;
        }
        BHDetailLeg that = (BHDetailLeg) other;
        return Intrinsics.areEqual(this.legId, that.legId)
            && Intrinsics.areEqual(this.eventId, that.eventId)
            && this.product == that.product
            && Intrinsics.areEqual(this.oddsPlaced, that.oddsPlaced)
            && Intrinsics.areEqual(this.startTime, that.startTime)
            && Intrinsics.areEqual(this.sportName, that.sportName)
            && Intrinsics.areEqual(this.tournamentId, that.tournamentId)
            && Intrinsics.areEqual(this.tournamentName, that.tournamentName)
            && this.sportIcon == that.sportIcon
            && Intrinsics.areEqual(this.fixtureId, that.fixtureId)
            && Intrinsics.areEqual(this.fixtureName, that.fixtureName)
            && Intrinsics.areEqual(this.selectionName, that.selectionName)
            && Intrinsics.areEqual(this.selectionId, that.selectionId)
            && Intrinsics.areEqual(this.marketName, that.marketName)
            && Intrinsics.areEqual(this.marketOutcomeResult, that.marketOutcomeResult)
            && Intrinsics.areEqual(this.mainMarketId, that.mainMarketId)
            && Intrinsics.areEqual(this.matchId, that.matchId)
            && this.result == that.result
            && this.state == that.state
            && this.isLive == that.isLive
            && Intrinsics.areEqual(this.liveLabel, that.liveLabel)
            && this.isCopyAvailable == that.isCopyAvailable
            && this.isFixed == that.isFixed
            && Intrinsics.areEqual(this.fixedLabel, that.fixedLabel)
            && Intrinsics.areEqual(this.channelId, that.channelId)
            && this.isFinalScoreAvailable == that.isFinalScoreAvailable
            && Intrinsics.areEqual(this.onCopyClicked, that.onCopyClicked)
            && Intrinsics.areEqual(this.onMatchClicked, that.onMatchClicked)
            && Intrinsics.areEqual(this.miniscoreboard, that.miniscoreboard)
            && Intrinsics.areEqual(this.betBuilderRows, that.betBuilderRows)
            && Intrinsics.areEqual(this.config, that.config)
            && this.legNavigation == that.legNavigation
            && Intrinsics.areEqual(this.captions, that.captions);
    }

    public final List<BetBuilderRow> getBetBuilderRows() {
        return this.betBuilderRows;
    }

    public final List<Caption> getCaptions() {
        return this.captions;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final String getFixedLabel() {
        return this.fixedLabel;
    }

    public final String getFixtureId() {
        return this.fixtureId;
    }

    public final String getFixtureName() {
        return this.fixtureName;
    }

    public final Long getLegId() {
        return this.legId;
    }

    public final BHDetailLegMapper.BHDetailsLegNavigation getLegNavigation() {
        return this.legNavigation;
    }

    public final String getLiveLabel() {
        return this.liveLabel;
    }

    public final String getMarketName() {
        return this.marketName;
    }

    public final String getMarketOutcomeResult() {
        return this.marketOutcomeResult;
    }

    public final String getMatchId() {
        return this.matchId;
    }

    public final MiniScoreBoard getMiniscoreboard() {
        return this.miniscoreboard;
    }

    public final String getOddsPlaced() {
        return this.oddsPlaced;
    }

    public final Function1 getOnCopyClicked() {
        return this.onCopyClicked;
    }

    public final Function1 getOnMatchClicked() {
        return this.onMatchClicked;
    }

    public final JalvedorDetailLegDto.ProductTypeDto getProductType() {
        return this.product;
    }

    public final LegResultDto getResult() {
        return this.result;
    }

    public final String getSelectionId() {
        return this.selectionId;
    }

    public final String getSelectionName() {
        return this.selectionName;
    }

    public final int getSportIcon() {
        return this.sportIcon;
    }

    public final String getSportName() {
        return this.sportName;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getTournamentId() {
        return this.tournamentId;
    }

    public final String getTournamentName() {
        return this.tournamentName;
    }

    /**
     * True only while result is UNKNOWN and an eventId is present. For example, UNKNOWN with a
     * null eventId gives false, and any other result gives false whatever the eventId.
     */
    public final boolean hasEventWithoutResult() {
        return (this.result == LegResultDto.UNKNOWN) && this.eventId != null;
    }

    public final boolean hasResult() {
        // Looks at result alone; eventId plays no part here, unlike the two queries around it.
        return result != LegResultDto.UNKNOWN;
    }

    public final boolean hasUnresultedMiniscoreboard() {
        // Adds two conditions to hasEventWithoutResult: a non-null miniscoreboard and a non-null
        // total score. Because && short-circuits, getTotalScore is never called on a null board.
        return (this.result == LegResultDto.UNKNOWN) && this.eventId != null && this.miniscoreboard != null && this.miniscoreboard.getTotalScore() != null;
    }

    /**
     * A 31-multiplier fold over the same fields equals compares, in the same order. Nullable
     * fields add 0 when null, booleans add 1 or 0, and int overflow simply wraps.
     */
    public int hashCode() {
        // This local named result shadows the field, so the field must be read as this.result
        // further down.
        int result = this.legId == null ? 0 : this.legId.hashCode();

        result = 31 * result + (this.eventId == null ? 0 : this.eventId.hashCode());
        result = 31 * result + (this.product == null ? 0 : this.product.hashCode());
        result = 31 * result + this.oddsPlaced.hashCode();
        result = 31 * result + this.startTime.hashCode();
        result = 31 * result + this.sportName.hashCode();
        result = 31 * result + this.tournamentId.hashCode();
        result = 31 * result + this.tournamentName.hashCode();
        result = 31 * result + this.sportIcon;
        result = 31 * result + this.fixtureId.hashCode();
        result = 31 * result + this.fixtureName.hashCode();
        result = 31 * result + this.selectionName.hashCode();
        result = 31 * result + (this.selectionId == null ? 0 : this.selectionId.hashCode());
        result = 31 * result + this.marketName.hashCode();
        result = 31 * result + this.marketOutcomeResult.hashCode();
        result = 31 * result + (this.mainMarketId == null ? 0 : this.mainMarketId.hashCode());
        result = 31 * result + (this.matchId == null ? 0 : this.matchId.hashCode());
        result = 31 * result + this.result.hashCode();
        result = 31 * result + (this.state == null ? 0 : this.state.hashCode());
        result = 31 * result + (this.isLive ? 1 : 0);
        result = 31 * result + this.liveLabel.hashCode();
        result = 31 * result + (this.isCopyAvailable ? 1 : 0);
        result = 31 * result + (this.isFixed ? 1 : 0);
        result = 31 * result + this.fixedLabel.hashCode();
        result = 31 * result + (this.channelId == null ? 0 : this.channelId.hashCode());
        result = 31 * result + (this.isFinalScoreAvailable ? 1 : 0);
        result = 31 * result + this.onCopyClicked.hashCode();
        result = 31 * result + this.onMatchClicked.hashCode();
        result = 31 * result + (this.miniscoreboard == null ? 0 : this.miniscoreboard.hashCode());
        result = 31 * result + (this.betBuilderRows == null ? 0 : this.betBuilderRows.hashCode());
        result = 31 * result + (this.config == null ? 0 : this.config.hashCode());
        result = 31 * result + (this.legNavigation == null ? 0 : this.legNavigation.hashCode());
        return 31 * result + (this.captions != null ? this.captions.hashCode() : 0);
    }

    public final boolean isCopyAvailable() {
        return this.isCopyAvailable;
    }

    public final boolean isFinalScoreAvailable() {
        return this.isFinalScoreAvailable;
    }

    public final boolean isFixed() {
        return this.isFixed;
    }

    public final boolean isLive() {
        return this.isLive;
    }

    /**
     * True only for a LIVE product whose result is not UNKNOWN. A LIVE leg still at UNKNOWN, or
     * any non-LIVE leg, returns false.
     */
    public final boolean isLiveProduct() {
        return (this.product == JalvedorDetailLegDto.ProductTypeDto.LIVE && hasResult());
    }

    // Game time followed by the period scores in parentheses, the current active period last.
    public final String getScoreSummary() {
        MiniScoreBoard miniScoreBoard = this.miniscoreboard;
        String gameTime = null;
        // The formatted branch runs only when the board exists and has both a scores list and a
        // current active period score. Otherwise control falls to the game-time-only path at the
        // end.
        if ((miniScoreBoard != null ? miniScoreBoard.getScores() : null) != null && this.miniscoreboard.getCurrentActivePeriodScore() != null) {
            List scores = this.miniscoreboard.getScores();
            String scoreTokens;
            if (scores != null) {
                // Formats each period score in list order. The scores size only serves as the
                // capacity hint.
                Collection tokens = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scores, 10));
                for (Score score : (Iterable<Score>) scores) {
                    tokens.add(PeriodScoreFormatter.format(score));
                }
                // The current active period is appended after the listed periods, which is what
                // puts it last inside the parentheses.
                Score currentActivePeriodScore = this.miniscoreboard.getCurrentActivePeriodScore();
                if (currentActivePeriodScore != null) {
                    Collection withCurrentPeriod = CollectionsKt.plus(tokens, PeriodScoreFormatter.format(currentActivePeriodScore));
                    if (withCurrentPeriod != null) {
                        tokens = withCurrentPeriod;
                    }
                }
                // A limit of -1 turns off truncation, so the "..." marker never appears. If the
                // periods format as "1:0" and "2:1" and the current one as "0:0", this yields
                // "(1:0, 2:1, 0:0)". An empty scores list yields just "(0:0)".
                scoreTokens = CollectionsKt.joinToString(tokens, ", ", "(", ")", -1, "...", null);
            } else {
                scoreTokens = null;
            }
            // A null or blank game time falls back to gameTime, which is still null in this
            // branch, and listOfNotNull then drops it. So "45'" gives "45' (1:0, 0:0)", while a
            // blank time gives just "(1:0, 0:0)".
            String currentGameTime = this.miniscoreboard.getGameTime();
            return CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{currentGameTime != null
                    && !StringsKt.isBlank(currentGameTime) ? currentGameTime : gameTime, scoreTokens}), " ", "", "", -1, "...", null);
        }
        // Fallback path: returns the board's raw game time, which may be blank, or "" when the
        // board or its game time is null.
        MiniScoreBoard miniScoreBoard2 = this.miniscoreboard;
        if (miniScoreBoard2 != null) {
            gameTime = miniScoreBoard2.getGameTime();
        }
        return gameTime == null ? "" : gameTime;
    }

    /**
     * Prints every field in constructor order; the callbacks and nested objects print through
     * their own toString.
     */
    public String toString() {
        return "BHDetailLeg(legId=" + this.legId + ", eventId=" + this.eventId + ", product=" + this.product + ", oddsPlaced=" + this.oddsPlaced + ", startTime=" + this.startTime + ", sportName=" + this.sportName + ", tournamentId=" + this.tournamentId + ", tournamentName=" + this.tournamentName + ", sportIcon=" + this.sportIcon + ", fixtureId=" + this.fixtureId + ", fixtureName=" + this.fixtureName + ", selectionName=" + this.selectionName + ", selectionId=" + this.selectionId + ", marketName=" + this.marketName + ", marketOutcomeResult=" + this.marketOutcomeResult + ", mainMarketId=" + this.mainMarketId + ", matchId=" + this.matchId + ", result=" + this.result + ", state=" + this.state + ", isLive=" + this.isLive + ", liveLabel=" + this.liveLabel + ", isCopyAvailable=" + this.isCopyAvailable + ", isFixed=" + this.isFixed + ", fixedLabel=" + this.fixedLabel + ", channelId=" + this.channelId + ", isFinalScoreAvailable=" + this.isFinalScoreAvailable + ", onCopyClicked=" + this.onCopyClicked + ", onMatchClicked=" + this.onMatchClicked + ", miniscoreboard=" + this.miniscoreboard + ", betBuilderRows=" + this.betBuilderRows + ", config=" + this.config + ", legNavigation=" + this.legNavigation + ", captions=" + this.captions + ")";
    }
}
