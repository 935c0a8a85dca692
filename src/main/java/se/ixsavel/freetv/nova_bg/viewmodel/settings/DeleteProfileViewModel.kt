/*
 * Deletes a profile in two steps: requestProfileDeletion asks the repository for a deletion code,
 * and deleteUserProfile submits the code the user typed. A successful deletion passes true to
 * onSuccess for deleteUserProfile. Failures whose cause carries the bad-request message count as
 * wrong codes. The counter persists across calls, and the third wrong code posts a resend prompt
 * instead of an error.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.settings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import nova.core.R
import nova.core.data.CommonRepository
import nova.core.data.ErrorResponseConverter
import nova.core.extensions.lazyFast
import nova.core.viewmodels.RxAndroidViewModel
import javax.inject.Inject

/**
 * Number of bad-request failures after which the resend prompt replaces the error message.
 */
const val MAX_DELETE_USER_PROFILE_COUNT_ERRORS = 3

class DeleteProfileViewModel @Inject constructor(application: Application,
                                                 commonRepository: CommonRepository
) : RxAndroidViewModel(application, commonRepository) {

    /**
     * Only the error path changes this counter; a successful deletion does not reset it.
     */
    private var _deleteUserProfileCounter: Int = 0
    val deleteUserProfile: MutableLiveData<Boolean> by lazyFast { MutableLiveData<Boolean>() }
    val displayUserProfileDeletionCodeResend: MutableLiveData<Boolean> by lazyFast { MutableLiveData<Boolean>() }

    fun requestProfileDeletion() {
        progress.postValue(true)
        val disposable = commonRepository.requestProfileDeletionCode().subscribe({
            // A successful code request only clears progress and posts no LiveData value.
            progress.postValue(false)
        }, {
            onError(it.message)
        })
        addDisposable(disposable)
    }

    fun deleteUserProfile(code: String) {
        progress.postValue(true)
        val disposable = commonRepository.deleteUserProfile(code).subscribe({
            onSuccess(deleteUserProfile, true)
        }, {
            handleDeleteProfileError(it)
        })
        addDisposable(disposable)
    }

    private fun handleDeleteProfileError(error: Throwable) {
        var message = error.message
        // Only an error with a cause is checked, so other failures keep their own message and are
        // not counted.
        error.cause?.let {
            if (it.message == ErrorResponseConverter.BAD_REQUEST_MESSAGE) {
                _deleteUserProfileCounter++
                message = getApplication<Application>().resources.getString(R.string.invalid_deletion_code_error)
            }
        }
        // Example: the first and second wrong codes show the invalid-code string. The third makes
        // the counter 3, which clears progress, posts the resend prompt and resets the counter to
        // 0, so the next wrong code counts as 1 again.
        if (_deleteUserProfileCounter == MAX_DELETE_USER_PROFILE_COUNT_ERRORS) {
            progress.postValue(false)
            displayUserProfileDeletionCodeResend.postValue(true)
            _deleteUserProfileCounter = 0
        } else {
            onError(message)
        }
    }
}
