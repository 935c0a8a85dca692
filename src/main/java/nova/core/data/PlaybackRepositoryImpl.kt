/*
 * Keeps playbacks in memory in a map keyed by String. setPlaybacks swaps in the caller's own map
 * instance and getPlaybacks returns the live map, so changes made by the caller and by addPlayback
 * are shared.
 */
package nova.core.data

import javax.inject.Inject
import javax.inject.Singleton
import nova.core.api.response.Playback

@Singleton
class PlaybackRepositoryImpl @Inject constructor() : PlaybacksRepository {

    private var playbacks = hashMapOf<String, Playback>()

    override fun getPlaybacks(): HashMap<String, Playback> = playbacks

    override fun setPlaybacks(playbacks: HashMap<String, Playback>) {
        this.playbacks = playbacks
    }

    override fun addPlayback(key: String, playback: Playback) =
        getPlaybacks().set(key, playback)
}
