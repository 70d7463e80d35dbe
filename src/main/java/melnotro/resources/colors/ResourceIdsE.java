package melnotro.resources.colors;

/**
 * Holds a single Android resource id constant; abstract so it is never instantiated directly.
 */
public abstract class ResourceIdsE {
    // Android resource id.
    public static final int resourceId = 2131231644;

}
