/*
 * Contract for fetching program guide data for a video, either over a from and to range given as
 * strings or for current entries only.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Single
import nova.core.api.response.programs_epg.AllProgramEPGResponse

interface EPGRepository {
    fun getAllProgramsEPG(
        videoId: String,
        from: String,
        to: String
    ): Single<AllProgramEPGResponse>

    fun getCurrentProgramsEPG(videoId: String): Single<AllProgramEPGResponse>
}
