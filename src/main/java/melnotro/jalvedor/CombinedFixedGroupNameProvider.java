package melnotro.jalvedor;

/**
 * Supplies the group name used for every jalvedor type except LEG_COMBI.
 */
public interface CombinedFixedGroupNameProvider {
    String invoke();
}
