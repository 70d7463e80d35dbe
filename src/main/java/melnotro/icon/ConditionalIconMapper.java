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
        Intrinsics.checkNotNullParameter(configuration, "config");
        Intrinsics.checkNotNullParameter(flagProvider, "isTeamIconsEnabled");
        super(configuration);
        this.config = configuration;
        this.isTeamIconsEnabled = flagProvider;
    }

    // Substitutes the default placeholder when bit 1 of the mask marks it as omitted.
    public static IconState resolveIconIfEnabled$default(ConditionalIconMapper mapper, String iconPath, Integer placeholder, int mask, Object marker) {
        // With mask 2, any passed placeholder is replaced by IconDrawables.placeholder. With mask
        // 0, the passed value is used, including null.
        return mapper.resolveIconIfEnabled(iconPath, (mask & 2) != 0 ? Integer.valueOf(IconDrawables.placeholder) : placeholder);
    }

    public final IconState resolveIconIfEnabled(String iconPath, Integer placeholder) {
        // Reads the flag on each call, so toggling it takes effect on the next lookup.
        return getIcon(iconPath, placeholder, this.isTeamIconsEnabled.invoke());
    }
}
