package melnotro.bitmap;

import melnotro.sporticons.SportIconProvider;

public interface ResourceIdResolver extends SportIconProvider {
    /**
     * Maps a name to an int resource id for Android lookups.
     */
    int resolveResourceId(String name);

    /** A sport's icon is resolved by the sport's id. */
    @Override
    default int getIcon(int sportId) {
        return resolveResourceId(String.valueOf(sportId));
    }
}
