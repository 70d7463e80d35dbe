package melnotro.icon;

import fortuna.core.config.data.Configuration;

import melnotro.resources.IconDrawables;
import kotlin.jvm.internal.Intrinsics;

public final class ConditionalIconMapper extends BaseIconMapper {
    /**
     * Holds the same configuration object that the base class stores.
     */
    public final Configuration config;
    public final FlagProvider isTeamIconsEnabled;

    public ConditionalIconMapper(Configuration configuration, FlagProvider flagProvider) {
        super(configuration);
        Intrinsics.checkNotNullParameter(configuration, "config");
        Intrinsics.checkNotNullParameter(flagProvider, "isTeamIconsEnabled");
        this.config = configuration;
        this.isTeamIconsEnabled = flagProvider;
    }

    // Substitutes the default placeholder when bit 1 of the mask marks it as omitted.
    public static IconState resolveIconIfEnabled$default(ConditionalIconMapper mapper, String iconPath, Integer placeholder, int mask, Object marker) {
        // With mask 2, any passed placeholder is replaced by IconDrawables.placeholder. With mask
        // 0, the passed value is used, including null.
        return mapper.resolveIconIfEnabled(iconPath, (mask & 2) != 0 ? Integer.valueOf(IconDrawables.placeholder) : placeholder);
    }

    /**
     * With the default placeholder, as the $default variant does for callers that leave it out.
     */
    public final IconState resolveIconIfEnabled(String iconPath) {
        return resolveIconIfEnabled$default(this, iconPath, null, 2, null);
    }

    public final IconState resolveIconIfEnabled(String iconPath, Integer placeholder) {
        // Reads the flag on each call, so toggling it takes effect on the next lookup.
        return resolveIcon(iconPath, placeholder, this.isTeamIconsEnabled.invoke());
    }
}
