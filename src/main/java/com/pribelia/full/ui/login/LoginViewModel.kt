/*
 * Login-screen view model that asks the repository to log in with a phone number, loads the
 * country list, fetches an app token and sends navigation commands. Each repository call collects
 * a flow in a coroutine on the IO dispatcher with the base class's handlerError added. Results are
 * not returned to callers; they are posted to the event buses below, which the UI observes.
 * Navigation is sent as a lambda over a NavController through the injected dispatcher.
 */
package com.pribelia.full.ui.login

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.hbb20.CCPCountry
import com.pribelia.base.chat.base.ActionData
import com.pribelia.base.chat.base.BaseViewModel
import com.pribelia.base.chat.base.BroadcastEventBus
import com.pribelia.base.chat.base.SingleShotEventBus
import com.pribelia.base.chat.base.StateModel
import com.pribelia.base.chat.logger.Logger
import com.pribelia.base.chat.model.ScreenStateObj
import com.pribelia.base.chat.network.ApiResponseSuccess
import com.pribelia.full.R
import com.pribelia.full.dispatchers.Dispatcher
import com.pribelia.full.extensions.navigateIfSafe
import com.pribelia.lite.entity.ui.NeCountryData
import com.pribelia.lite.hilt.executor.PostExecutionThread
import com.pribelia.lite.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val postExecutionThread: PostExecutionThread,
    private val navigationDispatcher: Dispatcher<(NavController) -> Unit>,
) : BaseViewModel() {
    val screenState = StateModel(ScreenStateObj.INIT())
    val loginAction = BroadcastEventBus<ActionData<String>>()
    val getCountryDataObservable = SingleShotEventBus<List<NeCountryData>>()


    fun clickOpenOTP(phoneNumber: String) {
        Logger.e("OTP phone number == $phoneNumber")
        // Adds the IO dispatcher and handlerError to the scope's own context, so the job still
        // ends when viewModelScope is cancelled.
        viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {
            // The in-progress state goes to loginAction before the request starts. After that,
            // each emission from login posts either success or that response's message as an
            // error.
            setDoingT(loginAction)
            authRepository.login(phoneNumber).collect {
                if(it is ApiResponseSuccess) {
                    postSuccess(loginAction)
                } else {
                    postErrorMsg(loginAction, it.message)
                }

            }
        }
    }

    fun getCountryListData() {
        viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {
             authRepository.getCountryList().collect {
                 when(it) {
                     is ApiResponseSuccess -> {
                         // A success whose data or listCountry is null posts nothing, so observers
                         // get no list for that emission.
                         it.data?.listCountry?.let { list->
                             val countries = list.map { entity ->
                                 NeCountryData(
                                     entity.country.countryName,
                                     entity.country.countryCodeName,
                                     entity.countryCode,
                                 )
                             }.toList()
                             // Posted once for each successful emission, using the server's
                             // country name, code name and phone code.
                             getCountryDataObservable.postEvent(countries)
                         }

                     }
                     else -> {
                         // fall back to the library's built-in country list
                         val countries =
                             CCPCountry.getLibraryMasterCountriesEnglish().map { country->
                                 NeCountryData(
                                     country.name,
                                     country.nameCode,
                                     country.phoneCode,
                                 )
                             }.toList()
                         // Any non-success response posts the library's English master list, built
                         // with the same field order as the server mapping.
                         getCountryDataObservable.postEvent(countries)
                     }
                 }
            }
        }
    }


    fun getSession() {
        viewModelScope.launch(viewModelScope.coroutineContext + postExecutionThread.io + handlerError) {
            // Collects only to run the flow; every emitted value is discarded here.
            authRepository.getAppToken().collect()
        }
    }

    fun openCountryList() {
        // The lambda runs later against whatever NavController receives it from the dispatcher.
        navigationDispatcher.emit {
            it.navigateIfSafe(
                ActionOnlyNavDirections(
                    R.id.open_country_list
                )
            )
        }
    }

    /**
     * Despite its name, this follows the open_otp action.
     */
    fun openMain() {
        navigationDispatcher.emit {
            it.navigateIfSafe(
                ActionOnlyNavDirections(
                    R.id.open_otp
                )
            )
        }
    }
}
