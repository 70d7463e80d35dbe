package fortuna.feature.forum.domain

import fortuna.core.forum.data.BaseForumPost
import fortuna.core.forum.data.ForumPost
import fortuna.core.forum.data.ShowRestForumPost
import org.joda.time.DateTime
import kotlin.math.sign

/**
 * Roots are kept newest first and children oldest first. Changes to the roots lock on mLock, but
 * empty, getOldestRootId and getRoots read without it.
 */
internal class Forum(val id: String) {

    /**
     * All manipulations where the roots are involved are synchronized on this lock
     */
    private val mLock = Any()
    private val mExpandedRoots = LinkedHashSet<String>()
    private val mRoots = ArrayList<ForumPost>()

    //<editor-fold desc="Local utils">
    /**
     * The date and time of the last update of the forum
     */
    var lastUpdate: DateTime? = null
        private set

    /**
     * Should be called for every post in the tree
     */
    private fun actualizeUpdate(lastUpdate: DateTime?) {
        lastUpdate?.let {
            // A null time leaves lastUpdate unchanged. A time is taken when nothing is recorded
            // yet or when q does not return true for it.
            if (this.lastUpdate == null || this.lastUpdate?.isAfter(it) != true) this.lastUpdate = it
        }
    }

    /**
     * @return The index of the forum post in list with provided id, or -1
     */
    private fun findPostIndex(list: List<ForumPost>, postId: String): Int =
        list.indexOfFirst { it.id == postId }

    private fun findRoot(list: List<ForumPost>, postId: String): ForumPost? =
        list.firstOrNull { it.id == postId }

    /**
     * Retrieve a forum post last modified date or its creation date, depending on which is set
     */
    private fun getUpdatedOrCreated(post: ForumPost): DateTime = post.updated ?: post.created
    //</editor-fold>

    //<editor-fold desc="Operations on the tree">
    private fun linearizeInternal(posts: List<ForumPost>): List<BaseForumPost> {
        val result = mutableListOf<BaseForumPost>()
        posts.forEach {
            val maxTreeSize =
                if (mExpandedRoots.contains(it.id)) Integer.MAX_VALUE else NON_EXPANDED_TREE_SIZE
            // rest is the unused budget. For a non-expanded tree of 5, the root and two
            // descendants use all 3 slots, so rest is 0.
            val rest = linearizeInternal(result, it, maxTreeSize)
            // There is no place for showing of the rest of the forum
            if (rest <= 0 && it.getTreeSize() - NON_EXPANDED_TREE_SIZE > 0) {
                result.add(
                    ShowRestForumPost(
                        root = it.root,
                        id = "expand${it.root}",
                        postCount = it.getTreeSize() - NON_EXPANDED_TREE_SIZE
                    )
                )
            }
        }
        return result
    }

    /**
     * @param post Recursive the tree of the post in the list and add them in the result list
     * @return the rest of the tree
     */
    private fun linearizeInternal(
        target: MutableList<BaseForumPost>,
        post: ForumPost,
        treeSize: Int = Integer.MAX_VALUE
    ): Int {
        target.add(post)
        // Every node uses one slot, and children take the rest in pre-order. A deep first child
        // can use up the budget and hide later siblings.
        var total = treeSize - 1
        post.children?.forEach {
            if (total > 0) total = linearizeInternal(target, it, total)
        }
        return total
    }

    /**
     * Sort the roots by its date (in accordance with the rootComparator) and
     * sort the sub trees according to the usual comparator
     */
    private fun sort(list: MutableList<ForumPost>) {
        list.sortWith(rootComparator)
        // We are using BFS for updating the children
        val waiting = ArrayList<ForumPost>()

        list.forEach {
            actualizeUpdate(getUpdatedOrCreated(it))
            it.children?.let { children ->
                (children as MutableList<ForumPost>).sortWith(childrenComparator)
                waiting.addAll(children)
            }
        }

        // Breadth-first pass, so every descendant is sorted and its time reaches lastUpdate.
        while (waiting.isNotEmpty()) {
            val post = waiting.removeAt(0)
            actualizeUpdate(getUpdatedOrCreated(post))

            post.children?.let { children ->
                (children as MutableList<ForumPost>).sortWith(childrenComparator)
                waiting.addAll(children)
            }
        }
    }

