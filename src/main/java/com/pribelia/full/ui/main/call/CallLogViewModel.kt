/*
 * Loads call logs, fills in each entry's partner name, avatar and missed state, and merges runs of
 * same-day calls with one partner into single entries. The result, optionally cut down to missed
 * incoming calls, is posted through callLogScreenState and the groupCallLogs bus. getCallLogs and
 * deleteLogs both reset groupNum, enrich with updateNeCallLogs, regroup with groupCallLogs, filter
 * and post. listFullLogs keeps the enriched, ungrouped list, and single-entry deletion picks from
 * it by the groupNum stamped during grouping. Opening a call's info screen looks the group up
 * locally first and falls back to the server.
 */
package com.pribelia.full.ui.main.call

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.base.StateModel
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.network.ResultData
import com.pribelia.base.chat.util.DateTimeUtils
import com.pribelia.base.chat.util.isNull
import com.pribelia.full.R
import com.pribelia.full.basechat.BaseSDKViewModel
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.full.model.CallInfoModel
import com.pribelia.full.ui.main.chat.BaseChatFragmentDirections
import com.pribelia.lite.entity.ui.call.NeCallLog
import com.pribelia.lite.entity.ui.group.NeGroup
import com.pribelia.lite.network.model.request.CallLogDeleteRequest
import com.pribelia.lite.repository.CallLogRepository
import com.pribelia.lite.repository.CallingRepository
import com.pribelia.lite.repository.GroupRepository
import com.pribelia.lite.repository.SocketRepository
import com.pribelia.lite.repository.base.State
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * groupRepository and navigationDispatcher are plain constructor parameters here, so the methods
 * below reach them through the base class.
 */
