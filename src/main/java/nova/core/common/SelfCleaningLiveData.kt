/*
 * LiveData that resets its value to the given default, which is null unless set, whenever it loses
 * its last active observer.
 */
package nova.core.common

import androidx.lifecycle.MutableLiveData

class SelfCleaningLiveData<T>(private val default: T? = null) : MutableLiveData<T>() {
    override fun onInactive() {
        super.onInactive()
        value = default
    }
}
