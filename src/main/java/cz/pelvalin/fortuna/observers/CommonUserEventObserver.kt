package cz.pelvalin.fortuna.observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.user.domain.UserEventType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Follows the user's events for one screen while its view lives. By default a logout closes the
 * screen (pops it from its fragment manager); screens override onUserEvent to do otherwise.
 */
open class CommonUserEventObserver(private val fragment: Fragment) : KoinComponent {

    private val userRepository: UserRepository by inject()

    init {
        userRepository.userEventsFlow.asLiveData().observe(fragment.viewLifecycleOwner) { onUserEvent(it) }
    }

    open fun onUserEvent(event: UserRepository.UserEvent) {
        if (event.type == UserEventType.LOGGED_OUT && fragment.isAdded) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
