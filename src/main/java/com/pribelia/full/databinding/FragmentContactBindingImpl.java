/*
 * Fills the contact list in recyclerView from the main view model's listContact value. Setting
 * mainViewModel through setVariable sets bit 0x1 and requests a rebind. invalidateAll, which the
 * constructor calls, sets bit 0x4. executeBindings clears the bits under the lock and, when either
 * bit is present, reads the list and hands it to bindAdapterListContact. viewModel is accepted by
 * setVariable but only stored.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelia.full.BR;
import com.pribelia.full.R;

public final class FragmentContactBindingImpl extends FragmentContactBinding  {

        @Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Slots 0 and 1, the root frame and recyclerView, are missing from this table because
            // mapBindings finds them by their binding tags.
            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.leftGuideline, 2);
            sViewsWithIds.put(R.id.rightGuideline, 3);
            sViewsWithIds.put(R.id.toolbar, 4);
            sViewsWithIds.put(R.id.sortCardView, 5);
            sViewsWithIds.put(R.id.ll_sort, 6);
            sViewsWithIds.put(R.id.sortContactSpinner, 7);
            sViewsWithIds.put(R.id.sortContactSpinnerArrow, 8);
            sViewsWithIds.put(R.id.swipeLayout, 9);
            sViewsWithIds.put(R.id.empty_view, 10);
            sViewsWithIds.put(R.id.fl_contact_container, 11);
        }
        /**
         * The root FrameLayout, kept only so its binding tag can be cleared.
         */
        @NonNull
        private final android.widget.FrameLayout mboundView0;

        /**
         * Bit 0x1 stands for mainViewModel and bit 0x4 for a full refresh. The all-ones start
         * value is replaced by 0x4 when the constructor calls invalidateAll.
         */
        private long mDirtyFlags = -1L;
        public FragmentContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
            // Twelve slots, because the highest index in use is 11 (fl_contact_container).
            this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
        }
        private FragmentContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (com.pribelia.full.widget.EmptyView) bindings[10]
                , (android.widget.FrameLayout) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.Spinner) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
                , (com.pribelia.full.widget.toolbar.CoreToolBar) bindings[4]
                );
            this.mboundView0 = (android.widget.FrameLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.recyclerView.setTag(null);
            // Links the root view to this binding so the binding can be looked up from the view
            // later.
            setRootTag(root);
            // Runs after every field is assigned, because the pass it schedules reads
            // mainViewModel and recyclerView.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x4L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
                // Only this branch marks a dirty bit and requests a rebind. A value of the wrong
                // type throws ClassCastException at the cast.
                if (BR.mainViewModel == variableId) {
                    this.mMainViewModel = (com.pribelia.full.ui.main.MainSdkViewModel) variable;
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(BR.mainViewModel);
                    super.requestRebind();
                }
                else if (BR.viewModel == variableId) {
                    // Stored without a dirty bit or a rebind, since executeBindings never reads
                    // it.
                    this.mViewModel = (com.pribelia.full.ui.main.contact.ContactViewModel) variable;
                }
                else {
                    variableSet = false;
                }
            return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable local fields are registered, so changes inside listContact do not
            // trigger a pass; only setting mainViewModel again or calling invalidateAll refreshes
            // the list.
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // The snapshot and the reset happen under the same lock that setVariable uses, so
                // a change made during the pass sets a bit for the next pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.pribelia.full.ui.main.MainSdkViewModel mainViewModel = mMainViewModel;
            java.util.List<com.pribelia.lite.entity.ui.user.NeUser> mainViewModelListContactValue = null;
            com.pribelia.base.chat.base.StateModel<java.util.List<com.pribelia.lite.entity.ui.user.NeUser>> mainViewModelListContact = null;

            // Mask 0x5 covers mainViewModel or a full refresh. Example: a null mainViewModel, or a
            // listContact that is null, gives a null list; otherwise the list is whatever value()
            // returns at this moment.
            if ((dirtyFlags & 0x5L) != 0) {

                    // read mainViewModel != null
                    boolean mainViewModelJavaLangObjectNull = (mainViewModel) != (null);

                    // read mainViewModel != null ? mainViewModel.listContact : null
                    mainViewModelListContact = ((mainViewModelJavaLangObjectNull) ? (mainViewModel.getListContact()) : (null));

                    // read mainViewModel.listContact != null ? mainViewModel.listContact.value : null
                    mainViewModelListContactValue = ((mainViewModelListContact != null) ? (mainViewModelListContact.value()) : (null));
            }
            if ((dirtyFlags & 0x5L) != 0) {

                // Called even when the list is null, so bindAdapterListContact receives the null
                // list as it is.
                AdapterBindingKt.bindAdapterListContact(this.recyclerView, false, mainViewModelListContactValue);
            }
        }
        /* flag mapping
            flag 0 (0x1L): mainViewModel
            flag 2 (0x4L): null
        flag mapping end*/
}
