/*
 * Declares suspend Retrofit GETs that load match and competition statistics, with one method per
 * sport. Most sports share the URL templates stats/match/{matchId} and
 * stats/competition/{competitionId} and differ only in the declared return type. The caller must
 * therefore pick the method for the sport, and the converter parses the same kind of response into
 * that type. Only tennis uses separate paths, tennismatch and tenniscompetition. Each method
 * returns the parsed body directly, so a non-success HTTP status surfaces as a thrown exception
 * rather than a Response.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.baseball.match.BaseballMatch
import cz.pelvalin.fortuna.model.statistics.sport.basketball.match.BasketballMatch
import cz.pelvalin.fortuna.model.statistics.sport.floorball.match.FloorballMatch
import cz.pelvalin.fortuna.model.statistics.sport.football.match.FootballMatch
import cz.pelvalin.fortuna.model.statistics.sport.futsal.match.FutsalMatch
import cz.pelvalin.fortuna.model.statistics.sport.handball.match.HandballMatch
import cz.pelvalin.fortuna.model.statistics.sport.hockey.match.HockeyMatch
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.TennisMatch
import cz.pelvalin.fortuna.model.statistics.sport.volleyball.match.VolleyballMatch
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TrefikStatsApi {
    /**
     * isLive is appended as a query parameter. For example, matchId 42 with isLive true requests
     * stats/match/42?isLive=true.
     */
    @GET("stats/match/{matchId}")
    suspend fun loadFloorballMatch(
        @Path("matchId") matchId: Int,
        @Query("isLive") isLive: Boolean
    ): FloorballMatch

    @GET("stats/match/{matchId}")
    suspend fun loadBaseballMatch(
        @Path("matchId") matchId: Int,
        @Query("isLive") isLive: Boolean
    ): BaseballMatch

    @GET("stats/match/{matchId}")
    suspend fun loadHockeyMatch(
        @Path("matchId") matchId: Int,
        @Query("isLive") isLive: Boolean
    ): HockeyMatch

    /**
     * Tennis matches use their own path segment, tennismatch, instead of the shared match
     * template.
     */
    @GET("stats/tennismatch/{matchId}")
    suspend fun loadTennisMatch(
        @Path("matchId") matchId: Int,
        @Query("isLive") isLive: Boolean
    ): TennisMatch

    @GET("stats/match/{matchId}")
    suspend fun loadHandballMatch(
        @Path("matchId") matchId: Int,
        @Query("isLive") isLive: Boolean
    ): HandballMatch

    @GET("stats/match/{matchId}")
    suspend fun loadVolleyballMatch(
        @Path("matchId") matchId: Int,
        @Query("isLive") isLive: Boolean
    ): VolleyballMatch

    @GET("stats/match/{matchId}")
    suspend fun loadBasketballMatch(
        @Path("matchId") matchId: Int,
        @Query("isLive") isLive: Boolean
    ): BasketballMatch

    @GET("stats/match/{matchId}")
    suspend fun loadFutsalMatch(
        @Path("matchId") matchId: Int,
        @Query("isLive") isLive: Boolean
    ): FutsalMatch

    @GET("stats/match/{matchId}")
    suspend fun loadFootballMatch(
        @Path("matchId") matchId: Int,
        @Query("isLive") isLive: Boolean
    ): FootballMatch

    /**
     * Each competition method returns a different nested type of Competition from the same URL
     * template, so the response is parsed according to which method was called.
     */
    @GET("stats/competition/{competitionId}")
    suspend fun loadFootballCompetition(@Path("competitionId") competitionId: Int): Competition.Football

    @GET("stats/competition/{competitionId}")
    suspend fun loadBasketballCompetition(@Path("competitionId") competitionId: Int): Competition.Basketball

    @GET("stats/competition/{competitionId}")
    suspend fun loadBaseballCompetition(@Path("competitionId") competitionId: Int): Competition.Baseball

    @GET("stats/competition/{competitionId}")
    suspend fun loadVolleyballCompetition(@Path("competitionId") competitionId: Int): Competition.Volleyball

    @GET("stats/competition/{competitionId}")
    suspend fun loadFloorballCompetition(@Path("competitionId") competitionId: Int): Competition.Floorball

    @GET("stats/competition/{competitionId}")
    suspend fun loadHockeyCompetition(@Path("competitionId") competitionId: Int): Competition.Hockey

    /**
     * Tennis competitions come from tenniscompetition, the only competition path that differs.
     */
    @GET("stats/tenniscompetition/{competitionId}")
    suspend fun loadTennisCompetition(@Path("competitionId") competitionId: Int): Competition.Tennis

    @GET("stats/competition/{competitionId}")
    suspend fun loadHandballCompetition(@Path("competitionId") competitionId: Int): Competition.Handball

    @GET("stats/competition/{competitionId}")
    suspend fun loadFutsalCompetition(@Path("competitionId") competitionId: Int): Competition.Futsal
}
