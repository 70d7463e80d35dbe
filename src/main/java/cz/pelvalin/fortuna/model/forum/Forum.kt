/*
 * Keeps a forum thread as a list of root posts, each owning a tree of replies, and flattens it
 * into a display list. addAll and update merge incoming posts under mLock and replace existing
 * posts by id. After a merge, roots are re-sorted newest first and every reply list oldest first,
 * and that sort also moves lastUpdate forward. expand marks a root so that linearization emits its
 * whole tree instead of the first NON_EXPANDED_TREE_SIZE posts followed by a ShowRestForumPost.
 */
package cz.pelvalin.fortuna.model.forum

import androidx.annotation.VisibleForTesting
import kotlin.math.sign
import org.joda.time.DateTime

class Forum(val id: String) {

    companion object {
        /**
         * Post budget for a collapsed root, counting the root itself and its replies in
         * depth-first order.
         */
        const val NON_EXPANDED_TREE_SIZE = 3

        // newest roots first
        @VisibleForTesting
        internal val rootComparator: Comparator<ForumPost> =
            Comparator { p1, p2 ->
                (p2.created.millis - p1.created.millis).sign
            }

        // oldest children first
        @VisibleForTesting
        internal val childrenComparator: Comparator<ForumPost> =
            Comparator { p1, p2 ->
                (p1.created.millis - p2.created.millis).sign
            }

        /**
         * Orders updates by ascending update time, so older edits are applied first; a missing
         * time counts as 0 and sorts first.
         */
        private val updatesComparator: Comparator<ForumPost> =
            Comparator { p1: ForumPost, p2: ForumPost ->
                (
                    (p1.updated?.millis
                        ?: 0L) - (p2.updated?.millis ?: 0L)
                ).sign
            }
    }

    /**
     * Guards mExpandedRoots and mRoots in the mutators and in linearization.
     */
    private val mLock = Any()
    /**
     * Ids of roots shown in full; entries stay until clear, even for roots that are never loaded.
     */
    private val mExpandedRoots: MutableSet<String> = LinkedHashSet()
    private val mRoots: MutableList<ForumPost> = ArrayList()

    /**
     * Latest created-or-updated time seen so far, set from sort and update; it only moves forward.
     */
    var lastUpdate: DateTime? = null
        private set

    val empty: Boolean
        get() = mRoots.isEmpty()

    val linearizedForum: List<BaseForumPost>
        get() {
            return synchronized(mLock) {
                linearizeInternal(mRoots)
            }
        }

    /**
     * Roots are kept newest first, so the last one is the oldest loaded root.
     */
    val oldestRootId: String?
        get() = mRoots.lastOrNull()?.id

    val rootsSize: Int
        get() = mRoots.size

    /**
     * Returns the backing list itself, so callers see later changes.
     */
    internal val roots: List<ForumPost>
        get() = mRoots

    /**
     * Ignores null and any time strictly older than the current value; an equal time just rewrites
     * it.
     */
    private fun actualizeUpdate(lastUpdate: DateTime?) {
        if (lastUpdate == null) {
            return
        }

        val forumLastUpdate = this.lastUpdate

        if (forumLastUpdate != null && forumLastUpdate.isAfter(lastUpdate)) {
            return
        }

        this.lastUpdate = lastUpdate
    }

    fun clear() {
        synchronized(mLock) {
            mExpandedRoots.clear()
            mRoots.clear()
        }
    }

    /**
     * Returns only roots not present before; a replaced root takes the incoming object with its
     * own children, and the sort runs only when something new was added.
     */
    fun addAll(roots: Collection<ForumPost>): List<ForumPost> {
        val updatedRoots: MutableList<ForumPost> = ArrayList()

        synchronized(mLock) {
            var sort = false

            for (root in roots) {
                // get old item index
                val index = findPostIndex(mRoots, root.id)

                // if it is present, item was only updated
                if (index >= 0) {
                    // set a new value in place of the old one
                    mRoots[index] = root
                } else {
                    // new post
                    updatedRoots.add(root)
                    mRoots.add(root)
                    // if some new post was added, we need to sort at the end
                    sort = true
                }
            }

            if (sort) {
                sort(mRoots)
            }
        }

        return updatedRoots
    }

    /**
     * Returns true if any root was touched or some reply found its place, and in that case
     * everything is re-sorted.
     */
    fun update(updates: MutableList<ForumPost>): Boolean {
        synchronized(mLock) {
            var isRootsBranchChange = false
            updates.sortWith(updatesComparator)
            for (post in updates) {
                // is it root node?
                if (post.isRootNode) {
                    isRootsBranchChange = true
                    // if at least one root id is updated, sort roots

                    // get old item index
                    val index = findPostIndex(mRoots, post.id)
                    // if it is present, item was only updated
                    if (index >= 0) {
                        // Carries the already loaded replies over to the new root object.
                        val children = mRoots[index].children
                        // set a new value in place of the old one
                        mRoots[index] = post
                        // reset old subtree, nodes are not equal
                        mRoots[index].children = children
                    } else {
                        // new root
                        mRoots.add(post)
                    }
                } else {
                    // update subtree that this post belongs to
                    val parentRootId = post.root!!
                    // first, find parent root node
                    val root = findRoot(mRoots, parentRootId)
                    val updated = root?.let { updateSubTree(root, post) } ?: false
                    // refresh current updated subtree
                    isRootsBranchChange = isRootsBranchChange || updated
                }

                actualizeUpdate(getUpdatedOrCreated(post))
            }

            if (isRootsBranchChange) {
                sort(mRoots)
            }

            return isRootsBranchChange
        }
    }

