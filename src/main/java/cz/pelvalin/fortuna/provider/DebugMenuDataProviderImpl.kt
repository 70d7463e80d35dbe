package cz.pelvalin.fortuna.provider

import fortuna.support.DeviceInfo
import melnotro.content.HeaderContent

/**
 * What the debug menu shows about this build: the debug info line (DebugMenuViewModel.getDebugInfo)
 * and, as subtitle, the environment the build was made for; configModule gives the "openshift"
 * (test) environment the remote-config overwrite store. This build is the production one.
 */
class DebugMenuDataProviderImpl : HeaderContent {

    override fun getButtonText(): String = with(DeviceInfo.INSTANCE) {
        "${getAppVersionLabel()} (${getBuildNumber()}), ${getManufacturer()} ${getDeviceModel()}, Android ${getOsVersion()}"
    }

    override fun getIconRes(): Int = 0

    override fun getSubtitle(): String = "production"

    override fun getTitle(): String = "Debug"
}
