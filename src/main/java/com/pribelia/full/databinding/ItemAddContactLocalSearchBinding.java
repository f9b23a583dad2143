/*
 * Abstract holder for a local-search contact row: three view references set once in the
 * constructor and one bindable display name. setDisplayName is left to the subclass, which stores
 * the value in mDisplayName and schedules a rebind. getDisplayName just returns whatever was last
 * stored, and that is null until a name is set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/*
  This class holds all Views whose ID is defined in the layout file
 */
public abstract class ItemAddContactLocalSearchBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected String mDisplayName;

    @NonNull
    public final AppCompatImageView ivAddContact;

    @NonNull
    public final ConstraintLayout llMain;

    @NonNull
    public final AppCompatTextView tvName;

    protected ItemAddContactLocalSearchBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView ivAddContact, ConstraintLayout llMain, AppCompatTextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivAddContact = ivAddContact;
        this.llMain = llMain;
        this.tvName = tvName;
    }

    public abstract void setDisplayName(@Nullable String displayName);

    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

}
