package fortuna.feature.menu.domain

import fortuna.feature.menu.utils.CrashTestException
import melnotro.settingsdomain.CrashTestUseCase

/** The crash-test row of the testing options: throws on the calling (main) thread, uncaught. */
class CrashTestUseCaseImpl : CrashTestUseCase {
    override fun execute() {
        throw CrashTestException("Crash test from the testing options")
    }
}
