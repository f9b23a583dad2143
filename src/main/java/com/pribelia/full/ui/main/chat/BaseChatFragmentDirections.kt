/*
 * Builds the NavDirections objects used to navigate from the chat screen to its related
 * destinations. Each private data class pairs one fixed action ID with a getArguments method that
 * writes its fields into a fresh Bundle under fixed string keys. The companion factories are the
 * only way to get these objects, and they return them typed as plain NavDirections. Model objects
 * are written as Parcelable or Serializable depending on which interface their class implements,
 * and that is checked each time the arguments are built. Because the classes are data classes, two
 * directions built from equal arguments are equal.
 */
package com.pribelia.full.ui.main.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.full.model.CallInfoModel
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.entity.ui.message.NeMessage
import com.pribelia.lite.entity.ui.user.NeUser
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; callers use only the companion
 * factories.
 */
class BaseChatFragmentDirections private constructor() {
    /**
     * Carries an image uri and two flags; isEditInfo is false unless the caller sets it.
     */
    private data class OpenConfirmImage(
        val uri: String,
        val useDrawLocation: Boolean,
        val isEditInfo: Boolean = false
    ) : NavDirections {
        /**
         * Each call returns the same resource ID, so the target of the move depends only on this
         * class, not on its field values.
         */
        override fun getActionId() = R.id.open_confirm_image

        /**
         * Builds a new Bundle on every call, so changing the returned Bundle does not affect the
         * fields or later calls.
         */
        @SuppressLint("WrongConstant")
        override fun getArguments(): Bundle = Bundle().apply {
                // The keys written here are the names the receiving side must read, so renaming
                // one key here breaks that lookup unless the reader is changed too.
                putString("uri", this@OpenConfirmImage.uri)
                putBoolean("useDrawLocation", this@OpenConfirmImage.useDrawLocation)
                putBoolean("isEditInfo", this@OpenConfirmImage.isEditInfo)
            }
    }

    /**
     * Takes only a uri string, which is passed on unchanged under the key "uri".
     */
    private data class GotoPreviewVideoRecord(
        val uri: String
    ) : NavDirections {
        override fun getActionId() = R.id.gotoPreviewVideoRecord

        @SuppressLint("WrongConstant")
        override fun getArguments(): Bundle = Bundle().apply {
                putString("uri", this@GotoPreviewVideoRecord.uri)
            }
    }

    /**
     * neMessage may be null, so a caller can open media selection without an attached message.
     */
    private data class ChooseMedia(
        val isChat: Boolean,
        val neMessage: NeMessage? = null,
        val isSentSos: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.choose_media

        @SuppressLint("WrongConstant")
        override fun getArguments(): Bundle = Bundle().apply {
                // The check runs against the NeMessage class itself, not the instance, so the same
                // branch is taken on every call, whatever neMessage holds.
                if (Parcelable::class.java.isAssignableFrom(NeMessage::class.java)) {
                    this.putParcelable("neMessage", this@ChooseMedia.neMessage)
                } else if (Serializable::class.java.isAssignableFrom(NeMessage::class.java)) {
                    this.putSerializable(
                        "neMessage",
                        this@ChooseMedia.neMessage as Serializable?
                    )
                }
                // The flags are written after the message, but Bundle keys are independent, so the
                // order of these puts does not matter.
                putBoolean("isChat", this@ChooseMedia.isChat)
                putBoolean("isSentSos", this@ChooseMedia.isSentSos)
            }
    }

