/*
 * Declares the typed view handles and bindable variables for the theme screen's layout, and leaves
 * the binding logic to a concrete subclass. A subclass constructor passes every view reference up
 * through the protected constructor, which stores each one in a public final field so callers
 * reach the views without a lookup. Two bindable variables are kept here: the host fragment and a
 * nullable dark-mode flag. Only the flag has an abstract setter, which a subclass implements to
 * store the value and trigger a rebind, while getIsDarkMode just reads back whatever was stored.
 */
package com.pribelia.full.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelia.full.ui.main.theme.ThemeFragment;
import com.pribelia.full.widget.toolbar.CoreToolBar;

public abstract class FragmentThemeBinding extends ViewDataBinding {
    /**
     * Host fragment exposed to layout expressions; this class has no accessor for it, so it is
     * assigned only through the subclass's setVariable.
     */
    @Bindable
    protected ThemeFragment mFragment;

    /**
     * Nullable flag that selects dark or light styling; null gives the light styling because the
     * subclass unboxes it with safeUnbox.
     */
    @Bindable
    protected Boolean mIsDarkMode;

    @NonNull
    public final AppCompatImageView imgLanguage;

    @NonNull
    public final AppCompatImageView imgSendDark;

    @NonNull
    public final AppCompatImageView imgSendLight;

    @NonNull
    public final AppCompatImageView imgTheme;

    @NonNull
    public final AppCompatImageView ivSenderArrow;

    @NonNull
    public final LinearLayout layoutPreviewDark;

    @NonNull
    public final LinearLayout layoutPreviewLight;

    @NonNull
    public final RecyclerView recyclerViewColor;

    @NonNull
    public final RelativeLayout rlAutoChange;

    @NonNull
    public final RelativeLayout rlLanguage;

    @NonNull
    public final RelativeLayout rlNotificationSetting;

    @NonNull
    public final NestedScrollView rootThemeLayout;

    @NonNull
    public final SwitchCompat switchAutoColor;

    @NonNull
    public final CoreToolBar toolbar;

    @NonNull
    public final AppCompatTextView txtDarkReceiverMessage;

    @NonNull
    public final AppCompatTextView txtDarkSenderMessage;

    @NonNull
    public final AppCompatTextView txtLightReceiverMessage;

    @NonNull
    public final AppCompatTextView txtLightSenderMessage;

    @NonNull
    public final AppCompatTextView txtTitleTheme;

    /**
     * Stores each view passed in; _localFieldCount tells ViewDataBinding how many observable
     * fields the binding watches, and the theme subclass passes 0.
     */
    protected FragmentThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imgLanguage, AppCompatImageView imgSendDark,
            AppCompatImageView imgSendLight, AppCompatImageView imgTheme,
            AppCompatImageView ivSenderArrow, LinearLayout layoutPreviewDark,
            LinearLayout layoutPreviewLight, RecyclerView recyclerViewColor,
            RelativeLayout rlAutoChange, RelativeLayout rlLanguage,
            RelativeLayout rlNotificationSetting, NestedScrollView rootThemeLayout,
            SwitchCompat switchAutoColor, CoreToolBar toolbar,
            AppCompatTextView txtDarkReceiverMessage, AppCompatTextView txtDarkSenderMessage,
            AppCompatTextView txtLightReceiverMessage, AppCompatTextView txtLightSenderMessage,
            AppCompatTextView txtTitleTheme) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLanguage = imgLanguage;
        this.imgSendDark = imgSendDark;
        this.imgSendLight = imgSendLight;
        this.imgTheme = imgTheme;
        this.ivSenderArrow = ivSenderArrow;
        this.layoutPreviewDark = layoutPreviewDark;
        this.layoutPreviewLight = layoutPreviewLight;
        this.recyclerViewColor = recyclerViewColor;
        this.rlAutoChange = rlAutoChange;
        this.rlLanguage = rlLanguage;
        this.rlNotificationSetting = rlNotificationSetting;
        this.rootThemeLayout = rootThemeLayout;
        this.switchAutoColor = switchAutoColor;
        this.toolbar = toolbar;
        this.txtDarkReceiverMessage = txtDarkReceiverMessage;
        this.txtDarkSenderMessage = txtDarkSenderMessage;
        this.txtLightReceiverMessage = txtLightReceiverMessage;
        this.txtLightSenderMessage = txtLightSenderMessage;
        this.txtTitleTheme = txtTitleTheme;
    }

    /**
     * An implementation must store the value and schedule a rebind so the colors update; null
     * selects the light styling.
     */
    public abstract void setIsDarkMode(@Nullable Boolean isDarkMode);

    @Nullable
    public final Boolean getIsDarkMode() {
        return mIsDarkMode;
    }
}
