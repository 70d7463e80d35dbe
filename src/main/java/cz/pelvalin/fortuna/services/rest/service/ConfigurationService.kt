/*
 * Builds the app Configuration from the main configuration for "ANDROID" plus four optional CMS
 * sections, all read from ConfigurationApi through the inherited api property. Each section is
 * fetched first, one call after another, and any exception there becomes null rather than a
 * failure. The main response then has its four section fields replaced with those values through
 * copy.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.bootstrap.ConfigurationException
import cz.pelvalin.fortuna.services.rest.api.ConfigurationApi
import fortuna.core.config.data.CmsBHOverviewFilterConfDto
import fortuna.core.config.data.CmsBettingConfigurationDto
import fortuna.core.config.data.CmsFeatureWalkthroughConfDto
import fortuna.core.config.data.CmsEvlaFenConfigurationDto
import fortuna.core.config.data.Configuration
import fortuna.core.network.exceptions.ApiException
import melnotro.api.holder.ApiHolder

class ConfigurationService(configurationApi: ConfigurationApi): ApiHolder<ConfigurationApi>(configurationApi) {

    /**
     * A null response body and any thrown Exception both give null, so a missing section leaves
     * its field null.
     */
    private suspend fun getCmsJalvedorHistoryListConfig(): CmsBHOverviewFilterConfDto? {
        return try {
            api.getCmsJalvedorHistoryListConf().body()
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun getCmsBettingConfig(): CmsBettingConfigurationDto? {
        return try {
            api.getCmsBettingConfiguration().body()
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun getCmsFeatureWalkthroughConf(): CmsFeatureWalkthroughConfDto? {
        return try {
            api.getCmsFeatureWalkthroughConf().body()
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun getCmsEvlaFenConfig(): CmsEvlaFenConfigurationDto? {
        return try {
            api.getCmsEvlaFenConfiguration().body()
        } catch (e: Exception) {
            null
        }
    }

    @Throws(ConfigurationException::class)
    suspend fun getConfiguration(): Configuration {
        val cmsEvlaFenConfig = getCmsEvlaFenConfig()
        val cmsBettingConfig = getCmsBettingConfig()
        val cmsJalvedorHistoryListConf = getCmsJalvedorHistoryListConfig()
        val cmsFeatureWalkthroughConf = getCmsFeatureWalkthroughConf()
        // A null main body throws ConfigurationException, which the ApiException catch does not
        // handle, so it escapes at once. An ApiException becomes null and is turned into
        // ConfigurationException below. Any other exception passes through unchanged.
        val response: Configuration? = try {
            (api.getConfiguration("ANDROID").body() ?: throw ConfigurationException()).copy(
                cmsEvlaFen = cmsEvlaFenConfig,
                cmsBetting = cmsBettingConfig,
                cmsJalvedorHistoryList = cmsJalvedorHistoryListConf,
                cmsFeatureWalkthroughConfiguration = cmsFeatureWalkthroughConf
            )
        } catch (e: ApiException) {
            null
        }
        return response ?: throw ConfigurationException()
    }
}
