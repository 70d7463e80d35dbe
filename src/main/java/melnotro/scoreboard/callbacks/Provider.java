package melnotro.scoreboard.callbacks;

/**
 * Supplies a melnotro.p10.c instance each time provide() is called.
 */
public interface Provider {
    kotlinx.coroutines.flow.Flow provide();
}
