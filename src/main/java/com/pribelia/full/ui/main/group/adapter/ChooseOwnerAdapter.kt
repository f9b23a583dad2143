/*
 * Turns the contact list of CreateGroupAdapter into a single choice of a new owner by overriding
 * how a row's check box toggles. Each tap flips the checked flag on the passed contact and on the
 * SubNeContact at that position, updates the tick icon and label, and reports the user and the new
 * state to checkClick. Only checking a row clears the flag on every other row and redraws the
 * list.
 */
package com.pribelia.full.ui.main.group.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pribelia.full.R
import com.pribelia.full.ui.main.contact.model.ItemNeContact
import com.pribelia.full.ui.main.contact.model.SubNeContact
import com.pribelia.full.ui.main.theme.ThemeHelperImpl
import com.pribelia.lite.entity.ui.user.NeUser

class ChooseOwnerAdapter(
    onItemClick: ((SubNeContact, View, Int) -> Unit)?,
    private val checkClick: (NeUser, Int, Boolean) -> Unit,
    private val themeHelperImpl: ThemeHelperImpl
) : CreateGroupAdapter(onItemClick, checkClick,themeHelperImpl,isChangeOwner = true){

    override fun checkClickCheckBox(contact: ItemNeContact, ivCheckBox: AppCompatImageView, tvContactCreate: AppCompatTextView, position: Int) {

        // A tap on the row that is already checked deselects it, which leaves no owner chosen.
        if (contact.isChecked) {
            ivCheckBox.setImageBitmap(null)
            tvContactCreate.visibility = View.GONE
            contact.isChecked = false
            (getItem(position) as? SubNeContact)?._itemNeContact?._checked = false
            contact._neContact?.let {
                checkClick.invoke(it, position, false)
            }
        } else {
            ivCheckBox.setImageResource(R.drawable.ic_single_check)
            tvContactCreate.visibility = View.VISIBLE
            contact.isChecked = true
            (getItem(position) as? SubNeContact)?._itemNeContact?._checked = true
            // Only one owner can be selected: uncheck every other contact
            getData.forEach {
                // The comparison uses equality with the item at this position, not the contact
                // parameter.
                if(it!= getItem(position)){
                    it._itemNeContact?._checked = false
                }
            }
            contact._neContact?.let {
                checkClick.invoke(it, position, true)
            }
            // The whole list is redrawn because other rows may have lost their tick, not just this
            // one.
            notifyDataSetChanged()
        }
    }
}
