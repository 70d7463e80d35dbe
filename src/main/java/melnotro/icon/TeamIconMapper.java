package melnotro.icon;

import fortuna.core.config.data.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class TeamIconMapper extends BaseIconMapper {
    public TeamIconMapper(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "config");
        super(configuration);
    }

    /**
     * The caller supplies enabled directly, rather than reading it from a flag.
     */
    public final IconState resolveTeamIcon(String iconPath, Integer placeholder, boolean enabled) {
        return getIcon(iconPath, placeholder, enabled);
    }
}
