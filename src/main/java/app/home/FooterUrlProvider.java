/*
 * Resolves a footer link by mapping the FooterUrl value to a configuration key and looking up the
 * external URL stored under it.
 */
package app.home;

import fortuna.core.config.data.Configuration;
import fortuna.feature.home.model.FooterUrl;

import melnotro.home.GetUrl;
import kotlin.jvm.internal.Intrinsics;
import melnotro.support.UrlAdapter;

import kotlin.NoWhenBranchMatchedException;

public final class FooterUrlProvider implements GetUrl {
    public final Configuration configuration;
    public FooterUrlProvider(final Configuration configuration) {
        Intrinsics.checkNotNullParameter((Object)configuration, "configuration");
        this.configuration = configuration;
    }
    @Override
    public String invoke(final FooterUrl footerUrl) {
        Intrinsics.checkNotNullParameter((Object)footerUrl, "url");
        final String s;
        // Each listed constant maps to a lowercase key, for example ONJN looks up "onjn". Any
        // other constant throws NoWhenBranchMatchedException.
        switch (footerUrl) {
            case PLUS18: {
                s = "plus18";
                break;
            }
            case ONJN: {
                s = "onjn";
                break;
            }
            case JOC: {
                s = "joc";
                break;
            }
            case ANPC: {
                s = "anpc";
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        final String externalUrl = this.configuration.getExternalUrl(s);
        if (externalUrl != null) {
            // Only the PLUS18 link goes through UrlAdapter.adapt. The others are returned exactly
            // as configured.
            if (footerUrl == FooterUrl.PLUS18) {
                return UrlAdapter.adapt(externalUrl);
            }
            return externalUrl;
        }
        else {
            // A missing key gives null and not a default link, so callers must handle that case.
            return null;
        }
    }
}
