package cz.pelvalin.fortuna.adapters.holders.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the ticket detail list: the holder over its binding's root view.
 */
open class BindingHolder(view: View) : RecyclerView.ViewHolder(view)
