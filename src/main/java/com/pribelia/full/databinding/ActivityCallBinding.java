/*
 * Abstract binding for the call screen. It exposes the toolbar, the two WebRTC renderers, the
 * avatar, the layout groups and the status and name texts as final view references. It also holds
 * two bindable strings, remoteAvatar and remoteUsername, which the subclass pushes into the avatar
 * and name views. The subclass supplies every view through the constructor, and the strings change
 * only through the abstract setters.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.full.widget.toolbar.ConversationToolbar;

import org.webrtc.SurfaceViewRenderer;

public abstract class ActivityCallBinding extends ViewDataBinding {
  @NonNull
  public final ConversationToolbar callToolbar;

  @NonNull
  public final SurfaceViewRenderer fullscreenRenderer;

  @NonNull
  public final AvatarView imgAvatar;

  @NonNull
  public final Group layoutButton;

  @NonNull
  public final ConstraintLayout layoutCall;

  @NonNull
  public final Flow layoutUser;

  /**
   * Typed as a plain View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View layoutVideo;

  @NonNull
  public final SurfaceViewRenderer pipRenderer;

  @NonNull
  public final AppCompatImageView switchCamera;

  @NonNull
  public final AppCompatTextView txtCallSecure;

  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final AppCompatTextView txtUserName;

  /**
   * Both strings are null until a setter runs; the getters below return whatever was last set,
   * with no copy or default.
   */
  @Bindable
  protected String mRemoteAvatar;

  @Bindable
  protected String mRemoteUsername;

  /**
   * Each view is assigned exactly once here. The subclass casts it from its bindings array, so the
   * order of the parameters must match the slots the subclass passes in.
   */
  protected ActivityCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConversationToolbar callToolbar, SurfaceViewRenderer fullscreenRenderer, AvatarView imgAvatar,
      Group layoutButton, ConstraintLayout layoutCall, Flow layoutUser, View layoutVideo,
      SurfaceViewRenderer pipRenderer, AppCompatImageView switchCamera,
      AppCompatTextView txtCallSecure, AppCompatTextView txtStatus, AppCompatTextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callToolbar = callToolbar;
    this.fullscreenRenderer = fullscreenRenderer;
    this.imgAvatar = imgAvatar;
    this.layoutButton = layoutButton;
    this.layoutCall = layoutCall;
    this.layoutUser = layoutUser;
    this.layoutVideo = layoutVideo;
    this.pipRenderer = pipRenderer;
    this.switchCamera = switchCamera;
    this.txtCallSecure = txtCallSecure;
    this.txtStatus = txtStatus;
    this.txtUserName = txtUserName;
  }

  /**
   * The subclass stores the value, sets the avatar dirty bit and schedules a rebind; calling the
   * setter is the only way a new value reaches the views.
   */
  public abstract void setRemoteAvatar(@Nullable String remoteAvatar);

  @Nullable
  public String getRemoteAvatar() {
    return mRemoteAvatar;
  }

  public abstract void setRemoteUsername(@Nullable String remoteUsername);

  @Nullable
  public String getRemoteUsername() {
    return mRemoteUsername;
  }
}