@HiltViewModel
@ExperimentalCoroutinesApi
class CallLogViewModel @Inject constructor(
    socketRepository: SocketRepository,
    private val callLogRepository: CallLogRepository,
    groupRepository: GroupRepository,
    private val callingRepository: CallingRepository,
    navigationDispatcher: Dispatcher<(NavController) -> Unit>
) : BaseSDKViewModel(socketRepository, groupRepository, navigationDispatcher) {

    /**
     * Starts at INIT, then moves through doing, error, empty or data as loads and deletions report
     * their states.
     */
    val callLogScreenState = StateModel(ScreenStateObj.INIT())
    /**
     * Running group counter. It is reset to -1 before each regrouping, so the first group of a run
     * gets 0 and every group in that run gets a distinct number.
     */
    private var groupNum: Long = -1
    /**
     * Set only from merged loads and from deletion results. Its entries are the same objects
     * groupCallLogs stamps with groupNum, which deletedCallLogs relies on.
     */
    private var listFullLogs: List<NeCallLog> = mutableListOf()

    /**
     * Receives the grouped and filtered list after every successful load or deletion.
     */
    val groupCallLogs = SingleShotEventBus<List<NeCallLog>>()
    val callLogsByUser = BroadcastEventBus<List<NeCallLog>>()
    var cacheCallLogs: Pair<Int, List<NeCallLog>?> = Pair(-1, null)

    private fun getGroupInfoFromServer(
        neCallLog: NeCallLog,
        callbackError: (String?) -> Unit
    ) {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            // The partner is the first callee other than this user when this user placed the call,
            // otherwise the caller. A missing or unparsable caller id yields no partner.
            val callPartnerId = if (neCallLog.callerId == null) {
                null
            } else if (neCallLog.callerId?.toLongOrNull() == getUserId) {
                neCallLog.calleeIds?.filter {
                    it.toLongOrNull() != getUserId
                }?.firstOrNull()?.toLongOrNull()
            } else {
                neCallLog.callerId?.toLongOrNull()
            }
            // With no partner to check, the error callback gets an empty message.
            if (callPartnerId == null) {
                callbackError("")
                return@launch
            }
            // A success without data is reported like a missing partner. Only a success with data
            // opens the info screen, built from the server group.
            when (val checkGroup = checkGroup(callPartnerId)) {
                is ResultData.Success -> {
                    val groupInfoResponse = checkGroup.data
                    if (groupInfoResponse == null) {
                        callbackError("")
                    } else {
                        Logger.d("group exits")
                        val group = convertToNeGroup(groupInfoResponse)
                        navigationDispatcher.emit { nav ->
                            nav.navigateIfSafe(
                                BaseChatFragmentDirections.openInfo(
                                    CallInfoModel(
                                        neGroup = group,
                                        neCallLog = neCallLog,
                                        isFromCallLog = true
                                    )
                                )
                            )
                        }
                    }
                }
                is ResultData.Failed -> {
                    Logger.d("group not exits in server")
                    callbackError(checkGroup.message)
                }
                else -> {
                    Logger.e("start chat error $checkGroup")
                    callbackError(null)
                }
            }
        }
    }

    // Merges consecutive calls of the same day with the same partner and miss-call state into one entry
    private suspend fun groupCallLogs(listSource: List<NeCallLog>): List<NeCallLog> =
        suspendCancellableCoroutine { continuation ->
            val listRes = mutableListOf<NeCallLog>()

            // Logs are split by year before day of year, so the same calendar day in different
            // years stays apart. A missing createAt is parsed as 0.
            val listByYear = listSource.groupBy {
                Calendar.YEAR.let { day ->
                    DateTimeUtils.parseCalenderFromString(it.createAt ?: 0L)?.get(day)
                }
            }
            val listByDay =
                listByYear.flatMap {
                    it.value.groupBy { log ->
                        Calendar.DAY_OF_YEAR.let { day ->
                            DateTimeUtils.parseCalenderFromString(log.createAt ?: 0L)?.get(day)
                        }
                    }.values
                }

            // Within one day, a log joins the current group only if it has the same partnerName
            // and missed state as that group's first log. For example, A missed, A missed, A
            // answered, B, A missed gives four entries numbered 0, 0, 1, 2, 3, starting from -1.
            listByDay.forEach { logs ->
                val listGroup = mutableListOf<NeCallLog>()
                var oldLog: NeCallLog? = null
                logs.forEach { log ->
                    if (log.partnerName == oldLog?.partnerName) {
                        // The same partner with a different missed state starts a new group. On a
                        // day's first log, oldLog is null, so this branch also opens the first
                        // group even when partnerName is null.
                        if (oldLog?.isMissCall != log.isMissCall) {
                            groupNum++
                            listGroup.add(log)
                            oldLog = log
                        } else {
                            // The merged log is not added to the result. It is appended to a fresh
                            // copy of the group head's callLogGroup instead.
                            listGroup[listGroup.size - 1].callLogGroup =
                                listGroup[listGroup.size - 1].callLogGroup.toMutableList()
                                    .apply {
                                        add(log)
                                    }
                        }
                    } else {
                        groupNum++
                        listGroup.add(log)
                        oldLog = log
                    }
                    // Merged logs get the head's number too, so a whole group shares one groupNum.
                    log.groupNum = groupNum
                }
                listRes.addAll(listGroup)
            }
            // The work runs synchronously inside the suspend block. The cancellation handler only
            // prints the stack trace.
            continuation.resume(listRes) { it.printStackTrace() }
        }

    private fun updateNeCallLogs(listRefresh: List<NeCallLog>): List<NeCallLog> {
        // Ids from all logs go into one lookup, duplicates included, so partner info is fetched
        // with a single repository call.
        val userIds = listRefresh.flatMap { log ->
            (log.calleeIds.orEmpty() + listOfNotNull(log.callerId)).map { it.toLongOrNull() ?: 0 }
        }
        // Caller and callee ids that cannot be parsed as numbers are sent as 0.
        val listUser = callingRepository.getListPartnerInfoById(userIds.toTypedArray())
        val myId = this.getUserId
        val listRes = listRefresh.map { log ->
            // The partner is the last callee other than this user, or the caller when this user
            // is the only callee.
            val calleeId =
                (log.calleeIds?.lastOrNull { it.toLongOrNull() != myId } ?: log.callerId)?.toLongOrNull() ?: 0
            // Example: this user is 5, calleeIds are 5 and 7 and the caller is 9. The partner is
            // 7. With calleeIds only 5, the partner is the caller 9.
            val userName = listUser?.find { it.id == calleeId }
            // A new log is built, and only the listed fields are carried over. isMissCall is true
            // whenever this user's id is not in acceptIds, so outgoing calls count as missed too.
            // That is why the missed filters also exclude calls placed by this user.
            NeCallLog(
                callId = log.callId,
                groupId = log.groupId,
                mediaType = log.mediaType,
                callerId = log.callerId,
                calleeIds = log.calleeIds,
                acceptIds = log.acceptIds,
                startAt = log.startAt,
                stopAt = log.stopAt,
                createAt = log.createAt,
                partnerName = userName?.getDisplayName,
                partnerAvatar = userName?.avatar,
                acceptAt = log.acceptAt,
                connectedAt = log.connectedAt,
                isMissCall = log.acceptIds?.contains(myId.toString()) != true
            )
        }
        return listRes
    }

    private var callLogsJob: Job? = null

    /**
     * isMissCall picks the Missed tab filter: only missed entries whose caller is not this user.
     * Otherwise every grouped entry is posted.
     */
    fun getCallLogs(isMissCall: Boolean) {
        // The latest request is the one shown: the All tab's sync runs its parent's (the Missed tab's) load first.
        callLogsJob?.cancel()
        callLogsJob = viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            // Each emitted state is regrouped from scratch, so groupNum restarts for every
            // emission.
            callLogRepository.getCallLogs().collect { state ->
                groupNum = -1
                val data = when (state) {
                    is State.SuccessMerged -> {
                        val updateLogs = updateNeCallLogs(state.data)
                        // Local results are shown but not stored, so until a merged result
                        // arrives, listFullLogs keeps its previous contents.
                        listFullLogs = updateLogs
                        groupCallLogs(updateLogs)
                    }
                    is State.SuccessLocal -> groupCallLogs(updateNeCallLogs(state.data))

                    is State.Loading -> {
                        // Loading and error states only update the screen state. The event bus
                        // keeps its last list.
                        callLogScreenState.postDoing()
                        return@collect
                    }
                    is State.Error -> {
                        callLogScreenState.postError(state.message)
                        return@collect
                    }
                    else -> return@collect
                }

                val listPostData = mutableListOf<NeCallLog>()
                data.forEach {
                    // The filter applies to group heads. Merged members share the head's partner
                    // and missed state.
                    if (isMissCall) {
                        if (it.isMissCall && it.callerId?.toLongOrNull() != getUserId)
                            listPostData.add(it)
                    } else {
                        listPostData.add(it)
                    }
                }

                if (listPostData.isNull()) {
                    callLogScreenState.postEmpty()
                } else {
                    callLogScreenState.postData()
                }

                // The list is posted after the screen state, including when it is empty.
                groupCallLogs.postEvent(listPostData)
            }
        }
    }

    /**
     * Deletes the whole group that the tapped entry stands for, looked up in listFullLogs.
     */
    fun deletedCallLogs(entry: NeCallLog, isMissCall: Boolean) {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {

            // A log matches on groupNum, partner name and the weekday of createAt. If no merged
            // load has filled listFullLogs, nothing matches and deleteLogs posts an error.
            val selectedLogs = listFullLogs.filter { log ->
                DateTimeUtils.parseCalenderFromString(log.createAt ?: 0)
                    ?.get(Calendar.DAY_OF_WEEK) ==
                        DateTimeUtils.parseCalenderFromString(entry.createAt ?: 0)
                    ?.get(Calendar.DAY_OF_WEEK) &&
                        log.groupNum == entry.groupNum && log.getPartnerName ==
                        entry.getPartnerName
            }
            deleteLogs(selectedLogs, isMissCall)
        }
    }

    /**
     * Deletes every call of the loaded logs, or in the missed-call view only the calls shown there
     * (missed and not placed by the current user).
     */
    fun deleteAllCallLogs(isMissCall: Boolean) {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            // In the All view, every loaded log is passed. In the Missed view, only missed calls
            // not placed by this user are passed.
            deleteLogs(listFullLogs.filter { !isMissCall || (it.isMissCall && it.callerId?.toLongOrNull() != getUserId) }, isMissCall)
        }
    }

    private suspend fun deleteLogs(selectedLogs: List<NeCallLog>, isMissCall: Boolean) {
        // Call ids are sent comma-separated, and a null id becomes an empty item, as in "a,,b".
        val ids = selectedLogs.map { it.callId ?: "" }.joinToString(",")
        // An empty selection, or a single log without a callId, produces an empty string and ends
        // in the generic server error without a request.
        if (ids.isNotEmpty()) {
            val request = CallLogDeleteRequest(ids)
            callLogRepository.deleteCallLog(request).collect { state ->
                when (state) {
                    is State.SuccessLocal, is State.SuccessMerged -> {
                        when (state) {
                            is State.SuccessMerged -> state.data
                            is State.SuccessLocal -> state.data
                            else -> listOf()
                        }.let {
                            // The repository's returned list replaces listFullLogs and is
                            // regrouped exactly as in getCallLogs. Here the event is posted before
                            // the screen state.
                            groupNum = -1
                            listFullLogs = updateNeCallLogs(it)
                            val listOut = groupCallLogs(listFullLogs)
                            val listPostData = mutableListOf<NeCallLog>()
                            listOut.forEach { log ->
                                if (isMissCall) {
                                    if (log.isMissCall && log.callerId?.toLongOrNull() != getUserId)
                                        listPostData.add(log)
                                } else {
                                    listPostData.add(log)
                                }
                            }
                            groupCallLogs.postEvent(listPostData)
                            if (listPostData.isNotEmpty()) {
                                callLogScreenState.postData()
                            } else {
                                callLogScreenState.postEmpty()
                            }
                        }
                    }
                    is State.Loading -> {
                        callLogScreenState.postDoing()
                    }
                    is State.Error -> {
                        callLogScreenState.postError(state.message)
                    }
                    else -> {
                    }
                }
            }
        } else {
            // This error is also posted for an empty selection.
            callLogScreenState.postError(StringUtils.getString(R.string.error_server_msg))
        }
    }

    /**
     * Entries without a groupId report an error with a null message. A group found in the local
     * database is shown with only the call partner as its member.
     */
    fun gotoChatInfoDialog(
        entry: NeCallLog,
        callbackError: (String?) -> Unit
    ) {
        viewModelScope.launch(viewModelScope.coroutineContext + getPostExecutionThread.io + handlerError) {
            if (entry.groupId.isNullOrBlank()) {
                callbackError(null)
            } else {
                val groupDb = entry.groupId?.let { groupRepository.getGroupDbById(it) }
                // When the group is not stored locally, the server path derives the partner again
                // and checks the group there.
                if (groupDb == null) {
                    //get group from server
                    return@launch getGroupInfoFromServer(entry, callbackError)
                } else {
                    groupRepository.convertDBToNeGroup(groupDb).let { group ->
                        val userId = if (entry.callerId == null) {
                            null
                        } else if (entry.callerId?.toLongOrNull() == getUserId) {
                            entry.calleeIds?.filter {
                                it.toLongOrNull() != getUserId
                            }?.firstOrNull()?.toLongOrNull()
                        } else {
                            entry.callerId?.toLongOrNull()
                        }
                        // The partner is derived the same way as in getGroupInfoFromServer.
                        if (userId != null) {
                            val userResponse = callingRepository.getPartnerInfoById(userId)
                            userResponse?.let {
                                // Members are replaced only when the partner lookup returns
                                // something. Otherwise the stored members stay.
                                group.members = listOf(userResponse)
                            }
                            navigationDispatcher.emit { nav ->
                                nav.navigateIfSafe(
                                    BaseChatFragmentDirections.openInfo(
                                        CallInfoModel(
                                            neGroup = group,
                                            neCallLog = entry,
                                            isFromCallLog = true
                                        )
                                    )
                                )
                            }
                        } else {
                            callbackError(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Navigation is emitted as a lambda and runs only when a receiver applies it to a
     * NavController.
     */
    fun gotoNewCallDialog() {
        navigationDispatcher.emit {
            it.navigateIfSafe(
                ActionOnlyNavDirections(R.id.new_call)
            )
        }
    }

    /**
     * Passes the chosen group and the video flag to the call action through the same navigation
     * dispatcher.
     */
    fun makeCall(_neGroup: NeGroup, isVideoEnable: Boolean) {
        navigationDispatcher.emit {
            val action =
                NewCallDialogDirections.makeCall(
                    _neGroup,
                    isVideoEnable
                )
            it.navigateIfSafe(action)
        }
    }

}
