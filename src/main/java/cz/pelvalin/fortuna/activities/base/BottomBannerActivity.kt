package cz.pelvalin.fortuna.activities.base

import android.content.Intent
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import fortuna.core.brand.model.Brand
import fortuna.core.compose.theme.AppTheme
import fortuna.core.localisation.domain.StringKey
import app.logging.BrandProvider
import app.dispatch.Localiser
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base for activities that show a bottom banner strip: a subclass assigns composeView, and on
 * every resume this class fills it with Compose content whose banners depend on login state,
 * remote configuration and whether the soft keyboard is open.
 */
abstract class BottomBannerActivity : AppCompatActivity() {

    private val stringProvider: Localiser by inject()
    val persistentData: PersistentData by inject()
    val brandProvider: BrandProvider by inject()

    /**
     * Stays null unless a subclass sets it; while null, setBottomBanner does nothing, so it must
     * be assigned before onResume for any banner to appear.
     */
    var composeView: ComposeView? = null
    /**
     * Written by the layout listener from onResume and read in composition through collectAsState,
     * so each change recomposes the banner column; true means the keyboard was judged open, and
     * that hides every banner.
     */
    var bannerVisible = MutableStateFlow(false)
    /**
     * Kept so onPause can remove the exact instance that onResume registered; a new listener is
     * built on each resume, and onPause clears this field afterwards.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    val userViewModel: UserViewModel by viewModel()

    @Composable
    private fun ResponsibleGamingBanner() {
        Row(
            Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(AppTheme.colors.bannerBackground)
                .clickable {
                    // Opens the same page key, "7", that isResponsibleGamingBannerEnabled compares
                    // against the launching intent.
                    Navigation.openWebView(
                        this@BottomBannerActivity,
                        WebViewFragment.buildUrlKeyArgs("7")
                    )
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_shield),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.bannerContent)
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = stringProvider.translate(StringKey.SETTINGS_RESPONSIBLE_GAMING),
                modifier = Modifier.wrapContentSize(),
                color = AppTheme.colors.bannerContent,
                style = AppTheme.typography.bannerText.copy(fontWeight = FontWeight.Bold)
            )
        }
    }

    @Composable
    private fun PanicButtonBanner() {
        Row(
            Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(AppTheme.colors.bannerBackground),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_panic),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.bannerContent),
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = stringProvider.translate(StringKey.PANIC_BUTTON_BANNER_TITLE),
                modifier = Modifier.wrapContentSize(),
                color = AppTheme.colors.bannerContent,
                style = AppTheme.typography.bannerText.copy(fontWeight = FontWeight.Bold)
            )
        }
    }

    // The panic button banner is switched off for every brand
    private fun isBrandCz(): Boolean {
        return (brandProvider.loadBrand() == Brand.CZ) and false
    }

    private fun isResponsibleGamingBannerEnabled(): Boolean {
        // A missing configuration counts as disabled, and the banner is also hidden when this
        // activity was started with a navOptions bundle whose extra-url-key equals "7", the key
        // this banner's click opens; with no navOptions bundle, the comparison is null != "7" and
        // does not block the banner.
        return (ConfigurationManager.getConfiguration()?.responsibleGamingBanner ?: false) and
                (intent.getBundleExtra("navOptions")
                    ?.getString("extra-url-key") != "7")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val responsibleGamingAfterLogin = ConfigurationManager.getConfiguration()?.responsibleGamingAfterLogin ?: false
        // All three conditions must hold: request code 1, result code 10 and the configuration
        // flag; a missing configuration counts as false, so nothing is opened.
        if (requestCode == 1 && resultCode == 10 && responsibleGamingAfterLogin) {
            Analytics.logEvent("responsible_gaming_banner_impression")
            // The impression is logged before the web view activity starts, which is launched with
            // request code 321.
            Navigation.openWebViewActivity(
                this,
                WebViewFragment.buildUrlKeyArgs("7", true), 321
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // setContent runs again on every resume, so the banner content is rebuilt each time the
        // activity returns to the foreground.
        setBottomBanner()

        // The keyboard counts as shown when it covers more than a third of the root view
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            window.decorView.rootView.getWindowVisibleDisplayFrame(r)

            // Example: a root height of 2400 with a visible frame from 0 to 1400 gives a
            // difference of 1000, above 2400 / 3 = 800, so the flag becomes true; a frame from 0
            // to 2300 gives 100 and the flag becomes false.
            val heightDiff = window.decorView.rootView.height - (r.bottom - r.top)
            if (heightDiff > window.decorView.rootView.height / 3) {
                bannerVisible.value = true
            } else {
                bannerVisible.value = false
            }
        }
        window.decorView.rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onPause() {
        super.onPause()
        layoutListener?.let {
            // Without this removal, each resume would add another listener to the view tree while
            // the earlier ones kept writing the flag.
            window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
    }

    private fun setBottomBanner() {
        composeView?.let {
            it.setContent {
                // Theme inputs are read once per setContent call, so a change of dark mode or
                // brand is applied at the next resume.
                AppTheme(persistentData.isDarkThemeEnabled(), brandProvider.loadBrand()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        val bannerVisibleState = bannerVisible.collectAsState()
                        // The infix and is not short-circuit, so isLoggedOut is called even while
                        // the keyboard hides the banners; both banners appear only while the
                        // keyboard is closed and the user is logged out.
                        if (!bannerVisibleState.value and userViewModel.isLoggedOut()) {
                            if (isResponsibleGamingBannerEnabled())
                                ResponsibleGamingBanner()
                            if (isBrandCz())
                                PanicButtonBanner()
                        }
                    }
                }
            }
        }
    }

    companion object
}
