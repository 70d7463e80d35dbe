/*
 * Maps an icon path and optional drawable placeholder to an IconState, building remote URLs from
 * the configured icon server; subclasses choose where the enabled flag comes from.
 */
package melnotro.icon;

import fortuna.core.config.data.Configuration;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseIconMapper {
    public final Configuration config;

    public BaseIconMapper(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "config");
        this.config = configuration;
    }

    /**
     * Disabled yields EmptyIcon; a path yields a UrlIcon; else the placeholder yields DrawableIcon
     * or EmptyIcon. Server "s/" and path "a.png" give "s/128/a.png".
     */
    public final IconState resolveIcon(String iconPath, Integer placeholder, boolean enabled) {
        if (!enabled) {
            return IconState.EmptyIcon.INSTANCE;
        }
        if (iconPath != null) {
            return new IconState.UrlIcon(getIconServerUrl() + "128/" + iconPath, placeholder);
        }
        return placeholder != null ? new IconState.DrawableIcon(placeholder.intValue()) : IconState.EmptyIcon.INSTANCE;
    }

    public IconState getIcon(String iconPath, Integer placeholder, boolean enabled) {
        return resolveIcon(iconPath, placeholder, enabled);
    }

    public final String getIconServerUrl() {
        return this.config.getEndpointUrl("iconFileServer");
    }
}
