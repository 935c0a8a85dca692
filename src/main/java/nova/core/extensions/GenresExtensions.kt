/*
 * Classifies a Genres entry by comparing its id with the fixed ids declared below, so an entry
 * matches at most one check.
 */
package nova.core.extensions

import nova.core.api.response.topic.Genres

fun Genres.isMovie(): Boolean = id == MOVIE_GENRE_ID

fun Genres.isRadio(): Boolean = id == RADIO_GENRE_ID

fun Genres.isBlockAdvertisement(): Boolean = id == BLOCK_ADVERTISEMENT_GENRE_ID

const val MOVIE_GENRE_ID = 139
const val RADIO_GENRE_ID = 152
const val BLOCK_ADVERTISEMENT_GENRE_ID = 153
