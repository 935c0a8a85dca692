/*
 * Declares reading, replacing and adding to an in-memory map of playbacks keyed by String.
 */
package nova.core.data

import nova.core.api.response.Playback

interface PlaybacksRepository {
    fun getPlaybacks(): HashMap<String, Playback>
    fun setPlaybacks(playbacks: HashMap<String, Playback>)
    fun addPlayback(key: String, playback: Playback)
}
