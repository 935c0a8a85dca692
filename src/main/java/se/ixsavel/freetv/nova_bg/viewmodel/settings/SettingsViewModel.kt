/*
 * Backs the settings screen: the Wi-Fi-only streaming flag is read from the repository once at
 * construction, and changes are written straight back. A successful deletion-code request is
 * passed to onSuccess for requestProfileDeletionCode. An HTTP 428 failure goes to
 * hasRecurringSubscription as a success value, not an error, so observers can tell a blocked
 * deletion apart from other failures.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.settings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import nova.core.data.CommonRepository
import nova.core.extensions.lazyFast
import nova.core.viewmodels.RxAndroidViewModel
import retrofit2.HttpException
import javax.inject.Inject

class SettingsViewModel @Inject constructor(application: Application,
                                            commonRepository: CommonRepository)
    : RxAndroidViewModel(application, commonRepository) {

    val onlyWiFiStreamEnabled: MutableLiveData<Boolean> by lazyFast { MutableLiveData<Boolean>() }
    val requestProfileDeletionCode: MutableLiveData<Boolean> by lazyFast { MutableLiveData<Boolean>() }
    val hasRecurringSubscription: MutableLiveData<Boolean> by lazyFast { MutableLiveData<Boolean>() }

    init {
        // Set synchronously with value during construction, so observers get the stored flag as
        // soon as they attach.
        onlyWiFiStreamEnabled.value = commonRepository.getWifiStreamEnabled()
    }

    fun setWifiStream(isEnabled: Boolean) {
        // Only persists the flag; onlyWiFiStreamEnabled is not updated here.
        commonRepository.setWifiStreamEnabled(isEnabled)
    }

    fun requestProfileDeletion() {
        progress.postValue(true)
        val disposable = commonRepository.requestProfileDeletionCode().subscribe({
            onSuccess(requestProfileDeletionCode, true)
        }, {
            handleProfileDeletionError(it)
        })
        addDisposable(disposable)
    }

    private fun handleProfileDeletionError(error: Throwable) {
        // 428 Precondition Required: the user still has a recurring subscription
        if (error is HttpException && error.code() == 428) {
            onSuccess(hasRecurringSubscription, true)
        } else {
            onError(error.message)
        }
    }
}
