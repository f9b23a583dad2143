/*
 * Abstract holder for the five views of an ongoing group-call layout: a join button, the root
 * container, a member list and two text views. It declares no bindable variables. Every view
 * reference is final and is set once by the constructor, which a subclass calls with views it has
 * already looked up.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/*
  This class holds all Views whose ID is defined in the layout file
 */
public abstract class GroupCallOngoingBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnJoinGroupCallOnGoing;

    @NonNull
    public final ConstraintLayout mainGroupCallOnGoing;

    @NonNull
    public final RecyclerView rcvJoinedMember;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView txtGroupCallJoined;

    /**
     * localFieldCount is passed to ViewDataBinding, which uses it to size its tracking of
     * observable fields. The subclass below passes 0.
     */
    protected GroupCallOngoingBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatButton btnJoinGroupCallOnGoing, ConstraintLayout mainGroupCallOnGoing,
            RecyclerView rcvJoinedMember, AppCompatTextView textView3, AppCompatTextView txtGroupCallJoined) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoinGroupCallOnGoing = btnJoinGroupCallOnGoing;
        this.mainGroupCallOnGoing = mainGroupCallOnGoing;
        this.rcvJoinedMember = rcvJoinedMember;
        this.textView3 = textView3;
        this.txtGroupCallJoined = txtGroupCallJoined;
    }

}
