/*
 * Builds the view holders for the pages of a live-match statistics pager. createPage picks a
 * builder by page type. The scoreboard and appendix builders then pick a layout and holder class
 * by the match's sport, and for PROGAMING by its esport type. createPage stores the translations
 * repository in a static field before dispatching, and every builder that needs translations reads
 * it from there, so that call must come first. A boolean flag chooses between a normal and a
 * transparent variant of each scoreboard layout. Unknown page types, a null match, or sports
 * without an appendix raise exceptions.
 */
package fortuna.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.pelvalin.fortuna.adapters.statistics.StatisticsBoard;
import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.adapters.StatisticsPagerAdapter.PageHolder;
import melnotro.databinding.AudioStreamPageBinding;
import melnotro.databinding.StreamPageBinding;
import kotlin.jvm.internal.Intrinsics;
import melnotro.stream.StatisticsListeners;
import melnotro.scoreboard.AmericanFootballScoreboard;
import melnotro.scoreboard.BadmintonScoreboard;
import melnotro.scoreboard.BaseballAppendix;
import melnotro.scoreboard.BaseballScoreboard;
import melnotro.scoreboard.Basketball3x3Scoreboard;
import melnotro.scoreboard.BasketballScoreboard;
import melnotro.scoreboard.BeachFootballScoreboard;
import melnotro.scoreboard.BeachVolleyballScoreboard;
import melnotro.scoreboard.BiathlonScoreboard;
import melnotro.scoreboard.CsgoScoreboard;
import melnotro.scoreboard.CurlingScoreboard;
import melnotro.scoreboard.DartsScoreboard;
import melnotro.scoreboard.FloorballScoreboard;
import melnotro.scoreboard.FootballScoreboard;
import melnotro.scoreboard.FutsalScoreboard;
import melnotro.scoreboard.GenericScoreboard;
import melnotro.scoreboard.HandballScoreboard;
import melnotro.scoreboard.HockeyScoreboard;
import melnotro.scoreboard.InlineHockeyScoreboard;
import melnotro.scoreboard.MmaScoreboard;
import melnotro.scoreboard.MobaAppendix;
import melnotro.scoreboard.MobaScoreboard;
import melnotro.scoreboard.RugbyScoreboard;
import melnotro.scoreboard.SnookerScoreboard;
import melnotro.scoreboard.TableTennisScoreboard;
import melnotro.scoreboard.TennisAppendix;
import melnotro.scoreboard.TennisScoreboard;
import melnotro.scoreboard.VolleyballAppendix;
import melnotro.scoreboard.VolleyballScoreboard;
import melnotro.scoreboard.WaterPoloScoreboard;
import melnotro.statistics.StatisticViewListener;

public final class ScoreboardPageFactory {
    /**
     * Shared singleton; instances hold no state, only the static members of the class.
     */
    public static final ScoreboardPageFactory INSTANCE = new ScoreboardPageFactory();
    // set by createPage and handed to the created page holders
    public static TranslationsRepository translationsRepository;
    public static final int spanCount = 8;

    /**
     * Entry point for every page. It checks the container, repository and listener for null;
     * Kotlin's checkNotNullParameter throws, naming the parameter. It then records the repository
     * and dispatches on type. liveMatch and z matter only for SCOREBOARD and APPENDIX, and the
     * listener only for MATCH_TRACKER.
     */
    public final PageHolder createPage(ViewGroup viewGroup, String type, LiveMatch liveMatch, TranslationsRepository translationsManager, StatisticViewListener statisticViewListener, boolean z) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(translationsManager, "translationsManager");
        Intrinsics.checkNotNullParameter(statisticViewListener, "statisticViewListener");
        // Must run before dispatch, because the builders read the repository from this static
        // field rather than from a parameter.
        translationsRepository = translationsManager;

