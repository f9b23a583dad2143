/*
 * Base of the screen-state layout's binding. It holds the layout's image, action and empty-state
 * views and the bound ScreenStateObj, which the generated subclass stores and binds.
 */
package com.pribelia.base.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.base.chat.model.ScreenStateObj;

public abstract class LayoutScreenStateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvEmpty;

    /**
     * The state last passed to setStateObj; null until one is set.
     */
    @Bindable
    protected ScreenStateObj mStateObj;

    /**
     * The subclass finds the views in the inflated root and passes them in.
     */
    protected LayoutScreenStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, TextView tvAction, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.tvAction = tvAction;
        this.tvEmpty = tvEmpty;
    }

    public abstract void setStateObj(@Nullable ScreenStateObj stateObj);

    @Nullable
    public ScreenStateObj getStateObj() {
        return mStateObj;
    }
}
