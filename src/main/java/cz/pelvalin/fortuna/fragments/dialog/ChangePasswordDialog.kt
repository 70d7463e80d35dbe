/*
 * A dialog fragment that asks for a new password twice, checks it locally, sends it through
 * PasswordViewModel and reports the outcome to a PasswordChangedListener. The listener comes from
 * newInstance, or else from the parent fragment or activity when the dialog is created. The
 * confirm handler marks errors and returns without dismissing, so only a server-confirmed change
 * closes the dialog from that button. The submitted flag links the request callbacks to onDismiss:
 * it is set when a request goes out, cleared on failure, and decides whether a dismissal counts as
 * a cancellation.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.model.client.ClientChangePasswordResponse
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.binding.DialogChangePasswordBinding
import melnotro.rest.RestCallback
import fortuna.viewmodel.types.PasswordViewModel
import okhttp3.ResponseBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call

class ChangePasswordDialog : DialogFragment() {

    /**
     * onPasswordChanged receives the accepted password after the server confirms it;
     * onPasswordChangeCancelled fires from onDismiss when no request was sent or the last one
     * failed.
     */
    interface PasswordChangedListener {
        fun onPasswordChanged(password: String)
        fun onPasswordChangeCancelled()
    }

    private val viewModel: PasswordViewModel by viewModel()
    private val translations: TranslationsRepository by inject()

    /**
     * Created in onCreateDialog and cleared in onDestroyView; the click handlers dereference it
     * with !!, so they assume the view still exists.
     */
    private var binding: DialogChangePasswordBinding? = null
    /**
     * Set by newInstance or by the fallback in onCreateDialog; onDismiss reads it, so it must be
     * set before any dismissal.
     */
    private lateinit var passListener: PasswordChangedListener
    private var submitted = false

    companion object {
        // 8 to 20 non-whitespace characters with at least one upper-case letter, one lower-case letter and one digit
        private val PASSWORD_REGEX = Regex("^(?=\\S*[A-Z])(?=\\S*[a-z])(?=\\S*[0-9])\\S{8,20}\$")

        /**
         * The listener is stored only on this instance, not in arguments, so a recreated fragment
         * gets its listener from the fallback in onCreateDialog.
         */
        fun newInstance(listener: PasswordChangedListener?) =
            ChangePasswordDialog().apply { listener?.also { passListener = it } }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogChangePasswordBinding.inflate(layoutInflater, null, false)

        if (!::passListener.isInitialized) {
            // The parent fragment wins over the activity; the unchecked cast throws
            // ClassCastException if neither implements the interface.
            passListener = (parentFragment as? PasswordChangedListener) ?: (activity as PasswordChangedListener)
        }

        binding!!.inputPasswordOne.hint = translations.getString("changepassword.hint.new")
        binding!!.inputPasswordTwo.hint = translations.getString("changepassword.hint.repeat")

        // Both buttons get null listeners here; their real click handlers are attached in the show
        // listener below.
        val builder = FtnAlertDialog.Builder(requireActivity(), R.style.BaseDialog)
            .setView(binding!!.root)
            .setTitle(translations.getString("changepassword.title"))
            .setPositiveButton(translations.getString("changepassword.confirm"), null)
            .setNegativeButton(translations.getString("client.logout"), null)
            .build()

        builder.setOnShowListener {
            builder.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Clear the previous attempt's errors so only current messages show.
                binding!!.inputHintOne.error = ""
                binding!!.inputHintTwo.error = ""

                // The first field must match PASSWORD_REGEX before the fields are compared; e.g.
                // "Abcdefg1" with a different repeat shows only the mismatch error on the second
                // field.
                if (!binding!!.inputPasswordOne.editText!!.text.toString().matches(PASSWORD_REGEX)) {
                    binding!!.inputHintOne.error = translations.getString("changepassword.error.regex")
                } else {
                    val p1 = binding!!.inputPasswordOne.editText!!.text.toString()
                    val p2 = binding!!.inputPasswordTwo.editText!!.text.toString()
                    if (p1 != p2) {
                        binding!!.inputHintTwo.error = translations.getString("changepassword.error.notmatch")
                    } else {
                        // Set before the request so that a dismissal while it runs is not reported
                        // as cancelled.
                        submitted = true
                        val pass = binding!!.inputPasswordOne.editText!!.text.toString()
                        viewModel.changePassword(object : RestCallback<ClientChangePasswordResponse?>() {
                            override fun onError(errCode: Int, errBody: ResponseBody?, message: String) {
                                // The toast and the flag reset run only while the fragment still
                                // has a context.
                                context?.also { ctx ->
                                    FtnToast.create(ctx, translations.getString("changepassword.failed")).show()
                                    submitted = false
                                }
                            }

                            override fun onData(data: ClientChangePasswordResponse?) {
                                // Null data, or passwordChanged other than true, counts as
                                // failure, and errorCode (possibly null) goes into the translated
                                // message.
                                if (data?.passwordChanged == true) {
                                    // The listener gets the password before dismiss, and submitted
                                    // stays true, so onDismiss reports no cancellation.
                                    passListener.onPasswordChanged(pass)
                                    dismiss()
                                } else {
                                    context?.also { ctx ->
                                        FtnToast.create(
                                            ctx,
                                            translations.formatWithSuffix("betsys.invoker.errorcode", data?.errorCode)
                                        ).show()
                                        submitted = false
                                    }
                                }
                            }

                            override fun onException(call: Call<*>?, t: Throwable) {
                                context?.also { ctx ->
                                    FtnToast.create(ctx, translations.getString("changepassword.failed")).show()
                                    submitted = false
                                }
                            }
                        }, pass)
                    }
                }
            }
            // This button only dismisses; onDismiss then reports cancellation unless a request is
            // marked as submitted.
            builder.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                dismiss()
            }
        }

        return builder
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the view binding once the view is destroyed.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissed without a submitted change counts as cancellation
        if (!submitted) passListener.onPasswordChangeCancelled()
    }
}
