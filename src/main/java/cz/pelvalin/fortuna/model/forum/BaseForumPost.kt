/*
 * Sealed base for entries of a flattened forum list, with a DiffUtil callback that matches entries
 * by id and compares their contents with equals.
 */
package cz.pelvalin.fortuna.model.forum

import androidx.recyclerview.widget.DiffUtil

sealed class BaseForumPost {
    abstract val id: String
    abstract val root: String?

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<BaseForumPost> = object : DiffUtil.ItemCallback<BaseForumPost>() {
            override fun areItemsTheSame(oldItem: BaseForumPost, newItem: BaseForumPost): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: BaseForumPost, newItem: BaseForumPost): Boolean {
                return oldItem == newItem
            }
        }
    }
}
