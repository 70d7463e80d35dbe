package cz.pelvalin.fortuna.provider

import cz.pelvalin.fortuna.persistence.PersistentData
import kotlinx.coroutines.flow.Flow
import melnotro.state.ViewStateStore

/**
 * The persisted data the overview and debug screens read through ViewStateStore: the items are the
 * ids of the favourite live matches (IdLookup, IdToggleStore, PersistedListAccessor), the state flow
 * follows them, the subtitle is the stored endpoint (DebugMenuViewModel.getEndpoint), and the
 * visible flag is the bet detail's share-to-arena banner (BHDetailViewModel), the loading flag the bet detail
 * pager's shown swipe hint (BHDetailPagerViewModel). The other
 * members of the contract have no caller in the app and are not supported.
 */
class PersistentDataProviderImpl(private val persistentData: PersistentData) : ViewStateStore {

    override fun getItems(): List<String>? = persistentData.getFavoriteLive()?.toList()

    override fun setItems(items: List<*>) {
        persistentData.setFavoriteLive(items.map { it.toString() }.toSet())
    }

    override fun getStateFlow(): Flow<*> = persistentData.getFavoriteLiveFlow()

    override fun getSubtitle(): String? = persistentData.getEndpoint()?.url

    private fun unsupported(): Nothing = throw UnsupportedOperationException("not a persisted value")

    override fun getEventFlow(): Flow<*> = unsupported()
    override fun getSharedFlow(): Flow<*> = unsupported()
    override fun setText(text: String?) = unsupported()
    override fun reset() = unsupported()
    override fun isEnabled(): Boolean = unsupported()
    override fun setEnabled(enabled: Boolean) = unsupported()
    /** Whether the share-to-arena banner is shown; false once it is dismissed (BHDetailViewModel). */
    override fun setVisible(visible: Boolean) = persistentData.setShareToClub(visible)
    /** The bet detail pager's swipe hint was shown (BHDetailPagerViewModel.animationFinished). */
    override fun setLoading(loading: Boolean) = persistentData.setBhdSwipeHint(loading)
    override fun getTitle(): String = unsupported()
    /** The bet detail's share-to-arena banner was dismissed at this time (BHDetailViewModel). */
    override fun setTimestamp(timestamp: Long) = persistentData.setShareToClubTimestamp(timestamp)
    /** Whether the share-to-arena banner is shown (BHDetailViewModel). */
    override fun isVisible(): Boolean = persistentData.getShareToClub()
    override fun setSelected(selected: Boolean) = unsupported()
    override fun getTimestamp(): Long = persistentData.getShareToClubTimestamp()
    override fun refresh() = unsupported()
    /** Whether the bet detail pager's swipe hint was shown already (BHDetailPagerViewModel). */
    override fun isLoading(): Boolean = persistentData.isBhdSwipeHint()
}
