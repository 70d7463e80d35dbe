package melnotro.vegas.crosssell;

/**
 * Holds a single Android resource id constant; abstract so it is never instantiated directly.
 */
public abstract class ResourceIdsF {
    // Android resource id.
    public static final int resourceId = 2131296256;

}
