/*
 * Builds shareable links: each ShareData subtype fills one positional path pattern and prefixes
 * the shared host, and ShareManager decides which subtype to create.
 */
package nova.core.share

private const val LINK_HOST = "https://play.streaming.example/"

private const val SINGLE_VIDEO_PATH = "video/%1\$s/%2\$s"

private const val TV_SHOW_PATH = "tvshow/%1\$s/%2\$s"

/**
 * Season links join show id and season id with a dot, e.g. slug "s", show 7 and season "3" give
 * "tvshow/s/7.3".
 */
private const val SEASON_PATH = "tvshow/%1\$s/%2\$s.%3\$s"

/**
 * Episodes use the same path shape as single videos, so an episode link is built like a video
 * link.
 */
private const val EPISODE_PATH = "video/%1\$s/%2\$s"

sealed class ShareData {

    abstract fun assemble(): String

    data class VideoUrl(val slug: String, val videoId: String) : ShareData() {
        override fun assemble(): String = LINK_HOST + SINGLE_VIDEO_PATH.format(slug, videoId)
    }

    data class TvShowUrl(val slug: String, val tvShowId: String) : ShareData() {
        override fun assemble(): String = LINK_HOST + TV_SHOW_PATH.format(slug, tvShowId)
    }

    data class SeasonUrl(val slug: String, val tvShowId: Long?, val seasonId: String) : ShareData() {
        override fun assemble(): String = LINK_HOST + SEASON_PATH.format(slug, tvShowId, seasonId)
    }

    data class EpisodeUrl(val slug: String, val episodeId: String) : ShareData() {
        override fun assemble(): String = LINK_HOST + EPISODE_PATH.format(slug, episodeId)
    }
}
