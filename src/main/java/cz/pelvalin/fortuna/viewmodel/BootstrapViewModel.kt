package cz.pelvalin.fortuna.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.Consumable
import cz.pelvalin.fortuna.model.bootstrap.BootstrapResult
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.BootstrapRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the app's bootstrap (configuration, version check, geo check, translations) for
 * LauncherActivity and hands on its result.
 */
class BootstrapViewModel(
    private val persistentData: PersistentData,
    private val bootstrapRepository: BootstrapRepository,
) : ViewModel() {

    private val unknownTicketUri = MutableLiveData<Uri?>()
    private var job: Job? = null

    /** Loading first, then one final result per run; each is handled once (Consumable). */
    fun bootstrapResult(): LiveData<Consumable<BootstrapResult>> = bootstrapRepository.resultLiveData

    /** A shared ticket whose kind the link did not tell; LauncherActivity asks whether to open it. */
    fun unknownTicketUri(): LiveData<Uri?> = unknownTicketUri

    fun start() = restart(false)

    /** Runs bootstrap again; a run already going is replaced. [skipVersionCheck] after "not now" on the update dialog. */
    fun restart(skipVersionCheck: Boolean) {
        job?.cancel()
        job = viewModelScope.launch { bootstrapRepository.start(skipVersionCheck) }
    }

    fun checkTicketKind(ticketId: String?) {
        // No token (an empty one): a null token would be written as the text "null".
        unknownTicketUri.value = ticketId?.let { Navigation.buildTicketPreviewUri(it, "") }
    }

    /** The update APK a finished download left, to install instead of asking again. */
    fun getApkPath(): String? = persistentData.getUpdateApkUri()
}
