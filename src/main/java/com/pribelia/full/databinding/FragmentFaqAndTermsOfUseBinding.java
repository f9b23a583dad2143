/*
 * Declares the binding type for the FAQ and terms-of-use screen: public view fields for the
 * guidelines, the toolbar, the progress bar and the web view, plus two bindable variables, a user
 * and a view model, that a concrete subclass sets.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.ui.main.profile.FAQAndTermsOfUserViewModel;
import com.pribelia.full.widget.toolbar.CoreToolBar;
import com.pribelia.lite.entity.ui.user.NeUser;

public abstract class FragmentFaqAndTermsOfUseBinding extends ViewDataBinding {
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final CoreToolBar toolbar;

  @NonNull
  public final WebView webView;

  @Bindable
  protected NeUser mUser;

  @Bindable
  protected FAQAndTermsOfUserViewModel mViewModel;

  /**
   * Stores the views a subclass has already looked up; the local field count goes straight to
   * ViewDataBinding.
   */
  protected FragmentFaqAndTermsOfUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline leftGuideline, ProgressBar progressLoading, Guideline rightGuideline,
      CoreToolBar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftGuideline = leftGuideline;
    this.progressLoading = progressLoading;
    this.rightGuideline = rightGuideline;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Returns null until a view model has been set.
   */
  public FAQAndTermsOfUserViewModel getViewModel() {
    return mViewModel;
  }
}
