/*
 * Fetches EPG program data for a video through NovaPlayApi, either for the current date or for an
 * explicit from/to range. Both calls return the API's Single after applying
 * subscribeOnIoWithErrorHandler with the injected Application.
 */
package nova.core.data

import android.app.Application
import io.reactivex.rxjava3.core.Single
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.NovaPlayApi
import nova.core.api.response.programs_epg.AllProgramEPGResponse
import nova.core.extensions.subscribeOnIoWithErrorHandler
import nova.core.utils.DateConverter

@Singleton
class EPGRepositoryImpl @Inject constructor(
    private val application: Application,
    private val novaPlayApi: NovaPlayApi
) : EPGRepository {

    override fun getCurrentProgramsEPG(videoId: String): Single<AllProgramEPGResponse> {
        // The current EPG date is URL-decoded as UTF-8. If that throws
        // UnsupportedEncodingException, the stack trace is printed and null is sent as the date,
        // so the request still goes out.
        val currentDate = try {
            URLDecoder.decode(DateConverter.getCurrentEPGDate(), "UTF-8")
        } catch (encodingException: UnsupportedEncodingException) {
            encodingException.printStackTrace()
            null
        }
        return novaPlayApi.getEPGProgram(
            videoId,
            currentDate,
            null,
            2
        ).subscribeOnIoWithErrorHandler(application)
    }

    override fun getAllProgramsEPG(
        videoId: String,
        from: String,
        to: String
    ): Single<AllProgramEPGResponse> {
        // Unlike the current-date call, from and to are passed through unchanged and the fourth
        // argument is null instead of 2.
        return novaPlayApi
            .getEPGProgram(videoId, from, to, null)
            .subscribeOnIoWithErrorHandler(application)
    }
}
