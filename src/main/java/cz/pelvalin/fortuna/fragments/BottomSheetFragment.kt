/*
 * Shows a bottom sheet for sharing one ticket in two ways: posting it to the forum, or sending its
 * detail link to another app. newInstance stores the ticket and an anonymity flag in the fragment
 * arguments, and onViewCreated reads them back to fill both grids. The view binding is set in
 * onCreateView and cleared in onDestroyView. onCreateDialog adds a show listener that attaches a
 * state callback to the sheet's behavior.
 */
package cz.pelvalin.fortuna.fragments

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import cz.pelvalin.fortuna.fragments.forum.ForumFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation

import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility

import melnotro.binding.FragmentBottomSheetBinding
import melnotro.binding.ShareItemBinding
import melnotro.jalvedor3.LightTicketPreview
import melnotro.adapters.AppListAdapter
import fortuna.support.JalvedorHelper

import org.koin.android.ext.android.inject

class BottomSheetFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * The argument keys "ticket" and "anonymous_profile" must match the keys read in
         * onViewCreated.
         */
        fun newInstance(ticket: LightTicketPreview, anonymous : Boolean): BottomSheetFragment {
            val args = Bundle()
            args.putParcelable("ticket", ticket)
            args.putBoolean("anonymous_profile", anonymous)
            val fragment = BottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentBottomSheetBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private val translations: TranslationsRepository by inject()

    /**
     * Always reports exactly one row. Only position 0 gets a label, taken from the translation
     * key, so any other position would show null text.
     */
    class TicketShareAdapter(val context: Context, var translations: TranslationsRepository) : BaseAdapter() {

        override fun getCount(): Int {
            return 1
        }

        override fun getItem(position: Int): Any {
            return Any()
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses a recycled row when one is given. Otherwise it inflates a new row without
            // attaching it to parent, as an adapter must.
            val view = convertView ?: ShareItemBinding.inflate(LayoutInflater.from(context), parent,
                    false).root
            val label = when (position) {
                0 -> "dialog.ticket.share.forum.main"
                else -> null
            }
            view.findViewById<TextView>(cz.pelvalin.fortuna.cz.R.id.textView_name).text = label?.let { translations.getString(it) }
            return view
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { onSheetDialogShow(it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The cast and the non-null find both assume the shown dialog is the BottomSheetDialog from
     * super.onCreateDialog, whose layout holds design_bottom_sheet.
     */
    private fun onSheetDialogShow(di: DialogInterface) {
        val parent = di as BottomSheetDialog
        val bottomSheet = parent.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Entering state 5 dismisses the dialog. The check below runs separately on every
                // state change: if the app grid is not scrolled to its top, the sheet is set to
                // state 3.
                if (newState == 5) {
                    di.dismiss()
                }
                if (binding.gridViewApps.canScrollVertically(-1)) {
                    bottomSheetBehavior.state = 3
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are missing, anonymous defaults to false and the ticket is null, which
        // makes newTicket null too.
        val ticket = arguments?.getParcelable<LightTicketPreview>("ticket")
        val anonymous = arguments?.getBoolean("anonymous_profile") ?: false
        // The copy keeps every field except profile visibility: ANONYMOUS when the flag is set,
        // PUBLIC otherwise. Only the forum post uses this copy; the app share below uses the
        // original ticket.
        val newTicket: LightTicketPreview? = if (anonymous) {
            ticket?.run { copy(price, prize, ticketId, ticketStatus, ticketKind, origin, shortCode, stationKind, currency, source, ProfileVisibility.ANONYMOUS) }
        } else {
            ticket?.run { copy(price, prize, ticketId, ticketStatus, ticketKind, origin, shortCode, stationKind, currency, source, ProfileVisibility.PUBLIC) }
        }

        binding.textViewTitle.text = translations.getString("ticket.detail.share.chooser.title")

        binding.gridViewForum.adapter = TicketShareAdapter(requireContext(), translations)
        // Opens the forum "main" route with the adjusted ticket as its only list item, then closes
        // the sheet.
        binding.gridViewForum.setOnItemClickListener { _, view, _, _ ->
            Navigation.startUri(
                context = view.context,
                Navigation.buildUri("forum", "main"),
                ForumFragment.createArguments("main", arrayListOf(newTicket!!))
            )
            dismiss()
        }

        // A single intent is shared by all clicks. Each click overwrites its text extra and
        // component before it is started.
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }

        // Lists the activities that accept plain-text ACTION_SEND and keeps only the exported
        // ones, since only those can be launched from outside their own app.
        val shareApps = requireContext().packageManager.queryIntentActivities(intent, 0).filter { it.activityInfo.exported }
        binding.gridViewApps.adapter = AppListAdapter(requireContext(), shareApps)
        // The URL is built from the configured "prefixTicketDetail" prefix plus the ticket's id
        // and source. If the builder returns null, no app is started, but the sheet is still
        // dismissed.
        binding.gridViewApps.setOnItemClickListener { _, _, position, _ ->
            JalvedorHelper.buildDetailUrl(
                ConfigurationManager.getConfiguration()?.getExternalUrl("prefixTicketDetail"),
                ticket?.ticketId, ticket?.source,
                false
            )?.let {
                intent.putExtra(Intent.EXTRA_TEXT, it)
                // Sets an explicit component from the clicked entry's package and activity name,
                // so the text goes straight to that app with no system chooser.
                intent.component = ComponentName(shareApps[position].activityInfo.applicationInfo.packageName, shareApps[position].activityInfo.name)
                startActivity(intent)
            }
            dismiss()
        }
    }
}
