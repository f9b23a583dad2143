/*
 * Declares the binding surface of the sender message row: seven view references set once in the
 * constructor and three nullable bindable variables, for the privacy-seen switch, the item and the
 * message position. The setters are abstract and implemented in RowMessageSenderBindingImpl, which
 * sets dirty bits and requests a rebind. The getters return the last stored value, which is null
 * until set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.library.linkpreview.LinkPreview;

public abstract class RowMessageSenderBinding extends ViewDataBinding {

    /**
     * Of these views, the subclass binds imgSend, tvSenderTime and vSeparator; the others are only
     * located by id.
     */
    @NonNull
    public final AppCompatImageView imgSend;

    @NonNull
    public final AppCompatImageView imgSortPinMessage;

    @NonNull
    public final LinkPreview newPreview;

    @NonNull
    public final AppCompatTextView tvSeen;

    @NonNull
    public final AppCompatTextView tvSenderTime;

    @NonNull
    public final AppCompatTextView txtTitle;

    @NonNull
    public final View vSeparator;

    /**
     * Protected so the subclass setters can assign them directly before flagging the change.
     */
    @Bindable
    protected Boolean mPrivacySeenEnabled;

    @Bindable
    protected com.pribelia.lite.entity.ui.message.NeMessage mItem;

    @Bindable
    protected com.pribelia.full.define.MessagePosition mMessagePosition;

    /**
     * The views arrive by position, so this parameter order must match the casts in the subclass
     * constructor.
     */
    protected RowMessageSenderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imgSend
        , AppCompatImageView imgSortPinMessage
        , LinkPreview newPreview
        , AppCompatTextView tvSeen
        , AppCompatTextView tvSenderTime
        , AppCompatTextView txtTitle
        , View vSeparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSend = imgSend;
        this.imgSortPinMessage = imgSortPinMessage;
        this.newPreview = newPreview;
        this.tvSeen = tvSeen;
        this.tvSenderTime = tvSenderTime;
        this.txtTitle = txtTitle;
        this.vSeparator = vSeparator;
    }

    public abstract void setPrivacySeenEnabled(@Nullable Boolean PrivacySeenEnabled);

    @Nullable
    public Boolean getPrivacySeenEnabled() {
        return mPrivacySeenEnabled;
    }

    public abstract void setItem(@Nullable com.pribelia.lite.entity.ui.message.NeMessage Item);

    @Nullable
    public com.pribelia.lite.entity.ui.message.NeMessage getItem() {
        return mItem;
    }

    public abstract void setMessagePosition(@Nullable com.pribelia.full.define.MessagePosition MessagePosition);

    @Nullable
    public com.pribelia.full.define.MessagePosition getMessagePosition() {
        return mMessagePosition;
    }

}
