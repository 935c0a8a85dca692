/*
 * Decides whether the ad-blocker check passes and reports the outcome to a Listener.
 * doAdBlockerCheck first signals loading and then either passes at once, for subscribed users or
 * when the remote feature flag is off, or probes the configured URL through AdBlockerApi. Probe
 * results arrive on the main thread. Subscriptions go into a CompositeDisposable that
 * clearDisposables cancels and replaces, so checks still pending then never call their listener.
 */
package nova.core.adBlocker

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import nova.core.data.FirebaseRemoteConfigRepository
import nova.core.utils.AccountHandler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

class AdBlockerManager @Inject constructor() {

    private val firebaseRemoteConfigRepository = FirebaseRemoteConfigRepository
    /**
     * The detection URL is read once here to fix the Retrofit base host. The full URL passed to
     * each probe is read again from the configs at check time.
     */
    private val adBlockerApiManager = AdBlockerApiManager(firebaseRemoteConfigRepository.configs.adBlockerDetectionUrl)
    /**
     * Created on the first probe, with no locking.
     */
    private val adBlockerApi: AdBlockerApi by lazy(LazyThreadSafetyMode.NONE) {
        adBlockerApiManager.retrofitClient.api(AdBlockerApi::class.java)
    }
    private var disposables: CompositeDisposable = CompositeDisposable()

    interface Listener {
        fun onAdBlockCheckLoading()
        fun onAdBlockCheckSuccess()
        fun onAdBlockCheckError(error: Throwable)
    }

    fun doAdBlockerCheck(listener: Listener) {
        listener.onAdBlockCheckLoading()
        val remoteConfigs = firebaseRemoteConfigRepository.configs
        if (!AccountHandler.instance.isSubscribed && remoteConfigs.enableAdBlockerDetectionFeature) {
            // subscribeOn runs the request on the IO scheduler and observeOn delivers the listener
            // callbacks on the main thread, whichever of the two is called first.
            val adBlockerObservable = adBlockerApi.checkAdsByGoogle(remoteConfigs.adBlockerDetectionUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

            disposables.addAll(adBlockerObservable.subscribe({
                listener.onAdBlockCheckSuccess()
            }, { error: Throwable ->
                handleErrors(listener, error)
                // The error is logged after the listener is told, whether or not it was treated as
                // a pass.
                logError(error)
            }))
        } else {
            listener.onAdBlockCheckSuccess()
        }
    }

    fun clearDisposables() {
        disposables.clear()
        disposables = CompositeDisposable()
    }

    /**
     * Only HTTP errors can fail the check. Any other error, such as a timeout or a refused
     * connection, counts as success.
     */
    private fun handleErrors(listener: Listener, error: Throwable) {
        if (error is HttpException) {
            handleHttpError(listener, error)
        } else {
            listener.onAdBlockCheckSuccess()
        }
    }

    /**
     * A 404 from the probe counts as no blocker. Any other HTTP status, such as 403 or 500, is
     * reported to the listener as an error.
     */
    private fun handleHttpError(listener: Listener, error: HttpException) {
        if (error.code() == 404) {
            listener.onAdBlockCheckSuccess()
        } else {
            listener.onAdBlockCheckError(error)
        }
    }

    private fun logError(error: Throwable) {
        FirebaseCrashlytics.getInstance().log(String.format("E/AdBlockerManager: Error in the Ad Blocker request: %1\$s", error))
    }

    @Suppress("unused")
    private fun simulateAdBlockerError(listener: Listener) {
        // After one second it throws an HttpException with status 400 through the same handlers,
        // so the listener receives onAdBlockCheckError and the error is logged.
        val adBlockerObservable: Observable<Void> = Observable.timer(1000, TimeUnit.MILLISECONDS)
            .map<Void> {
                throw HttpException(
                    Response.error<Any>(
                        400,
                        "raw response body as string".toResponseBody("plain/text".toMediaTypeOrNull()),
                    )
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        disposables.addAll(adBlockerObservable.subscribe({
            listener.onAdBlockCheckSuccess()
        }, { error: Throwable ->
            handleErrors(listener, error)
            logError(error)
        }))
    }

}
