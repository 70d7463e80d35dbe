/*
 * Turns Marathon domain objects into display state for a home-screen section. toSection maps each
 * marathon through toMarathonState, which gathers a status line, day counts, a state icon,
 * translated labels and a detail list built by getDetails. Day counts, and the choice of which
 * detail rows appear, compare the marathon's start and end with the time from clientTimestamp, so
 * results change as that time moves. Text comes from the localiser, amounts from the currency
 * formatter and dates from the date formatter; all four collaborators are injected once and held
 * in final fields.
 */
package fortuna.feature.home.presentation;

import fortuna.core.currency.domain.Currency;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.numberFormat.presentation.FractionDigits;
import fortuna.feature.home.model.Marathon;

import melnotro.currency.CurrencyFormatter;
import melnotro.dateformat.DateFormatter;
import kotlin.collections.CollectionsKt;
import app.dispatch.Localiser;
import kotlin.jvm.internal.Intrinsics;
import melnotro.timestamp.CacheSource;
import melnotro.uistate.DetailItem;
import melnotro.uistate.MarathonListState;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import org.joda.time.Days;

public final class MarathonFormatter {
    public final Localiser localisation;
    public final DateFormatter dateTimeFormat;
    /**
     * Source of the current time. Every comparison against now in this class reads it again, so
     * one formatting pass calls it several times.
     */
    public final CacheSource clientTimestamp;
    public final CurrencyFormatter currencyFormat;

    public MarathonFormatter(Localiser string, DateFormatter dateTimeFormat, CacheSource clientTimestamp, CurrencyFormatter currencyFormat) {
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(dateTimeFormat, "dateTimeFormat");
        Intrinsics.checkNotNullParameter(clientTimestamp, "clientTimestamp");
        Intrinsics.checkNotNullParameter(currencyFormat, "currencyFormat");
        this.localisation = string;
        this.dateTimeFormat = dateTimeFormat;
        this.clientTimestamp = clientTimestamp;
        this.currencyFormat = currencyFormat;
    }

    /**
     * Formats with two fraction digits. The detail rows pass prize values already cut to an int,
     * so a prize of 12.75 arrives here as 12.
     */
    public final String formatCurrency(double d, Currency currency) {
        return this.currencyFormat.formatCurrencyAmountPlain(d, currency, FractionDigits.TWO, true);
    }

    public final String formatDate(DateTime dateTime) {
        return this.dateTimeFormat.formatDateTime(dateTime, false);
    }

    /**
     * Returns 0 when either date is missing or the end lies before the start. Example: start and
     * end two whole days apart give daysBetween 2, so 3 is returned.
     */
    public final int getTotalDays(Marathon marathon) {
        DateTime start = marathon.getStart();
        int totalDays = 0;
        if (start != null) {
            DateTime end = marathon.getEnd();
            if (end != null) {
                int days = Days.daysBetween(start, end).getDays();
                if (days >= 0) {
                    // both the first and the last day count
                    totalDays = days + 1;
                }
            }
        }
        return totalDays;
    }

    /**
     * Counts whole days from now to the end and adds one, so the final day still counts as one
     * remaining day. Example: an end ten whole days ahead gives 10, returned as 11. An end more
     * than a day in the past gives a negative count and 0, and a missing end also gives 0;
     * isRunning treats any result above 0 as still in progress.
     */
    public final int getRemainingDays(Marathon marathon) {
        DateTime end = marathon.getEnd();
        int remainingDays = 0;
        if (end != null) {
            int days = Days.daysBetween(this.clientTimestamp.now(), end).getDays();
            if (days >= 0) {
                days++;
                remainingDays = days;
            }
        }
        return remainingDays;
    }

    /**
     * Returns the formatted start only for an UPCOMING marathon with a known start, and null
     * otherwise; getStatusText turns that null into an empty argument.
     */
    public final String getUpcomingStartDate(Marathon marathon) {
        Marathon.State state = marathon.getState();
        String upcomingStartDate = null;
        if (state == Marathon.State.UPCOMING) {
            DateTime start = marathon.getStart();
            if (start != null) {
                upcomingStartDate = this.dateTimeFormat.formatDate(start);
            }
        }
        return upcomingStartDate;
    }