    /**
     * neMessage is nullable while neGroup is required; the non-null cast for neGroup further down
     * mirrors that.
     */
    private data class OpenMessageFunction(
        val neMessage: NeMessage?,
        val neGroup: NeGroup,
        val fromListPinMessage: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.open_message_function

        @SuppressLint("WrongConstant")
        override fun getArguments(): Bundle = Bundle().apply {
                // A null neMessage is stored as a null value under "neMessage"; the nullable cast
                // in the Serializable branch keeps null from failing the cast.
                if (Parcelable::class.java.isAssignableFrom(NeMessage::class.java)) {
                    this.putParcelable("neMessage", this@OpenMessageFunction.neMessage)
                } else if (Serializable::class.java.isAssignableFrom(NeMessage::class.java)) {
                    this.putSerializable(
                        "neMessage",
                        this@OpenMessageFunction.neMessage as Serializable?
                    )
                } else {
                    // The exception is thrown when the arguments are built, not when the object is
                    // created, so openMessageFunction itself returns normally.
                    throw UnsupportedOperationException("${NeMessage::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                putBoolean("fromListPinMessage", this@OpenMessageFunction.fromListPinMessage)
                // NeGroup goes through the same Parcelable-then-Serializable check; Parcelable
                // wins if the class implements both.
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    this.putParcelable("neGroup", this@OpenMessageFunction.neGroup)
                } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    this.putSerializable("neGroup", this@OpenMessageFunction.neGroup as Serializable)
                } else {
                    throw UnsupportedOperationException("${NeGroup::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * Requires a non-null user, so the Serializable branch casts without a nullable type.
     */
    private data class OpenMentionFunction(
        val neUser: NeUser
    ) : NavDirections {
        override fun getActionId() = R.id.open_mention_function

        @SuppressLint("WrongConstant")
        override fun getArguments(): Bundle = Bundle().apply {
                // If NeUser is neither Parcelable nor Serializable, the else branch throws and no
                // Bundle is returned.
                if (Parcelable::class.java.isAssignableFrom(NeUser::class.java)) {
                    this.putParcelable("neUser", this@OpenMentionFunction.neUser)
                } else if (Serializable::class.java.isAssignableFrom(NeUser::class.java)) {
                    this.putSerializable("neUser", this@OpenMentionFunction.neUser as Serializable)
                } else {
                    throw UnsupportedOperationException("${NeUser::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * Packs an optional media item and a required group together with two display flags that both
     * default to false.
     */
    private data class ViewMedia(
        val neMedia: NeMedia?,
        val neGroup: NeGroup,
        val isOpenFromChatMessage: Boolean = false,
        val isShowMediaForward: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.view_media

        @SuppressLint("WrongConstant")
        override fun getArguments(): Bundle = Bundle().apply {
                // The media check and the group check are separate, so either one can throw when
                // the Bundle is built.
                if (Parcelable::class.java.isAssignableFrom(NeMedia::class.java)) {
                    this.putParcelable("neMedia", this@ViewMedia.neMedia)
                } else if (Serializable::class.java.isAssignableFrom(NeMedia::class.java)) {
                    this.putSerializable("neMedia", this@ViewMedia.neMedia as Serializable?)
                } else {
                    throw UnsupportedOperationException("${NeMedia::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    this.putParcelable("neGroup", this@ViewMedia.neGroup)
                } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    this.putSerializable("neGroup", this@ViewMedia.neGroup as Serializable)
                } else {
                    throw UnsupportedOperationException("${NeGroup::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // The two flags are written only after both model objects have been stored without
                // an exception.
                putBoolean("isOpenFromChatMessage", this@ViewMedia.isOpenFromChatMessage)
                putBoolean("isShowMediaForward", this@ViewMedia.isShowMediaForward)
            }
    }

    /**
     * Both neUser and className may be null; className is stored with putString, which accepts
     * null.
     */
    private data class AddContactPhone(
        val neUser: NeUser?,
        val className: String?,
        val isChat: Boolean = false,
        val isAddFromUserInfo: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.add_contact_phone

        @SuppressLint("WrongConstant")
        override fun getArguments(): Bundle = Bundle().apply {
                // neUser is nullable here, unlike in OpenMentionFunction, so the Serializable
                // branch uses the nullable cast.
                if (Parcelable::class.java.isAssignableFrom(NeUser::class.java)) {
                    this.putParcelable("neUser", this@AddContactPhone.neUser)
                } else if (Serializable::class.java.isAssignableFrom(NeUser::class.java)) {
                    this.putSerializable("neUser", this@AddContactPhone.neUser as Serializable?)
                } else {
                    throw UnsupportedOperationException("${NeUser::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                putBoolean("isChat", this@AddContactPhone.isChat)
                putBoolean("isAddFromUserInfo", this@AddContactPhone.isAddFromUserInfo)
                // className is the last key written and is stored as given, with no check on its
                // content.
                putString("className", this@AddContactPhone.className)
            }
    }

    /**
     * Needs only the group, stored under "neGroup" by the same Parcelable or Serializable rule as
     * the other classes.
     */
    private data class OpenPinMessageList(
        val neGroup: NeGroup
    ) : NavDirections {
        override fun getActionId() = R.id.open_pin_message_list

        @SuppressLint("WrongConstant")
        override fun getArguments(): Bundle = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    this.putParcelable("neGroup", this@OpenPinMessageList.neGroup)
                } else if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    this.putSerializable("neGroup", this@OpenPinMessageList.neGroup as Serializable)
                } else {
                    throw UnsupportedOperationException("${NeGroup::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * Holds only primitives and strings, so no type check is needed; isOpenChat defaults to true
     * and fileType to -1, while the other flags default to false.
     */
    private data class ActionChatToForwardMessageDialog(
        val forwardMediaPath: String?,
        val isShareText: Boolean = false,
        val isOpenChat: Boolean = true,
        val fileType: Int = -1,
        val isShareAction: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.action_Chat_to_ForwardMessageDialog

        @SuppressLint("WrongConstant")
        override fun getArguments(): Bundle = Bundle().apply {
                putString("forwardMediaPath", this@ActionChatToForwardMessageDialog.forwardMediaPath)
                putBoolean("isShareText", this@ActionChatToForwardMessageDialog.isShareText)
                putBoolean("isOpenChat", this@ActionChatToForwardMessageDialog.isOpenChat)
                // fileType is written even when it keeps its default of -1, so the key is always
                // present in the Bundle.
                putInt("fileType", this@ActionChatToForwardMessageDialog.fileType)
                putBoolean("isShareAction", this@ActionChatToForwardMessageDialog.isShareAction)
            }
    }

    /**
     * Wraps a nullable CallInfoModel, stored under "callInfo".
     */
    private data class OpenInfo(
        val callInfo: CallInfoModel?
    ) : NavDirections {
        override fun getActionId() = R.id.open_info

        @SuppressLint("WrongConstant")
        override fun getArguments(): Bundle = Bundle().apply {
                // When callInfo is null, the Parcelable branch stores null under the key, and the
                // Serializable branch casts to Serializable? so null passes through.
                if (Parcelable::class.java.isAssignableFrom(CallInfoModel::class.java)) {
                    this.putParcelable("callInfo", this@OpenInfo.callInfo)
                } else if (Serializable::class.java.isAssignableFrom(CallInfoModel::class.java)) {
                    this.putSerializable("callInfo", this@OpenInfo.callInfo as Serializable?)
                } else {
                    throw UnsupportedOperationException("${CallInfoModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * Each factory passes every argument to the matching constructor by position, so the
     * constructor's own defaults are never used through these calls; only the factory defaults
     * take effect.
     */
    companion object {
        /**
         * For example, openConfirmImage("x", true) yields a Bundle with uri "x", useDrawLocation
         * true and isEditInfo false.
         */
        fun openConfirmImage(
            uri: String,
            useDrawLocation: Boolean,
            isEditInfo: Boolean = false
        ): NavDirections =
            OpenConfirmImage(
                uri,
                useDrawLocation,
                isEditInfo
            )

        fun gotoPreviewVideoRecord(uri: String): NavDirections = GotoPreviewVideoRecord(uri)

        /**
         * isChat has no default and must always be given; neMessage and isSentSos default to null
         * and false.
         */
        fun chooseMedia(
            isChat: Boolean,
            neMessage: NeMessage? = null,
            isSentSos: Boolean = false
        ): NavDirections = ChooseMedia(
            isChat,
            neMessage,
            isSentSos
        )

        /**
         * The parameter is named model here but is stored under the key "callInfo".
         */
        fun openInfo(model: CallInfoModel?): NavDirections = OpenInfo(model)

        /**
         * Argument order matches the constructor: message, group, then the pin-list flag.
         */
        fun openMessageFunction(
            neMessage: NeMessage?,
            neGroup: NeGroup,
            fromListPinMessage: Boolean = false
        ): NavDirections = OpenMessageFunction(neMessage, neGroup, fromListPinMessage)

        fun openMentionFunction(neUser: NeUser): NavDirections = OpenMentionFunction(neUser)

        /**
         * A null neMedia is allowed, but neGroup must be non-null.
         */
        fun viewMedia(
            neMedia: NeMedia?,
            neGroup: NeGroup,
            isOpenFromChatMessage: Boolean = false,
            isShowMediaForward: Boolean = false
        ): NavDirections = ViewMedia(neMedia, neGroup, isOpenFromChatMessage, isShowMediaForward)

        /**
         * className is forwarded as given, including null.
         */
        fun addContactPhone(
            neUser: NeUser?,
            className: String?,
            isChat: Boolean = false,
            isAddFromUserInfo: Boolean = false
        ): NavDirections = AddContactPhone(neUser, className, isChat, isAddFromUserInfo)

        /**
         * Returns a direction whose arguments hold only the given group.
         */
        fun openPinMessageList(neGroup: NeGroup): NavDirections = OpenPinMessageList(neGroup)

        /**
         * For example, calling with only a path gives isShareText false, isOpenChat true, fileType
         * -1 and isShareAction false.
         */
        fun actionChatToForwardMessageDialog(
            forwardMediaPath: String?,
            isShareText: Boolean = false,
            isOpenChat: Boolean = true,
            fileType: Int = -1,
            isShareAction: Boolean = false
        ): NavDirections =
            ActionChatToForwardMessageDialog(forwardMediaPath, isShareText, isOpenChat, fileType, isShareAction)
    }
}
