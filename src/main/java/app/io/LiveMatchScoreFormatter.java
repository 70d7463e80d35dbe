/*
 * Chooses by the match's runtime sport type which two values form the score. Badminton, beach
 * volleyball, table tennis, tennis and volleyball use set counts, and baseball uses truncated team
 * scores. Snooker uses truncated match values, and any other LiveMatch uses its collapsed score
 * strings.
 */
package app.io;

import cz.pelvalin.fortuna.model.live.sport.LiveBadminton;
import cz.pelvalin.fortuna.model.live.sport.LiveBaseball;
import cz.pelvalin.fortuna.model.live.sport.LiveBeachVolleyball;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveSnooker;
import cz.pelvalin.fortuna.model.live.sport.LiveTableTennis;
import cz.pelvalin.fortuna.model.live.sport.LiveTennis;
import cz.pelvalin.fortuna.model.live.sport.LiveVolleyball;

/** Formats the live score of a match as "team1:team2". */
public final class LiveMatchScoreFormatter {
    /**
     * The instanceof checks run in order, so a match that is an instance of more than one listed
     * type takes the first branch it matches.
     */
    public final String formatScore(LiveMatch match) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(match, "match");
        if (match instanceof LiveBadminton) {
            LiveBadminton liveBadminton = (LiveBadminton) match;
            return liveBadminton.getTeam1SetsWon() + ":" + liveBadminton.getTeam2SetsWon();
        } else if (match instanceof LiveBaseball) {
            LiveBaseball liveBaseball = (LiveBaseball) match;
            // The int casts truncate toward zero, so values 3.0 and 2.7 print as "3:2" rather than
            // with decimals.
            return ((int) liveBaseball.getTeam1Score()) + ":" + ((int) liveBaseball.getTeam2Score());
        } else if (match instanceof LiveBeachVolleyball) {
            LiveBeachVolleyball liveBeachVolleyball = (LiveBeachVolleyball) match;
            return liveBeachVolleyball.getTeam1SetsWon() + ":" + liveBeachVolleyball.getTeam2SetsWon();
        } else if (match instanceof LiveTableTennis) {
            LiveTableTennis liveTableTennis = (LiveTableTennis) match;
            return liveTableTennis.getTeam1SetsWon() + ":" + liveTableTennis.getTeam2SetsWon();
        } else if (match instanceof LiveTennis) {
            LiveTennis liveTennis = (LiveTennis) match;
            return liveTennis.getTeam1SetsWon() + ":" + liveTennis.getTeam2SetsWon();
        } else if (match instanceof LiveVolleyball) {
            LiveVolleyball liveVolleyball = (LiveVolleyball) match;
            return liveVolleyball.getTeam1SetsWon() + ":" + liveVolleyball.getTeam2SetsWon();
        } else if (match instanceof LiveSnooker) {
            LiveSnooker liveSnooker = (LiveSnooker) match;
            // Snooker's match values are truncated the same way as baseball's scores.
            return ((int) liveSnooker.getTeam1Match()) + ":" + ((int) liveSnooker.getTeam2Match());
        } else {
            // Any other sport uses the collapsed score strings as given, with a null side shown as
            // "0"; for example null and "2" give "0:2".
            String team1CollapsedScore = match.getTeam1CollapsedScore();
            if (team1CollapsedScore == null) {
                team1CollapsedScore = "0";
            }
            String team2CollapsedScore = match.getTeam2CollapsedScore();
            // The char ':' concatenates as a single colon, giving the same separator as the other
            // branches.
            return team1CollapsedScore + ':' + (team2CollapsedScore != null ? team2CollapsedScore : "0");
        }
    }
}