    /**
     * Picks one translated line per state, and only the QUALIFIED and UPCOMING texts take an
     * argument. Any state outside the four handled here ends in NoWhenBranchMatchedException.
     */
    public final String getStatusText(Marathon marathon) {
        Marathon.State state = marathon.getState();
        switch (state) {
            case QUALIFIED:
                // With a minimal stake, its toString() fills the placeholder. Without one, a
                // separate key that needs no value is used.
                return marathon.getMinimalStake() != null ? this.localisation.translate(StringKey.MARATHON_QUALIFIED, marathon.getMinimalStake().toString()) : this.localisation.translate(StringKey.MARATHON_QUALIFIED_NO_VALUE, new Object[0]);
            case UNQUALIFIED:
                return this.localisation.translate(StringKey.MARATHON_UNQUALIFIED, new Object[0]);
            case UPCOMING: {
                Localiser localiser = this.localisation;
                StringKey stringKey = StringKey.MARATHON_STARTS;
                Object[] args = new Object[1];
                String upcomingStartDate = getUpcomingStartDate(marathon);
                // The state is UPCOMING here, so null can only mean the start date is missing; the
                // empty string keeps the single argument slot filled.
                if (upcomingStartDate == null) {
                    upcomingStartDate = "";
                }
                args[0] = upcomingStartDate;
                return localiser.translate(stringKey, args);
            }
            case ENDED:
                return this.localisation.translate(StringKey.MARATHON_ENDED, new Object[0]);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds rows in a fixed order: total prize, minimal prize, start, end, then rows that apply
     * only once the marathon has begun, and finally jokers. Show flags are compared with
     * Boolean.TRUE, so a null flag hides its row, and every row also needs its own value to be
     * non-null. With no values present, the list comes back empty.
     */
    public final List<DetailItem> getDetails(Marathon marathon, Currency currency) {
        List<DetailItem> details = new ArrayList<>();
        if (marathon.getTotalPrize() != null) {
            Localiser localiser = this.localisation;
            StringKey stringKey = StringKey.MARATHON_DETAIL_PRIZE_TOTAL;
            Object[] objArr = new Object[0];
            // intValue() drops any fraction before formatting, so a total prize of 12.75 is
            // formatted as 12.
            details.add(new DetailItem(localiser.translate(stringKey, objArr), formatCurrency(marathon.getTotalPrize().intValue(), currency)));
        }
        if (marathon.getMinimalPrize() != null) {
            Localiser localiser2 = this.localisation;
            StringKey stringKey2 = StringKey.MARATHON_DETAIL_PRIZE_MIN;
            Object[] objArr2 = new Object[0];
            details.add(new DetailItem(localiser2.translate(stringKey2, objArr2), formatCurrency(marathon.getMinimalPrize().intValue(), currency)));
        }
        if (Intrinsics.areEqual(marathon.getShowStart(), Boolean.TRUE) && marathon.getStart() != null) {
            Localiser localiser3 = this.localisation;
            StringKey stringKey3 = StringKey.MARATHON_DETAIL_START;
            Object[] objArr3 = new Object[0];
            details.add(new DetailItem(localiser3.translate(stringKey3, objArr3), formatDate(marathon.getStart())));
        }
        if (Intrinsics.areEqual(marathon.getShowEnd(), Boolean.TRUE) && marathon.getEnd() != null) {
            Localiser localiser4 = this.localisation;
            StringKey stringKey4 = StringKey.MARATHON_DETAIL_END;
            Object[] objArr4 = new Object[0];
            details.add(new DetailItem(localiser4.translate(stringKey4, objArr4), formatDate(marathon.getEnd())));
        }
        // Rows inside this block appear only after the start lies before now, so a marathon
        // without a start date never shows them.
        if (marathon.getStart() != null && marathon.getStart().isBefore(this.clientTimestamp.now())) {
            // Remaining days appear only while the end is still ahead, and only if the end date
            // itself may be shown.
            if (marathon.getEnd() != null && marathon.getEnd().isAfter(this.clientTimestamp.now()) && Intrinsics.areEqual(marathon.getShowEnd(), Boolean.TRUE)) {
                Localiser localiser5 = this.localisation;
                StringKey stringKey5 = StringKey.MARATHON_DETAIL_REMAIN_DAY;
                Object[] objArr5 = new Object[0];
                details.add(new DetailItem(localiser5.translate(stringKey5, objArr5), String.valueOf(getRemainingDays(marathon))));
            }
            if (marathon.getPlayers() != null && Intrinsics.areEqual(marathon.getShowPlayers(), Boolean.TRUE)) {
                Localiser localiser6 = this.localisation;
                StringKey stringKey6 = StringKey.MARATHON_DETAIL_REMAIN_PLAYER;
                Object[] objArr6 = new Object[0];
                details.add(new DetailItem(localiser6.translate(stringKey6, objArr6), marathon.getPlayers().toString()));
            }
            if (marathon.getApproxPrize() != null) {
                Localiser localiser7 = this.localisation;
                StringKey stringKey7 = StringKey.MARATHON_DETAIL_PRIZE_SHARE;
                Object[] objArr7 = new Object[0];
                details.add(new DetailItem(localiser7.translate(stringKey7, objArr7), formatCurrency(marathon.getApproxPrize().intValue(), currency)));
            }
        }
        if (marathon.getRemainingJokers() != null) {
            Localiser localiser8 = this.localisation;
            DateTime start = marathon.getStart();
            // Before the start, the plain jokers label is used. Once the marathon has started, or
            // when no start is known, the remaining-jokers label is used.
            StringKey stringKey8 = (start != null && start.isAfter(this.clientTimestamp.now())) ? StringKey.MARATHON_DETAIL_JOKERS : StringKey.MARATHON_DETAIL_REMAINING_JOKERS;
            Object[] objArr8 = new Object[0];
            details.add(new DetailItem(localiser8.translate(stringKey8, objArr8), marathon.getRemainingJokers().toString()));
        }
        return details;
    }

    /**
     * A missing player count counts as zero, so a marathon needs at least one player and must also
     * be running to be joinable.
     */
    public final boolean isJoinable(Marathon marathon) {
        Integer num = marathon.getPlayers();
        return ((num == null ? 0 : num.intValue()) > 0) && isRunning(marathon);
    }

    /**
     * Requires at least one remaining day from getRemainingDays and a state of QUALIFIED or
     * UNQUALIFIED, so UPCOMING and ENDED marathons are never running.
     */
    public final boolean isRunning(Marathon marathon) {
        return getRemainingDays(marathon) > 0 && (marathon.getState() == Marathon.State.QUALIFIED
                || marathon.getState() == Marathon.State.UNQUALIFIED);
    }

    /**
     * Gathers the card state by calling the helpers above. A missing title becomes an empty
     * string, a missing player count becomes 0, and the final constructor argument is passed as
     * null.
     */
    public final MarathonState toMarathonState(Marathon marathon, Currency currency) {
        MarathonState.StateIcon stateIcon;
        Intrinsics.checkNotNullParameter(marathon, "marathon");
        Intrinsics.checkNotNullParameter(currency, "currency");
        boolean running = true;
        String id = MarathonState.IdFormatter.format(marathon.getId());
        String title = marathon.getTitle();
        if (title == null) {
            title = "";
        }
        String statusText = getStatusText(marathon);
        boolean isJoinable = isJoinable(marathon);
        Integer players = marathon.getPlayers();
        int intValue = players != null ? players.intValue() : 0;
        // running starts true and is cleared here, so it always equals isRunning(marathon).
        if (isRunning(marathon) != true) {
            running = false;
        }
        int totalDays = getTotalDays(marathon);
        int remainingDays = getRemainingDays(marathon);
        Marathon.State state = marathon.getState();
        // QUALIFIED maps to the RUNNING icon and UNQUALIFIED to its own icon; every other state
        // falls to INFO.
        switch (state) {
            case QUALIFIED:
                stateIcon = MarathonState.StateIcon.RUNNING;
                break;
            case UNQUALIFIED:
                stateIcon = MarathonState.StateIcon.UNQUALIFIED;
                break;
            default:
                stateIcon = MarathonState.StateIcon.INFO;
                break;
        }
        return new MarathonState(id, title, statusText, isJoinable, intValue, running, totalDays, remainingDays, stateIcon, this.localisation.translate(StringKey.MARATHON_DAY, new Object[0]), this.localisation.translate(StringKey.MARATHON_PLAYER, new Object[0]), this.localisation.translate(StringKey.MARATHON_DETAIL_SUMMARY, new Object[0]), getDetails(marathon, currency), this.localisation.translate(StringKey.MARATHON_DETAIL_RULES, new Object[0]), marathon.getInfo(), null);
    }

    /**
     * The widget is visible only when the caller allows it and the list holds at least one
     * marathon. An empty list still yields a translated title and an empty state list.
     */
    public final MarathonListState toSection(boolean visible, Currency currency, List<Marathon> list) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(list, "marathons");
        boolean widgetVisible = false;
        if (visible && true ^ list.isEmpty()) {
            widgetVisible = true;
        }
        String title = this.localisation.translate(StringKey.MARATHON_SECTION, new Object[0]);
        // Because a List is a Collection, collectionSizeOrDefault returns its size, so the array
        // list is sized for one state per marathon; the 10 applies only to iterables that are not
        // collections.
        ArrayList<MarathonState> states = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        // The states keep the input order, one per marathon.
        for (Marathon marathon : list) {
            states.add(toMarathonState(marathon, currency));
        }
        return new MarathonListState(widgetVisible, title, states);
    }
}
