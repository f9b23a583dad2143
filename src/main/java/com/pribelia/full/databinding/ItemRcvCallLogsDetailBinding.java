/*
 * Declares the binding for a call-log detail row: three text views are fixed in the constructor
 * and stay non-null, while the call-log item, caller flag and call log are bindable values whose
 * setters are left to a concrete subclass. Only the call-log item has a getter in this class; the
 * caller flag and the call log are reachable only through the protected fields.
 */
package com.pribelia.full.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pribelia.lite.entity.ui.call.NeCallLog;
import com.pribelia.lite.entity.ui.call.NeCallLogItem;

public abstract class ItemRcvCallLogsDetailBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvCallItem;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeCall;

  /**
   * Bindable state written by the subclass setter and read back by getCallLogItem.
   */
  @Bindable
  protected NeCallLogItem mCallLogItem;

  /**
   * Primitive boolean, so it is false until a value is set and can never be null.
   */
  @Bindable
  protected boolean mIsCaller;

  @Bindable
  protected NeCallLog mItem;

  /**
   * The views arrive already cast from the generated bindings array; _localFieldCount is forwarded
   * to ViewDataBinding.
   */
  protected ItemRcvCallLogsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AppCompatTextView tvCallItem, AppCompatTextView tvTime, AppCompatTextView tvTimeCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCallItem = tvCallItem;
    this.tvTime = tvTime;
    this.tvTimeCall = tvTimeCall;
  }

  public abstract void setCallLogItem(@Nullable NeCallLogItem callLogItem);

  @Nullable
  public final NeCallLogItem getCallLogItem() {
    return mCallLogItem;
  }

  public abstract void setIsCaller(boolean isCaller);


  public abstract void setItem(@Nullable NeCallLog item);

}
