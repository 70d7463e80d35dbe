/*
 * Wires the account screens into NavigationActivity with a single StackController, then shows the
 * screen for the intent's link. createIntent writes the link and optional navigation options that
 * onCreate reads back under the same "navOptions" key.
 */
package cz.pelvalin.fortuna.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.account.AccountOverviewFragment
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.tutorial.TutorialManager
import melnotro.databinding.ActivityNavigationSingleBinding

/**
 * The user's account over the main shell (ftncz://myaccount[/section], ftncz://bonuses), with its
 * own stack; opened without a link it starts on the account overview.
 */
class AccountModalActivity : NavigationActivity() {
    private lateinit var modalBinding: ActivityNavigationSingleBinding

    /**
     * This screen shows no tutorial.
     */
    override fun tutorialManager(): TutorialManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        modalBinding = ActivityNavigationSingleBinding.inflate(layoutInflater)
        contentViewLayout = modalBinding
        binding = modalBinding.layoutActivityContentContainer
        navigationController = StackController()
        super.onCreate(savedInstanceState)
        // The base onCreate may have finished the activity; setup stops there.
        if (isFinishing) return

        // After recreation the fragment manager restores the shown screen, so the screen is only
        // replaced on first creation.
        if (savedInstanceState == null) {
            // A link the navigation cannot turn into a fragment also falls back to the overview.
            val fragment = intent.data?.let { Navigation.createFragmentFromUri(it, intent.getBundleExtra("navOptions")) }
                ?: AccountOverviewFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout_container, fragment)
                .commit()
        }
    }

    companion object {
        fun createIntent(context: Context, uri: Uri?, options: Bundle?): Intent =
            Intent(context, AccountModalActivity::class.java).apply {
                data = uri
                if (options != null) putExtra("navOptions", options)
            }
    }
}
