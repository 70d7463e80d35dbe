/*
 * Shows tutorial dialogs chosen by a string key, and reads from PersistentData whether one was
 * seen. Every show path casts the held Context to FragmentActivity, so the manager must be built
 * with such an activity. Each dialog is added with its class name as tag, which lets
 * showWithoutFeaturesTutorial find one already open.
 */
package cz.pelvalin.fortuna.utils.tutorial

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cz.pelvalin.fortuna.fragments.dialog.TutorialWrapperDialog
import cz.pelvalin.fortuna.persistence.PersistentData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("MagicNumber")
class TutorialManager(
    private val context: Context
) : KoinComponent {

    private val persistentDataLazy = inject<PersistentData>()
    private val persistentData
        get() = persistentDataLazy.value

    /**
     * Only reads the stored flag; this class never writes it.
     */
    fun hasSeenTutorial(key: String) = persistentData.getSmartPopupBooleanByKey(key)

    fun showCbWalkthrough() = showTutorial("CB_WALKTHROUGH")

    fun showFeaturesTypesTutorial() = showTutorial("WITH_FEATURES_TYPES")

    fun showWithoutFeaturesTutorial() {
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        // If a dialog with the wrapper's class name as tag exists, no second one is shown.
        // Otherwise a non-cancelable tutorial opens.
        supportFragmentManager.findFragmentByTag(TutorialWrapperDialog::class.java.name)
            ?: showTutorial(
                "WITHOUT_FEATURES_TYPES",
                cancelable = false
            )
    }

    fun showTutorial(key: String, cancelable: Boolean = true) {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        TutorialWrapperDialog.newInstance(key).apply {
            // Inside apply, javaClass is the dialog's class, so this tag matches the lookup in
            // showWithoutFeaturesTutorial.
            show(fragmentManager, javaClass.name)
            setCancelable(cancelable)
        }
    }
}