    /**
     * Replace the node in the subtree rooted by the [node] with the [newPost]
     * the [newPost] could be a new sub root tree in this tree
     *
     * @return true -> If the node in tree is replaced
     */
    private fun updateSubTree (node: ForumPost, newPost: ForumPost): Boolean {
        // Every node searched ends up with a non-null child list, even when the post is not
        // placed.
        if (node.children == null) node.children = arrayListOf()
        val children = requireNotNull(node.children) as MutableList<ForumPost>
        val position = findPostIndex(children, newPost.id)

        if (position >= 0) {
            // The new post's own children are discarded, and the stored subtree is reattached so
            // descendants survive.
            val newChildren = children[position].children
            children[position] = newPost
            children[position].children = newChildren
            return true
        }

        return if (newPost.parent == node.id) { // The post is child of the node
            children.add(newPost)

            true
        } else { // Go deeper in the tree
            children.forEach {
                // Stops at the first subtree that accepts the post. When no parent matches
                // anywhere, the post is dropped and false is returned.
                if (updateSubTree(it, newPost)) return true
            }

            false
        }
    }
    //</editor-fold>

    //<editor-fold desc="Interaction with the forum">
    /**
     * @return the posts which were not present in the forum before
     */
    fun addAll(roots: Collection<ForumPost>): List<ForumPost> {
        val result = ArrayList<ForumPost>()

        var hasNew = false
        synchronized(mLock) {
            roots.forEach {
                val position = findPostIndex(mRoots, it.id)
                // Only new roots trigger a re-sort. A replaced root keeps its slot.
                if (position < 0) { // Operations in case of new posts (most common case)
                    hasNew = true
                    result.add(it)
                    mRoots.add(it)
                } else {
                    mRoots[position] = it
                }
            }

            // lastUpdate is only refreshed here when a new root arrives.
            if (hasNew) sort(mRoots)
        }

        return result
    }

    fun clear() {
        synchronized(mLock) {
            mExpandedRoots.clear()
            mRoots.clear()
        }
    }

    /**
     * Add root to expanded roots
     * Expanded roots are roots of forum trees which are displayed in full. Otherwise, if, for example,
     * a forum tree consists of 20 nodes, only 3 of them will be displayed
     * @return true if the root is added
     */
    fun expand(root: String): Boolean = synchronized(mLock) {
        // Returns false if already expanded. Only clear removes expansions.
        mExpandedRoots.add(root)
    }

    /**
     * Check if forum is empty
     */
    val empty: Boolean
        get() = mRoots.isEmpty()

    /**
     * @return A linearized version of the forum
     */
    fun getLinearizedForum(): List<BaseForumPost> = synchronized(mLock) { linearizeInternal(mRoots) }

    /**
     * @return The root with the minimum creation time
     */
    fun getOldestRootId(): String? = mRoots.lastOrNull()?.id

    /**
     * @return The current available forum threads
     */
    internal fun getRoots(): List<ForumPost> = mRoots

    /**
     * Update the data of the tree which starts with the given root id and append the roots' list if there are new roots
     * @param updates - The list of rooted tree which should be added if there are new rooted trees or
     *                  their values are updated in case of a already existing roots
     * @return Is there anything become changed in the Rooted trees
     */
    fun update(updates: MutableList<ForumPost>): Boolean = synchronized(mLock) {
        var isChanged = false
        // Sorts the caller's list in place, oldest update first, with a missing updated time
        // counted as 0. When a post appears twice, its latest version is applied last and wins.
        updates.sortWith(updatesComparator)
        updates.forEach {
            if (it.isRootNode()) {
                val position = findPostIndex(mRoots, it.id)
                if (position >= 0) {
                    val newChildren = mRoots[position].children
                    mRoots[position] = it
                    mRoots[position].children = newChildren
                } else {
                    mRoots.add(it)
                }

                isChanged = true
            } else {
                // A post with no root, or whose root is not loaded, changes nothing. Its time
                // still reaches lastUpdate.
                val node = it.root?.let { root -> findRoot(mRoots, root) }
                val nodeChanged = node?.let { n -> updateSubTree(n, it) }
                    ?: false

                isChanged = isChanged || nodeChanged
            }

            actualizeUpdate(getUpdatedOrCreated(it))
        }
        if (isChanged) sort(mRoots)

        isChanged
    }
    //</editor-fold>

    companion object {
        // The maximal tree size to be shown for non-expanded roots
        const val NON_EXPANDED_TREE_SIZE = 3

        internal val childrenComparator = Comparator<ForumPost> { post1, post2 ->
            (post1.created.millis - post2.created.millis).sign
        }

        /**
         * Newest first, so getOldestRootId can take the last root.
         */
        internal val rootComparator = Comparator<ForumPost> { post1, post2 ->
            (post2.created.millis - post1.created.millis).sign
        }

        private val updatesComparator = Comparator<ForumPost> { post1, post2 ->
            ((post1.updated?.millis ?: 0L) - (post2.updated?.millis ?: 0L)).sign
        }
    }
}
