/*
 * Collects API responses from a contact lookup and turns each one into a recent-search row, which
 * it appends to a shared result list. A successful response becomes a type 5 row holding the
 * registered user's id, name, avatar and phone. Any other response becomes a type 6 row that holds
 * only the typed query as a phone number with the country code applied.
 */
package com.pribelia.full.ui.main.contact

import android.content.Context
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.full.ui.main.contact.adapter.RecentSearchAdapter
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.network.model.response.RegisterContact
import com.pribelia.lite.util.getPhoneWithCountryCode
import kotlinx.coroutines.flow.FlowCollector

internal class SearchLocalContactCollector<T>(
    private val result: MutableList<RecentSearchAdapter.SubNeItem>,
    private val query: String,
    private val context: Context,
    private val viewModel: ContactViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val data = value as ApiResponse<RegisterContact>
        if (data is ApiResponseSuccess) {
            // If the success carries no data, a row is still added with every user field null.
            result.add(
                RecentSearchAdapter.SubNeItem(
                    _neUser = NeUser(
                        id = data.data?.id,
                        username = data.data?.fullName,
                        avatar = data.data?.profileUrl,
                        phone = data.data?.phone
                    ),
                    _type = 5
                )
            )
        } else {
            // No registered contact found: list the typed number with the country code applied
            result.add(
                RecentSearchAdapter.SubNeItem(
                    _neUser = NeUser(
                        phone = query.getPhoneWithCountryCode(
                            context,
                            viewModel.getPreferences.countryNameCode
                        )
                    ),
                    _type = 6
                )
            )
        }
    }
}
