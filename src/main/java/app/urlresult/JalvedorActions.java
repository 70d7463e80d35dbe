/*
 * Contract for the jalvedor actions: adding and removing bets, clearing, setting and showing bet
 * counts, setting events and a set of tracking calls. DefaultArguments holds static helpers that
 * let Java callers omit any of the eight add or remove arguments. Each bit of the mask i nulls one
 * argument before the call is forwarded to the interface method.
 */
package app.urlresult;

import fortuna.core.jalvedor.model.jalvedor.JalvedorType;
import fortuna.core.jalvedor.models.ConfirmationEventAction;
import fortuna.core.settings.models.OddsChanges;
import fortuna.core.ticket.data.TicketSource;

import java.util.List;

public interface JalvedorActions {

    /**
     * Abstract and holding only static members, so it serves as a namespace for the two mask
     * helpers.
     */
    public static abstract class DefaultArguments {
        /**
         * Bits 1, 2, 4 and 8 null the four strings in order, and bits 16, 32, 64 and 128 null the
         * four Booleans; higher bits are ignored. Example: i=17 passes str and bool as null and
         * the other six arguments as given.
         */
        public static void jalvedorAddBetWithDefaults(JalvedorActions jalvedorActions, String str, String str2, String str3, String str4, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, int i, Object obj) {
            // A non-null obj throws before any argument is looked at.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: jalvedorAddBet");
            }
            String str5;
            String str6;
            String str7;
            String str8;
            Boolean bool5;
            Boolean bool6;
            Boolean bool7;
            Boolean bool8;
            // Each bit is tested on its own, so any combination of arguments can be left out, and
            // every omitted argument becomes null.
            if ((i & 1) != 0) {
                str5 = null;
            } else {
                str5 = str;
            }
            if ((i & 2) != 0) {
                str6 = null;
            } else {
                str6 = str2;
            }
            if ((i & 4) != 0) {
                str7 = null;
            } else {
                str7 = str3;
            }
            if ((i & 8) != 0) {
                str8 = null;
            } else {
                str8 = str4;
            }
            if ((i & 16) != 0) {
                bool5 = null;
            } else {
                bool5 = bool;
            }
            if ((i & 32) != 0) {
                bool6 = null;
            } else {
                bool6 = bool2;
            }
            if ((i & 64) != 0) {
                bool7 = null;
            } else {
                bool7 = bool3;
            }
            if ((i & 128) != 0) {
                bool8 = null;
            } else {
                bool8 = bool4;
            }
            // The call is dispatched on the given jalvedorActions, so the implementation's own
            // method runs.
            jalvedorActions.jalvedorAddBet(str5, str6, str7, str8, bool5, bool6, bool7, bool8);
        }

        /**
         * Uses the same mask rules as the add helper, then forwards to jalvedorRemoveBet.
         */
        public static void jalvedorRemoveBetWithDefaults(JalvedorActions jalvedorActions, String str, String str2, String str3, String str4, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, int i, Object obj) {
            // As in the add helper, a non-null obj throws, and the message names
            // jalvedorRemoveBet.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: jalvedorRemoveBet");
            }
            String str5;
            String str6;
            String str7;
            String str8;
            Boolean bool5;
            Boolean bool6;
            Boolean bool7;
            Boolean bool8;
            if ((i & 1) != 0) {
                str5 = null;
            } else {
                str5 = str;
            }
            if ((i & 2) != 0) {
                str6 = null;
            } else {
                str6 = str2;
            }
            if ((i & 4) != 0) {
                str7 = null;
            } else {
                str7 = str3;
            }
            if ((i & 8) != 0) {
                str8 = null;
            } else {
                str8 = str4;
            }
            if ((i & 16) != 0) {
                bool5 = null;
            } else {
                bool5 = bool;
            }
            if ((i & 32) != 0) {
                bool6 = null;
            } else {
                bool6 = bool2;
            }
            if ((i & 64) != 0) {
                bool7 = null;
            } else {
                bool7 = bool3;
            }
            if ((i & 128) != 0) {
                bool8 = null;
            } else {
                bool8 = bool4;
            }
            jalvedorActions.jalvedorRemoveBet(str5, str6, str7, str8, bool5, bool6, bool7, bool8);
        }
    }

    /**
     * Takes four strings and then four Booleans, all nullable, matching mask bits 1 through 128 in
     * DefaultArguments.
     */
    void jalvedorAddBet(String str, String str2, String str3, String str4, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4);

    /**
     * Receives the same eight arguments in the same order as jalvedorAddBet, so one mask covers
     * both.
     */
    void jalvedorRemoveBet(String str, String str2, String str3, String str4, Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4);

    void clearJalvedor();

    void onTicketAction(String str, Integer num);

    void resetTracking();

    void setBetCount(Integer num);

    void setEvents(List list);

    void showBetCount(Integer num);

    void trackBetPlacement(String str, String str2, String str3, String str4, Integer num);

    void trackJalvedorCopy(String str, String str2, String str3, String str4, Integer num);

    void trackJalvedorOpen(String str, String str2, String str3, String str4, Integer num);

    /**
     * Has seventeen parameters and no mask helper, so Java callers pass every one, with null for
     * any boxed value they lack.
     */
    void trackJalvedorPlaced(Double d, List list, OddsChanges oddsChanges, boolean z, boolean z2, List list2, String str, JalvedorType jalvedorType, Double d2, String str2, List list3, String str3, String str4, String str5, Double d3, List list4, Integer num);

    void trackJalvedorStake(Double d, Double d2, Double d3, Double d4, String str, boolean z, boolean z2, Integer num);

    void trackJalvedorSummary(String str, String str2, Double d, List list, List list2, List list3);

    void trackConfirmationEvent(TicketSource ticketSource, ConfirmationEventAction confirmationEventAction, Integer num);

    void trackOddsChange(String str, Integer num, Double d, double d2);
}
