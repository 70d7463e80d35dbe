/*
 * Stores sports and leagues in two state flows of maps, each also typed as a plain Flow so readers
 * get no setter. Every write copies the current map, changes one entry and swaps the copy in with
 * compareAndSet, retrying when another writer got there first, so concurrent writes are not lost.
 * setLeagues and setSportOrder both pass through updateSportDefault into updateSport, which merges
 * the given value with the stored entry.
 */
package melnotro.sports;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import app.solvato.SolvaTo;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Keeps two maps keyed by sport id: one of SolvaTo per sport and one of leagues per sport.
 */
public final class SportsRepository {
    /**
     * Both flows start with an empty map, so collectors see an empty map before any write.
     */
    public final MutableStateFlow sportsFlow = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    public final Flow mutableSportsFlow = sportsFlow;
    public final MutableStateFlow leaguesFlow = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    public final Flow mutableLeaguesFlow = leaguesFlow;

    public final Flow getSportsFlow() {
        return mutableSportsFlow;
    }

    public final Flow getLeaguesFlow() {
        return mutableLeaguesFlow;
    }

    public final void putLeagues(String sportId, ImmutableList leagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        MutableStateFlow leaguesFlowLocal = leaguesFlow;
        // Retry until the new map is swapped in atomically
        while (true) {
            Object mapObject = leaguesFlowLocal.getValue();
            Map map = (Map) mapObject;
            // The read map is copied, not changed, so compareAndSet can check that the flow still
            // holds that same object.
            Map map2 = MapsKt.toMutableMap(map);
            map2.put(sportId, leagues);
            // If another writer replaced the map since the read, this fails and the loop reads
            // again.
            if (leaguesFlowLocal.compareAndSet(mapObject, map2)) {
                return;
            }
        }
    }

    public final void updateSport(String sportId, Integer order, ImmutableList preselectedLeagues) {
        MutableStateFlow stateFlow = sportsFlow;

        // Retry until the new map is swapped in atomically
        while (true) {
            Object mapObject = stateFlow.getValue();
            // Gives null when the sport has no entry yet, which selects the creation branch below.
            SolvaTo oldSport = (SolvaTo)((Map)mapObject).get(sportId);
            SolvaTo solvaToSport;
            ImmutableList leagues = preselectedLeagues;

            if (oldSport != null) {
                // A null order keeps the stored filter; for example setLeagues on a sport with
                // filter 3 keeps 3 and swaps only the leagues.
                int timeFilter = order != null ? order.intValue() : oldSport.getSelectedTimeFilter();
                if (leagues == null) {
                    leagues = oldSport.getSelectedLeagues();
                }

                solvaToSport = oldSport.copyWith(timeFilter, leagues);
            } else {
                // A new sport without an order gets -1 and, without leagues, an empty persistent
                // list, so setLeagues on an unknown id yields filter -1 with the given leagues.
                int timeFilter = order != null ? order.intValue() : -1;

                if (leagues == null) {
                    leagues = ExtensionsKt.persistentListOf();
                }

                solvaToSport = new SolvaTo(timeFilter, leagues);
            }

            Map map2 = MapsKt.toMutableMap((Map) mapObject);
            map2.put(sportId, solvaToSport);
            if (stateFlow.compareAndSet(mapObject, map2)) {
                return;
            }
        }
    }

    // Bits 2 and 4 of the mask reset order and preselectedLeagues to null
    public static void updateSportDefault(SportsRepository sportsRepository, String str, Integer num, ImmutableList leagues, int MutableStateFlow, Object obj) {
        // Setting both bits would pass two nulls, which keeps every field of an existing sport and
        // otherwise creates an entry with -1 and no leagues.
        if ((MutableStateFlow & 2) != 0) {
            num = null;
        }
        if ((MutableStateFlow & 4) != 0) {
            leagues = null;
        }
        sportsRepository.updateSport(str, num, leagues);
    }

    public final void setLeagues(String sportId, ImmutableList leagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        updateSportDefault(this, sportId, null, leagues, 2, null);
    }

    public final void setSportOrder(String sportId, int order) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        updateSportDefault(this, sportId, Integer.valueOf(order), null, 4, null);
    }
}
