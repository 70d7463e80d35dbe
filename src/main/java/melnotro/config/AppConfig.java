package melnotro.config;

/**
 * The pre-match offer limits from the configuration: how many popular sports and leagues to show
 * and how many matches start expanded.
 */
public final class AppConfig {
    public final int maxPopularSports;
    public final int maxPopularLeagues;
    public final int numberOfExpandedPrematches;

    public AppConfig(int maxPopularSports, int maxPopularLeagues, int numberOfExpandedPrematches) {
        this.maxPopularSports = maxPopularSports;
        this.maxPopularLeagues = maxPopularLeagues;
        this.numberOfExpandedPrematches = numberOfExpandedPrematches;
    }

    public final int getMaxPopularSports() {
        return this.maxPopularSports;
    }

    public final int getMaxPopularLeagues() {
        return this.maxPopularLeagues;
    }

    public final int getNumberOfExpandedPrematches() {
        return this.numberOfExpandedPrematches;
    }
}
