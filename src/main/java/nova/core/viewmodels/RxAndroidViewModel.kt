/*
 * Holds LiveData for empty state, error and progress that all subclasses share, and ties RxJava
 * subscriptions to the view model's lifetime. Each subscription passed to addDisposable is
 * disposed in onCleared. onSuccess and onError post their value and then turn progress off.
 */
package nova.core.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import nova.core.data.CommonRepository

abstract class RxAndroidViewModel(application: Application, val commonRepository: CommonRepository) : AndroidViewModel(application) {

    val emptyState = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
    val progress = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear() disposes every registered subscription but keeps the container usable.
        disposables.clear()
    }

    protected fun <T> onSuccess(source: MutableLiveData<T>, value: T) {
        // postValue delivers on the main thread, so these helpers can be called from background
        // callbacks.
        source.postValue(value)
        progress.postValue(false)
    }

    protected fun onError(errorMessage: String?) {
        error.postValue(errorMessage)
        progress.postValue(false)
    }
}
