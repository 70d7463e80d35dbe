/*
 * Models what a forum screen shows as one of three variants of ForumScreenState: Data with a list
 * of items and their actions, a fieldless LoadingFirstPage, and Empty with texts and a refresh
 * callback. The interface declares no members, so the variant is told apart only by its type. Data
 * and Empty compare and hash over every field, and their callbacks compare with equals, so a
 * freshly created lambda makes two otherwise equal states differ.
 */
package melnotro.forum;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public interface ForumScreenState {

    /**
     * Content variant: the items to list, an optional pendingDeletionId, an optional nextPage
     * callback taking one argument, a scroll-to-top message and the item actions. The constructor
     * checks items, scrollToTopMessage and forumItemActions for null; pendingDeletionId and
     * nextPage may be null. pendingDeletionId has no getter and is read through its public field.
     */
    public static final class Data implements ForumScreenState {
        public final ForumItemActions forumItemActions;
        public final ImmutableList<ForumListItem> items;
        public final Function1 nextPage;
        public final String pendingDeletionId;
        public final String scrollToTopMessage;
        public static final int FLAG_NONE;

        static {
            FLAG_NONE = 0;
        }

        public Data(ImmutableList<ForumListItem> items, String pendingDeletionId, Function1 nextPage, String scrollToTopMessage, ForumItemActions forumItemActions) {
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(scrollToTopMessage, "scrollToTopMessage");
            Intrinsics.checkNotNullParameter(forumItemActions, "forumItemActions");
            this.items = items;
            this.pendingDeletionId = pendingDeletionId;
            this.nextPage = nextPage;
            this.scrollToTopMessage = scrollToTopMessage;
            this.forumItemActions = forumItemActions;
        }

        public final ForumItemActions getForumItemActions() {
            return this.forumItemActions;
        }

        public final ImmutableList<ForumListItem> getItems() {
            return this.items;
        }

        public final Function1 getNextPage() {
            return this.nextPage;
        }

        public final String getScrollToTopMessage() {
            return this.scrollToTopMessage;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            Data data = (Data) other;
            // Items are compared with the list's own equals, so equal entries in the same order
            // match.
            if (!Intrinsics.areEqual(this.items, data.items)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pendingDeletionId, data.pendingDeletionId)) {
                return false;
            }
            // Either side may be null here; Intrinsics.areEqual treats two nulls as equal and null
            // against a value as unequal.
            if (!Intrinsics.areEqual(this.nextPage, data.nextPage)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scrollToTopMessage, data.scrollToTopMessage)) {
                return false;
            }
            return Intrinsics.areEqual(this.forumItemActions, data.forumItemActions);
        }

        public int hashCode() {
            // Each nullable field adds 0 when null, which keeps the hash consistent with the
            // null-tolerant equals.
            int itemsHash = this.items.hashCode() * 31;
            String pendingDeletionId = this.pendingDeletionId;
            int pendingHash = (itemsHash + (pendingDeletionId == null ? 0 : pendingDeletionId.hashCode())) * 31;
            Function1 nextPage = this.nextPage;
            // Example: items hash 2, both nullable fields null, message hash 3 and actions hash 5
            // give ((((2*31+0)*31+0)*31+3)*31)+5 = 1847140.
            return ((((pendingHash + (nextPage != null ? nextPage.hashCode() : 0)) * 31) + this.scrollToTopMessage.hashCode()) * 31) + this.forumItemActions.hashCode();
        }

        public String toString() {
            return "Data(items=" + this.items + ", pendingDeletionId=" + this.pendingDeletionId + ", nextPage=" + this.nextPage + ", scrollToTopMessage=" + this.scrollToTopMessage + ", forumItemActions=" + this.forumItemActions + ")";
        }
    }

    /**
     * Fieldless variant; INSTANCE is the shared object, but the implicit public constructor can
     * still create others.
     */
    public static final class LoadingFirstPage implements ForumScreenState {
        public static final LoadingFirstPage INSTANCE = new LoadingFirstPage();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any LoadingFirstPage equals any other, so instances made outside INSTANCE still
            // compare equal.
            return other instanceof LoadingFirstPage;
        }

        public int hashCode() {
            // A fixed hash keeps every instance hashing alike, as equals requires.
            return 1738016676;
        }

        public String toString() {
            return "LoadingFirstPage";
        }
    }

    /**
     * Variant carrying a title, a message, a refresh string and a no-argument refresh callback,
     * all four checked non-null on construction and all four part of equality and hashing.
     */
    public static final class Empty implements ForumScreenState {
        public final String message;
        public final Function0 onRefresh;
        public final String refresh;
        public final String title;
        public static final int FLAG_NONE;

        static {
            FLAG_NONE = 0;
        }

        public Empty(String title, String message, String refresh, Function0 onRefresh) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(refresh, "refresh");
            Intrinsics.checkNotNullParameter(onRefresh, "onRefresh");
            this.title = title;
            this.message = message;
            this.refresh = refresh;
            this.onRefresh = onRefresh;
        }

        public final String getMessage() {
            return this.message;
        }

        public final Function0 getOnRefresh() {
            return this.onRefresh;
        }

        public final String getRefresh() {
            return this.refresh;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Empty)) {
                return false;
            }
            Empty empty = (Empty) other;
            if (!Intrinsics.areEqual(this.title, empty.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, empty.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.refresh, empty.refresh)) {
                return false;
            }
            return Intrinsics.areEqual(this.onRefresh, empty.onRefresh);
        }

        public int hashCode() {
            // Example: title hash 1, message hash 2, refresh hash 3 and callback hash 4 give
            // ((1*31+2)*31+3)*31+4 = 31810.
            return (((((this.title.hashCode() * 31) + this.message.hashCode()) * 31) + this.refresh.hashCode()) * 31) + this.onRefresh.hashCode();
        }

        public String toString() {
            return "Empty(title=" + this.title + ", message=" + this.message + ", refresh=" + this.refresh + ", onRefresh=" + this.onRefresh + ")";
        }
    }
}
