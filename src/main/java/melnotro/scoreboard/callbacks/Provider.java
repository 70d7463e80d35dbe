package melnotro.scoreboard.callbacks;

/**
 * Supplies a kotlinx.coroutines.flow.Flow instance each time provide() is called.
 */
public interface Provider {
    kotlinx.coroutines.flow.Flow provide();
}
