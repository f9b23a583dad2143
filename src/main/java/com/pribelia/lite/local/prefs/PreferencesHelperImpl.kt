/*
 * Persists app state in one SharedPreferences file, with each property tied to a fixed key from
 * the companion object. Reads and writes go through the generic getPreference/setPreference pair,
 * or getPreferenceList/setPreferenceList for lists. Primitive values are stored natively. Any
 * other type, including a null, is written as a JSON string by the injected JsonSerializer and
 * parsed back with the reified class. The user record under KEY_PREF_USER backs getUserId and
 * token, and clear removes only that key, while the deep link token lives both in the file and in
 * a MutableStateFlow.
 */
package com.pribelia.lite.local.prefs

import android.content.SharedPreferences

import com.pribelia.base.chat.json.JsonSerializer
import com.pribelia.lite.entity.permission.NePermission
import com.pribelia.lite.entity.socket.Call
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.secret.NePrivateKey
import com.pribelia.lite.entity.ui.theme.NeTheme
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.network.model.response.CampaignResponse
import com.pribelia.lite.network.model.response.SettingResponse
import com.pribelia.lite.sdk.SdkConfig

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

class PreferencesHelperImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer
) {

    /**
     * Falls back to 0 when no user JSON is stored, because the user getter returns null in that
     * case.
     */
    val getUserId: Long
        get() = user?.id ?: 0L

    /**
     * Null whenever no user is stored.
     */
    val token: String?
        get() = user?.token

    // Field for deep link
    val deepLinkToken: MutableStateFlow<String?> =
        MutableStateFlow(sharedPreferences.getString(KEY_DEEP_LINK, null))

    /**
     * Returns the same flow instance as deepLinkToken, which is seeded only once from the stored
     * value when this helper is built, so a later write to the file alone does not reach
     * collectors.
     */
    val deepLinkTokenFlow: MutableStateFlow<String?>
        get() = deepLinkToken

    /**
     * Writes the file first and the flow second, so a collector reacting to the new value already
     * finds it stored; assigning deepLinkToken.value directly would notify observers without
     * persisting anything.
     */
    fun setDeepLinkToken(value: String?) {
        setPreference(KEY_DEEP_LINK, value)
        deepLinkToken.value = value
    }

    // Doubles are kept as their raw long bits
    fun getDouble(preferences: SharedPreferences, key: String, default: Double): Double {
        // The default is converted to bits as well, so a missing key returns exactly the given
        // default, and a stored value such as 1.5 comes back bit for bit with no float rounding.
        return java.lang.Double.longBitsToDouble(preferences.getLong(key, java.lang.Double.doubleToRawLongBits(default)))
    }

    /**
     * Returns the editor without applying it, so the caller must still call apply, as
     * setPreference does.
     */
    fun putDouble(editor: SharedPreferences.Editor, key: String, value: Double): SharedPreferences.Editor {
        return editor.putLong(key, java.lang.Double.doubleToRawLongBits(value))
    }

    /**
     * Reads true until setNew has stored false under the key.
     */
    val isNew: Boolean
        get() = getPreference(KEY_IS_NEW, true) ?: true

    fun setNew() = setPreference(KEY_IS_NEW, false)

    var setting: SettingResponse?
        get() = getPreference(KEY_PREF_SETTING, null)
        set(value) = setPreference(KEY_PREF_SETTING, value)

    /**
     * The SdkConfig() default only steers the read into the JSON branch; its value is discarded,
     * so a missing key yields null.
     */
    var sdkConfig: SdkConfig?
        get() = getPreference(KEY_PREF_SDK, SdkConfig())
        set(value) = setPreference(KEY_PREF_SDK, value)

    /**
     * As with sdkConfig, the NeUser() default is not returned, so a missing key yields null.
     */
    var user: NeUser?
        get() = getPreference(KEY_PREF_USER, NeUser())
        set(value){
            setPreference(KEY_PREF_USER, value)
        }

    var privacySeenEnabled: Boolean
        get() = getPreference(KEY_PREF_PRIVACY_SEEN, false) ?: false
        set(value) = setPreference(KEY_PREF_PRIVACY_SEEN, value)

    var nePermission: NePermission?
        get() = getPreference(KEY_PREF_PERMISSION, NePermission())
        set(permission) = setPreference(KEY_PREF_PERMISSION, permission)

    var neTheme: NeTheme?
        get() = getPreference(KEY_PREF_THEME_COLOR, null)
        set(theme) = setPreference(KEY_PREF_THEME_COLOR, theme)

    var secretKey: NePrivateKey?
        get() = getPreference(KEY_PREF_SECRET, null)
        set(secretKey) = setPreference(KEY_PREF_SECRET, secretKey)


    /**
     * Read with getString directly, which matches what setPreference's String branch writes for a
     * non-null value.
     */
    var networkChange: String?
        get() = sharedPreferences.getString(KEY_IS_NETWORK_CHANGE, null)
        set(networkChange) = setPreference(KEY_IS_NETWORK_CHANGE, networkChange)

    /**
     * A missing key reads as 0, so the getter does not return null despite the nullable type.
     */
    var offCampaignDate: Long?
        get() = getPreference(KEY_OFF_CAMPAIGN_DATE, 0L) ?: 0L
        set(date) = setPreference(KEY_OFF_CAMPAIGN_DATE, date)

    val isNewStickersVersion: Boolean
        get() = getPreference(KEY_NEW_STICKERS, false) ?: false

    fun setNewStickersVersion() = setPreference(KEY_NEW_STICKERS, true)

    /**
     * An IntArray matches none of the primitive branches, so it is stored and parsed back as JSON.
     */
    var currentUserStickers: IntArray?
        get() = getPreference(KEY_CURRENT_LIST_STICKER, null)
        set(stickers) = setPreference(KEY_CURRENT_LIST_STICKER, stickers)

    /**
     * Null when the key is missing, because the default passed in is null.
     */
    var messagesLiveLocation: List<NeMessage>?
        get() = getPreferenceList(KEY_MESSAGES_LIVE_LOCATION, null)
        set(messages) = setPreferenceList(KEY_MESSAGES_LIVE_LOCATION, messages)

    var isContactPermission: Boolean?
        get() = getPreference(KEY_CONTACT_PERMISSION, false)
        set(allow) = setPreference(KEY_CONTACT_PERMISSION, allow)

    var referral: CampaignResponse?
        get() = getPreference(KEY_REFERRAL, null)
        set(value) = setPreference(KEY_REFERRAL, value)

    var latestCallWorker: Call?
        get() = getPreference(KEY_LATEST_CALL_WORKER, null)
        set(callSocket) = setPreference(KEY_LATEST_CALL_WORKER, callSocket)

    var defaultStickerSize: Int
        get() = getPreference(KEY_DEFAULT_STICKER_SIZE, 0) ?: 0
        set(size) = setPreference(KEY_DEFAULT_STICKER_SIZE, size)

    var currentStickerSize: Int
        get() = getPreference(KEY_CURRENT_STICKER_SIZE, 0) ?: 0
        set(size) = setPreference(KEY_CURRENT_STICKER_SIZE, size)

    var userIgnoreOptionUpdate: Boolean
        get() = getPreference(KEY_IGNORE_OPTION_UPDATE, false) ?: false
        set(isCheck) = setPreference(KEY_IGNORE_OPTION_UPDATE, isCheck)

    /**
     * A missing token reads as an empty string rather than null, because the String branch hands
     * the default to getString.
     */
    var fcmToken: String?
        get() = getPreference(KEY_FCM_TOKEN, "")
        set(value) = setPreference(KEY_FCM_TOKEN, value)

    var registerToken: String?
        get() = getPreference(KEY_REGISTER_TOKEN, "")
        set(value) = setPreference(KEY_REGISTER_TOKEN, value)

    // Stored as the plain string, not as JSON
    var countryCode: String?
        get() = sharedPreferences.getString(KEY_COUNTRY_CODE, null)
        set(value) = sharedPreferences.edit().putString(KEY_COUNTRY_CODE, value).apply()

    /**
     * Read as a raw string like countryCode, but written through setPreference instead of a direct
     * putString.
     */
    var countryNameCode: String?
        get() = sharedPreferences.getString(KEY_COUNTRY_NAME_CODE, null)
        set(value) = setPreference(KEY_COUNTRY_NAME_CODE, value)

    var displayMode: Int
        get() = getPreference(KEY_DISPLAY_MODE, 0) ?: 0
        set(value) = setPreference(KEY_DISPLAY_MODE, value)

    /**
     * An empty list when nothing is stored.
     */
    var groupCallJoined: List<String>
        get() = getPreferenceList(KEY_GROUP_CALL_JOINED, null) ?: listOf()
        set(value) = setPreferenceList(KEY_GROUP_CALL_JOINED, value)

    var isAudioOnlyJitsi: Boolean
        get() = getPreference(KEY_GROUP_CALL_JITSI, false) ?: false
        set(value) = setPreference(KEY_GROUP_CALL_JITSI, value)

    // Primitive types are read natively; anything else is read back from JSON (null when missing)
    private inline fun <reified T> getPreference(key: String, defaultValue: T): T? {

        var result: T? = null

        with(sharedPreferences) {
            // The branch is picked by the runtime type of defaultValue, not by T, so a
            // non-primitive or null default always takes the JSON branch. A key must be read
            // through the same branch it was written with, because SharedPreferences throws
            // ClassCastException when the stored kind differs, for example getBoolean on a key
            // that holds a String.
            result = when (defaultValue) {
                is Double -> {
                    @Suppress("UNCHECKED_CAST") (getDouble(
                        this,
                        key,
                        defaultValue as Double
                    ) as? T)
                }
                is Boolean -> {
                    @Suppress("UNCHECKED_CAST") (getBoolean(key, defaultValue as Boolean) as? T)
                }
                is String -> {
                    @Suppress("UNCHECKED_CAST") (getString(key, defaultValue as? String) as? T)
                }
                is Float -> {
                    @Suppress("UNCHECKED_CAST") (getFloat(key, defaultValue as Float) as? T)
                }
                is Int -> {
                    @Suppress("UNCHECKED_CAST") (getInt(key, defaultValue as Int) as? T)
                }
                is Long -> {
                    @Suppress("UNCHECKED_CAST") (getLong(key, defaultValue as Long) as? T)
                }
                else -> {
                    getString(key, null)?.let {
                        // Parses with the reified class of T, which for the user property is
                        // NeUser.
                        jsonSerializer.asObject(it, T::class.java)
                    }
                }
            }
        }

        return result
    }

    private inline fun <reified E : Any?> getPreferenceList(
        key: String,
        defaultValue: List<E>?
    ): List<E>? {
        // The default is overwritten with null when the key is missing, so the elvis on the return
        // line restores it.
        var result = defaultValue

        with(sharedPreferences) {
            result = getString(key, null)?.let {
                jsonSerializer.asList(it, E::class.java)
            }
        }
        return result ?: defaultValue
    }

    private inline fun <reified T> setPreference(key: String, value: T?) {
        // apply writes to disk asynchronously, while the in-memory value is visible to later reads
        // at once.
        with(sharedPreferences.edit()) {
            // Chooses by the runtime type of value; a null matches no typed branch and falls
            // through to the serializer branch.
            when (value) {
                is Double -> {
                    putDouble(this, key, value)
                }
                is Boolean -> {
                    putBoolean(key, value)
                }
                is String -> {
                    putString(key, value)
                }
                is Float -> {
                    putFloat(key, value)
                }
                is Int -> {
                    putInt(key, value)
                }
                is Long -> {
                    putLong(key, value)
                }
                else -> {
                    // T comes from the static type at the call site, for example NeTheme for
                    // neTheme, and that class is passed to the serializer.
                    putString(key, jsonSerializer.asJson(value, T::class.java))
                }
            }.apply()
        }
    }

    private inline fun <reified E : Any?> setPreferenceList(key: String, value: List<E>?) {
        with(sharedPreferences.edit()) {
            // The list is serialized with the element class E, which the matching
            // getPreferenceList call must use to read it back.
            putString(key, jsonSerializer.asJson(value, E::class.java))
            apply()
        }
    }

    /**
     * Removes only the user key and leaves tokens, settings and every other key in place;
     * afterwards getUserId reads 0 and token reads null.
     */
    fun clear() = sharedPreferences.edit().remove(KEY_PREF_USER).apply()

    companion object {

        // These strings are the names under which data is already stored, so renaming one makes
        // existing values unreadable through its property.
        private const val KEY_IS_NEW = "IS_NEW"
        private const val KEY_FCM_TOKEN = "FCM_TOKEN"
        private const val KEY_REGISTER_TOKEN = "REGISTER_TOKEN"

        //SDK
        private const val KEY_PREF_PERMISSION = "PREF_KEY_PERMISSION"
        private const val KEY_PREF_SETTING = "PREF_KEY_SETTING"
        private const val KEY_PREF_THEME_COLOR = "PREF_KEY_THEME_COLOR"
        private const val KEY_PREF_SECRET = "PREF_KEY_SECRET"
        private const val KEY_PREF_SDK = "SDK"

        //USER
        private const val KEY_PREF_USER = "USER"
        private const val KEY_PREF_PRIVACY_SEEN = "PREF_KEY_PRIVACY_SEEN"
        private const val KEY_IS_NETWORK_CHANGE = "IS_NETWORK_CHANGE"
        private const val KEY_OFF_CAMPAIGN_DATE = "OFF_CAMPAIGN_DATE"
        private const val KEY_REFERRAL = "REFERRAL"


        private const val KEY_NEW_STICKERS = "NEW_STICKERS_VERSION"
        private const val KEY_CURRENT_LIST_STICKER = "CURRENT_LIST_STICKER"
        private const val KEY_MESSAGES_LIVE_LOCATION = "MESSAGES_LIVE_LOCATION"
        private const val KEY_CONTACT_PERMISSION = "CONTACT_PERMISSION"
        // The stored name differs from the constant's name, and existing data is found under the
        // string.
        private const val KEY_LATEST_CALL_WORKER = "LATEST_CALL_OBJECT"
        private const val KEY_CURRENT_STICKER_SIZE = "CURRENT_STICKER_SIZE"
        private const val KEY_DEFAULT_STICKER_SIZE = "DEFAULT_STICKER_SIZE"
        private const val KEY_IGNORE_OPTION_UPDATE = "IGNORE_OPTION_UPDATE"
        private const val KEY_COUNTRY_CODE = "COUNTRY_CODE"
        private const val KEY_COUNTRY_NAME_CODE = "COUNTRY_NAME_CODE"
        private const val KEY_DISPLAY_MODE = "PREF_KEY_DISPLAY_MODE"
        private const val KEY_GROUP_CALL_JOINED = "GROUP_CALL_JOINED"
        private const val KEY_DEEP_LINK = "DEEP_LINK"

        private const val KEY_GROUP_CALL_JITSI = "GROUP_CALL_JITSI"
    }
}
