/*
 * Exposes, for one sport id, the sport's name, that sport's leagues from the event DAO and the
 * league filter data held by the injected holder.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.data.dao.AbstractEventDao
import app.data.dao.SportDao
import app.home.KoinLiveDataHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FilterLeaguesViewModel(
    val sportId: String,
    private val repository: KoinLiveDataHolder
) : ViewModel(), KoinComponent {

    private val sportSource: SportDao by inject()

    private val leagueSource: AbstractEventDao by inject()

    /**
     * Reading sportSource here resolves its lazy Koin injection during construction, and a missing
     * sport gives a null title.
     */
    var title: LiveData<String?> = sportSource.getById(sportId).map { it?.name }
    var leagues = leagueSource.getById(sportId)
    val leagueFilters = repository.liveData
}
