/*
 * Observes an Android lifecycle owner's events, overriding only the destroy callback, and declares
 * a two-value direction enum.
 */
package com.talvinia.views.beforeafter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BeforeAfterRunner implements DefaultLifecycleObserver {

  public enum DIRECTORY {
    RIGHT , LEFT
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) {
    throw null;
  }
}
