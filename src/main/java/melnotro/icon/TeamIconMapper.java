package melnotro.icon;

import fortuna.core.config.data.Configuration;

import melnotro.ry.m;

public final class TeamIconMapper extends BaseIconMapper {
    public TeamIconMapper(Configuration configuration) {
        m.l(configuration, "config");
        super(configuration);
    }

    /**
     * The caller supplies enabled directly, rather than reading it from a flag.
     */
    public final IconState resolveTeamIcon(String iconPath, Integer placeholder, boolean enabled) {
        return getIcon(iconPath, placeholder, enabled);
    }
}
