/*
 * Provides the version-support check as an AndroidVersionChecker built from ConfigurationManager's
 * configuration. That configuration is read directly from that object at creation instead of being
 * resolved through Koin.
 */
package cz.pelvalin.fortuna.di

import app.home.AndroidVersionChecker
import app.home.VersionSupportCheck
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigurationSnapshotDefinition : BeanDefinition<VersionSupportCheck> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = AndroidVersionChecker(
        ConfigurationManager.configuration
    )
}
