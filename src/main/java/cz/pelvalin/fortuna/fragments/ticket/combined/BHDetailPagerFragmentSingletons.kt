/*
 * Keeps one shared toolbar content lambda calling BackArrow followed by CloseButton inside a
 * ToolbarScope, for reuse.
 */
package cz.pelvalin.fortuna.fragments.ticket.combined

import androidx.compose.runtime.Composable
import melnotro.toolbar.ToolbarScope

@Suppress("ktlint")
public object BHDetailPagerFragmentSingletons {
  /**
   * The lambda expression with the composable.
   */
  public val `lambda-1`: @Composable ToolbarScope.() -> Unit = {
    BackArrow()
    CloseButton()
  }
}
