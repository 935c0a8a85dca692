/*
 * Describes one topic entry as read from JSON. It carries identity, content type, title and
 * description, dates kept as raw strings, and nested brands, genres, broadcasts, content details
 * and links. Every constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor.
 */
package nova.core.api.response.topic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import nova.core.data.model.CollectionPageListItem

data class Items(
   @SerializedName("slug") val slug: String = "",
   @SerializedName("id") val id: String = "",
   @SerializedName("type") val type: Type? = null,
   @SerializedName("collection_item") var collectionItem: CollectionPageListItem? = null,
   @SerializedName("category") var category: String? = null,
   @SerializedName("tv_show_id") val tvShowId: Long? = null,
   @SerializedName("brands") val brands: Array<Brands>? = null,
   @SerializedName("title") val title: String = "",
   @SerializedName("description") val description: String? = null,
   @SerializedName("available_to") val availableTo: String? = null,
   @SerializedName("genres") val genres: Array<Genres>? = null,
   @SerializedName("published_at") val publishedAt: String? = null,
   @SerializedName("labels") val labels: Array<Any?>? = null,
   @SerializedName("tags") val tags: Array<String>? = null,
   @SerializedName("start_time") @Expose val startTime: String? = null,
   @SerializedName("broadcasts") @Expose val broadcasts: List<Broadcast?>? = null,
   @SerializedName("content_details") val contentDetails: ContentDetails = ContentDetails(),
   @SerializedName("links") val topicLinks: TopicLinks = TopicLinks(),
) : Serializable {

   /**
    * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
    */
   var parentLayoutTitle: String? = null

   companion object {
      /**
       * Same string as availableTo's JSON key.
       */
      const val TAG_AVAILABILITY: String = "available_to"
      const val TAG_PLAYBACKS: String = "playbacks"
   }

   enum class Type {
      @SerializedName("clip")
      CLIP,
      @SerializedName("episode")
      EPISODE,
      @SerializedName("video")
      VIDEO,
      @SerializedName("season")
      SEASON,
      @SerializedName("tv_show")
      TV_SHOW,
      @SerializedName("tv_show_video")
      TV_SHOW_VIDEO,
      @SerializedName("brand")
      BRAND,
      @SerializedName("content_link")
      CONTENT_LINK,
      @SerializedName("linear")
      LINEAR,
      UNKNOWN
   }

}
