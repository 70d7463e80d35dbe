package melnotro.eventstart

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import cz.pelvalin.fortuna.utils.navigation.Navigation

/**
 * ftncz://eventstart/<eventId> (or ?eventId=): the "match starts" notice opens the event's live
 * detail (ftncz://live/<eventId>) in the tab shell. Without an event id there is nothing to open.
 */
object EventStartCommand {
    fun createLiveData(context: Context, uri: Uri): LiveData<Intent?>? {
        val eventId = uri.getQueryParameter("eventId") ?: uri.lastPathSegment ?: return null
        return Navigation.createMultiNavigationLiveData(context, Navigation.buildUri("live", eventId), null)
    }
}
