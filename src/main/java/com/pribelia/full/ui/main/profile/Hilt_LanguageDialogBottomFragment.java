/*
 * Links a bottom-dialog fragment to its Hilt fragment component and injects it through
 * LanguageDialogBottomFragment_GeneratedInjector. onAttach creates one wrapper around the host
 * context, then injects; both overloads do this, and the null check and injected flag make the
 * second call a no-op. componentManager builds the manager lazily, and generatedComponent reads
 * the component from it. getContext and onGetLayoutInflater return wrapped objects so views
 * created through them can reach the same component.
 */
package com.pribelia.full.ui.main.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pribelia.base.chat.base.BaseViewModel;
import com.pribelia.full.basechat.BaseSDKBottomDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base holding the fragment component manager; LanguageDialogBottomFragment's fields are injected once, when the
 * fragment is attached, and its context and inflater are wrapped so views built from them reach the
 * fragment component.
 */
public abstract class Hilt_LanguageDialogBottomFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends BaseSDKBottomDialog<DB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and kept for the instance's life, which is what lets
   * onAttach(Activity) detect a different activity.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so a reader outside the lock sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures injection happens once, though each onAttach overload calls inject.
   */
  private boolean injected = false;

  Hilt_LanguageDialogBottomFragment(int layoutId, Class<VM> viewModelClass) {
    super(layoutId, viewModelClass);
  }

  @Override
  public void onAttach(Context context) {
    // The androidx onAttach(Context) forwards to onAttach(Activity) for activity hosts, so by the
    // time these lines run they may find nothing left to do.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper must be built around the activity this fragment is attached to now.
    if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
      // Example: a retained fragment moved from its first activity to a new one keeps a wrapper
      // whose findActivity is the old activity, so this throws.
      throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    }
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Built from super.getContext() so constructing it does not recurse through the getContext
      // override below.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Null before attach and after detach, like the plain fragment.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    // Builds the wrapper if a caller asks after the host exists but before onAttach has finished.
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made for every inflater call, independent of componentContext.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only a thread that still sees null after taking the lock creates the
    // manager.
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
      // Marked before the injector call, so any later call, including one after a thrown
      // injection, does nothing.
      injected = true;
      ((LanguageDialogBottomFragment_GeneratedInjector) this.generatedComponent()).injectLanguageDialogBottomFragment(UnsafeCasts.<LanguageDialogBottomFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are built from the component; others fall back to the inherited factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
