/*
 * Converts mini member records between the socket and DB forms. The DB key combines a group id
 * held on the instance with the member uin and message id. So setGroupId must be called before
 * mapToEntity for each group, and an injected instance shared across groups keeps the last id set.
 */
package com.pribelia.lite.mapper

import com.pribelia.base.chat.mapper.EntityMapper
import com.pribelia.lite.entity.database.group.DbMiniMemberEntity
import com.pribelia.lite.entity.socket.MiniMember
import javax.inject.Inject

class MiniMember_SK_DB_Mapper @Inject constructor() : EntityMapper<DbMiniMemberEntity, MiniMember>  {
    /**
     * Read only by mapToEntity when it builds the key. It is changed only through setGroupId.
     */
    private var groupId: String = ""

    override fun mapToEntity(domain: MiniMember): DbMiniMemberEntity {
        val miniMember = domain
        return DbMiniMemberEntity().apply {
            // For example, group "g1", uin 42 and message "m7" give the key "g1_42_m7".
            key = "${groupId}_${miniMember.uin}_${miniMember.messageId}"
            uin = miniMember.uin
            messageId = miniMember.messageId
            seenAt = "1000"
        }
    }

    override fun mapFromEntity(entity: DbMiniMemberEntity): MiniMember {
        val miniMember = MiniMember()
        val dbMiniMemberEntity = entity
        return miniMember.apply {
            // A null uin becomes 0. The key and seenAt are not carried back into the socket form.
            uin = dbMiniMemberEntity.uin ?: 0L
            messageId = dbMiniMemberEntity.messageId
        }
    }

    fun setGroupId(groupId: String){
        this.groupId = groupId
    }
}
