/*
 * Base view model that turns coroutine work and request outcomes into UI signals in two ways:
 * screen states held in a StateModel, where the latest value wins, and ActionData events emitted
 * through a BroadcastEventBus. Work started with launchOnViewModelScope runs on viewModelScope
 * with handlerError attached, so an uncaught UnknownHostException switches screenStateError to
 * NO_INTERNET. The StateModel extensions each replace the state with one ScreenStateObj. The
 * suspend helpers wrap a result, an ApiResponse error code or a message in ActionData and emit it.
 * The member functions at the end offer the same extension calls with the state passed as the
 * first argument.
 */
package com.pribelia.base.chat.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribelia.base.chat.R
import com.pribelia.base.chat.android_utils.StringUtils
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.network.ApiResponse
import com.pribelia.base.chat.type.RequestStatus
import com.pribelia.base.chat.type.ScreenState
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * Starts as EMPTY; in this class only handlerError writes to it.
     */
    val screenStateError = StateModel(ScreenStateObj(ScreenState.EMPTY))

    /**
     * Only sees exceptions that a launched coroutine does not catch, and cancellation is never
     * delivered here. Any throwable other than UnknownHostException is only logged and leaves
     * screenStateError unchanged.
     */
    val handlerError = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        if (throwable is UnknownHostException) {
            Logger.e("NetworkErrorException:NO_INTERNET")
            screenStateError.update(ScreenStateObj(ScreenState.NO_INTERNET))
        } else
            Logger.e("CoroutineExceptionHandler")
    }

    fun launchOnViewModelScope(
        scope: CoroutineContext,
        block: suspend () -> Unit
    ) {
        // In a context sum, later elements replace earlier ones with the same key. So scope can
        // swap the dispatcher, for example to Dispatchers.IO, and handlerError always replaces any
        // handler in scope. A Job in scope would become the parent in place of the view model's
        // job.
        viewModelScope.launch(
            viewModelScope.coroutineContext + scope + handlerError
        ) {
            block.invoke()
        }
    }

    fun <T> StateModel<ScreenStateObj>.postError(value: T? = null) {
        update(ScreenStateObj(ScreenState.ERROR, value))
    }

    fun <T> StateModel<ScreenStateObj>.postErrorOnce(value: T? = null) {
        update(ScreenStateObj(ScreenState.ERROR, value))
    }

    fun StateModel<ScreenStateObj>.postData() {
        update(ScreenStateObj(ScreenState.DATA))
    }

    fun StateModel<ScreenStateObj>.postDoing() {
        update(ScreenStateObj(ScreenState.LOADING))
    }

    fun StateModel<ScreenStateObj>.postEmpty() {
        update(ScreenStateObj(ScreenState.EMPTY))
    }

    fun StateModel<ScreenStateObj>.postLoadMore() {
        update(ScreenStateObj(ScreenState.LOAD_MORE))
    }

    fun StateModel<ScreenStateObj>.setDoing() {
        update(ScreenStateObj(ScreenState.LOADING))
    }

    fun <T> StateModel<T>.post(value: T) {
        update(value)
    }

    @JvmName("setDoingT")
    suspend fun <T> setDoingT(it: BroadcastEventBus<ActionData<T>>) {
        it.postEvent(ActionData.DOING())
    }

    @JvmName("setInitT")
    suspend fun <T> setInitT(it: BroadcastEventBus<ActionData<T>>) {
        it.postEvent(ActionData.INIT())
    }

    /**
     * Suspends until every current collector of the bus has received the event.
     */
    suspend fun <T> postError(
        evenBus: BroadcastEventBus<ActionData<T>>,
        it: ApiResponse<T>? = null
    ) {
        // A null response yields ERROR built from its defaults only.
        val messageError =
            if (it != null) {
                when (it.errorCode) {
                    RequestStatus.NO_INTERNET_CONNECTION.value -> ActionData.ERROR(
                        StringUtils.getString(R.string.not_have_internet_please_check_your_connection),
                        RequestStatus.NO_INTERNET_CONNECTION,
                        0
                    )

                    RequestStatus.ERROR_CLIENT.value -> ActionData.ERROR(
                        StringUtils.getString(R.string.common_error_unknown),
                        RequestStatus.ERROR_CLIENT,
                        0
                    )

                    // A cancelled request carries a reason but no message.
                    RequestStatus.CANCEL_REQUEST.value -> ActionData.ERROR(
                        error = null,
                        reason = RequestStatus.CANCEL_REQUEST,
                        0
                    )

                    // FORBIDDEN is reported with the NO_PERMISSION reason, so collectors cannot
                    // tell the two apart.
                    RequestStatus.NO_PERMISSION.value, RequestStatus.FORBIDDEN.value -> ActionData.ERROR(
                        StringUtils.getString(R.string.no_permission_error),
                        RequestStatus.NO_PERMISSION,
                        0
                    )

                    // Unauthorized responses show the generic unknown-error text rather than a
                    // message of their own.
                    RequestStatus.UNAUTHORIZED.value -> ActionData.ERROR(
                        StringUtils.getString(R.string.common_error_unknown),
                        RequestStatus.UNAUTHORIZED,
                        0
                    )

                    else -> {
                        // Unlisted codes use the response message, falling back to the generic
                        // text when it is null or empty, and give no reason.
                        val msg = it.message
                        ActionData.ERROR(if (msg.isNullOrEmpty()) StringUtils.getString(R.string.common_error_unknown) else msg)
                    }
                }
            } else ActionData.ERROR()
        evenBus.postEvent(messageError)
    }

    suspend fun <T> postFinish(evenBus: BroadcastEventBus<ActionData<T>>) {
        evenBus.postEvent(ActionData.FINISHED<T>())
    }

    suspend fun <T> postErrorMsg(evenBus: BroadcastEventBus<ActionData<T>>, error: String? = null) {
        evenBus.postEvent(ActionData.ERROR(error))
    }

    /**
     * data may be null; the SUCCESS event then carries null.
     */
    suspend fun <T> postSuccess(
        evenBus: BroadcastEventBus<ActionData<T>>,
        data: T? = null
    ) {
        evenBus.postEvent(ActionData.SUCCESS(data))
    }

    suspend fun <T> postResult(
        evenBus: BroadcastEventBus<ActionData<T>>,
        result: ApiResponse<T>
    ) {
        // Only the presence of data decides the branch. For example, data = null with an unlisted
        // errorCode and an empty message ends as ERROR with the generic unknown text.
        if (result.data != null)
            postSuccess(evenBus, result.data)
        else
            postError(evenBus,result)
    }

    @Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
    suspend fun <T> setError(
        mBehaviorSharedFlow: BroadcastEventBus<ActionData<T>>,
        throwable: String? = null
    ) {
        mBehaviorSharedFlow.postEvent(ActionData.ERROR(throwable))
    }

    // Call forms used by the view models: launch without a context, and the post helpers with the
    // state passed as the first argument.
    fun launchOnViewModelScope(block: suspend () -> Unit) = launchOnViewModelScope(EmptyCoroutineContext, block)

    /**
     * An extension receiver compiles to the first parameter, so without JvmName this and the
     * postError extension would share the JVM signature postError(StateModel, Object) and clash.
     */
    @JvmName("postErrorTo")
    fun <T> postError(state: StateModel<ScreenStateObj>, value: T? = null) = state.postError(value)

    @JvmName("postErrorOnceTo")
    fun <T> postErrorOnce(state: StateModel<ScreenStateObj>, value: T? = null) = state.postErrorOnce(value)

    @JvmName("postDataTo")
    fun postData(state: StateModel<ScreenStateObj>) = state.postData()

    /**
     * Renamed for the same signature clash with the post extension.
     */
    @JvmName("postTo")
    fun <T> post(state: StateModel<T>, value: T) = state.post(value)
}
