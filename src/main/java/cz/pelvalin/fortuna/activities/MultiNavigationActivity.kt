package cz.pelvalin.fortuna.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import melnotro.binding.ActivityNavigationMultiBinding
import melnotro.databinding.NavigationContentBinding
import cz.pelvalin.fortuna.utils.tutorial.TutorialManager

/**
 * The main shell: the bottom tabs (home, pre-match, live, bet history, menu), each tab a stack of
 * screens in the fragment container. A link it is started with opens its tab, or its screen on
 * top of the home tab.
 */
class MultiNavigationActivity : NavigationActivity() {
    private lateinit var multiBinding: ActivityNavigationMultiBinding
    private var tutorial: TutorialManager? = null

    override fun tutorialManager(): TutorialManager? = tutorial

    override fun onCreate(savedInstanceState: Bundle?) {
        multiBinding = ActivityNavigationMultiBinding.inflate(layoutInflater)
        contentViewLayout = multiBinding
        binding = NavigationContentBinding.bind(multiBinding.root.findViewById(R.id.layoutActivityContentContainer))
        navigationController = tabController
        bottomSheetView = multiBinding.cvBottomSheet
        bottomInsetsView = multiBinding.cvBottomSpacer
        composeView = multiBinding.cvBottomBanner
        super.onCreate(savedInstanceState)
        if (isFinishing) return

        tutorial = TutorialManager(this)
        multiBinding.bottomNavigationView.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // Tapping the selected tab again goes back to its first screen.
        multiBinding.bottomNavigationView.setOnItemReselectedListener { navigateToRoot() }

        if (savedInstanceState == null) {
            val uri = intent.data
            if (uri == null || !Navigation.navigateToRootTab(uri) { setSelectedBottomItem(it) }) {
                setSelectedBottomItem(R.id.homepage)
                uri?.let { Navigation.createFragmentFromUri(it, intent.getBundleExtra("navOptions")) }?.let { navigate(it, null) }
            }
        }
    }

    fun setSelectedBottomItem(itemId: Int) {
        when {
            multiBinding.bottomNavigationView.selectedItemId != itemId -> multiBinding.bottomNavigationView.selectedItemId = itemId
            supportFragmentManager.findFragmentById(R.id.frameLayout_container) != null -> navigateToRoot()
            // The first tab is selected from the start, so selecting it shows no screen of its own.
            else -> showTab(itemId)
        }
    }

    /** Starts the sister app; when it is not installed, its cross-sell screen opens instead. */
    fun startVegasIntent(launchIntent: Intent?) {
        if (launchIntent != null) {
            startActivity(launchIntent)
        } else {
            Navigation.openVegas(this)
        }
    }

    private fun showTab(itemId: Int) {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout_container, Navigation.createFragmentForMenuId(itemId), itemId.toString())
            .commit()
    }

    override fun setBottomBarVisible(visible: Boolean) {
        multiBinding.bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private val tabController = object : StackController() {
        override fun popBackStack(): Boolean {
            if (super.popBackStack()) return true
            // At a tab's first screen, back leads to the home tab before it leaves the app.
            if (multiBinding.bottomNavigationView.selectedItemId != R.id.homepage) {
                setSelectedBottomItem(R.id.homepage)
                return true
            }
            return false
        }
    }

    companion object {
        fun createIntent(context: Context, uri: Uri?, options: Bundle?): Intent =
            Intent(context, MultiNavigationActivity::class.java).apply {
                data = uri
                if (options != null) putExtra("navOptions", options)
            }
    }
}
