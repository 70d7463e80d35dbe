package melnotro.progress;

/**
 * Share of a live match already played, in percent (0..100), from its sport and game time text;
 * null when the sport has no known duration or the time cannot be read.
 */
public interface ProgressStatsContract {
    Integer calculateProgress(String sport, String gameTime);
}
