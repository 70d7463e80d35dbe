/*
 * Hands out an AppConfig on each call to getConfig.
 */
package melnotro.prematchui;

import melnotro.config.AppConfig;

public interface ConfigProvider {
    AppConfig getConfig();
}
