/*
 * Holds typed references to the views of the chat screen layout, whose root is a
 * CoordinatorLayout. The static bind method looks up each required child by resource id in a fixed
 * order and passes them all to the constructor. The nested ticket FAB view is wrapped in its own
 * TicketFabBinding. If any lookup fails, bind throws instead of returning a partial binding, so an
 * instance returned by bind has every view filled. getRoot returns the same root that was given to
 * bind.
 */
package melnotro.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import cz.pelvalin.fortuna.cz.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.pelvalin.fortuna.view.ChatView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatLayoutBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ComposeView chatComposeView;

  @NonNull
  public final ChatView chatView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * bind sets this to the root view itself, so it is the same object as rootView rather than a
   * separate child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ComposeView fab;

  @NonNull
  public final FloatingActionButton fabTutorial;

  @NonNull
  public final FrameLayout frameLayoutContainer;

  @NonNull
  public final CoordinatorLayout layoutBottomContent;

  @NonNull
  public final FrameLayout layoutCollapsingToolbarFixedContent;

  @NonNull
  public final FrameLayout layoutScrimContent;

  @NonNull
  public final ContentLoadingProgressBar progressBarIndeterminate;

  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Nested binding for the included ticket FAB layout; that layout's own views are reached through
   * it.
   */
  @NonNull
  public final TicketFabBinding ticketFabContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the views and does no lookup or check; bind is the path that ensures each view
   * exists.
   */
  public ChatLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView background,
      @NonNull ComposeView chatComposeView, @NonNull ChatView chatView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FrameLayout contentContainer, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ComposeView fab, @NonNull FloatingActionButton fabTutorial,
      @NonNull FrameLayout frameLayoutContainer, @NonNull CoordinatorLayout layoutBottomContent,
      @NonNull FrameLayout layoutCollapsingToolbarFixedContent,
      @NonNull FrameLayout layoutScrimContent,
      @NonNull ContentLoadingProgressBar progressBarIndeterminate,
      @NonNull TicketFabBinding ticketFabContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.chatComposeView = chatComposeView;
    this.chatView = chatView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentContainer = contentContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.fab = fab;
    this.fabTutorial = fabTutorial;
    this.frameLayoutContainer = frameLayoutContainer;
    this.layoutBottomContent = layoutBottomContent;
    this.layoutCollapsingToolbarFixedContent = layoutCollapsingToolbarFixedContent;
    this.layoutScrimContent = layoutScrimContent;
    this.progressBarIndeterminate = progressBarIndeterminate;
    this.ticketFabContainer = ticketFabContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: the success path returns inside it, so control leaves the block only through
    // a break from a failed lookup.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById returns null when no view under rootView carries the id; assigning the
      // generic result to a typed variable fails with ClassCastException if the view is of another
      // class.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.chat_compose_view;
      ComposeView chatComposeView = ViewBindings.findChildViewById(rootView, id);
      if (chatComposeView == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.chat_view;
      ChatView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root doubles as coordinatorLayout, so there is no lookup or null check here; a root of
      // another type fails with ClassCastException rather than the missing-id error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = cz.pelvalin.fortuna.cz.R.id.fab;
      ComposeView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.fab_tutorial;
      FloatingActionButton fabTutorial = ViewBindings.findChildViewById(rootView, id);
      if (fabTutorial == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.frameLayout_container;
      FrameLayout frameLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContainer == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.layout_bottomContent;
      CoordinatorLayout layoutBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomContent == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.layout_collapsingToolbarFixedContent;
      FrameLayout layoutCollapsingToolbarFixedContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsingToolbarFixedContent == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.layout_scrimContent;
      FrameLayout layoutScrimContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrimContent == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.progressBar_indeterminate;
      ContentLoadingProgressBar progressBarIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIndeterminate == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.cz.R.id.ticketFabContainer;
      View ticketFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketFabContainer == null) {
        break missingId;
      }
      // TicketFabBinding.bind resolves the included layout's own children; any exception it throws
      // propagates out of this method, outside the missing-id handling.
      TicketFabBinding binding_ticketFabContainer = TicketFabBinding.bind(ticketFabContainer);

      id = cz.pelvalin.fortuna.cz.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again because the constructor
      // takes a CoordinatorLayout.
      return new ChatLayoutBinding((CoordinatorLayout) rootView, appBarLayout, background,
          chatComposeView, chatView, collapsingToolbarLayout, contentContainer, coordinatorLayout,
          fab, fabTutorial, frameLayoutContainer, layoutBottomContent,
          layoutCollapsingToolbarFixedContent, layoutScrimContent, progressBarIndeterminate,
          binding_ticketFabContainer, toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the first
    // view, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
