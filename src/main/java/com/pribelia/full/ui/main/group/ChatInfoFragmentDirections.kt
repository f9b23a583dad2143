/*
 * Builds the navigation actions that lead away from the chat info screen, each as a NavDirections
 * object pairing a destination action id with a Bundle of arguments. Callers go through the
 * companion factory functions, which return the nested classes typed only as NavDirections, so
 * most of those classes can stay private. Each getArguments call writes model objects as
 * Parcelable or Serializable, depending on which interface the model class implements, and writes
 * flags and strings under fixed keys that the receiving screen must read by the same names.
 * Hand-written equals and hashCode compare the same fields, so two actions built with equal
 * arguments are interchangeable.
 */
package com.pribelia.full.ui.main.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribelia.full.R
import com.pribelia.lite.entity.ui.NeChatInfo
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.entity.ui.media.NeMedia
import com.pribelia.lite.entity.ui.user.NeUser
import java.io.Serializable

/**
 * The private constructor means this outer class is never instantiated; it only serves as a
 * namespace for the direction classes and the companion factories.
 */
class ChatInfoFragmentDirections private constructor() {
    /**
     * Arguments for the add-member action. The defaults mirror the companion factory; isBackToInfo
     * is the one flag that defaults to true.
     */
    private class AddMemberToGroup(
        private val neGroup: NeGroup,
        private val isChangeOwner: Boolean = false,
        private val willLeaveGroup: Boolean = false,
        private val isBackToInfo: Boolean = true,
        private val isAddAdmin: Boolean = false
    ) : NavDirections {
        /**
         * The action id comes from the generated resource class, so renaming the action in the
         * navigation graph requires changing this reference.
         */
        override fun getActionId() = R.id.add_member_to_group


        /**
         * The interface check depends only on the NeGroup class, not on the instance, so every
         * call takes the same branch. If NeGroup implements neither interface, the exception is
         * thrown here, when navigation reads the arguments, not when the direction object is
         * built.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is tested first, so a model class that implements both interfaces is
                // always written as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    result.putParcelable("neGroup", this.neGroup as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                        result.putSerializable("neGroup", this.neGroup as Serializable)
                    } else {
                        throw UnsupportedOperationException(NeGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // Every flag is written even when it holds its default, so the destination always
                // finds an explicit value under each of these four keys.
                result.putBoolean("isChangeOwner", this.isChangeOwner)
                result.putBoolean("willLeaveGroup", this.willLeaveGroup)
                result.putBoolean("isBackToInfo", this.isBackToInfo)
                result.putBoolean("isAddAdmin", this.isAddAdmin)
                return result
            }

        override fun toString(): String {
            return "AddMemberToGroup(neGroup=" + this.neGroup + ", isChangeOwner=" + this.isChangeOwner + ", willLeaveGroup=" + this.willLeaveGroup + ", isBackToInfo=" + this.isBackToInfo + ", isAddAdmin=" + this.isAddAdmin + ")"
        }

        /**
         * Combines the fields with the usual multiply-by-31 scheme, mapping each Boolean to 1 or
         * 0. For example, with group hash h and flags false, false, true, false, the steps give
         * h*31, h*961, h*29791+1, and finally h*923521+31. Int overflow simply wraps around.
         */
        override fun hashCode(): Int {
            var result = this.neGroup.hashCode()
            result = result * 31 + Integer.valueOf(if (this.isChangeOwner) 1 else 0).hashCode()
            result = result * 31 + Integer.valueOf(if (this.willLeaveGroup) 1 else 0).hashCode()
            result = result * 31 + Integer.valueOf(if (this.isBackToInfo) 1 else 0).hashCode()
            result = result * 31 + Integer.valueOf(if (this.isAddAdmin) 1 else 0).hashCode()
            return result
        }

        /**
         * Checks the same five fields that hashCode uses, which keeps the two consistent. The type
         * check means an AddAdminForGroup with identical fields is never equal to this class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is AddMemberToGroup) {
                if (this.neGroup != other.neGroup) {
                    return false
                }
                if (this.isChangeOwner != other.isChangeOwner) {
                    return false
                }
                if (this.willLeaveGroup != other.willLeaveGroup) {
                    return false
                }
                if (this.isBackToInfo != other.isBackToInfo) {
                    return false
                }
                if (this.isAddAdmin != other.isAddAdmin) {
                    return false
                }
                return true
            }
            return false
        }
    }

    /**
     * Arguments for the QR code action. Both fields are nullable, so the action can be built with
     * no group, no link, or neither.
     */
    private class GenerateQrCode(
        private val neGroup: NeGroup?,
        private val groupLink: String?
    ) : NavDirections {
        override fun getActionId() = R.id.generateQrCode


        override fun getArguments(): Bundle {
                val result = Bundle()
                // When neGroup is null, the nullable cast succeeds and a null value is stored
                // under the key. The key is still present in the bundle.
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    result.putParcelable("neGroup", this.neGroup as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                        result.putSerializable("neGroup", this.neGroup as Serializable?)
                    } else {
                        throw UnsupportedOperationException(NeGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // A null groupLink is stored as a null string under its key rather than being left
                // out.
                result.putString("groupLink", this.groupLink)
                return result
            }

        override fun toString(): String {
            return "GenerateQrCode(neGroup=" + this.neGroup + ", groupLink=" + this.groupLink + ")"
        }

        override fun hashCode(): Int {
            // A null field adds 0 to the hash, so two instances with both fields null hash to 0
            // and compare equal.
            var result = if (this.neGroup != null) this.neGroup.hashCode() else 0
            result = result * 31 + if (this.groupLink != null) this.groupLink.hashCode() else 0
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is GenerateQrCode) {
                if (this.neGroup != other.neGroup) {
                    return false
                }
                if (this.groupLink != other.groupLink) {
                    return false
                }
                return true
            }
            return false
        }
    }

    /**
     * Has the same fields, defaults and bundle keys as AddMemberToGroup and differs only in the
     * action id. isAddAdmin still defaults to false here, so callers must pass it explicitly if
     * they rely on it.
     */
    private class AddAdminForGroup(
        private val neGroup: NeGroup,
        private val isChangeOwner: Boolean = false,
        private val willLeaveGroup: Boolean = false,
        private val isBackToInfo: Boolean = true,
        private val isAddAdmin: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.add_admin_for_group


        override fun getArguments(): Bundle {
                val result = Bundle()
                // Uses the same serialization choice for NeGroup as the other actions, so a change
                // to how NeGroup is serialized affects every action in this file.
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    result.putParcelable("neGroup", this.neGroup as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                        result.putSerializable("neGroup", this.neGroup as Serializable)
                    } else {
                        throw UnsupportedOperationException(NeGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                result.putBoolean("isChangeOwner", this.isChangeOwner)
                result.putBoolean("willLeaveGroup", this.willLeaveGroup)
                result.putBoolean("isBackToInfo", this.isBackToInfo)
                result.putBoolean("isAddAdmin", this.isAddAdmin)
                return result
            }

        override fun toString(): String {
            return "AddAdminForGroup(neGroup=" + this.neGroup + ", isChangeOwner=" + this.isChangeOwner + ", willLeaveGroup=" + this.willLeaveGroup + ", isBackToInfo=" + this.isBackToInfo + ", isAddAdmin=" + this.isAddAdmin + ")"
        }

        override fun hashCode(): Int {
            var result = this.neGroup.hashCode()
            result = result * 31 + Integer.valueOf(if (this.isChangeOwner) 1 else 0).hashCode()
            result = result * 31 + Integer.valueOf(if (this.willLeaveGroup) 1 else 0).hashCode()
            result = result * 31 + Integer.valueOf(if (this.isBackToInfo) 1 else 0).hashCode()
            result = result * 31 + Integer.valueOf(if (this.isAddAdmin) 1 else 0).hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is AddAdminForGroup) {
                if (this.neGroup != other.neGroup) {
                    return false
                }
                if (this.isChangeOwner != other.isChangeOwner) {
                    return false
                }
                if (this.willLeaveGroup != other.willLeaveGroup) {
                    return false
                }
                if (this.isBackToInfo != other.isBackToInfo) {
                    return false
                }
                if (this.isAddAdmin != other.isAddAdmin) {
                    return false
                }
                return true
            }
            return false
        }
    }

    /**
     * Public, unlike the three classes above. neMedia may be null, but neGroup is required.
     */
    class ViewMedia(
        private val neMedia: NeMedia?,
        private val neGroup: NeGroup,
        private val isOpenFromChatMessage: Boolean = false,
        private val isShowMediaForward: Boolean = false
    ) : NavDirections {
        /**
         * Lists all four arguments, which shows up when an action is logged or inspected.
         */
        override fun toString(): String {
            return "ViewMedia(neMedia=" + this.neMedia + ", neGroup=" + this.neGroup + ", isOpenFromChatMessage=" + this.isOpenFromChatMessage + ", isShowMediaForward=" + this.isShowMediaForward + ")"
        }


        /**
         * The nullable neMedia counts as 0 when absent. The remaining fields follow the same
         * multiply-by-31 chaining as the other classes.
         */
        override fun hashCode(): Int {
            var result = if (this.neMedia != null) this.neMedia.hashCode() else 0
            result = result * 31 + this.neGroup.hashCode()
            result = result * 31 + Integer.valueOf(if (this.isOpenFromChatMessage) 1 else 0).hashCode()
            result = result * 31 + Integer.valueOf(if (this.isShowMediaForward) 1 else 0).hashCode()
            return result
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is ViewMedia) {
                if (this.neMedia != other.neMedia) {
                    return false
                }
                if (this.neGroup != other.neGroup) {
                    return false
                }
                if (this.isOpenFromChatMessage != other.isOpenFromChatMessage) {
                    return false
                }
                if (this.isShowMediaForward != other.isShowMediaForward) {
                    return false
                }
                return true
            }
            return false
        }

        override fun getActionId() = R.id.view_media


        /**
         * The two model arguments are checked independently. NeMedia is handled first, so if
         * NeMedia implements neither interface the exception is thrown before neGroup is written.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NeMedia::class.java)) {
                    // A null neMedia passes the nullable cast and is stored as a null value under
                    // its key.
                    result.putParcelable("neMedia", this.neMedia as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(NeMedia::class.java)) {
                        result.putSerializable("neMedia", this.neMedia as Serializable?)
                    } else {
                        throw UnsupportedOperationException(NeMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    result.putParcelable("neGroup", this.neGroup as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                        result.putSerializable("neGroup", this.neGroup as Serializable)
                    } else {
                        throw UnsupportedOperationException(NeGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // The two flags are written last, and their keys must match the names the media
                // screen reads.
                result.putBoolean("isOpenFromChatMessage", this.isOpenFromChatMessage)
                result.putBoolean("isShowMediaForward", this.isShowMediaForward)
                return result
            }
    }

    /**
     * Being a data class, its equality, hashing and string form come from its three constructor
     * properties, so no overrides are written here.
     */
    data class OpenMemberList(
        private val neGroup: NeGroup,
        private val leaderId: Long = 0,
        private val isAdminList: Boolean = false
    ) :
        NavDirections {
        override fun getActionId() = R.id.open_member_list


        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    result.putParcelable("neGroup", this.neGroup as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                        result.putSerializable("neGroup", this.neGroup as Serializable)
                    } else {
                        throw UnsupportedOperationException(NeGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // leaderId is always written, including its default of 0. The receiver cannot tell
                // an explicit 0 from an omitted value.
                result.putLong("leaderId", this.leaderId)
                result.putBoolean("isAdminList", this.isAdminList)
                return result
            }

    }

    /**
     * Carries only a string, so no serialization check is needed. A null imageId is stored as null
     * under its key.
     */
    data class DisplayImage(
        private val imageId: String?
    ) : NavDirections {
        override fun getActionId() = R.id.display_image


        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("imageId", this.imageId)
                return result
            }

    }

    /**
     * neChatInfo is required and written with a non-null cast, while neGroup is optional and
     * written with a nullable cast.
     */
    data class EditInfo(
        private val neChatInfo: NeChatInfo,
        private val neGroup: NeGroup?
    ) :
        NavDirections {
        override fun getActionId() = R.id.edit_info


        override fun getArguments(): Bundle {
                val result = Bundle()
                // If NeChatInfo implements neither interface, this throws before neGroup is
                // considered.
                if (Parcelable::class.java.isAssignableFrom(NeChatInfo::class.java)) {
                    result.putParcelable("neChatInfo", this.neChatInfo as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(NeChatInfo::class.java)) {
                        result.putSerializable("neChatInfo", this.neChatInfo as Serializable)
                    } else {
                        throw UnsupportedOperationException(NeChatInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                // A null neGroup is stored as a null value under its key, so the edit screen must
                // tolerate a missing group.
                if (Parcelable::class.java.isAssignableFrom(NeGroup::class.java)) {
                    result.putParcelable("neGroup", this.neGroup as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(NeGroup::class.java)) {
                        result.putSerializable("neGroup", this.neGroup as Serializable?)
                    } else {
                        throw UnsupportedOperationException(NeGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return result
            }

    }

    /**
     * Arguments for the add-contact action. The user and the className string are both nullable,
     * and the two flags default to false.
     */
    data class AddContactPhone(
        private val neUser: NeUser?,
        private val className: String?,
        private val isChat: Boolean = false,
        private val isAddFromUserInfo: Boolean = false
    ) :
        NavDirections {
        override fun getActionId() = R.id.add_contact_phone


        override fun getArguments(): Bundle {
                val result = Bundle()
                // A null neUser passes the nullable cast and is stored as a null value under its
                // key.
                if (Parcelable::class.java.isAssignableFrom(NeUser::class.java)) {
                    result.putParcelable("neUser", this.neUser as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(NeUser::class.java)) {
                        result.putSerializable("neUser", this.neUser as Serializable?)
                    } else {
                        throw UnsupportedOperationException(NeUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                result.putBoolean("isChat", this.isChat)
                result.putBoolean("isAddFromUserInfo", this.isAddFromUserInfo)
                // Order of writes does not matter, because the bundle is read by key. A null
                // className is stored as a null string.
                result.putString("className", this.className)
                return result
            }

    }

    /**
     * These factories are the public entry points. Returning NavDirections hides which concrete
     * class is built and lets the private classes remain private.
     */
    companion object {
        /**
         * Passes every argument by name, so reordering the constructor parameters cannot silently
         * swap flags here.
         */
        fun addMemberToGroup(
            neGroup: NeGroup,
            isChangeOwner: Boolean = false,
            willLeaveGroup: Boolean = false,
            isBackToInfo: Boolean = true,
            isAddAdmin: Boolean = false
        ): NavDirections =
            AddMemberToGroup(
                neGroup = neGroup,
                isChangeOwner = isChangeOwner,
                willLeaveGroup = willLeaveGroup,
                isBackToInfo = isBackToInfo,
                isAddAdmin = isAddAdmin
            )

        /**
         * Needs no arguments, so the library's action-only directions are used. They carry just
         * the id and supply an empty bundle.
         */
        fun leaveGroup(): NavDirections = ActionOnlyNavDirections(R.id.leave_group)

        /**
         * Forwards both nullable values unchanged. A call with two nulls is accepted and produces
         * a bundle holding two null entries.
         */
        fun generateQrCode(neGroup: NeGroup?, groupLink: String?): NavDirections = GenerateQrCode(neGroup, groupLink)

        /**
         * Passes arguments by position, unlike addMemberToGroup. Because all four flags are
         * Boolean, reordering the constructor parameters would compile and silently mix them up.
         */
        fun addAdminForGroup(
            neGroup: NeGroup,
            isChangeOwner: Boolean = false,
            willLeaveGroup: Boolean = false,
            isBackToInfo: Boolean = true,
            isAddAdmin: Boolean = false
        ): NavDirections = AddAdminForGroup(neGroup, isChangeOwner, willLeaveGroup, isBackToInfo, isAddAdmin)

        /**
         * Forwards arguments by position to ViewMedia, so the parameter order here must match the
         * constructor's order.
         */
        fun viewMedia(
            neMedia: NeMedia?,
            neGroup: NeGroup,
            isOpenFromChatMessage: Boolean = false,
            isShowMediaForward: Boolean = false
        ): NavDirections = ViewMedia(neMedia, neGroup, isOpenFromChatMessage, isShowMediaForward)

        /**
         * A null imageId is accepted and passed straight through to the bundle.
         */
        fun displayImage(imageId: String?): NavDirections = DisplayImage(imageId)

        /**
         * The chat info is required, while the group may be null.
         */
        fun editInfo(neChatInfo: NeChatInfo, neGroup: NeGroup?): NavDirections = EditInfo(neChatInfo, neGroup)

        /**
         * Positional forwarding again; className and the two flags must stay in the same order as
         * the AddContactPhone constructor.
         */
        fun addContactPhone(
            neUser: NeUser?,
            className: String?,
            isChat: Boolean = false,
            isAddFromUserInfo: Boolean = false
        ): NavDirections = AddContactPhone(neUser, className, isChat, isAddFromUserInfo)
    }
}