    fun expand(root: String): Boolean {
        synchronized(mLock) {
            return mExpandedRoots.add(root)
        }
    }

    /**
     * Flattens the given roots instead of the stored ones, while still using this forum's expanded
     * set.
     */
    fun getLinearizedPosts(roots: List<ForumPost>): List<BaseForumPost> {
        return synchronized(mLock) {
            linearizeInternal(roots)
        }
    }

    /**
     * Scans linearly; index++ yields the value before incrementing, so a match at position 2
     * returns 2, and -1 means absent.
     */
    private fun findPostIndex(list: List<ForumPost>, postId: String): Int {
        var index = 0

        for (post in list) {
            if (postId == post.id) {
                return index++
            }

            ++index
        }

        return -1
    }

    private fun findRoot(list: List<ForumPost>, postId: String): ForumPost? {
        for (post in list) {
            if (post.id == postId) {
                return post
            }
        }
        return null
    }

    private fun getUpdatedOrCreated(post: ForumPost): DateTime? {
        return if (post.updated == null) post.created else post.updated
    }

    /**
     * Looks depth-first for a place for newPost. A child with the same id is replaced and keeps
     * its replies, and a post whose parent is this node is appended. Otherwise each child subtree
     * is tried until one accepts it. Every visited node gets an empty child list if it had none.
     */
    private fun updateSubTree(node: ForumPost, newPost: ForumPost): Boolean {
        if (node.children == null) {
            node.children = ArrayList()
        }

        val children = node.children!!

        var isRootsBranchChange = false
        val index = findPostIndex(children, newPost.id)

        if (index >= 0) {
            val existingChildren = children[index].children
            children[index] = newPost
            children[index].children = existingChildren
            isRootsBranchChange = true
        } else {
            if (newPost.parent != node.id) {
                for (child in children) {
                    isRootsBranchChange =
                        isRootsBranchChange || updateSubTree(child, newPost)
                    if (isRootsBranchChange) {
                        break
                    }
                }
            } else {
                // attach to the end
                children.add(newPost)
                isRootsBranchChange = true
            }
        }

        return isRootsBranchChange
    }

    private fun linearizeInternal(roots: List<ForumPost>): List<BaseForumPost> {
        val result: MutableList<BaseForumPost> = ArrayList()

        for (root in roots) {
            val remains = linearizeInternal(
                result,
                root,
                if (mExpandedRoots.contains(root.id)) Int.MAX_VALUE else NON_EXPANDED_TREE_SIZE,
            )

            // A root whose budget ran out gets a ShowRestForumPost carrying treeSize minus the
            // cap, but only when that difference is positive.
            if (remains <= 0 && root.treeSize - NON_EXPANDED_TREE_SIZE > 0) {
                result.add(
                    ShowRestForumPost(
                        root.root,
                        "expand" + root.root,
                        root.treeSize - NON_EXPANDED_TREE_SIZE,
                    ),
                )
            }
        }
        return result
    }

    /**
     * Each call spends one slot on its node and visits children only while slots remain, then
     * returns what is left. With budget 3 and a root with two children that each have one reply,
     * it adds the root, the first child and that child's reply, and skips the second child.
     */
    private fun linearizeInternal(
        target: MutableList<BaseForumPost>,
        root: ForumPost,
        remains: Int = Int.MAX_VALUE,
    ): Int {
        var emptySlots = remains
        target.add(root)
        --emptySlots

        if (root.children != null) {

            for (child in root.children!!) {
                if (emptySlots > 0) {
                    emptySlots = linearizeInternal(target, child, emptySlots)
                }
            }
        }

        return emptySlots
    }

    /**
     * Sorts roots newest first, then walks all descendants breadth-first, sorting each reply list
     * oldest first and passing every post's time to actualizeUpdate.
     */
    private fun sort(list: MutableList<ForumPost>) {
        list.sortWith(rootComparator)

        val nodes = ArrayList<ForumPost>()

        for (root in list) {
            actualizeUpdate(getUpdatedOrCreated(root))
            val children = root.children
            if (children != null) {
                children.sortWith(childrenComparator)
                nodes.addAll(children)
            }
        }

        while (nodes.isNotEmpty()) {
            val node = nodes.removeAt(0)
            actualizeUpdate(getUpdatedOrCreated(node))
            val children = node.children
            if (children != null) {
                children.sortWith(childrenComparator)
                nodes.addAll(children)
            }
        }
    }
}
