/*
 * Exposes one drawable resource id, read from R at class initialization.
 */
package melnotro.resources;

public abstract class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = R.drawable.iv_rainbow_eye_gif;
    }
}
