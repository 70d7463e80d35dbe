package cz.pelvalin.fortuna.utils.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData

/**
 * ftncz://addBets?...: a link that hands bets to the bet slip. It opens the bet slip
 * (ftncz://ticket) in the tab shell with the link's query kept, so the kind (?kind=) is honoured.
 */
object AddBetsCommand {
    fun createLiveData(context: Context, uri: Uri): LiveData<Intent?>? {
        val ticketUri = uri.buildUpon().authority("ticket").build()
        return Navigation.createMultiNavigationLiveData(context, ticketUri, null)
    }
}
