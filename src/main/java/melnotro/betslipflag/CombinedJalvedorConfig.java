package melnotro.betslipflag;

public interface CombinedJalvedorConfig {
    /**
     * Reports whether the combined jalvedor feature is switched on.
     */
    boolean isCombinedJalvedorEnabled();
}
