/*
 * Turns a sport name and a live game-time string into a match-progress percentage.
 * calculateProgress normalizes the sport and looks up its regular length. getMinutesForSport then
 * picks how the minute is read: hockey and basketball combine a period index from parsePeriodIndex
 * with a minute from parseGameMinute, while other sports use parseGameMinute alone. Any null along
 * the way makes the result null. The class keeps no state, so its methods can be called in any
 * order.
 */
package melnotro.helpers;

import kotlin.text.StringsKt;
import melnotro.support.SportNameMapper;
import melnotro.progress.ProgressStatsContract;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class GameProgressCalculator implements ProgressStatsContract{
    // Returns the elapsed share of the match in percent (at most 100), or null if it cannot be determined
    @Override
    public Integer calculateProgress(String sport, String gameTime) {
        Intrinsics.checkNotNullParameter(gameTime, "gameTime");
        String normalizedSport = SportNameMapper.Companion.normalize(sport);
        // Sports not listed in getSportDuration return null here, so they get no progress value.
        Integer sportDuration = getSportDuration(normalizedSport);
        if (sportDuration == null) {
            return null;
        }
        int duration = sportDuration;

        Integer minutesTime = getMinutesForSport(gameTime, normalizedSport);
        if (minutesTime == null) {
            return null;
        }
        int timeValue = minutesTime;

        // Only ice hockey clamps the minute to the duration. For example, "4." gives period index
        // 3 and 80 minus the minute, which is above 60, so 60 is used. Other sports rely on the
        // cap below.
        int progressTime =
                Intrinsics.areEqual(normalizedSport, "ice_hockey") && duration - timeValue < 0
                        ? duration
                        : timeValue;

        // Float division, then truncation: football at minute 67 gives 67 / 90 * 100 = 74.4,
        // returned as 74.
        int progress = (int) ((float) progressTime / duration * 100);
        return Integer.valueOf(RangesKt.coerceAtMost(progress, 100));
    }

    public Integer getBasketballMinutesLeft(String gameTime) {
        Integer periodIndex = parsePeriodIndex(gameTime);
        if (periodIndex == null) {
            return null;
        }
        int period = periodIndex;
        Integer gameMinute = parseGameMinute(gameTime);
        // Twelve minutes per period: "2. Q - 5" gives period index 1, so the result is 24 - 5 =
        // 19. With no parsable minute, the full 24 is returned.
        int quarter = (period * 12) + 12;
        return quarter - (gameMinute != null ? gameMinute : 0);
    }

    // Zero-based period number taken from the digits before the first "."
    public Integer parsePeriodIndex(String periodText) {
        // Only the text before the first "." is scanned; when there is no ".", the whole string is
        // scanned and all of its digits are joined.
        String periodString = (String) CollectionsKt.firstOrNull(StringsKt.split(periodText, new String[]{"."}, false, 0));
        if (periodString == null) {
            periodString = "";
        }
        String filteredName = "";
        for (int i = 0; i<periodString.length(); i++) {
            char element = periodString.charAt(i);
            if (Character.isDigit(element)) {
                filteredName += element;
            }

        }
        Integer periodIndex = StringsKt.toIntOrNull(filteredName);
        if (periodIndex == null) {
            return null;
        }
        int period = periodIndex;
        // Periods 0 and 1 both map to index 0, and "3. period" becomes 2.
        if (period > 1) {
            return Integer.valueOf(period - 1);
        }
        return 0;
    }

    /**
     * The separator chooses the format, checked in the order "-", "," and then ";". A string with
     * none of them yields null.
     */
    public Integer parseGameMinute(String gameTime) {
        if (StringsKt.contains(gameTime, "-", false)) {
            String partString = (String) CollectionsKt.lastOrNull(StringsKt.split(gameTime, new String[]{"-"}, false, 0));
            String intermediateState = (partString != null ? partString : "");

            // In the "-" format, a last segment containing ":" yields null, and a segment with no
            // digits also ends as null through toIntOrNull.
            if (StringsKt.contains(intermediateState, ":", false)) {
                return null;
            }
            String minutesString = "";
            for (int i = 0; i<intermediateState.length(); i++) {
                char element = intermediateState.charAt(i);
                if (Character.isDigit(element)) {
                    minutesString += element;
                }

            }
            return StringsKt.toIntOrNull(minutesString);
        } else if (StringsKt.contains(gameTime, ",", false)) {
            String partString = (String) CollectionsKt.lastOrNull(StringsKt.split(gameTime, new String[]{","}, false, 0));
            String intermediateState = (partString != null ? partString : "");

            // Only the part before the first ":" counts, so ", 67:12" gives 67. If there are no
            // digits, the result is 0 rather than null.
            String partString2 = (String) CollectionsKt.firstOrNull(StringsKt.split(intermediateState, new String[]{":"}, false, 0));

            String minutesString2 = (partString2 != null ? partString2 : "");

            String minutesString = "";
            for (int i = 0; i<minutesString2.length(); i++) {
                char element = minutesString2.charAt(i);
                if (Character.isDigit(element)) {
                    minutesString += element;
                }

            }
            Integer minutes = StringsKt.toIntOrNull(minutesString);
            return minutes != null ? minutes : 0;

        } else if (StringsKt.contains(gameTime, ";", false)) {
            String partString = (String) CollectionsKt.lastOrNull(StringsKt.split(gameTime, new String[]{";"}, false, 0));
            String intermediateState = (partString != null ? partString : "");

            // Here the ":" is not split off, so every digit in the last segment is kept: "; 12:30"
            // gives 1230. If there are no digits, the result is 0.
            String filteredState = "";
            for (int i = 0; i<intermediateState.length(); i++) {
                char element = intermediateState.charAt(i);
                if (Character.isDigit(element)) {
                    filteredState += element;
                }

            }

            Integer minutes = StringsKt.toIntOrNull(filteredState);
            return minutes != null ? minutes : 0;
        }
        return null;
    }

    public Integer getMinutesForSport(String gameTime, String sport) {
        // Hockey and basketball derive the minute from the period index plus the in-period minute;
        // every other sport reads the minute directly.
        if (Intrinsics.areEqual(sport, "ice_hockey")) {
            return getHockeyMinutesLeft(gameTime);
        }
        if (Intrinsics.areEqual(sport, "basketball")) {
            return getBasketballMinutesLeft(gameTime);
        }
        return parseGameMinute(gameTime);
    }

    public Integer getHockeyMinutesLeft(String gameTime) {
        Integer periodIndex = parsePeriodIndex(gameTime);
        if (periodIndex == null) {
            return null;
        }
        int period = periodIndex;
        Integer gameMinute = parseGameMinute(gameTime);
        int minute = gameMinute != null ? gameMinute : 0;

        if (period < 0) return null;
        // Twenty minutes per period: "2. period - 7" gives index 1, so 40 - 7 = 33, which
        // calculateProgress turns into 55 percent.
        int quarter = (int) ((period * 20) + 20);
        return quarter - minute;
    }

    // Regular match length in minutes
    public Integer getSportDuration(String sport) {
        if (sport != null) {
            switch (sport) {
                case "basketball":
                    return 48;
                case "ice_hockey":
                    return 60;
                case "american_football":
                case "rugby":
                    return 80;
                case "handball":
                    return 60;
                case "football":
                case "football_matchday":
                    return 90;
                case "futsal":
                    return 40;
            }
        }
        // Null and unlisted names reach this line, and calculateProgress then returns null as
        // well.
        return null;
    }

}
