/*
 * Holds one DefaultLoadMoreViewHelper, created once when the class loads and shared by every
 * LoadMoreConfig.
 */
package adapter.drag;

import load.more.DefaultLoadMoreViewHelper;

public final class LoadMoreFooters {
  public static final DefaultLoadMoreViewHelper defaultFooter = new DefaultLoadMoreViewHelper();
}
