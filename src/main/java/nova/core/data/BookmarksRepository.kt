/*
 * Contract for adding a video bookmark as a Single and deleting one as a Retrofit call.
 */
package nova.core.data

import io.reactivex.rxjava3.core.Single
import nova.core.api.response.Bookmark
import retrofit2.Call

interface BookmarksRepository {

    fun addBookmark(videoId: Int): Single<Bookmark>

    fun deleteBookmark(videoId: Int): Call<Void>
}
