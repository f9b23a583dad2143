/*
 * Shows a fixed list of two color themes as radio-button rows and tracks which one the user
 * picked. The init block seeds the list, and onBindViewHolder wires a debounced click that records
 * selectedPosition, tints the button, forwards the click and then redraws every row. bind then
 * styles each row from selectedPosition. While selectedPosition is -1, the row whose main color
 * equals mainColorStorage is shown as checked instead.
 */
package com.pribelia.full.ui.main.theme.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import com.pribelia.base.chat.adapter.BaseSimpleAdapter
import com.pribelia.base.chat.adapter.BaseViewHolder
import com.pribelia.base.chat.binding.clickDebounce
import com.pribelia.base.chat.util.getAsColor
import com.pribelia.base.chat.util.resNameById
import com.pribelia.full.R
import com.pribelia.full.databinding.ItemColorThemeBinding
import com.pribelia.full.databinding.setBackgroundColorTheme
import com.pribelia.full.databinding.setRadioButtonColorTheme
import com.pribelia.lite.entity.ui.theme.NeTheme

/**
 * mainColorStorage is compared as an Int with each theme's parsed main color, so it must use the
 * same encoding that getAsColor().toInt() produces.
 */
class ColorAdapter(
    itemClick: ((NeTheme, View, Int) -> Unit)?,
    private val mainColorStorage: Int,
    context: Context
) : BaseSimpleAdapter<NeTheme, ItemColorThemeBinding>(itemClick) {
    init {
        add(
            NeTheme(
                "#f5783f",
                "#F9D9C9",
                "#683A00",
                context.resNameById(R.drawable.bg_header_orange)
            )
        )
        add(
            NeTheme(
                "#00a8d6",
                "#c6e2ff",
                "#002e68",
                context.resNameById(R.drawable.bg_header)
            )
        )
    }

    override fun getLayout(): Int = R.layout.item_color_theme


    override fun bind(
        item: NeTheme,
        holder: BaseViewHolder<ItemColorThemeBinding>,
        pos: Int
    ) {
        val bind = holder.binding
        // If the main color is missing or fails to parse, the row gets no theme tint.
        item.getMainColor()?.getAsColor()?.toInt()?.let { color ->
            bind.imgColor.setBackgroundColorTheme(color)
            bind.rdBtnColor.setRadioButtonColorTheme(color)
        }

        when (selectedPosition) {
            // Nothing picked yet: pre-check the item matching the stored main color
            -1 -> {
                if (item.getMainColor()?.getAsColor()?.toInt() == mainColorStorage) {
                    bind.rdBtnColor.isChecked = true
                    bind.rdBtnColor.setRadioButtonColorTheme(mainColorStorage)
                    bind.imgColor.setBackgroundResource(R.drawable.two_circle_bg)
                    bind.imgColor.setImageResource(R.drawable.ic_single_check_white)
                } else
                    bind.rdBtnColor.isChecked = selectedPosition == pos
            }
            else ->
                bind.rdBtnColor.isChecked = selectedPosition == pos
        }

        // Runs for every row, because recycled views may still carry the check image from an
        // earlier bind.
        if (!bind.rdBtnColor.isChecked) {
            bind.imgColor.setBackgroundResource(R.drawable.bg_cicle_color_blue_1b)
            bind.imgColor.setImageResource(android.R.color.transparent)

        } else {
            bind.imgColor.setBackgroundResource(R.drawable.two_circle_bg)
            bind.imgColor.setImageResource(R.drawable.ic_single_check_white)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemColorThemeBinding>, pos: Int) {
        val item = data[pos]
        itemClick?.let { click ->
            holder.itemView.clickDebounce {
                // Set before the lookup and before the redraw, so that bind sees the new pick.
                this.selectedPosition = pos
                data[selectedPosition].getMainColor()?.getAsColor()?.let { color ->
                    holder.binding.rdBtnColor.buttonTintList = ColorStateList.valueOf(color.toInt())
                }
                click.invoke(item, holder.itemView, pos)
                // Redraws all rows, so the row that was checked before turns unchecked.
                notifyDataSetChanged()
            }
        }
        bind(item, holder, pos)
        // Applies the binding changes now rather than on the next frame.
        holder.binding.executePendingBindings()
    }
}
