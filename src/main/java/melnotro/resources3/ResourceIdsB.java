package melnotro.resources3;

/**
 * Holds a single Android resource id constant; abstract so it is never instantiated directly.
 */
public abstract class ResourceIdsB {
    // Android resource id.
    public static final int resourceId = 2131231030;

}
