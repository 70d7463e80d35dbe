package melnotro.util

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository

/**
 * The login screen's one-time dialogs: once the biometrics offer is built for a nickname it is
 * not offered to that nickname again (LoginViewModel checks isBiometricDialogDisplayed).
 */
class DialogHelper(private val persistentData: PersistentData, private val userRepository: UserRepository) {
    fun onBiometricsDialogCreated() {
        persistentData.addBiometricDialogDisplayUser(userRepository.getNickname())
    }
}
