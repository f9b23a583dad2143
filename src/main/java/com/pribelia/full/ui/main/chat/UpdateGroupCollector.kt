package com.pribelia.full.ui.main.chat

import com.pribelia.lite.entity.ui.group.NeGroup
import kotlinx.coroutines.flow.FlowCollector

/**
 * Group-update event collector.
 *
 * Collector nhận `NeGroup` mới từ updateGroup. Reload list, re-init widget
 * và background.
 */
internal class UpdateGroupCollector(
    private val fragment: BaseChatFragment,
) : FlowCollector<NeGroup> {

    override suspend fun emit(value: NeGroup) {
        // Bỏ qua khi list chat chưa được khởi tạo.
        if (fragment.listChatAdapter == null) return

        // Events for other groups are ignored, so one chat never reloads because of another
        // group's update.
        if (fragment.neGroup.id != value.id) return

        // Background chỉ đổi khi URL hoặc blur flag khác.
        val needApply = fragment.neGroup.background?.background_url != value.background?.background_url ||
                        fragment.neGroup.background?.is_blur != value.background?.is_blur

        // The comparison above must use the old group, so the new value is stored only after it is
        // computed.
        fragment.viewModel.getListMessage()
        fragment.neGroup = value
        fragment.initWidgetChat(value)

        // Widget and list refresh on every update, but the background is reapplied only when its
        // URL or blur flag changed.
        if (!needApply) return

        // A null background or URL leaves the current background in place.
        fragment.neGroup.background?.let { bg ->
            bg.background_url?.let { url ->
                fragment.applyBackgroundChat(url, bg.is_blur)
            }
        }
    }
}
