package melnotro.bitmap;

public interface ResourceIdResolver {
    /**
     * Maps a name to an int resource id for Android lookups.
     */
    int resolveResourceId(String name);
}
