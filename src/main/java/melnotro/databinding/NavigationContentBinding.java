/*
 * Binds the shared navigation content, whose root is a CoordinatorLayout. It covers the app bar
 * with its collapsing toolbar, header image and Compose tabs, the scroll and floating frames, two
 * chat banner views, a Compose fab, a toast anchor and the ticket buttons. The private constructor
 * resolves every child through required, so a binding needs all fifteen lookups to succeed. The
 * ticket container is handed on to TicketFabBinding.bind.
 */
package melnotro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.view.ChatView;
import melnotro.binding.TicketFabBinding;

/**
 * Binding for chat_layout (as NavigationActivity names its views), the content of both navigation shells: collapsing toolbar with
 * its header and tabs, the scrolling content, the chat banner and the ticket buttons at the bottom.
 */
public final class NavigationContentBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final CoordinatorLayout bottomContent;
    public final ChatView chatBanner;
    public final ComposeView chatBannerCompose;
    public final FrameLayout contentContainer;
    public final FrameLayout collapsingScrimContent;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final ComposeView fab;
    public final FrameLayout floatingContent;
    public final ImageView header;
    public final FrameLayout scrollContent;
    public final ComposeView tabLayout;
    public final TicketFabBinding ticketFab;
    public final View toastAnchor;
    public final Toolbar toolbar;
    public final AppBarLayout toolbarLayout;

    /**
     * Fields are filled in declaration order, so when several views are missing the exception
     * names the first in this list. A root that is not a CoordinatorLayout fails before any
     * lookup, with ClassCastException.
     */
    private NavigationContentBinding(View root) {
        this.rootView = (CoordinatorLayout) root;
        this.bottomContent = required(root, R.id.layout_bottomContent);
        this.chatBanner = required(root, R.id.chat_view);
        this.chatBannerCompose = required(root, R.id.chat_compose_view);
        this.contentContainer = required(root, R.id.content_container);
        this.collapsingScrimContent = required(root, R.id.layout_scrimContent);
        this.collapsingToolbarLayout = required(root, R.id.collapsingToolbarLayout);
        this.fab = required(root, R.id.fab);
        this.floatingContent = required(root, R.id.floatingContent);
        this.header = required(root, R.id.background);
        this.scrollContent = required(root, R.id.layout_collapsingToolbarFixedContent);
        this.tabLayout = required(root, R.id.tabLayout);
        // Only the container's presence is checked here; the views inside it are left to
        // TicketFabBinding.bind.
        this.ticketFab = TicketFabBinding.bind(required(root, R.id.ticketFabContainer));
        this.toastAnchor = required(root, R.id.toastAnchor);
        this.toolbar = required(root, R.id.toolbar);
        this.toolbarLayout = required(root, R.id.appBarLayout);
    }

    /**
     * The cast to T is unchecked because T is erased. The real type check happens where the result
     * is assigned to a typed field, so a view of the wrong class throws ClassCastException in the
     * constructor rather than here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /** view is the root of chat_layout, included in a shell's layout. */
    public static NavigationContentBinding bind(View view) {
        return new NavigationContentBinding(view);
    }
}
