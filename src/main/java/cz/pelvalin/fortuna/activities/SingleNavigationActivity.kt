package cz.pelvalin.fortuna.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import melnotro.databinding.ActivityNavigationSingleBinding
import cz.pelvalin.fortuna.utils.tutorial.TutorialManager

/**
 * One screen opened from a link (ftncz://<host>... or a ticket web link) over the main shell, with
 * its own stack; leaving its first screen closes it.
 */
class SingleNavigationActivity : NavigationActivity() {
    private lateinit var singleBinding: ActivityNavigationSingleBinding

    override fun tutorialManager(): TutorialManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        singleBinding = ActivityNavigationSingleBinding.inflate(layoutInflater)
        contentViewLayout = singleBinding
        binding = singleBinding.layoutActivityContentContainer
        navigationController = StackController()
        super.onCreate(savedInstanceState)
        if (isFinishing) return

        if (savedInstanceState == null) {
            // The link's options travel under "navOptions" (createIntent); the screen reads them as its extras.
            val fragment = intent.data?.let { Navigation.createFragmentFromUri(it, intent.getBundleExtra("navOptions")) }
            if (fragment == null) {
                // A link that names no screen of the app leaves nothing to show.
                finish()
                return
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout_container, fragment)
                .commit()
        }
    }

    companion object {
        fun createIntent(context: Context, uri: Uri, options: Bundle?): Intent =
            Intent(context, SingleNavigationActivity::class.java).apply {
                data = uri
                if (options != null) putExtra("navOptions", options)
            }
    }
}
