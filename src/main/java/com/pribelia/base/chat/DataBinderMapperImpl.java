/*
 * Resolves a layout resource id to its binding class and a view tag back to a layout id. Only
 * layout_screen_state is handled here. getDataBinder first translates the resource id into a small
 * local id through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before building
 * LayoutScreenStateBindingImpl. Any other layout yields null.
 */
package com.pribelia.base.chat;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribelia.base.chat.databinding.LayoutScreenStateBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so local ids must be above 0 for the later > 0
   * tests to mean "known layout".
   */
  private static final int LAYOUT_LAYOUTSCREENSTATE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pribelia.base.chat.R.layout.layout_screen_state, LAYOUT_LAYOUTSCREENSTATE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId gets 0 here, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTSCREENSTATE: {
          // Only this exact tag is accepted. Any other non-null tag throws instead of falling back
          // to null.
          if ("layout/layout_screen_state_0".equals(tag)) {
            return new LayoutScreenStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_screen_state is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A known layout still returns null here, because no case builds a binding from several views.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Scans BR's public fields one by one and returns the name of the first whose value equals
    // localId, or null if none match. For example, 39 gives "item".
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException ignored) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverses the tag check: the exact tag gives the layout resource id, and any other string,
    // including null, gives 0.
    return "layout/layout_screen_state_0".equals(tag) ? com.pribelia.base.chat.R.layout.layout_screen_state : 0;
  }
}
