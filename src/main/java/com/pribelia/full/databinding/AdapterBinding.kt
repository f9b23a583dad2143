/*
 * Data Binding adapter that hands a contact list to a RecyclerView's ContactAdapter, sorted by
 * name on the call screen and otherwise by the currently selected sort key.
 */
package com.pribelia.full.databinding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribelia.full.ui.main.contact.ContactUtils
import com.pribelia.full.ui.main.contact.adapter.ContactAdapter
import com.pribelia.lite.entity.ui.user.NeUser

/**
 * Update list contact
 */
@BindingAdapter(value = ["isCallScreen", "listContact"], requireAll = false)
fun bindAdapterListContact(view: RecyclerView, isCallScreen: Boolean, data: List<NeUser?>?) {
  // A null list leaves the adapter untouched, and null entries are dropped before sorting.
  data?.run {
    (view.adapter as? ContactAdapter)?.swapData(
      ContactUtils.sortContacts(
        if (isCallScreen) "SORT_BY_NAME" else ContactUtils.sortSelectedKey,
        filterNotNull()
      )
    )
  }
}
