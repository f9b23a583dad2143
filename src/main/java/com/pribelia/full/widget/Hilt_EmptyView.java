package com.pribelia.full.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * View base that injects EmptyView's fields from the fragment's view component in every constructor,
 * before the subclass constructor body runs.
 */
public abstract class Hilt_EmptyView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_EmptyView(Context context) {
    super(context);
    inject();
  }

  Hilt_EmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * true: the view is built with a fragment context (@WithFragmentBindings).
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, true);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((EmptyView_GeneratedInjector) this.generatedComponent()).injectEmptyView(UnsafeCasts.<EmptyView>unsafeCast(this));
    }
  }
}
