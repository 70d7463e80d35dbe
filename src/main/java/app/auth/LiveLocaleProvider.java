/*
 * Supplies the live locale from the global ConfigurationManager configuration, reading it afresh
 * on each call.
 */
package app.auth;

import app.dispatch.StringSupplier;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;

import fortuna.core.config.data.Configuration;

public final class LiveLocaleProvider implements StringSupplier {
    @Override // app.dispatch.StringSupplier
    public String invoke() {
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        // With no configuration yet, this returns null, and LiveMarketInfoPreparer turns that into
        // an empty locale.
        if (configuration != null) {
            return configuration.getLiveLocale();
        }
        return null;
    }
}
