/*
 * Runs the app's launch sequence: it shows an animated splash, waits until an endpoint is
 * confirmed (asking for one with a dialog if not), then drives the bootstrap view model and turns
 * each result into an update prompt, a geo-restriction message, an error screen or routing of the
 * launch URI. Routing goes through Navigation.processDeepLink, whose LiveData result decides
 * between the main navigation stack, a specific intent or a ticket-kind check. The splash drawable
 * is shared state: onPause stops it and remembers whether it ran, onResume restarts it, and non-TV
 * exits wait for its finishing animation before starting the next screen and finishing.
 */
package cz.pelvalin.fortuna.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import cz.pelvalin.fortuna.activities.base.ErrorActivity
import cz.pelvalin.fortuna.activities.base.ErrorWebViewActivity
import cz.pelvalin.fortuna.activities.base.NoNetworkActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.UpdateDialog
import cz.pelvalin.fortuna.model.Consumable
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.model.bootstrap.BootstrapResult
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.openDeepLink
import cz.pelvalin.fortuna.utils.store.AppGalleryHelper
import cz.pelvalin.fortuna.utils.store.PlayStoreHelper
import cz.pelvalin.fortuna.utils.update.UpdateManager
import cz.pelvalin.fortuna.viewmodel.BootstrapViewModel
import cz.pelvalin.fortuna.viewmodel.EndpointViewModel
import cz.pelvalin.fortuna.widgets.FortunaLogoAnimation
import fortuna.core.log.FortunaLogger
import melnotro.adapters.EndpointSpinnerAdapter
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import melnotro.databinding.ActivityLauncherBinding
import melnotro.databinding.DialogEndpointBinding
import fortuna.support.DeviceInfo
import melnotro.logging.EventLog
import androidx.documentfile.provider.DocumentFile
import melnotro.startup.StartupHelper
import melnotro.update.UpdateDownloadView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements UpdateDialog.UpdateListener so the dialog from showVersionUpdate calls back into
 * onUpdateClicked and onCloseClicked.
 */
class LauncherActivity : AppCompatActivity(), UpdateDialog.UpdateListener {

    companion object {
        /**
         * Fallback target when an app link's "deeplink" query parameter cannot be parsed.
         */
        val homeUri: Uri = Uri.parse("ftncz://home")
    }

    private lateinit var binding: ActivityLauncherBinding
    /**
     * Kept so showEndpointDialog can see whether a picker is already showing and not stack a
     * second one.
     */
    private var alertDialog: AlertDialog? = null
    private var dialogBinding: DialogEndpointBinding? = null
    /**
     * Written in onPause from whether the splash was animating; onResume restarts the animation
     * only when it is true.
     */
    private var resumeAnimation = false

    private val persistentData: PersistentData by inject()
    private val startupHelper: StartupHelper by inject()
    private val endpointViewModel: EndpointViewModel by viewModel()
    private val bootstrapViewModel: BootstrapViewModel by viewModel()
    /**
     * mutate() gives this drawable its own state, so starting and stopping it here does not change
     * other drawables from the same source.
     */
    private val splashAnimation by lazy { FortunaLogoAnimation(this).mutate() as FortunaLogoAnimation }
    /**
     * On sites "CP" and "HR" the drawable is not set as window background and the delayed start on
     * Loading is never posted, though onPause and onResume still call it.
     */
    private val showSplashBackground = !(LocalConfig.isSite("CP") || LocalConfig.isSite("HR"))
    private val translationsRepository: TranslationsRepository by inject()
    /**
     * Shared by onUpdateClicked, which starts a download or shows an error in it, and onStop,
     * which dismisses it.
     */
    private val updateDownloadView by lazy { UpdateDownloadView(this, true, translationsRepository, persistentData) }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted with a 1000 ms delay when bootstrap reports Loading and removed in onPause, so a
     * pending start cannot fire while paused.
     */
    private val startAnimationTask = Runnable {
        splashAnimation.startAnimation()
    }

