package fortuna.support

import androidx.fragment.app.Fragment

/** Makes the page fragment of one item (e.g. one filter of a pager). */
interface FragmentFactory<T> {
    fun createFragment(filter: T): Fragment
}
