/*
 * Declares the views of a swipeable group list row, along with the bindable variables that
 * describe one group and how it is shown. The fields hold the row's action areas, avatar, status
 * icons and text views. Subclasses must implement the four abstract setters and apply the values
 * to these views. The getters only return the stored fields, so they reflect the last setter call,
 * not what is on screen.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.full.widget.swipe_layout.SwipeLayout;
import com.pribelia.lite.entity.ui.group.NeGroup;

public abstract class ItemGroupBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat actionMore;
    @NonNull
    public final LinearLayoutCompat actionRemove;
    @NonNull
    public final Flow flow;
    @NonNull
    public final AppCompatImageView icSecretChat;
    @NonNull
    public final AvatarView imgAvatar;
    @NonNull
    public final AppCompatImageView imgCheck;
    @NonNull
    public final AppCompatTextView imgCount;
    @NonNull
    public final AppCompatImageView imgMute;
    @NonNull
    public final AppCompatImageView imgPin;
    @NonNull
    public final ConstraintLayout layoutGroup;
    @NonNull
    public final Flow layoutSetting;
    @NonNull
    public final SwipeLayout swipeLayout;
    @NonNull
    public final AppCompatTextView tvDate;
    @NonNull
    public final AppCompatTextView tvDisplayName;
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvSos;
    @NonNull
    public final AppCompatTextView tvUser;
    // variables
    @Bindable
    protected NeGroup mNeGroup;
    /**
     * Like the other bindable variables, this is a reference type, so null stands for an unset
     * value.
     */
    @Bindable
    protected String mLanguage;
    @Bindable
    protected Integer mPinColor;
    @Bindable
    protected Long mUserId;
    @Bindable
    protected Integer mSosColor;

    /**
     * Views arrive already resolved and must be passed in this exact order. The subclass casts
     * them from its bindings array, so reordering either side would assign the wrong views.
     * _localFieldCount is the number of observable fields the base class watches.
     */
    protected ItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat actionMore
        , LinearLayoutCompat actionRemove
        , Flow flow
        , AppCompatImageView icSecretChat
        , AvatarView imgAvatar
        , AppCompatImageView imgCheck
        , AppCompatTextView imgCount
        , AppCompatImageView imgMute
        , AppCompatImageView imgPin
        , ConstraintLayout layoutGroup
        , Flow layoutSetting
        , SwipeLayout swipeLayout
        , AppCompatTextView tvDate
        , AppCompatTextView tvDisplayName
        , AppCompatTextView tvMessage
        , AppCompatTextView tvSos
        , AppCompatTextView tvUser
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionMore = actionMore;
        this.actionRemove = actionRemove;
        this.flow = flow;
        this.icSecretChat = icSecretChat;
        this.imgAvatar = imgAvatar;
        this.imgCheck = imgCheck;
        this.imgCount = imgCount;
        this.imgMute = imgMute;
        this.imgPin = imgPin;
        this.layoutGroup = layoutGroup;
        this.layoutSetting = layoutSetting;
        this.swipeLayout = swipeLayout;
        this.tvDate = tvDate;
        this.tvDisplayName = tvDisplayName;
        this.tvMessage = tvMessage;
        this.tvSos = tvSos;
        this.tvUser = tvUser;
    }
    /**
     * Implementations are expected to store the group and schedule a rebind of the views that
     * depend on it.
     */
    public abstract void setNeGroup(@Nullable NeGroup neGroup);

    @Nullable
    public NeGroup getNeGroup() {
        return mNeGroup;
    }
    /**
     * The language is held as a plain string; this class does not check it.
     */
    public abstract void setLanguage(@Nullable String language);

    @Nullable
    public String getLanguage() {
        return mLanguage;
    }
    /**
     * Boxed, so a caller can pass null; the type alone does not say what null means for the pin
     * icon.
     */
    public abstract void setPinColor(@Nullable Integer pinColor);

    @Nullable
    public Integer getPinColor() {
        return mPinColor;
    }
    /**
     * The getter returns exactly what was last set here, null included.
     */
    public abstract void setUserId(@Nullable Long userId);

    @Nullable
    public Long getUserId() {
        return mUserId;
    }

}