        // A Java switch on a null String throws NullPointerException, so a null type is routed to
        // the same IllegalArgumentException as an unknown one.
        if (type != null) {
            switch (type) {
                // The match is passed on unchecked; the appendix and scoreboard builders, not this
                // method, reject a null match.
                case "APPENDIX":
                    return createAppendixPage(viewGroup, liveMatch, z);
                case "AUDIO_STREAM":
                    return createAudioStreamPage(viewGroup);
                // The only page type that receives the listener.
                case "MATCH_TRACKER":
                    return createMatchTrackerPage(viewGroup, statisticViewListener);
                case "SCOREBOARD":
                    return createScoreboardPage(viewGroup, liveMatch, z);
                // Stream pages ignore the match, the flag and the repository.
                case "STREAM":
                    return createStreamPage(viewGroup);
                default:
                    break;
            }
        }
        // Reached for a null or unrecognised type; labels compare exactly, so "scoreboard" in
        // lower case also ends here.
        throw new IllegalArgumentException("Wrong page type!");
    }

    /**
     * Chooses a scoreboard holder from liveMatch.getSport(). Each listed sport inflates its own
     * layout, z picks the _transparent variant, and the holder gets the inflated view plus the
     * stored repository. Example: sport "HOCKEY" with z true inflates
     * scoreboard_hockey_transparent and returns a HockeyScoreboard. A null match throws
     * IllegalStateException, and an unlisted sport falls back to the generic board.
     */
    public final PageHolder createScoreboardPage(
            ViewGroup container,
            LiveMatch liveMatch,
            boolean z) {
        View view;

        // A null match skips the switch and reaches the IllegalStateException at the end.
        if (liveMatch != null) {
            TranslationsRepository tm;

            // Sport strings match exactly and case-sensitively; "Darts" would take the default
            // branch. A null sport would make this String switch throw NullPointerException rather
            // than reach default.
            switch (liveMatch.getSport()) {
                case "DARTS": {
                    // attachToRoot is false: the container only supplies layout parameters for the
                    // root, and the view is returned unattached inside the holder.
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_darts_transparent : R.layout.scoreboard_darts,
                            container,
                            false);
                    // Throws if inflate returned null, so no holder is built around a null view;
                    // every branch repeats this check.
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    // The static field is read into a local so the holder gets exactly the value
                    // that was tested. throwUninitializedPropertyAccessException always throws,
                    // naming "translationsManager", so the null assignment after it never takes
                    // effect. No holder is ever built with a null repository.
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new DartsScoreboard(view, tm);
                }
                case "HANDBALL": {
                    // Same inflate, check and construct sequence as DARTS, with the handball
                    // layout pair.
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_handball_transparent : R.layout.scoreboard_handball,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new HandballScoreboard(view, tm);
                }
                case "TABLE_TENNIS": {
                    // Every branch references a pair of layouts, scoreboard_<sport> and
                    // scoreboard_<sport>_transparent, so adding a sport here needs both resources.
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_table_tennis_transparent : R.layout.scoreboard_table_tennis,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new TableTennisScoreboard(view, tm);
                }
                case "BIATHLON": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_biathlon_transparent : R.layout.scoreboard_biathlon,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new BiathlonScoreboard(view, tm);
                }
                case "TENNIS": {
                    // TENNIS also has an appendix page in createAppendixPage; this branch builds
                    // only the main board.
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_tennis_transparent : R.layout.scoreboard_tennis,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new TennisScoreboard(view, tm);
                }
                case "BEACH_VOLLEYBALL": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_beach_volleyball_transparent : R.layout.scoreboard_beach_volleyball,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new BeachVolleyballScoreboard(view, tm);
                }
                case "FOOTBALL": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_football_transparent : R.layout.scoreboard_football,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new FootballScoreboard(view, tm);
                }
                case "AMERICAN_FOOTBALL": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_american_football_transparent : R.layout.scoreboard_american_football,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new AmericanFootballScoreboard(view, tm);
                }
                case "BEACH_FOOTBALL": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_beach_football_transparent : R.layout.scoreboard_beach_football,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new BeachFootballScoreboard(view, tm);
                }
                case "BASEBALL": {
                    // BASEBALL also has an appendix; here only the main scoreboard is built.
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_baseball_transparent : R.layout.scoreboard_baseball,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new BaseballScoreboard(view, tm);
                }
                case "BASKETBALL": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_basketball_transparent : R.layout.scoreboard_basketball,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new BasketballScoreboard(view, tm);
                }
                // Kept apart from BASKETBALL, with its own layout pair and holder class.
                case "BASKETBALL_3_X_3": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_basketball_3x3_transparent : R.layout.scoreboard_basketball_3x3,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new Basketball3x3Scoreboard(view, tm);
                }
                case "FLOORBALL": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_floorball_transparent : R.layout.scoreboard_floorball,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new FloorballScoreboard(view, tm);
                }
                case "MMA": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_mma_transparent : R.layout.scoreboard_mma,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new MmaScoreboard(view, tm);
                }
                // VOLLEYBALL, like TENNIS and BASEBALL, has a matching appendix builder below.
                case "VOLLEYBALL": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_volleyball_transparent : R.layout.scoreboard_volleyball,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new VolleyballScoreboard(view, tm);
                }
                case "FUTSAL": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_futsal_transparent : R.layout.scoreboard_futsal,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new FutsalScoreboard(view, tm);
                }
                // INLINE_HOCKEY is a separate label from HOCKEY and uses its own layout and
                // holder.
                case "INLINE_HOCKEY": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_inline_hockey_transparent : R.layout.scoreboard_inline_hockey,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new InlineHockeyScoreboard(view, tm);
                }
                // Both rugby codes fall through to one branch: either label inflates the rugby
                // layout and builds a RugbyScoreboard.
                case "RUGBY_UNION":
                case "RUGBY_LEAGUE": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_rugby_transparent : R.layout.scoreboard_rugby,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new RugbyScoreboard(view, tm);
                }
                case "WATER_POLO": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_water_polo_transparent : R.layout.scoreboard_water_polo,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new WaterPoloScoreboard(view, tm);
                }
                case "BADMINTON": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_badminton_transparent : R.layout.scoreboard_badminton,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new BadmintonScoreboard(view, tm);
                }
                case "SNOOKER": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_snooker_transparent : R.layout.scoreboard_snooker,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new SnookerScoreboard(view, tm);
                }
                case "PROGAMING": {
                    // Esport boards are chosen by a second key. Intrinsics.areEqual is null-safe,
                    // so a null or unlisted esport type reaches the generic board instead of
                    // throwing. For example, RAINBOW_6 shares the CSGO board and DOTA shares the
                    // moba board with LOL.
                    String esportType = liveMatch.getEsportType();
                    if (Intrinsics.areEqual(esportType, "CSGO") || Intrinsics.areEqual(esportType, "RAINBOW_6")) {
                        View view3 = LayoutInflater.from(container.getContext()).inflate(
                                z ? R.layout.scoreboard_csgo_transparent : R.layout.scoreboard_csgo,
                                container,
                                false);
                        Intrinsics.checkNotNullExpressionValue(view3, "inflate(...)");
                        tm = translationsRepository;
                        if (tm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                            tm = null;
                        }
                        return new CsgoScoreboard(view3, tm);

                    } else if (Intrinsics.areEqual(esportType, "LOL") || Intrinsics.areEqual(esportType, "DOTA")) {
                        View view4 = LayoutInflater.from(container.getContext()).inflate(
                                z ? R.layout.scoreboard_moba_transparent : R.layout.scoreboard_moba,
                                container,
                                false);
                        Intrinsics.checkNotNullExpressionValue(view4, "inflate(...)");
                        tm = translationsRepository;
                        if (tm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                            tm = null;
                        }
                        return new MobaScoreboard(view4, tm);

                    } else {
                        // Generic boards take the fixed string "SCOREBOARD" instead of the
                        // repository. This path never reads the static field, so it cannot throw
                        // the uninitialized-property exception.
                        View view5 = LayoutInflater.from(container.getContext()).inflate(
                                z ? R.layout.scoreboard_generic_transparent : R.layout.scoreboard_generic,
                                container,
                                false);
                        Intrinsics.checkNotNullExpressionValue(view5, "inflate(...)");
                        return new GenericScoreboard(view5, "SCOREBOARD");
                    }
                }

                // HOCKEY has its own layout and holder, distinct from INLINE_HOCKEY.
                case "HOCKEY": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_hockey_transparent : R.layout.scoreboard_hockey,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new HockeyScoreboard(view, tm);
                }

                case "CURLING": {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_curling_transparent : R.layout.scoreboard_curling,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new CurlingScoreboard(view, tm);
                }
                // Any sport without its own label gets the generic board. Because every case
                // returns, the IllegalStateException below is reached only when liveMatch is null.
                default: {
                    view = LayoutInflater.from(container.getContext()).inflate(
                            z ? R.layout.scoreboard_generic_transparent : R.layout.scoreboard_generic,
                            container,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    return new GenericScoreboard(view, "SCOREBOARD");
                }
            }

        }

        throw new IllegalStateException("Illegal sport type");
    }

    public final PageHolder createStreamPage(ViewGroup container) {
        // Built from a generated view binding rather than a layout id; it needs no match, flag or
        // repository and does not read the static field.
        StreamPageBinding inflate = StreamPageBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new StatisticsListeners.StreamPage(inflate);
    }

    public final PageHolder createAudioStreamPage(ViewGroup container) {
        // Mirrors the stream page, using the audio binding and holder.
        AudioStreamPageBinding inflate = AudioStreamPageBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new StatisticsListeners.AudioStreamPage(inflate);
    }

    /**
     * Repeats the null checks because it is public and can be called without going through
     * createPage. It still reads the repository field, so a direct call before any createPage
     * throws from the check below.
     */
    public final PageHolder createMatchTrackerPage(ViewGroup container, StatisticViewListener statisticViewListener) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(statisticViewListener, "statisticViewListener");
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.view_statistics, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        TranslationsRepository tm = translationsRepository;
        if (tm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            tm = null;
        }

        // The listener is passed straight through; the factory keeps no reference to it.
        return new StatisticsBoard(inflate, tm, statisticViewListener);
    }

    /**
     * Builds the secondary page for the sports that have one: VOLLEYBALL, TENNIS, BASEBALL, and
     * PROGAMING when the esport is DOTA or LOL; z picks the transparent layout as for scoreboards.
     * Any other sport, a PROGAMING match with another esport type, or a null match ends in
     * IllegalStateException, so APPENDIX is valid only for these cases.
     */
    public final PageHolder createAppendixPage(ViewGroup viewGroup, LiveMatch liveMatch, boolean z) {
        if (liveMatch != null) {
            TranslationsRepository tm;
            // Unlike createScoreboardPage there is no generic fallback: default breaks out to the
            // exception.
            switch (liveMatch.getSport()) {
                case "VOLLEYBALL": {
                    View view;
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(
                            z ? R.layout.scoreboard_volleyball_appendix_transparent : R.layout.scoreboard_volleyball_appendix,
                            viewGroup,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new VolleyballAppendix(view, tm);
                }
                case "TENNIS": {
                    View view;
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(
                            z ? R.layout.scoreboard_tennis_appendix_transparent : R.layout.scoreboard_tennis_appendix,
                            viewGroup,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new TennisAppendix(view, tm);
                }
                case "PROGAMING": {
                    // Only the MOBA titles have an appendix. A CSGO or RAINBOW_6 match has a
                    // scoreboard but no appendix, so requesting APPENDIX for it throws "Illegal
                    // sport appendix".
                    String esportType = liveMatch.getEsportType();
                    if (Intrinsics.areEqual(esportType, "DOTA") || Intrinsics.areEqual(esportType, "LOL")) {
                        View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(
                                z ? R.layout.scoreboard_moba_appendix_transparent : R.layout.scoreboard_moba_appendix,
                                viewGroup,
                                false);
                        Intrinsics.checkNotNullExpressionValue(view2, "inflate(...)");
                        tm = translationsRepository;
                        if (tm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                            tm = null;
                        }
                        return new MobaAppendix(view2, tm);

                    }
                    // break leaves the switch, not the method, so control reaches the throw below.
                    break;
                }

                case "BASEBALL": {
                    View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(
                            z ? R.layout.scoreboard_baseball_appendix_transparent : R.layout.scoreboard_baseball_appendix,
                            viewGroup,
                            false);
                    Intrinsics.checkNotNullExpressionValue(view3, "inflate(...)");
                    tm = translationsRepository;
                    if (tm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        tm = null;
                    }
                    return new BaseballAppendix(view3, tm);
                }

                default:
                    break;
            }
        }

        // Raised for a null match and for every sport or esport type without an appendix layout.
        throw new IllegalStateException("Illegal sport appendix");
    }
}
