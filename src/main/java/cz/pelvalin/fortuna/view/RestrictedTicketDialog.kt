/*
 * Shows a non-cancelable restricted-ticket dialog. `createInstance` puts value, countdown seconds
 * and currency into the arguments bundle. `onViewCreated` reads them back and builds a presenter
 * over the view binding. The presenter's `start` and `stop` then follow `onStart` and `onStop`. A
 * listener may be set before or after the view exists: it is kept in a field and passed to the
 * presenter whenever one is present.
 */
package cz.pelvalin.fortuna.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.binding.DialogRestrictedTicketBinding
import org.koin.android.ext.android.inject

class RestrictedTicketDialog : DialogFragment() {

    /**
     * Non-null only between `onCreateView` and `onDestroyView`; the `binding` getter throws
     * outside that window.
     */
    private var _binding: DialogRestrictedTicketBinding? = null
    private var presenter: RestrictedTicketPresenter? = null
    /**
     * Kept here so that a listener set before `onViewCreated` still reaches the presenter created
     * there.
     */
    private var listener: RestrictedTicketPresenter.Listener? = null
    private val translationsRepository: TranslationsRepository by inject()

    private val binding: DialogRestrictedTicketBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not dismiss the dialog, so closing has to come from
        // code.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.AppOverlayDialog_AppBackground)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogRestrictedTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        presenter?.start()
    }

    override fun onStop() {
        super.onStop()
        presenter?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // Keys must match those in `createInstance`; missing keys yield 0.0, 0 and an empty
        // currency.
        val value = arguments.getDouble("restricted-value")
        val countdownSeconds = arguments.getInt("restricted-countdownSeconds")
        val currency = arguments.getString("restricted-currency").orEmpty()
        // A new presenter is built each time the view is created, so the stored listener is
        // applied to it again.
        presenter = RestrictedTicketPresenter(
            binding,
            null,
            translationsRepository
        ).apply {
            show(value, countdownSeconds, currency)
            setListener(this@RestrictedTicketDialog.listener)
        }
    }

    fun setListener(listener: RestrictedTicketPresenter.Listener?) {
        this.listener = listener
        // Before the view exists only the field is set; `onViewCreated` applies it later.
        presenter?.setListener(listener)
    }

    companion object {
        fun createInstance(
            value: Double,
            countdownSeconds: Int,
            currency: String
        ): RestrictedTicketDialog {
            return RestrictedTicketDialog().apply {
                // The arguments bundle is restored when the fragment is re-created, which is why
                // the values travel through it rather than through fields.
                arguments = bundleOf(
                    "restricted-value" to value,
                    "restricted-countdownSeconds" to countdownSeconds,
                    "restricted-currency" to currency
                )
            }
        }
    }
}
