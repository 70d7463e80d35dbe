package melnotro.betslipflag;

public interface CombinedJalvedorConfig {
    /**
     * Reports whether the combined jalvedor feature is switched on.
     */
    boolean isCombinedJalvedorEnabled();

    /** The parts of the combined jalvedor button's label: plain, highlighted, plain. None by default. */
    default String getPrefix() {
        return "";
    }

    default String getAccent() {
        return "";
    }

    default String getPostfix() {
        return "";
    }
}
