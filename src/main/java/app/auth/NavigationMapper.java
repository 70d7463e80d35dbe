/*
 * Maps stored navigation entities to one of three NavigationItem kinds, and decides whether a URL
 * is the deeplink for today's prematch events.
 */
package app.auth;

import android.net.Uri;

import cz.pelvalin.fortuna.model.configuration.LocalConfig;

import fortuna.core.persistence.database.room.entity.navigation.NavigationEntity;

import melnotro.navigation.NavigationItem;

import java.util.List;

public final class NavigationMapper {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public final NavigationItem toNavigationItem(NavigationEntity navigationEntity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigationEntity, "entity");
        return isTodayDeeplink(navigationEntity.getUrl()) ? new NavigationItem.Today(navigationEntity.getUrl(), navigationEntity.getLabel(), navigationEntity.getHot()) : navigationEntity.getIcon() == null ? new NavigationItem.Plain(navigationEntity.getUrl(), navigationEntity.getLabel(), navigationEntity.getHot()) : new NavigationItem.WithIcon(melnotro.icon.IconResource.of(navigationEntity.getIcon()), navigationEntity.getUrl(), navigationEntity.getLabel(), navigationEntity.getHot(), null);
    }

    // True for deeplinks of the form <scheme>://prematch/today...
    public final boolean isTodayDeeplink(String url) {
        Uri uri = Uri.parse(url);
        boolean result = false;
        if (uri == null) {
            return false;
        }
        // Both the scheme, compared with the configured deeplink scheme, and the host must match
        // exactly.
        if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), LocalConfig.INSTANCE.getDeeplinkScheme()) && kotlin.jvm.internal.Intrinsics.areEqual(uri.getHost(), "prematch")) {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() > 0) {
                List<String> segments = uri.getPathSegments();
                // Only the first segment counts: prematch/today/football matches, while
                // prematch/football/today does not.
                if (kotlin.jvm.internal.Intrinsics.areEqual(segments.get(0), "today")) {
                    result = true;
                }
            }
        }
        return result;
    }
}
