package cz.pelvalin.fortuna.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ActionProvider
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The toolbar's account item: the account icon, with the balance beside it while a user is logged
 * in. Its view carries its [AccountActionViewHolder] as tag.
 */
class AccountActionProvider(context: Context) : ActionProvider(context), KoinComponent {

    private val userRepository: UserRepository by inject()
    private var listener: ((AccountActionViewHolder) -> Unit)? = null

    var holder: AccountActionViewHolder? = null
        private set

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.action_account, null)
        val created = AccountActionViewHolder(view)
        view.tag = created
        holder = created
        created.updateBalanceVisibility()
        created.refreshColor()
        listener?.invoke(created)
        return view
    }

    /** [listener] gets the holder now when there is one, and each time the view is made again. */
    fun setOnAccountHolderChangedListener(listener: ((AccountActionViewHolder) -> Unit)?) {
        this.listener = listener
        holder?.let { listener?.invoke(it) }
    }

    inner class AccountActionViewHolder(val view: View) {
        val balance: TextView = view.findViewById(R.id.action_account_balance)
        val icon: ImageView = view.findViewById(R.id.action_account_icon)

        fun updateBalanceVisibility() {
            val amount = if (userRepository.isLoggedIn()) userRepository.balance else null
            balance.visibility = if (amount != null) View.VISIBLE else View.GONE
            if (amount != null) balance.text = String.format("%.2f %s", amount, userRepository.getCurrencyName().orEmpty())
        }

        /** Takes the colour of the toolbar's controls (it changes with the toolbar theme). */
        fun refreshColor() {
            val value = TypedValue()
            if (view.context.theme.resolveAttribute(androidx.appcompat.R.attr.colorControlNormal, value, true)) {
                val color = if (value.resourceId != 0) view.context.getColor(value.resourceId) else value.data
                icon.imageTintList = ColorStateList.valueOf(color)
                balance.setTextColor(color)
            }
        }
    }
}
