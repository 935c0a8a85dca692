/*
 * Moves Single and Completable subscriptions onto the IO scheduler and passes any upstream error
 * through ErrorResponseConverter.mapError with the Application, so subscribers receive the mapped
 * error instead of the raw throwable.
 */
package nova.core.extensions

import android.app.Application
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import nova.core.data.ErrorResponseConverter

fun <T : Any> Single<T>.subscribeOnIoWithErrorHandler(application: Application): Single<T> {
    return subscribeOn(Schedulers.io()).onErrorResumeNext { throwable ->
        Single.error(ErrorResponseConverter.mapError(application, throwable))
    }
}

fun Completable.subscribeOnIoWithErrorHandler(application: Application): Completable {
    return subscribeOn(Schedulers.io()).onErrorResumeNext { throwable ->
        Completable.error(ErrorResponseConverter.mapError(application, throwable))
    }
}
