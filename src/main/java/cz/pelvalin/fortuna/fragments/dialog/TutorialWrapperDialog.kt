/*
 * Shows a paged tutorial dialog whose slides depend on a "type" argument and, for two of its
 * modes, on the current site. onCreateView inflates the layout and stops early without arguments
 * or configuration. Otherwise it starts a coroutine that recolors the views on every dark-theme
 * emission, builds a list of TutorialType pages and hands that list to TutorialPagerAdapter. The
 * feature modes run fixed key arrays through buildPage, which pairs translated texts with a
 * configured image, while the walkthrough mode copies CMS items directly. The bottom button either
 * closes at once or steps through pages, and only that stepping path stores the
 * "newWelcomeTutorial" flag on its final tap.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.DotPageIndicator
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.CmsFeatureWalkthroughConfDto
import fortuna.core.config.data.TutorialConfiguration
import fortuna.core.localisation.domain.StringKey
import melnotro.adapters.TutorialPagerAdapter
import app.logging.BrandProvider
import melnotro.common.ImageUrlResolver
import app.dispatch.Localiser
import melnotro.theme2.ColorPalette
import melnotro.tutorial.TutorialType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class TutorialWrapperDialog : DialogFragment() {
    private val persistentData: PersistentData by inject()
    /**
     * Injected with the same type as persistentData; this field is used only for the
     * renewSessionId call in onCreateView.
     */
    private val sessionManager: PersistentData by inject()
    private val translationsRepository: TranslationsRepository by inject()
    private val stringProvider: Localiser by inject()
    private val brandConfig: BrandProvider by inject()

    companion object {
        // Slide keys per site; the "with features" lists append the v2 feature slides
        private val withoutFeaturesKeys = arrayOf(
            "NEW_HOMEPAGE", "NEW_LAYOUT", "NEW_JALVEDOR", "NEW_LIVE_MATCHES",
            "NEW_NAVIGATION", "NEW_TOP_COMPETITIONS", "NEW_DARK_MODE",
        )

        private val withFeaturesKeys = arrayOf(
            "NEW_HOMEPAGE", "NEW_LAYOUT", "NEW_JALVEDOR", "NEW_LIVE_MATCHES",
            "NEW_NAVIGATION", "NEW_TOP_COMPETITIONS", "NEW_DARK_MODE",
            "TUTORIAL_QUICKBET", "TUTORIAL_LOCK",
            "TUTORIAL_FULSCREEN", "TUTORIAL_FILTER",
        )

        // The CZ lists add PREMADE_AKO, SMART_ODDS, PLAY and LUCK and drop NEW_LIVE_MATCHES,
        // giving 10 slides without the feature slides and 14 with them.
        private val withoutFeaturesCzKeys = arrayOf(
            "NEW_HOMEPAGE", "PREMADE_AKO", "NEW_LAYOUT", "NEW_JALVEDOR", "SMART_ODDS",
            "PLAY", "NEW_NAVIGATION", "NEW_TOP_COMPETITIONS", "NEW_DARK_MODE",
            "LUCK",
        )
        private val withFeaturesCzKeys = arrayOf(
            "NEW_HOMEPAGE", "PREMADE_AKO", "NEW_LAYOUT", "NEW_JALVEDOR", "SMART_ODDS",
            "PLAY", "NEW_NAVIGATION", "NEW_TOP_COMPETITIONS", "NEW_DARK_MODE",
            "LUCK",
            "TUTORIAL_QUICKBET", "TUTORIAL_LOCK", "TUTORIAL_FULSCREEN", "TUTORIAL_FILTER",
        )

        // SK uses SMART_ODDS in place of NEW_LIVE_MATCHES and keeps the default count of 7 and 11
        // slides.
        private val withoutFeaturesSkKeys = arrayOf(
            "NEW_HOMEPAGE", "NEW_LAYOUT", "NEW_JALVEDOR", "SMART_ODDS",
            "NEW_NAVIGATION", "NEW_TOP_COMPETITIONS", "NEW_DARK_MODE",
        )
        private val withFeaturesSkKeys = arrayOf(
            "NEW_HOMEPAGE", "NEW_LAYOUT", "NEW_JALVEDOR", "SMART_ODDS",
            "NEW_NAVIGATION", "NEW_TOP_COMPETITIONS", "NEW_DARK_MODE",
            "TUTORIAL_QUICKBET", "TUTORIAL_LOCK",
            "TUTORIAL_FULSCREEN", "TUTORIAL_FILTER",
        )

        // PL leaves out NEW_NAVIGATION and NEW_TOP_COMPETITIONS, giving 6 and 10 slides.
        private val withoutFeaturesPlKeys = arrayOf(
            "NEW_HOMEPAGE", "PREMADE_AKO", "NEW_LAYOUT", "NEW_JALVEDOR", "SMART_ODDS",
            "NEW_DARK_MODE",
        )
        private val withFeaturesPlKeys = arrayOf(
            "NEW_HOMEPAGE", "PREMADE_AKO", "NEW_LAYOUT", "NEW_JALVEDOR", "SMART_ODDS",
            "NEW_DARK_MODE",
            "TUTORIAL_QUICKBET", "TUTORIAL_LOCK",
            "TUTORIAL_FULSCREEN", "TUTORIAL_FILTER",
        )

        // The string is stored under "type" and onCreateView matches it against
        // "WITHOUT_FEATURES_TYPES", "WITH_FEATURES_TYPES" or "CB_WALKTHROUGH"; any other value
        // gets an empty page list.
        fun newInstance(all: String): TutorialWrapperDialog {
            val dialog = TutorialWrapperDialog()
            dialog.arguments = bundleOf("type" to all)
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_tutorial_welcome, container, false)

        // Without arguments or a loaded configuration the bare layout is returned with no theming,
        // no button listeners and no pager adapter.
        arguments ?: return view
        if (!ConfigurationManager.isConfiguration) return view

        val arrowRight = ContextCompat.getDrawable(requireContext(), R.drawable.ic_next_tutorial)
        val skipBtn = view.findViewById<Button>(R.id.tutorial_skip_btn)

        val indicator = view.findViewById<DotPageIndicator>(R.id.dotPageIndicator)

        // Runs in the fragment's lifecycleScope, so every dark-theme emission re-applies all
        // colors; only the text and accent color follows the theme, while the background always
        // comes from one color resource.
        lifecycleScope.launch {
            persistentData.getDarkThemeFlow().collectLatest { isDarkTheme ->
                val backgroundColor = ContextCompat.getColor(requireContext(), R.color.tutorialBgColorRedesign)
                // The brand highlight color returned here is used as the text color and as the
                // tint for the arrow and the selected dot.
                val textColor = resolveBackgroundColor(isDarkTheme)
                view.setBackgroundColor(backgroundColor)
                indicator.setBackgroundColor(backgroundColor)
                skipBtn.setTextColor(textColor)
                // This is the same Drawable instance that is later set on the button and passed to
                // PageChangeListener, so tinting it here recolors the arrow wherever it is shown.
                arrowRight?.setTint(textColor)
                val selected = ContextCompat.getDrawable(requireContext(), R.drawable.dot_page_indicator_selected_redesign)!!
                val wrappedDrawable = DrawableCompat.wrap(selected)
                DrawableCompat.setTint(wrappedDrawable, textColor)
                indicator.animatedDot = wrappedDrawable
                indicator.dot = ContextCompat.getDrawable(requireContext(), R.drawable.dot_page_indicator_redesign)
                view.findViewById<View>(R.id.shadow).setBackgroundResource(R.drawable.tutorial_shadow_redesign)
            }
        }
        val viewPager = view.findViewById<ViewPager>(R.id.tutorial_viewpager)
        indicator.setup(viewPager)

        // Sets the arrow as the button's end drawable; setupSkipButton removes it again in the
        // modes that only close.
        skipBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRight, null)

        val type = requireArguments().getString("type")
        sessionManager.renewSessionId()
        val config = ConfigurationManager.configuration

        // An unknown or null type gives an empty list, so the pager shows no pages and the button
        // keeps its layout defaults.
        val types = when (type) {
            "WITHOUT_FEATURES_TYPES" -> buildWithoutFeaturesPages(skipBtn, viewPager, arrowRight, config?.tutorial)
            "WITH_FEATURES_TYPES" -> buildWithFeaturesPages(skipBtn, config?.tutorial)
            "CB_WALKTHROUGH" -> buildWalkthroughPages(skipBtn, config?.cmsFeatureWalkthroughConfiguration)
            else -> emptyList()
        }

        // ViewPager keeps up to 5 pages on each side of the current one alive, so a 7-page
        // tutorial is fully retained once the user reaches the middle.
        viewPager.offscreenPageLimit = 5
        viewPager.adapter = TutorialPagerAdapter(childFragmentManager, types)
        return view
    }

    private fun buildWalkthroughPages(
        skipBtn: Button,
        config: CmsFeatureWalkthroughConfDto?,
    ): List<TutorialType> {
        setupSkipButton(skipBtn)
        // Each CMS item becomes one page in list order; a null config or null item list gives no
        // pages, and these image URLs are not passed through ImageUrlResolver as buildPage's are.
        return config?.walkthroughItems?.map {
            TutorialType(it.headline, it.description, it.imageUrl)
        } ?: emptyList()
    }

    private fun buildWithFeaturesPages(
        skipBtn: Button,
        config: TutorialConfiguration?,
    ): List<TutorialType> {
        setupSkipButton(skipBtn)
        // Sites are checked in the order CZ, SK, PL and the first match wins; any other site gets
        // the generic list.
        val keys = when {
            LocalConfig.isSite("CZ") -> withFeaturesCzKeys
            LocalConfig.isSite("SK") -> withFeaturesSkKeys
            LocalConfig.isSite("PL") -> withFeaturesPlKeys
            else -> withFeaturesKeys
        }
        // buildPage knows every key in these arrays, so the page count equals the array length;
        // for example, CZ gives 14 pages here.
        return keys.mapNotNull { buildPage(it, config) }
    }

    private fun buildWithoutFeaturesPages(
        skipBtn: Button,
        viewPager: ViewPager,
        arrowRight: Drawable?,
        config: TutorialConfiguration?,
    ): List<TutorialType> {
        // The listener reads the adapter only when tapped, so it can be wired before the adapter
        // is set at the end of onCreateView.
        setupNextButton(skipBtn, viewPager, arrowRight)
        val keys = when {
            LocalConfig.isSite("CZ") -> withoutFeaturesCzKeys
            LocalConfig.isSite("SK") -> withoutFeaturesSkKeys
            LocalConfig.isSite("PL") -> withoutFeaturesPlKeys
            else -> withoutFeaturesKeys
        }
        return keys.mapNotNull { buildPage(it, config) }
    }

    /**
     * The four v2 feature keys take their texts from translationsRepository by literal string key,
     * and all others use Localiser with a StringKey. The image comes from the matching
     * configuration field and is null when config is null. An unknown key returns null, so the
     * callers' mapNotNull drops that slide.
     */
    private fun buildPage(key: String, config: TutorialConfiguration?): TutorialType? {
        val page = when (key) {
            "TUTORIAL_QUICKBET" -> TutorialType(
                translationsRepository.getString("tutorial.v2.feature.quickbet.title"),
                translationsRepository.getString("tutorial.v2.feature.quickbet.text"),
                config?.quickbetV2,
            )
            "NEW_NAVIGATION" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_NEW_NAVIGATION_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_NEW_NAVIGATION_TEXT),
                config?.navigation,
            )
            "TUTORIAL_LOCK" -> TutorialType(
                translationsRepository.getString("tutorial.v2.feature.lock.title"),
                translationsRepository.getString("tutorial.v2.feature.lock.text"),
                config?.lockV2,
            )
            "TUTORIAL_FILTER" -> TutorialType(
                translationsRepository.getString("tutorial.v2.feature.filter.title"),
                translationsRepository.getString("tutorial.v2.feature.filter.text"),
                config?.filterV2,
            )
            "NEW_LIVE_MATCHES" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_NEW_LIVE_MATCHES_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_NEW_LIVE_MATCHES_TEXT),
                config?.liveMatches,
            )
            "NEW_LAYOUT" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_NEW_LAYOUT_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_NEW_LAYOUT_TEXT),
                config?.layout,
            )
            "NEW_HOMEPAGE" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_NEW_HOMEPAGE_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_NEW_HOMEPAGE_TEXT),
                config?.homepage,
            )
            "NEW_JALVEDOR" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_NEW_JALVEDOR_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_NEW_JALVEDOR_TEXT),
                config?.jalvedor,
            )
            "NEW_TOP_COMPETITIONS" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_NEW_TOP_COMPETITIONS_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_NEW_TOP_COMPETITIONS_TEXT),
                config?.topCompetitions,
            )
            "PREMADE_AKO" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_PREMADE_AKO_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_PREMADE_AKO_TEXT),
                config?.premadeAko,
            )
            "SMART_ODDS" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_SMART_ODDS_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_SMART_ODDS_TEXT),
                config?.smartOdds,
            )
            "PLAY" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_PLAY_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_PLAY_TEXT),
                config?.play,
            )
            "LUCK" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_LUCK_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_LUCK_TEXT),
                config?.luck,
            )
            "NEW_DARK_MODE" -> TutorialType(
                stringProvider.translate(StringKey.TUTORIAL_NEW_DARK_MODE_TITLE),
                stringProvider.translate(StringKey.TUTORIAL_NEW_DARK_MODE_TEXT),
                config?.darkMode,
            )
            "TUTORIAL_FULSCREEN" -> TutorialType(
                translationsRepository.getString("tutorial.v2.feature.fullscreen.title"),
                translationsRepository.getString("tutorial.v2.feature.fullscreen.text"),
                config?.fullscreenV2,
            )
            else -> return null
        }
        // Replaces the configured image with the one resolved against the fragment's current
        // context, keeping title and text unchanged.
        return page.copy(image = ImageUrlResolver.resolve(context, page.image))
    }

    private fun resolveBackgroundColor(isDarkTheme: Boolean): Int {
        // The when covers every Brand case, so adding a brand requires a new branch here; CP
        // ignores the dark theme and always uses one color.
        val color = when (brandConfig.loadBrand()) {
            Brand.CZ, Brand.RO, Brand.PL, Brand.SK -> if (isDarkTheme) ColorPalette.highlightDark else ColorPalette.highlightLight
            Brand.CP -> ColorPalette.cpHighlight
            Brand.HR -> if (isDarkTheme) ColorPalette.hrHighlightDark else ColorPalette.hrHighlightLight
        }
        // Converts the Compose Color from ColorPalette into the ARGB Int that the View APIs
        // expect.
        return color.toArgb()
    }

    private fun setupSkipButton(button: Button) {
        // The button only closes in this mode, so it gets the close label and loses the arrow set
        // in onCreateView.
        button.text = translationsRepository.getString("tutorial.close.btn")
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // In this mode every tap calls dismiss() directly and never sets the "newWelcomeTutorial" flag.
        button.setOnClickListener { dismiss() }
    }

    private fun setupNextButton(button: Button, viewPager: ViewPager, arrowRight: Drawable?) {
        button.text = translationsRepository.getString("tutorial.next.btn")
        button.setOnClickListener {
            // With 7 pages the indexes are 0..6: taps on pages 0 to 5 advance by one, and a tap on
            // page 6 calls dismiss() and stores the flag.
            if (viewPager.currentItem < viewPager.adapter!!.count - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                dismiss()
                // dismiss() runs before the flag is stored, so the flag is written even though the
                // dialog is already closing.
                persistentData.setSmartPopupBooleanByKey("newWelcomeTutorial")
            }
        }
        // Added only in the stepping mode, so the label and arrow switch when the user swipes as
        // well as when the user taps.
        viewPager.addOnPageChangeListener(PageChangeListener(viewPager, button, this, arrowRight))
    }

    // Switches the button between "next" and "close" depending on whether the last page is shown
    private class PageChangeListener(
        private val viewPager: ViewPager,
        private val arrowButton: Button,
        private val dialog: TutorialWrapperDialog,
        private val arrowRight: Drawable?,
    ) : ViewPager.OnPageChangeListener {

        /**
         * Only page selection matters here, so the scroll callbacks are empty.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}

        /**
         * With 7 pages lastItem is 6: selecting page 6 shows the close label without an arrow, and
         * selecting pages 0 to 5 restores the next label and the arrow. Swiping back from the last
         * page therefore turns the button back into a next button.
         */
        override fun onPageSelected(position: Int) {
            val lastItem = viewPager.adapter!!.count - 1
            if (position == lastItem) {
                // Reaches the outer dialog's private repository, which a nested class may access,
                // to use the same translations as setupNextButton.
                arrowButton.text = dialog.translationsRepository
                    .getString("tutorial.close.btn")
                arrowButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                arrowButton.text = dialog.translationsRepository
                    .getString("tutorial.next.btn")
                arrowButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRight, null)
            }
        }
    }
}
