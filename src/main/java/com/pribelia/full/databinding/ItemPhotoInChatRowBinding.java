/*
 * Holds the four views of a photo cell (an image, a circular progress indicator, a progress text
 * and their ConstraintLayout) and three bindable inputs: a divider flag, an index and a message. A
 * concrete subclass finds the views in the inflated layout and passes them to the constructor. It
 * then writes the protected fields through setters, and the getters here only read those fields
 * back. Index and message have abstract setters; the divider flag has none declared here.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * One photo of a multi-photo message with its upload progress.
 */
public abstract class ItemPhotoInChatRowBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctlPhotoParent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPhotoItem;
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvImageProgress;
    @Bindable
    protected java.lang.Boolean mHasDivider;
    @Bindable
    protected java.lang.Integer mIndex;
    @Bindable
    protected com.pribelia.lite.entity.ui.message.NeMessage mNeMessage;

    /**
     * Takes views already found in the layout. _localFieldCount goes to ViewDataBinding, which
     * sizes its table of observed fields from it.
     */
    protected ItemPhotoInChatRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout ctlPhotoParent
        , androidx.appcompat.widget.AppCompatImageView ivPhotoItem
        , com.google.android.material.progressindicator.CircularProgressIndicator progressBar
        , androidx.appcompat.widget.AppCompatTextView tvImageProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlPhotoParent = ctlPhotoParent;
        this.ivPhotoItem = ivPhotoItem;
        this.progressBar = progressBar;
        this.tvImageProgress = tvImageProgress;
    }

    /**
     * Set only through setVariable; it changes no view.
     */
    @Nullable
    public java.lang.Boolean getHasDivider() {
        return mHasDivider;
    }

    public abstract void setIndex(@Nullable java.lang.Integer index);

    @Nullable
    public java.lang.Integer getIndex() {
        return mIndex;
    }

    public abstract void setNeMessage(@Nullable com.pribelia.lite.entity.ui.message.NeMessage neMessage);

    @Nullable
    public com.pribelia.lite.entity.ui.message.NeMessage getNeMessage() {
        return mNeMessage;
    }
}
