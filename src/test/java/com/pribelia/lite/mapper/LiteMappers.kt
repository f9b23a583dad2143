/*
 * A test fixture that builds the lite mapper graph by hand, over a Realm and plain
 * SharedPreferences. The init block comes first, and Kotlin runs init blocks and property
 * initialisers in declaration order, so Utils and Realm are set up before the helper, DbManager
 * and mappers are built. Construction order follows dependency order: attachment mappers feed the
 * message mappers, which feed the group mappers. Every database-backed mapper shares the one db,
 * and store() seeds Realm rows for them to read.
 */
package com.pribelia.lite.mapper

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.pribelia.base.chat.json.JsonSerializerImpl
import com.pribelia.lite.local.db.DbManager
import com.pribelia.lite.entity.ui.user.NeUser
import com.pribelia.lite.local.prefs.PreferencesHelperImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.realm.Realm
import io.realm.RealmModel

/**
 * The lite mappers wired by hand the way the app's DI wires them, over an empty Realm.
 *
 * These tests sit outside src/test/java until lite.local and lite.repository compile (the mappers
 * need DbManager, PreferencesHelperImpl and ChatSecretUtils); then move the folder to
 * src/test/java.
 */
class LiteMappers(app: Application, myId: Long) {
    /**
     * Must stay above the properties: moved below them, the helper and DbManager would be built
     * before Utils and Realm are initialised.
     */
    init {
        Utils.init(app)
        Realm.init(app)
    }

    val json = JsonSerializerImpl(Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build())
    /**
     * Mode 0 is MODE_PRIVATE, in a file named "lite_test".
     */
    val prefs = PreferencesHelperImpl(app.getSharedPreferences("lite_test", 0), json).apply {
        // Mappers that take prefs read the signed-in user from here, so myId is the current user.
        user = NeUser(id = myId, username = "Me")
    }
    val db = DbManager()

    /**
     * Reply and forward bodies get their own set of attachment mappers, apart from those given to
     * Attachment_SK_DB_Mapper.
     */
    private val attachmentReplyForwardSkDb = AttachmentReplyForward_SK_DB_Mapper(
        AttachmentImage_SK_DB_Mapper(), AttachmentAudio_SK_DB_Mapper(), AttachmentVideo_SK_DB_Mapper(),
        AttachmentCall_SK_DB_Mapper(), AttachmentCallGroup_SK_DB_Mapper(), AttachmentFile_SK_DB_Mapper(),
        AttachmentLocation_SK_DB_Mapper(), AttachmentLiveLocation_SK_DB_Mapper(), json, db
    )
    private val attachmentSkDb = Attachment_SK_DB_Mapper(
        AttachmentImage_SK_DB_Mapper(), AttachmentAudio_SK_DB_Mapper(), AttachmentVideo_SK_DB_Mapper(),
        AttachmentCall_SK_DB_Mapper(), AttachmentCallGroup_SK_DB_Mapper(), AttachmentFile_SK_DB_Mapper(),
        AttachmentLocation_SK_DB_Mapper(), AttachmentLiveLocation_SK_DB_Mapper(),
        ReplyForward_SK_DB_Mapper(json, prefs, attachmentReplyForwardSkDb, db),
        AttachmentBackground_SK_DB_Mapper(), AttachmentPinMessage_SK_DB_Mapper(), json, db
    )
    /**
     * Shares attachmentSkDb, so attachments inside messages pass through the same mappers.
     */
    val messageSkDb = Message_SK_DB_Mapper(json, prefs, attachmentSkDb, db)
    val userDbUi = User_DB_UI_Mapper()
    /**
     * The reply-forward UI mapper holds its own nested attachment mappers, separate from the
     * top-level ones passed here.
     */
    private val attachmentDbUi = Attachment_DB_UI_Mapper(
        AttachmentImage_DB_UI_Mapper(), AttachmentCall_DB_UI_Mapper(), AttachmentCallGroup_DB_UI_Mapper(),
        AttachmentAudio_DB_UI_Mapper(), AttachmentVideo_DB_UI_Mapper(), AttachmentFile_DB_UI_Mapper(),
        ReplyForward_DB_UI_Mapper(
            userDbUi,
            ReplyForwardAttachment_DB_UI_Mapper(
                AttachmentImage_DB_UI_Mapper(), AttachmentCall_DB_UI_Mapper(), AttachmentCallGroup_DB_UI_Mapper(),
                AttachmentAudio_DB_UI_Mapper(), AttachmentVideo_DB_UI_Mapper(), AttachmentFile_DB_UI_Mapper(),
                AttachmentLocation_DB_UI_Mapper(), AttachmentLiveLocation_DB_UI_Mapper(), db
            ),
            db
        ),
        AttachmentLocation_DB_UI_Mapper(), AttachmentLiveLocation_DB_UI_Mapper(), AttachmentBackground_DB_UI_Mapper(),
        AttachmentPinMessage_DB_UI_Mapper(), db
    )
    val messageDbUi = Message_DB_UI_Mapper(messageSkDb, userDbUi, json, attachmentDbUi, db, prefs)
    /**
     * groupSkDb and groupDbUi each get their own CurrentGroupCall_SK_DB_Mapper instance.
     */
    val groupSkDb = Group_SK_DB_Mapper(MiniMember_SK_DB_Mapper(), CurrentGroupCall_SK_DB_Mapper(), db)
    val groupDbUi = Group_DB_UI_Mapper(userDbUi, messageDbUi, CurrentGroupCall_SK_DB_Mapper(), db, prefs, json)

    /**
     * Opens the default Realm, inserts or updates all rows in one transaction, and closes it
     * through use; rows with an existing primary key are replaced.
     */
    fun store(vararg rows: RealmModel) = Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction { it.insertOrUpdate(rows.toList()) }
    }
}
