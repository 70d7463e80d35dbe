package melnotro.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment whose view is its binding's root; the binding lives from onCreateView to onDestroyView. */
abstract class BindingFragment<B : ViewBinding> : Fragment() {
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    private var _binding: B? = null
    val binding: B get() = checkNotNull(_binding) { "binding used outside the fragment's view" }

    /** The binding while the view exists, else null (for work posted to run later). */
    val bindingOrNull: B? get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
