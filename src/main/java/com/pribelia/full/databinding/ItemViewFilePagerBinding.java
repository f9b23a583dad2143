/*
 * Holds the views of a file page: a header with a type icon, name and extension, a description, a
 * preview text, a title and two buttons, all tied to one NeMedia item. A subclass finds the nine
 * views in the inflated layout and passes them to the constructor in alphabetical parameter order.
 * It then implements setItem, which stores the item in mItem for getItem to return.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.lite.entity.ui.media.NeMedia;

/**
 * File page of the media viewer: file type, name, extension and description, with open and action buttons.
 */
public abstract class ItemViewFilePagerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnDone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivFileType;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llFileHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFileDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFileExtension;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFileName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPreview;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Protected so the subclass's setItem can write it; getItem returns it as stored, null
     * included.
     */
    @Bindable
    protected NeMedia mItem;

    /**
     * Each argument must be the view of the matching type from the layout. _localFieldCount goes
     * to ViewDataBinding for its table of observed fields.
     */
    protected ItemViewFilePagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnAction
        , androidx.appcompat.widget.AppCompatButton btnDone
        , androidx.appcompat.widget.AppCompatImageView ivFileType
        , androidx.appcompat.widget.LinearLayoutCompat llFileHeader
        , androidx.appcompat.widget.AppCompatTextView tvFileDescription
        , androidx.appcompat.widget.AppCompatTextView tvFileExtension
        , androidx.appcompat.widget.AppCompatTextView tvFileName
        , androidx.appcompat.widget.AppCompatTextView tvPreview
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.btnDone = btnDone;
        this.ivFileType = ivFileType;
        this.llFileHeader = llFileHeader;
        this.tvFileDescription = tvFileDescription;
        this.tvFileExtension = tvFileExtension;
        this.tvFileName = tvFileName;
        this.tvPreview = tvPreview;
        this.tvTitle = tvTitle;
    }

    /**
     * Null is accepted; implementations keep the item in mItem.
     */
    public abstract void setItem(@Nullable NeMedia item);

    @Nullable
    public NeMedia getItem() {
        return mItem;
    }
}
