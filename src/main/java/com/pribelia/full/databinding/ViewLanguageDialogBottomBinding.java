/*
 * Holds the three text views of the language choice sheet, which are English, Vietnamese and
 * cancel and are passed in once by a subclass. It also holds a LanguageViewModel slot filled by
 * the subclass's setViewModel. getViewModel returns the stored value, or null before one is set.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Language choice sheet.
 */
public abstract class ViewLanguageDialogBottomBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEnglish;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvVietnamese;
    @Bindable
    protected com.pribelia.full.ui.main.profile.LanguageViewModel mViewModel;

    /**
     * The subclass passes tvCancel first, even though the layout places it after the two language
     * options. Each view is kept unchanged in a final field.
     */
    protected ViewLanguageDialogBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvCancel
        , androidx.appcompat.widget.AppCompatTextView tvEnglish
        , androidx.appcompat.widget.AppCompatTextView tvVietnamese
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvEnglish = tvEnglish;
        this.tvVietnamese = tvVietnamese;
    }

    public abstract void setViewModel(@Nullable com.pribelia.full.ui.main.profile.LanguageViewModel viewModel);

    @Nullable
    public com.pribelia.full.ui.main.profile.LanguageViewModel getViewModel() {
        return mViewModel;
    }
}
