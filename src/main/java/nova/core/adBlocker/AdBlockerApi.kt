/*
 * Retrofit probe of a full URL that reports only completion or error.
 */
package nova.core.adBlocker

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET
import retrofit2.http.Url

interface AdBlockerApi {

    @GET
    fun checkAdsByGoogle(@Url url: String): Completable

}
