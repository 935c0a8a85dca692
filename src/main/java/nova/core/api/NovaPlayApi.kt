/*
 * Declares the Retrofit service for the backend. Each method maps to a path from
 * NovaPlayApiEndpoints and fills its placeholders and query keys from the constants declared
 * beside them. Reads return RxJava Single and several writes return Completable, so a request is
 * sent only when the result is subscribed to. deleteUserProfile takes a deletion code as its
 * confirm_delete query value, and requestProfileDeletionCode is a separate POST with no arguments.
 */
package nova.core.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import nova.core.api.NovaPlayApiEndpoints.BOOKMARK_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.EPG_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.FILTER_SCREENS_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.FOLLOW_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.PLAYBACK_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.REQUEST_DELETE_PROFILE_CODE_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.SCREENS_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.SEARCH_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.STREAMS_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.SUBSCRIPTIONS_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.TOPICS_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.TV_SHOW_CLIPS_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.TV_SHOW_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.TV_SHOW_VIDEOS_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.USER_PROFILE_ENDPOINT
import nova.core.api.NovaPlayApiEndpoints.VIDEO_ENDPOINT
import nova.core.api.response.Bookmark
import nova.core.api.response.Follow
import nova.core.api.response.Playback
import nova.core.api.response.programs_epg.AllProgramEPGResponse
import nova.core.api.response.screen.ScreensResponse
import nova.core.api.response.streams.StreamsResponse
import nova.core.api.response.subscriptions.Subscriptions
import nova.core.api.response.topic.Items
import nova.core.api.response.topic.TopicResponse
import nova.core.api.response.tv_show.Clip
import nova.core.api.response.tv_show.CollectionResponse
import nova.core.api.response.tv_show.Episode

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NovaPlayApi {

    @GET(SCREENS_ENDPOINT)
    fun getScreens(@Path(SCREEN_PATH) screenNumber: String): Single<ScreensResponse>

    /**
     * Uses the same path as getScreens and only adds the filter_id query. The overload that
     * follows also sends item_id.
     */
    @GET(FILTER_SCREENS_ENDPOINT)
    fun getFilterScreens(
        @Path(SCREEN_PATH) screenNumber: String,
        @Query(FILTER_ID_PARAM) filterId: String,
    ): Single<ScreensResponse>

    @GET(FILTER_SCREENS_ENDPOINT)
    fun getFilterScreens(
        @Path(SCREEN_PATH) screenNumber: String,
        @Query(FILTER_ID_PARAM) filterId: String,
        @Query(ITEM_ID_PARAM) itemId: String
    ): Single<ScreensResponse>

    @GET(SEARCH_ENDPOINT)
    fun getSearchResult(@Query(Q_PARAM) searchQuery: String): Single<ScreensResponse>

    /**
     * The topicPath value is inserted without escaping, so it must already be URL-safe and begin
     * with "/". The endpoint has no slash after "v2", so "/x" gives "/api/v2/x".
     */
    @GET(TOPICS_ENDPOINT)
    fun getTopics(
            @Path(TOPIC_PATH, encoded = true) topicPath: String,
            @Query(OFFSET_PARAM) offset: Int,
            @Query(LIMIT_PARAM) limit: Int
    ): Single<TopicResponse>

    /**
     * Sends arbitrary query pairs in place of offset and limit. Retrofit URL-encodes each key and
     * value because the map is not marked as encoded.
     */
    @GET(TOPICS_ENDPOINT)
    fun getTopics(
        @Path(TOPIC_PATH, encoded = true) topicPath: String,
        @QueryMap queryParams: Map<String, String>
    ): Single<TopicResponse>

    /**
     * tvShowId is inserted without escaping, so any slashes in it stay as path separators.
     */
    @GET(TV_SHOW_ENDPOINT)
    fun getTvShow(
        @Path(TV_SHOW_ID_PATH, encoded = true) tvShowId: String,
        @QueryMap params: Map<String, String>
    ): Single<CollectionResponse>

    @GET(TV_SHOW_VIDEOS_ENDPOINT)
    fun getTvShowAllVideos(
        @Path(TV_SHOW_ID_PATH, encoded = true) tvShowId: String,
        @Query(OFFSET_PARAM) offset: Int,
        @Query(LIMIT_PARAM) limit: Int
    ): Single<List<Episode>>

    @GET(VIDEO_ENDPOINT)
    fun getVideo(
        @Path(VIDEO_PATH, encoded = true) videoId: String
    ): Single<Items>


    /**
     * When seasonId is null, Retrofit leaves season_id out of the query, so the request carries
     * only the show path.
     */
    @GET(TV_SHOW_CLIPS_ENDPOINT)
    fun getTvShowClips(
            @Path(TV_SHOW_ID_PATH, encoded = true) tvShowId: String,
            @Query(SEASON_ID_PARAM) seasonId: String?
    ): Single<Array<Clip>>


    @GET(STREAMS_ENDPOINT)
    fun getStreams(
        @Path(STREAM_PATH, encoded = true) streamPath: String
    ): Single<List<StreamsResponse>>

    @GET(SUBSCRIPTIONS_ENDPOINT)
    fun getSubscriptions(
        @Query(SUB_GROUP_ID_PARAM) subGroup:Int
    ): Single<Subscriptions>

    @GET(PLAYBACK_ENDPOINT)
    fun getPlaybacks(): Single<ArrayList<Playback>>

    /**
     * A PUT whose video_id and position travel as query values rather than in a body, with
     * position sent as text.
     */
    @PUT(PLAYBACK_ENDPOINT)
    fun addPlayback(
            @Query(VIDEO_ID_PARAM) videoId: String,
            @Query(POSITION_PARAM) position: String,
    ): Single<Playback>

    @GET(FOLLOW_ENDPOINT)
    fun getFollows(): Single<ArrayList<Follow>>

    @PUT(FOLLOW_ENDPOINT)
    fun addFollow(
            @Query(CONTENT_ITEM_ID_PARAM) id: Long,
    ): Single<Follow>


    @DELETE(FOLLOW_ENDPOINT)
    fun deleteFollow(
            @Query(CONTENT_ITEM_ID_PARAM) id: Long,
    ): Completable

    @PUT(BOOKMARK_ENDPOINT)
    fun addBookmark(
            @Query(CONTENT_ITEM_ID_PARAM) videoId: Int,
    ): Single<Bookmark>


    /**
     * Returns a Retrofit Call instead of an Rx type, so nothing is sent until the caller runs
     * execute or enqueue on it.
     */
    @DELETE(BOOKMARK_ENDPOINT)
    fun deleteBookmark(
            @Query(CONTENT_ITEM_ID_PARAM) videoId: Int,
    ): Call<Void>

    @POST(REQUEST_DELETE_PROFILE_CODE_ENDPOINT)
    fun requestProfileDeletionCode(): Completable

    @DELETE(USER_PROFILE_ENDPOINT)
    fun deleteUserProfile(
        @Query(CONFIRM_DELETE_PARAM) deletionCode: String
    ): Completable

    /**
     * fromDate and toDate are inserted without escaping, so they must already be URL-safe. Any of
     * fromDate, toDate or limit that is null is left out of the query.
     */
    @GET(EPG_ENDPOINT)
    fun getEPGProgram(
        @Path(VIDEO_PATH, encoded = true) videoLink: String,
        @Query(FROM_DT_PARAM, encoded = true) fromDate: String?,
        @Query(TO_DT_PARAM, encoded = true) toDate: String?,
        @Query(LIMIT_PARAM) limit : Int?
    ): Single<AllProgramEPGResponse>
}
