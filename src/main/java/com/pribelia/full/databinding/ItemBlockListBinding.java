/*
 * Abstract holder for a blocked-list row: a text view, the btnUnlock button, an avatar view and
 * three guidelines, all set once in the constructor. Its one bindable variable is a BlockedItem
 * held in mItem. setItem is left abstract, so storing the item and updating any views is up to the
 * subclass. getItem returns the stored item, and that is null until one is set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.widget.avatar.AvatarView;
import com.pribelia.lite.entity.ui.BlockedItem;

/*
  This class holds all Views whose ID is defined in the layout file
 */
public abstract class ItemBlockListBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected BlockedItem mItem;

    @NonNull
    public final AppCompatTextView appCompatTextView2;

    @NonNull
    public final AppCompatButton btnUnlock;

    @NonNull
    public final AvatarView imgAvatar;

    @NonNull
    public final Guideline leftAvatarGuideline;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    protected ItemBlockListBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView appCompatTextView2, AppCompatButton btnUnlock, AvatarView imgAvatar,
            Guideline leftAvatarGuideline, Guideline leftGuideline, Guideline rightGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.appCompatTextView2 = appCompatTextView2;
        this.btnUnlock = btnUnlock;
        this.imgAvatar = imgAvatar;
        this.leftAvatarGuideline = leftAvatarGuideline;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
    }

    /**
     * A subclass must store the item in mItem for getItem to return it, because the getter reads
     * only that field.
     */
    public abstract void setItem(@Nullable BlockedItem item);

    @Nullable
    public BlockedItem getItem() {
        return mItem;
    }

}
