/*
 * Applies the theme screen's dark or light styling to its views whenever the dark-mode flag
 * changes. Construction resolves all 30 view slots with mapBindings, passes the id-mapped and
 * tagged views to the base class, and keeps eleven more views in private fields. It then calls
 * invalidateAll so the first executeBindings run paints every view. setIsDarkMode and
 * invalidateAll record work as bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, and when bit 0x1 or 0x4 is present it
 * resolves each color or drawable from resources and assigns it.
 */
package com.pribelia.full.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.pribelia.full.BR;
import com.pribelia.full.R;
import com.pribelia.full.ui.main.theme.ThemeFragment;

public final class FragmentThemeBindingImpl extends FragmentThemeBinding {
    /**
     * No included layouts, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 16–29 of the bindings array; these views are found by id, while slots
     * 0–15 are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.layout_preview_light, 17);
        sViewsWithIds.put(R.id.txt_light_receiver_message, 18);
        sViewsWithIds.put(R.id.ivSenderArrow, 19);
        sViewsWithIds.put(R.id.txt_light_sender_message, 20);
        sViewsWithIds.put(R.id.imgSendLight, 21);
        sViewsWithIds.put(R.id.layout_preview_dark, 22);
        sViewsWithIds.put(R.id.txt_dark_receiver_message, 23);
        sViewsWithIds.put(R.id.txt_dark_sender_message, 24);
        sViewsWithIds.put(R.id.imgSendDark, 25);
        sViewsWithIds.put(R.id.img_theme, 26);
        sViewsWithIds.put(R.id.img_language, 27);
        sViewsWithIds.put(R.id.recycler_view_color, 28);
        sViewsWithIds.put(R.id.switch_auto_color, 29);
    }

    /**
     * Private handles for views that layout expressions style but that have no public field; the
     * number in each name is its slot, so mboundView10 is bindings[10].
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;

    @NonNull
    private final android.widget.LinearLayout mboundView12;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView13;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;

    @NonNull
    private final android.widget.LinearLayout mboundView2;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;

    /**
     * Pending-work bits: 0x1 means isDarkMode changed and 0x4 means rebind everything. The field
     * starts with every bit set, but the constructor's invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array at 30, one slot for each indexed view from 0 to 29, before
        // delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private FragmentThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Passes 0 observed fields, then casts each view from its slot in the order the base
        // constructor declares; bindings[0] is the root NestedScrollView and bindings[1] is the
        // title text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        // Each tagged view has its lookup tag cleared once the view is held in a field.
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.rlAutoChange.setTag(null);
        this.rlLanguage.setTag(null);
        this.rlNotificationSetting.setTag(null);
        this.rootThemeLayout.setTag(null);
        this.txtTitleTheme.setTag(null);
        // Stores this binding on the root view so it can be fetched again from that view.
        setRootTag(root);
        // Must come last so the first executeBindings sees bit 0x4 and styles every view even if
        // setIsDarkMode is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 alone is enough: executeBindings treats it like
            // a dark-mode change and recomputes every value.
            mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x4 from invalidateAll, so a new binding reports
            // pending work until its first executeBindings run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes isDarkMode through setIsDarkMode so the dirty bit and rebind happen; a value of
        // another type throws ClassCastException at the cast.
        if (BR.isDarkMode == variableId) {
            setIsDarkMode((Boolean) variable);
        }
        else if (BR.fragment == variableId) {
            // Only stores the fragment: no dirty bit is set and no rebind is requested, so nothing
            // on screen changes.
            this.mFragment = (ThemeFragment) variable;
        }
        else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkMode(@Nullable Boolean IsDarkMode) {
        // The field is written before the lock is taken; the lock guards only the dirty bits.
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            // ORs rather than assigns, so a pending 0x4 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that isDarkMode changed; the rebind that follows reads
        // mIsDarkMode when it runs, so it applies the latest value.
        notifyPropertyChanged(BR.isDarkMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding watches no observable fields (count 0 in the
        // constructor).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the bits and clears them under the lock, so a setIsDarkMode that arrives
            // during this run sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every view in this pass uses the same value.
        java.lang.Boolean isDarkMode = mIsDarkMode;
        int mboundView2BackgroundColor = 0;
        Drawable rlNotificationSettingBackground = null;
        int mboundView4TextColor = 0;
        int mboundView10TextColor = 0;
        int rootThemeLayoutBackgroundColor = 0;
        int mboundView12BackgroundColor = 0;
        Drawable mboundView8Image = null;
        int mboundView3TextColor = 0;
        Drawable rlLanguageBackground = null;
        int mboundView15TextColor = 0;
        int mboundView7TextColor = 0;
        int mboundView13TextColor = 0;
        int txtTitleThemeTextColor = 0;
        Drawable mboundView11Image = null;
        int rlAutoChangeBackgroundColor = 0;
        int mboundView5TextColor = 0;

        // 0x5 covers both 0x1 (flag changed) and 0x4 (invalidate all). After construction the bits
        // are 0x4, and 0x4 & 0x5 = 4, so styling runs; with no bits set, no view is touched.
        if ((dirtyFlags & 0x5L) != 0) {
            // a null isDarkMode counts as light mode
            boolean isDarkModeGetValue = safeUnbox(isDarkMode);
            // Repeats the outer test. It sets one bit per conditional expression on the local copy
            // only: 0x10, 0x40 … 0x400000000 for dark and 0x8, 0x20 … 0x200000000 for light. These
            // bits never reach mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(isDarkModeGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                }
            }

            // read isDarkMode ? @color/colorText3d4145 : @color/color_white
            mboundView2BackgroundColor = getColorFromResource(mboundView2, isDarkModeGetValue ? R.color.colorText3d4145 : R.color.color_white);
            // read isDarkMode ? @drawable/all_style_layout_background_theme_dark : @drawable/all_style_layout_background_theme_light
            rlNotificationSettingBackground = AppCompatResources.getDrawable(rlNotificationSetting.getContext(), isDarkModeGetValue ? R.drawable.all_style_layout_background_theme_dark : R.drawable.all_style_layout_background_theme_light);
            // read isDarkMode ? @color/color_white : @color/colorText3d4145
            mboundView4TextColor = getColorFromResource(mboundView4, isDarkModeGetValue ? R.color.color_white : R.color.colorText3d4145);
            // read isDarkMode ? @color/color_white : @color/colorText3d4145
            mboundView10TextColor = getColorFromResource(mboundView10, isDarkModeGetValue ? R.color.color_white : R.color.colorText3d4145);
            // read isDarkMode ? @color/color_theme_fragment_dark : @color/color_theme_fragment_light
            rootThemeLayoutBackgroundColor = getColorFromResource(rootThemeLayout, isDarkModeGetValue ? R.color.color_theme_fragment_dark : R.color.color_theme_fragment_light);
            // read isDarkMode ? @color/colorText3d4145 : @color/color_white
            mboundView12BackgroundColor = getColorFromResource(mboundView12, isDarkModeGetValue ? R.color.colorText3d4145 : R.color.color_white);
            // read isDarkMode ? @drawable/ic_next_dark_theme_fragment : @drawable/ic_next_light_theme_fragment
            mboundView8Image = AppCompatResources.getDrawable(mboundView8.getContext(), isDarkModeGetValue ? R.drawable.ic_next_dark_theme_fragment : R.drawable.ic_next_light_theme_fragment);
            // read isDarkMode ? @color/color_white : @color/colorText3d4145
            mboundView3TextColor = isDarkModeGetValue ? getColorFromResource(mboundView3, R.color.color_white) : getColorFromResource(mboundView3, R.color.colorText3d4145);
            // read isDarkMode ? @drawable/all_style_layout_background_theme_dark : @drawable/all_style_layout_background_theme_light
            rlLanguageBackground = AppCompatResources.getDrawable(rlLanguage.getContext(), isDarkModeGetValue ? R.drawable.all_style_layout_background_theme_dark : R.drawable.all_style_layout_background_theme_light);
            // read isDarkMode ? @color/color_white : @color/colorText3d4145
            mboundView15TextColor = isDarkModeGetValue ? getColorFromResource(mboundView15, R.color.color_white) : getColorFromResource(mboundView15, R.color.colorText3d4145);
            // read isDarkMode ? @color/color_white : @color/colorText3d4145
            mboundView7TextColor = getColorFromResource(mboundView7, isDarkModeGetValue ? R.color.color_white : R.color.colorText3d4145);
            // read isDarkMode ? @color/color_white : @color/colorText3d4145
            mboundView13TextColor = isDarkModeGetValue ? getColorFromResource(mboundView13, R.color.color_white) : getColorFromResource(mboundView13, R.color.colorText3d4145);
            // read isDarkMode ? @color/color_white : @color/colorText3d4145
            txtTitleThemeTextColor = getColorFromResource(txtTitleTheme, isDarkModeGetValue ? R.color.color_white : R.color.colorText3d4145);
            // read isDarkMode ? @drawable/ic_next_dark_theme_fragment : @drawable/ic_next_light_theme_fragment
            mboundView11Image = isDarkModeGetValue ? AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.ic_next_dark_theme_fragment) : AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.ic_next_light_theme_fragment);
            // read isDarkMode ? @color/colorText3d4145 : @color/color_white
            rlAutoChangeBackgroundColor = isDarkModeGetValue ? getColorFromResource(rlAutoChange, R.color.colorText3d4145) : getColorFromResource(rlAutoChange, R.color.color_white);
            // read isDarkMode ? @color/color_white : @color/colorText3d4145
            mboundView5TextColor = isDarkModeGetValue ? getColorFromResource(mboundView5, R.color.color_white) : getColorFromResource(mboundView5, R.color.colorText3d4145);
        }
        // Assigns the values only after all of them are resolved, under the same 0x5 test. When
        // dark, rootThemeLayout gets color_theme_fragment_dark, the panels mboundView2,
        // mboundView12 and rlAutoChange get colorText3d4145, and the text views turn color_white;
        // when light, these colors swap.
        if((dirtyFlags & 0x5L) != 0) {
            this.mboundView10.setTextColor(mboundView10TextColor);
            this.mboundView11.setImageDrawable(mboundView11Image);
            // Each solid color is wrapped in a new ColorDrawable on every pass, while rlLanguage,
            // rlNotificationSetting and the two arrow images take drawables loaded through
            // AppCompatResources.
            this.mboundView12.setBackground(new ColorDrawable(mboundView12BackgroundColor));
            this.mboundView13.setTextColor(mboundView13TextColor);
            this.mboundView15.setTextColor(mboundView15TextColor);
            this.mboundView2.setBackground(new ColorDrawable(mboundView2BackgroundColor));
            this.mboundView3.setTextColor(mboundView3TextColor);
            this.mboundView4.setTextColor(mboundView4TextColor);
            this.mboundView5.setTextColor(mboundView5TextColor);
            this.mboundView7.setTextColor(mboundView7TextColor);
            this.mboundView8.setImageDrawable(mboundView8Image);
            this.rlAutoChange.setBackground(new ColorDrawable(rlAutoChangeBackgroundColor));
            this.rlLanguage.setBackground(rlLanguageBackground);
            this.rlNotificationSetting.setBackground(rlNotificationSettingBackground);
            this.rootThemeLayout.setBackground(new ColorDrawable(rootThemeLayoutBackgroundColor));
            this.txtTitleTheme.setTextColor(txtTitleThemeTextColor);
        }
    }
}
