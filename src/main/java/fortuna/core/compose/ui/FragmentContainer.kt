package fortuna.core.compose.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment

@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,
    forceClipChildren: Boolean = false,
    fragment: Fragment
) {
    val view = LocalView.current

    // Check if this composable is inside a Fragment, fallback to context's FragmentManager
    // in case it is inside an Activity.
    val parentFragment =
        remember(view) {
            // Keyed on the hosting view, so the lookup only runs again when that view changes.
            try {
                view.findFragment<Fragment>()
            } catch (e: IllegalStateException) {
                // findFragment throws if no parent fragment is found
                null
            }
        }

    // Get the current Context (in case we need it for fallback)
    val context = LocalContext.current

    // Saved across recreation so the container keeps the same id and a restored fragment can be
    // matched back to it.
    val containerId by rememberSaveable { mutableIntStateOf(View.generateViewId()) }

    val factoryFun: (Context) -> FragmentContainerView = { ctx ->
        // Decide which FragmentManager to use at factory time
        val activityFm: FragmentManager? =
            parentFragment?.childFragmentManager
                ?: (context as? FragmentActivity)?.supportFragmentManager

        val fragmentContainerView = FragmentContainerView(ctx).apply { id = containerId }

        activityFm?.let { fm ->
            val replaceTransaction =
                fm.beginTransaction().apply {
                    // replace rather than add, so a fragment already restored into this container
                    // id is swapped out instead of stacked.
                    replace(fragmentContainerView.id, fragment, fragment::class.simpleName)
                }
            // commit is asynchronous, so the container view is returned before the fragment is
            // attached. Without any FragmentManager the container stays empty.
            replaceTransaction.commit()
        }

        fragmentContainerView
    }

    // The release block, where we remove containerId's fragment on Composable destruction
    val releaseFun: (FragmentContainerView) -> Unit = { fragmentContainerView ->
        // Decide which FragmentManager to use at release time
        val activityFm: FragmentManager? =
            parentFragment?.childFragmentManager
                ?: (context as? FragmentActivity)?.supportFragmentManager

        fragmentContainerView.applyToFragmentContainers { fragmentContainerView ->
            val fragmentToRemove = activityFm?.findFragmentById(fragmentContainerView.id)

            // Only commit if we're certain we can remove it and the state is not saved.
            if (activityFm != null && fragmentToRemove != null && !activityFm.isStateSaved) {
                // Committing after state is saved would throw IllegalStateException, so the
                // removal is skipped then.
                val removeTransaction =
                    activityFm.beginTransaction().apply {
                        remove(fragmentToRemove)
                    }
                removeTransaction.commit()
            }
        }
    }

    AndroidView(
        factory = factoryFun,
        modifier = modifier,
        update = { fragmentContainerView: FragmentContainerView ->
            if (forceClipChildren) {
                // Targets the parent view, not the fragment container itself. clipChildren is
                // never set back to false here.
                val container = fragmentContainerView.parent as? ViewGroup
                container?.clipChildren = true
            }
        },
        onRelease = releaseFun
    )
}

// Runs block on this view if it is a FragmentContainerView, otherwise on every nested one.
private fun ViewGroup.applyToFragmentContainers(block: (FragmentContainerView) -> Unit) {
    // Called on the FragmentContainerView itself, the block runs exactly once, on that view.
    if (this !is FragmentContainerView) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewGroup) child.applyToFragmentContainers(block)
        }
    } else {
        block(this)
    }
}
