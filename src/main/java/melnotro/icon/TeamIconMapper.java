/*
 * Icon mapper with no state of its own; resolveTeamIcon forwards to the base rules, so the
 * caller's enabled flag, path and placeholder behave exactly as there.
 */
package melnotro.icon;

import fortuna.core.config.data.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class TeamIconMapper extends BaseIconMapper {
    public TeamIconMapper(Configuration configuration) {
        super(configuration);
        Intrinsics.checkNotNullParameter(configuration, "config");
    }

    public final IconState resolveTeamIcon(String iconPath, Integer placeholder, boolean enabled) {
        return resolveIcon(iconPath, placeholder, enabled);
    }
}
