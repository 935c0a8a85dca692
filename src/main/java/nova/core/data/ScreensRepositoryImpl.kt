/*
 * Implements ScreensRepository by forwarding the screen name to NovaPlayApi. The call is then
 * wrapped with the shared subscribeOnIoWithErrorHandler extension, given the Application, so the
 * work is subscribed on the IO path that helper sets up.
 */
package nova.core.data

import android.app.Application
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.NovaPlayApi
import nova.core.api.response.screen.ScreensResponse
import nova.core.extensions.subscribeOnIoWithErrorHandler

@Singleton
class ScreensRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : ScreensRepository {

    /**
     * The screen name goes through unchanged, and nothing is cached between calls.
     */
    override fun getScreens(screenName: String): Single<ScreensResponse> =
        novaPlayApi.getScreens(screenName).subscribeOnIoWithErrorHandler(application)

}
