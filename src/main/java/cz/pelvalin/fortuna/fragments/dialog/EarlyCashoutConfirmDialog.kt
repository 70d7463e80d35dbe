/*
 * Asks the user to confirm an early cashout of a ticket, showing its price and offering a spinner
 * of change-handling options. The choice goes back to a target fragment through onActivityResult.
 * The factory stores the price text, an optional title and the TicketInfo in the arguments, and
 * registers the target with its request code. onCreateView reads the ticket's ID and selling price
 * and wires up the spinner and both buttons, and onResume fills in the translated texts. The
 * confirm button, the cancel button and a back or outside cancel all end in sendResult, which
 * packs the current changesHandlingType and sellingPrice into an Intent.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.navipro.TicketInfo
import melnotro.adapter.ChangesHandlingAdapter
import androidx.core.os.bundleOf
import melnotro.click.DebouncedViewClickListener
import org.koin.android.ext.android.get
import melnotro.logging.Logger
import kotlin.LazyThreadSafetyMode

class EarlyCashoutConfirmDialog : DialogFragment() {
    companion object Factory {
        fun newInstance(
            target: Fragment,
            requestCode: Int,
            priceAndCurrency: String,
            info: TicketInfo?,
        ): EarlyCashoutConfirmDialog {
            // With a null title, onResume falls back to the translated default options title.
            return newInstanceWithTitle(target, requestCode, null, priceAndCurrency, info)
        }

        fun newInstanceWithTitle(
            target: Fragment,
            requestCode: Int,
            title: String?,
            priceAndCurrency: String,
            info: TicketInfo?,
        ): EarlyCashoutConfirmDialog = EarlyCashoutConfirmDialog().apply {
            arguments = bundleOf(
                "priceAndCurrency" to priceAndCurrency,
                "title" to title,
                "ticketInfo" to info
            )
            // The request code comes back to the target as targetRequestCode in sendResult.
            setTargetFragment(target, requestCode)
        }
    }

    private val translationsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TranslationsRepository>()
    }
    val translations get() = translationsLazy.value

    /**
     * These views are assigned in onCreateView, which the lifecycle runs before onResume reads
     * them.
     */
    private lateinit var titleText: TextView
    private lateinit var info: TextView
    private lateinit var positiveButton: Button
    private lateinit var negativeButton: Button
    private lateinit var earlyCashoutSpinner: Spinner
    private var adapter: ChangesHandlingAdapter? = null

    var ticketId: String? = null
        private set
    /**
     * Stays 0.0 when no TicketInfo was passed, and sendResult then reports that zero as the
     * amount.
     */
    private var sellingPrice: Double = 0.0
    /**
     * Starts as NONE, which sets the spinner's first selection. After that, only the spinner
     * listener changes it.
     */
    private var changesHandlingType: ChangesHandlingType = ChangesHandlingType.NONE

    private fun sendResult(resultCode: Int) {
        // Without a target fragment, the result is dropped and nothing is reported.
        val target = targetFragment ?: return
        val intent = Intent().apply {
            putExtra("changes_handling_type", changesHandlingType)
            putExtra("ec_amount", sellingPrice)
        }
        // A cancel result still carries both extras, so the receiver can read the type and amount
        // either way.
        target.onActivityResult(targetRequestCode, resultCode, intent)
    }

    /**
     * Runs only for a back press or outside touch. dismiss() from the buttons does not trigger
     * onCancel, so each path sends one result.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Logger.log("EARLY CASHOUT", "EC DIALOG CANCELED - ${arguments?.getParcelable<TicketInfo>("ticketInfo")}")
        sendResult(Activity.RESULT_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the framework creates the dialog window.
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_earlycashout_confirm, container, false)
        val ticketInfo = arguments?.getParcelable<TicketInfo>("ticketInfo")

        ticketId = ticketInfo?.ticketID
        sellingPrice = ticketInfo?.sellingPrice ?: 0.0

        titleText = contentView.findViewById(R.id.dialog_title)
        info = contentView.findViewById(R.id.dialog_prize)
        earlyCashoutSpinner = contentView.findViewById(R.id.earlyCashoutSpinner)

        // One listener serves both buttons and branches on the clicked view's id. Any other id is
        // ignored.
        val listener = object : DebouncedViewClickListener(DebouncedViewClickListener.CLICK_STRIDE) {
            override fun onSingleClick(view: View?) {
                when (view?.id) {
                    R.id.cancel_button -> {
                        // The result is sent before dismiss() is called.
                        sendResult(Activity.RESULT_CANCELED)
                        Logger.log("EARLY CASHOUT", "EC CANCEL CLICK - ${arguments?.getParcelable<TicketInfo>("ticketInfo")}")
                        dismiss()
                    }
                    R.id.earlycashout_button -> {
                        sendResult(Activity.RESULT_OK)
                        Logger.log("EARLY CASHOUT", "EC CONFIRM CLICK - ${arguments?.getParcelable<TicketInfo>("ticketInfo")}")
                        dismiss()
                    }
                }
            }
        }

        val context = requireContext()
        val repository = translations
        adapter = ChangesHandlingAdapter(context, repository, true).apply {
            earlyCashoutSpinner.adapter = this

            // Preselects the row for the current type, which is NONE on first creation.
            val index = getPosition(changesHandlingType)
            earlyCashoutSpinner.setSelection(index)
        }

        // A Spinner usually reports its initial selection once after layout. That call only writes
        // back the type that is already selected.
        earlyCashoutSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedItem = adapter?.getItem(position)

                    // A null item from the adapter resets the choice to NONE instead of keeping
                    // the old value.
                    changesHandlingType = selectedItem ?: ChangesHandlingType.NONE
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    // do nothing
                }
            }

        negativeButton = contentView.findViewById(R.id.cancel_button)
        negativeButton.setOnClickListener(listener)
        positiveButton = contentView.findViewById(R.id.earlycashout_button)
        positiveButton.setOnClickListener(listener)

        return contentView
    }

    override fun onResume() {
        super.onResume()
        // The texts are set only when configuration is present. Otherwise the layout's own texts
        // stay.
        if (ConfigurationManager.isConfiguration()) {
            val args = requireArguments()
            // The !! throws if there is no title argument and the translation is null.
            val title = args.getString("title") ?: translations.translate("sellticket.options.title")!!
            titleText.text = title
            // For example, a priceAndCurrency of "150 CZK" shows the translated subtitle followed
            // by ": 150 CZK".
            info.text = "${translations.translate("ticket.detail.earlycashout.paying.subtitle")}: ${args.getString("priceAndCurrency")}"
            negativeButton.text = translations.translate("ticket.detail.earlycashout.paying.cancel")
            positiveButton.text = translations.translate("ticket.detail.earlycashout.paying.ok")
        }
    }
}