    /**
     * Recomputed on each read: a launch from the system's notification preferences entry maps to
     * Navigation's settings URI, anything else returns the intent data, which may be null.
     */
    private val launchUri: Uri?
        get() {
            val categories = intent.categories
            return if (categories != null && categories.contains("android.intent.category.NOTIFICATION_PREFERENCES"))
                Navigation.navigationUriFromNotificationSettings
            else intent.data
        }

    /**
     * A null uri has a null host, so nothing is logged for it.
     */
    private fun logTicketPreview(uri: Uri?) {
        if (uri?.host == "ticketpreview") {
            Analytics.logEvent("jalvedor_open_ticket", bundleOf("origin" to "community"))
        }
    }

    private fun isApplinkUri(uri: Uri?): Boolean {
        // Exact host match; a null uri gives false.
        return uri?.host == "applink.sportsbook.example"
    }

    /**
     * Hides the preloader, then resolves the URI into a LiveData of an Intent; a null uri or a
     * null result from processDeepLink takes the fallback branch below.
     */
    private fun handleDeepLink(uri: Uri?) {
        // Lowercased so the scheme matches regardless of case.
        if (uri?.scheme?.lowercase() == "ftncz") {
            Analytics.logDeeplinkLaunched(uri.toString())
        }

        findViewById<LinearLayout>(R.id.launcher_preloader)?.visibility = View.GONE

        val launchResult = uri?.let {
            Navigation.processDeepLink(this, if (isApplinkUri(uri)) {
                try {
                    // A missing parameter hands null to Uri.parse, which throws and lands in the
                    // catch, falling back to homeUri.
                    val externalLink = Uri.parse(uri.getQueryParameter("deeplink"))
                    Analytics.logAppLinkLaunched(externalLink.toString())
                    externalLink
                } catch (t: Exception) {
                    homeUri
                }
            } else {
                uri
            }, null)
        }

        // No resolver result: on TV an app link clears the task and opens main navigation with no
        // extra screen, any other TV launch just finishes; elsewhere main navigation opens after
        // the splash finishes.
        if (launchResult == null) {
            if (DeviceInfo.isTV()) {
                if (isApplinkUri(uri)) {
                    finishAffinity()
                    openMainNavigation(null)
                } else {
                    finish()
                }
            } else {
                finishWithAnimation {
                    startActivity(Intent(this, MultiNavigationActivity::class.java))
                }
            }
        } else {
            // Handles the first emission only: the observer removes itself at the end, so later
            // emissions cannot navigate again.
            launchResult.observe(this) {
                val intent: Intent? = it as Intent?

                if (intent == null) {
                    if (DeviceInfo.isTV()) {
                        if (isApplinkUri(uri)) {
                            finishAffinity()
                            openMainNavigation(null)
                        } else {
                            finish()
                        }
                    } else {
                        finishWithAnimation {
                            startActivity(Intent(this, MultiNavigationActivity::class.java).apply {
                                // The unresolved link is passed along as an empty-deeplink extra
                                // so main navigation receives it.
                                putExtra("empty_deeplink", Navigation.createEmptyDeeplink(uri))
                            })
                        }
                    }
                } else {
                    // An "unknown_kind_id" extra diverts to checkTicketKind instead of navigating;
                    // its answer arrives through unknownTicketUri, observed in onCreate, which
                    // opens showOpenTicketDialog. The launcher is not finished on this branch.
                    val kindId: String? = intent.getStringExtra("unknown_kind_id")
                    if (!kindId.isNullOrEmpty()) {
                        bootstrapViewModel.checkTicketKind(intent.getStringExtra("unknown_kind_id"))
                    } else {
                        if (DeviceInfo.isTV()) {
                            if (isApplinkUri(uri)) {
                                finishAffinity()
                                openMainNavigation(intent)
                            } else {
                                // On TV without an app link the resolved screen is started
                                // directly and the launcher finishes without the splash animation.
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            // Elsewhere the resolved intent is placed on top of a fresh main
                            // navigation stack.
                            openMainNavigation(intent)
                        }
                    }
                }

                launchResult.removeObservers(this)
            }
        }
    }

    /**
     * Closing the update dialog restarts bootstrap, and the observer from startBootstrap receives
     * the new results.
     */
    override fun onCloseClicked(dialog: DialogFragment?) {
        EventLog.log("APPLICATION UPDATE", "CANCEL CLICKED")
        bootstrapViewModel.restart(true)
    }

    override fun onCreate(bundle: Bundle?) {
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        if (showSplashBackground) window?.setBackgroundDrawable(splashAnimation)
        window.statusBarColor = ContextCompat.getColor(this, R.color.toolbarBg)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.toolbarBg)
        super.onCreate(bundle)
        installSplashScreen()
        setContentView(binding.root)

        // Crash and analytics reporting is started before the startup initializer runs.
        AppCenter.start(application, "<appcenter-app-secret>", Crashes::class.java, com.microsoft.appcenter.analytics.Analytics::class.java)
        startupHelper.initializer().initialize()

        // Endpoint state gates everything: true applies the endpoint and continues, false shows
        // the picker, whose confirm button calls setEndpoint.
        endpointViewModel.getLiveData().observe(this) {
            if (it) {
                endpointViewModel.applyEndpoint()

                // Receives the URI from checkTicketKind; a null value shows nothing.
                bootstrapViewModel.unknownTicketUri().observe(this) { uri ->
                    uri?.let {
                        showOpenTicketDialog(it as Uri)
                    }
                }

                // If the view model already holds Ok, bootstrap is not restarted and the launch
                // URI is routed at once; any other value, or none, starts bootstrap.
                val result = bootstrapViewModel.bootstrapResult().value?.get()
                if (result !is BootstrapResult.Ok) {
                    startBootstrap()
                } else {
                    handleDeepLink(launchUri)
                    logTicketPreview(launchUri)
                }
            } else {
                showEndpointDialog()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // The pending delayed start is removed first so it cannot restart the animation after it
        // is stopped here.
        handler.removeCallbacks(startAnimationTask)
        resumeAnimation = splashAnimation.isAnimating()
        splashAnimation.stopAnimation()
    }

    override fun onResume() {
        super.onResume()

        // Retries bootstrap on return only for Error, AccessRestricted or VersionCheckRequired,
        // for example after leaving NoNetworkActivity or the store; Loading and Ok are left alone.
        if (endpointViewModel.getLiveData().value == true) {
            val result = bootstrapViewModel.bootstrapResult().value?.get()
            if (result is BootstrapResult.Error || result is BootstrapResult.AccessRestricted || result is BootstrapResult.VersionCheckRequired) {
                bootstrapViewModel.start()
            }
        }

        if (resumeAnimation) splashAnimation.startAnimation()
    }

    override fun onStop() {
        super.onStop()
        updateDownloadView.dismiss()
    }

    override fun onUpdateClicked(dialog: DialogFragment?, downloadUrl: String?) {
        // Checked in order: Play Store page, then AppGallery page, then an in-app download when a
        // URL exists, otherwise the translated "progress.download.failed" message.
        when {
            PlayStoreHelper.isAppMarketAvailable() -> PlayStoreHelper.openAppPage(this)
            AppGalleryHelper.isStoreRatingEligible() -> AppGalleryHelper.openAppGalleryPage(this)
            downloadUrl != null -> updateDownloadView.startDownload(downloadUrl)
            else -> updateDownloadView.showError(translationsRepository["progress.download.failed"])
        }
    }

    private fun startBootstrap() {
        // Registers the result handler and only then calls start(), so every result from this run
        // goes through the branches below.
        bootstrapViewModel.bootstrapResult().observe(this, Consumable.Observer<BootstrapResult> { result ->
            if (result is BootstrapResult.VersionCheckRequired) {
                // On API 30 or higher, with no Play Store, install permission granted and a stored
                // APK path, the downloaded APK is installed and return@Observer skips the update
                // dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val apkPath = bootstrapViewModel.getApkPath()
                    if (!PlayStoreHelper.isAppMarketAvailable() && packageManager.canRequestPackageInstalls() && apkPath != null) {
                        // Install the already downloaded APK instead of showing the update dialog
                        val apkFile = DocumentFile.fromSingleUri(this, Uri.parse(apkPath))
                        // Install runs when the file cannot be resolved or has non-zero length; a
                        // zero-length file falls through to showVersionUpdate.
                        if (apkFile == null || apkFile.length() != 0L) {
                            UpdateManager.installApk(this, Uri.parse(apkPath), false)
                            return@Observer
                        }
                    }
                }
                showVersionUpdate(result.versionInfo)
            } else if (result is BootstrapResult.AccessRestricted) {
                showGeoRestrictionView(
                    result.geoPosition,
                    result.selfRestricted
                )
            } else if (result == BootstrapResult.Error.ServerConnection) {
                // Server and database failures both open ErrorActivity with a translation key and
                // autoClose set, differing only in the key.
                val intent = Intent(this, ErrorActivity::class.java)
                intent.flags = intent.flags + Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("titleInfoKey", "connection.server.failed")
                intent.putExtra("autoClose", true)
                startActivity(intent)
            } else if (result == BootstrapResult.Error.SqlLite) {
                val intent = Intent(this, ErrorActivity::class.java)
                intent.flags = intent.flags + Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("titleInfoKey", "db.failed")
                intent.putExtra("autoClose", true)
                startActivity(intent)
            } else if (result == BootstrapResult.Error.Configuration) {
                startActivity(Intent(this, ErrorWebViewActivity::class.java))
            } else if (result == BootstrapResult.Error.AgeRestricted) {
                // The age gate receives the original launch data so the link is still at hand
                // after gating.
                val intent = Intent(this, AgeGatingActivity::class.java).apply {
                    flags = flags + Intent.FLAG_ACTIVITY_SINGLE_TOP
                    data = this@LauncherActivity.intent.data
                }
                startActivity(intent)
            } else if (result == BootstrapResult.Error.NoInternet) {
                val intent = Intent(this, NoNetworkActivity::class.java)
                intent.flags = intent.flags + Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            } else if (result == BootstrapResult.Loading) {
                // The splash animation starts only after a second of loading, unless onPause
                // removes the task first.
                if (showSplashBackground) handler.postDelayed(startAnimationTask, 1000)
            } else if (result == BootstrapResult.Ok) {
                // Unlike the already-Ok path in onCreate, logTicketPreview is not called here.
                handleDeepLink(launchUri)
            }
        })

        bootstrapViewModel.start()
    }

    private fun showVersionUpdate(versionInfo: VersionInfo) {
        // Counts as shown only when the tagged fragment is both added and visible; otherwise a new
        // dialog is created.
        val fragment = supportFragmentManager.findFragmentByTag("dialogUpdate")
        val isDialogAdded = fragment != null && fragment.isAdded && fragment.isVisible
        if (!isDialogAdded) {
            UpdateDialog.newInstance(
                false,
                versionInfo.isMandatoryUpdate,
                versionInfo.description,
                versionInfo.actualVersion,
                versionInfo.url
            ).apply {
                show(this@LauncherActivity.supportFragmentManager, "dialogUpdate")
                // Set after show so the user cannot dismiss the dialog with back or an outside
                // tap.
                isCancelable = false
            }
        }
    }

    /**
     * Inflates a fresh binding on each call; the confirm handler reads the spinner choice and
     * returns without calling setEndpoint for an empty custom URL or any unlisted option type.
     */
    private fun showEndpointDialog() {
        if (alertDialog?.isShowing != true) {
            dialogBinding = DialogEndpointBinding.inflate(layoutInflater)
            dialogBinding?.run {
                val alertDialog = AlertDialogFactory.createEndpointDialog(this@LauncherActivity, this) { _, _ ->

                    val item = (spinnerUrl.adapter as EndpointSpinnerAdapter).getItem(spinnerUrl.selectedItemPosition)
                    val endpoint = when (item) {
                        is EndpointSpinnerAdapter.EndpointOption.ApiEndpointOption -> item.endpoint
                        is EndpointSpinnerAdapter.EndpointOption.CustomOption -> if (editTextUrl.text.toString().isEmpty()) return@createEndpointDialog else Endpoint.ApiGateway(editTextUrl.text.toString())
                        else -> return@createEndpointDialog
                    }
                    // The partner spinner's selected item is cast straight to String.
                    val partner = configPartners.selectedItem as String
                    endpointViewModel.setEndpoint(endpoint, partner, configEndpointTest.isChecked, true)
                }
                alertDialog.show()
                // Stored so the next call's isShowing check sees this dialog.
                this@LauncherActivity.alertDialog = alertDialog
            }
        }
    }

    /**
     * A self-restricted block logs an event with the local site; position "SK" gets a
     * position-specific key, e.g. "configuration.self_restricted_location.SK", any other position
     * uses the generic message. Refresh hides both views and restarts bootstrap.
     */
    private fun showGeoRestrictionView(geoPosition: String?, selfRestricted: Boolean) {
        val textGeo: TextView = findViewById(R.id.text_geo)

        if (selfRestricted) {
            val geoLocation = LocalConfig.site
            val eventAttributes = Bundle().apply {
                putString("location", geoLocation)
            }
            Analytics.logEvent("geo_location_blocked_selfRestricted", eventAttributes)
            if (geoPosition == "SK") {
                textGeo.text = translationsRepository["configuration.self_restricted_location.$geoPosition"]
            } else {
                textGeo.text = translationsRepository["configuration.unauthorized_location"]
            }
        } else {
            textGeo.text = translationsRepository["configuration.unauthorized_location"]
        }
        textGeo.visibility = View.VISIBLE

        val buttonRefresh: Button = findViewById(R.id.button_refresh)
        buttonRefresh.visibility = View.VISIBLE
        buttonRefresh.text = translationsRepository["geo.refresh"]
        buttonRefresh.setOnClickListener {
            textGeo.visibility = View.GONE
            buttonRefresh.visibility = View.GONE
            bootstrapViewModel.restart(true)
        }
    }

    /**
     * Confirm opens the ticket link and finishes; cancel dismisses, then finishes on TV or
     * animates into main navigation elsewhere.
     */
    private fun showOpenTicketDialog(ticketUri: Uri) {
        AlertDialogFactory.createOpenTicketDialog(this, { _, _ ->
            openDeepLink(ticketUri)
            finish()
        }, { dialog, _ ->
            dialog.dismiss()
            if (DeviceInfo.isTV()) {
                finish()
            } else {
                finishWithAnimation {
                    startActivity(Intent(this, MultiNavigationActivity::class.java))
                }
            }
        }).show()
    }

    /**
     * The action runs inside the splash's finish callback, just before finish(), so the next
     * screen starts only when the animation ends.
     */
    private fun finishWithAnimation(todo: () -> Unit) {
        splashAnimation.finishAnimation {
            todo()
            finish()
        }
    }

    /**
     * Builds a back stack of MultiNavigationActivity's parents, then MultiNavigationActivity, then
     * the optional intent on top; if startActivities throws, the error is logged and plain main
     * navigation opens instead.
     */
    private fun openMainNavigation(intent: Intent?) {
        finishWithAnimation {
            try {
                TaskStackBuilder.create(this).apply {
                    addParentStack(MultiNavigationActivity::class.java)
                    addNextIntent(
                        Intent(
                            this@LauncherActivity,
                            MultiNavigationActivity::class.java
                        )
                    )
                    if (intent != null) addNextIntent(intent)
                    startActivities()
                }
            } catch (t: Exception) {
                FortunaLogger.logException(t)
                startActivity(Intent(this, MultiNavigationActivity::class.java))
            }
        }
    }
}
