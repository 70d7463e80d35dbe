package cz.pelvalin.fortuna.model.search

import androidx.recyclerview.widget.DiffUtil

/**
 * One row of the search list: a header, a result or a divider. The id doubles as the scroll id.
 */
sealed class SearchListItem {
    abstract val id: String

    companion object {
        /**
         * Rows with the same id are the same row; data class equality tells whether it changed.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchListItem>() {
            override fun areItemsTheSame(oldItem: SearchListItem, newItem: SearchListItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SearchListItem, newItem: SearchListItem) =
                oldItem == newItem
        }
    }
}
