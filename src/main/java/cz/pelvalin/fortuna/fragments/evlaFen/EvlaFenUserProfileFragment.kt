/*
 * Shows one bettor's profile in a fragment whose layout holds a single Compose view. The factory
 * methods put a TopBettor, and optionally an origin, into the fragment arguments. The topBettor
 * and origin properties read those arguments again on every access, so arguments must be set
 * before onViewCreated runs. onViewCreated sets the title, then builds a themed bottom sheet
 * holding a Scaffold whose toolbar and body depend on the new-design flag in persistentData. The
 * Koin scope taken at construction is closed in onDestroy unless the view model's createFragment
 * returns an EvlaFenOverviewFragment.
 */
package cz.pelvalin.fortuna.fragments.evlaFen

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.databinding.ComposeContainerBinding
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import fortuna.core.brand.model.Brand
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.bottomSheet.BottomSheet
import fortuna.core.test.TestingTagsEnum
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.LightFortunaToolbar
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.ticketArena.di.getEvlaFenScope
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.ui.profile.EvlaFenUserProfileScreenNew
import fortuna.feature.evlaFen.ui.profile.EvlaFenUserProfileScreenOld
import fortuna.feature.evlaFen.ui.profile.ToolbarAvatar
import fortuna.viewmodel.types.ArenaViewModel
import melnotro.search.model.TopBettor
import melnotro.profile.EvlaFenUserProfileArgs
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

class EvlaFenUserProfileFragment : ToolbarFragment(R.layout.compose_container) {
    companion object Factory {
        /**
         * The origin is stored even when null, and bundleOf accepts a null value, so the origin
         * getter then yields null.
         */
        fun createForTopBettor(
            topBettor: TopBettor,
            origin: EvlaFenOrigin?,
        ) = EvlaFenUserProfileFragment()
            .apply {
                arguments = bundleOf(
                    ARG_TOP_BETTOR to topBettor,
                    ARG_ORIGIN to origin,
                )
            }

        /**
         * Builds a TopBettor from only username and brand, filling the other constructor fields
         * with null, 0 and false. No ARG_ORIGIN is stored, so origin reads as null.
         */
        fun createForUsername(
            username: String,
            brand: Brand,
        ) = EvlaFenUserProfileFragment()
            .apply {
                arguments = bundleOf(
                    ARG_TOP_BETTOR to TopBettor(username, brand, null, 0, null, 0, false),
                )
            }

        /**
         * These keys link the factories to the getters below, so a key renamed on only one side
         * makes the lookup fail.
         */
        private const val ARG_TOP_BETTOR = "ARG_TOP_BETTOR"
        private const val ARG_ORIGIN = "ARG_ORIGIN"
    }

    override val ticketKind: TicketKind = TicketKind.MAIN

    /**
     * Resolved once, when the fragment object is constructed, before any lifecycle call. This same
     * instance is the one closed in onDestroy.
     */
    private val evlaFenScope: Scope = getKoin().getEvlaFenScope()

    private val binding by viewBinding(ComposeContainerBinding::bind)

    /**
     * Resolved lazily through Koin. It is used in composition for the theme brand and again in
     * onDestroy to decide whether to close the scope.
     */
    private val viewModel: ArenaViewModel by viewModel()

    /**
     * Yields null both when ARG_ORIGIN is absent and when the stored value is not a
     * EvlaFenOrigin.
     */
    private val origin: EvlaFenOrigin?
        @Suppress("DEPRECATION")
        get() = requireArguments().get(ARG_ORIGIN) as? EvlaFenOrigin

    /**
     * requireArguments throws when there are no arguments, and the non-null assertion throws when
     * ARG_TOP_BETTOR is missing. Both factories set this key.
     */
    private val topBettor: TopBettor
        @Suppress("DEPRECATION")
        get() = requireArguments().getParcelable<TopBettor>(ARG_TOP_BETTOR)!!

    override fun onDestroy() {
        // The scope is left open when createFragment() returns a EvlaFenOverviewFragment and
        // closed otherwise, always before super.onDestroy().
        if (viewModel
                .createFragment() !is EvlaFenOverviewFragment
        ) {
            evlaFenScope.close()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The label feeds both the fragment toolbar title and, for the new design, the Compose
        // toolbar title.
        val title = topBettor.label
        setToolbarTitle(title, true)

        // Each recomposition reads the dark-theme and new-design flags from persistentData again.
        binding.composeView.setContent {
            AppTheme(
                isDarkTheme = persistentData.isDarkThemeEnabled(),
                brand = viewModel.brand,
                content = {
                    BottomSheet(
                        confirmValueChange = { onBottomSheetStateChanged(it) },
                        content = {
                            val toolbarAvatarState: LazyListState = rememberLazyListState()

                            Scaffold(
                                topBar = {
                                    if (persistentData.isNewDesign()) {
                                        // Only the new design gets this Compose toolbar. Its
                                        // avatar gets the same LazyListState that is passed to
                                        // EvlaFenUserProfileScreenNew, which ties the avatar to
                                        // that list's state.
                                        LightFortunaToolbar(
                                            primaryContent = {
                                                BackArrow()
                                                ToolbarAvatar(toolbarAvatarState)
                                                Title(topBettor.label)
                                            },
                                            trailingContent ={}, screenName =  ScreenName.TICKET_ARENA,
                                            showChatBanner = false,
                                        )
                                    }
                                },
                                content = { paddingValues ->
                                    Box(
                                        modifier = Modifier
                                            .padding(paddingValues)
                                            .testTag(tag = TestingTagsEnum.EvlaFenProfileScreen.text),
                                    ) {
                                        // Each branch builds a fresh EvlaFenUserProfileArgs from
                                        // the current arguments. The old screen receives no list
                                        // state.
                                        if (persistentData.isNewDesign()) {
                                            EvlaFenUserProfileScreenNew(
                                                EvlaFenUserProfileArgs(topBettor, origin),
                                                toolbarAvatarState,
                                            )
                                        } else {
                                            EvlaFenUserProfileScreenOld(
                                                EvlaFenUserProfileArgs(topBettor, origin),
                                            )
                                        }
                                    }
                                },
                            )
                        },
                    )
                },
            )
        }
    }

    /**
     * The content container is shown only for the old design, where the Scaffold's top bar stays
     * empty.
     */
    override val shouldShowContentContainer: Boolean get() = !persistentData.isNewDesign()

    /**
     * No title key and no message source are supplied for this screen.
     */
    override val titleKey: String?
        get() = null

    override val messageSource: WebMessageSource?
        get() = null
}
