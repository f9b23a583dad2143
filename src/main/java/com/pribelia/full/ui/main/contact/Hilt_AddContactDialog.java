/*
 * Performs Hilt field injection for AddContactDialog between it and BaseSDKDialog. Both onAttach
 * overloads build the component context once, then inject, and the injected flag stops the second
 * path from injecting again. inject reaches the injector through generatedComponent, which needs
 * componentManager, so the lazily built manager must exist first. The view-model factory is also
 * wrapped so Hilt can supply view models.
 */
package com.pribelia.full.ui.main.contact;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import com.pribelia.base.chat.base.BaseViewModel;
import com.pribelia.full.basechat.BaseSDKDialog;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base that injects AddContactDialog's fields from the fragment component when it is attached,
 * and wraps its context and inflater so views built from them can be injected too.
 */
public abstract class Hilt_AddContactDialog<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseSDKDialog<VM, DB> implements GeneratedComponentManagerHolder {
  /**
   * Built once from the first attached context and reused; the Activity onAttach compares against
   * it.
   */
  private ContextWrapper componentContext;

  /**
   * Read once alongside componentContext; when true, getContext keeps returning the cached wrapper
   * even while the base has no context.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so a thread that reads it non-null also sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a second onAttach skips injection; a failed injection is not
   * retried.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it; type parameters keep
   * BaseSDKDialog's VM, DB order.
   */
  Hilt_AddContactDialog(int layoutId, Class<VM> vmClass) {
    super(layoutId, vmClass);
  }

  @Override
  public void onAttach(Context context) {
    // Super runs first so the base has its context before the wrapper is built from
    // super.getContext().
    super.onAttach(context);
    // If super.onAttach already went through the Activity overload, these two calls find their
    // work done and return.
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment re-attached to another activity must not keep the old activity's context.
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      // Reached only when a wrapper exists and its activity differs; the first attach always
      // passes.
      throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    }
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because this.getContext() would call back into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach with the fix on, there is no context to wrap.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater's own context anew, so views inflated for the dialog see the
    // fragment component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so the first call also creates the manager.
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    // Protected so a subclass can supply another manager; componentManager() calls it at most
    // once.
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the unlocked read skips the lock once set, and the second read stops two
    // threads each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddContactDialog_GeneratedInjector) this.generatedComponent()).injectAddContactDialog(UnsafeCasts.<AddContactDialog>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory handles view models it provides and delegates the rest to the base
    // class's factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
