/*
 * Forwards every watch history call unchanged to the DAO handed to its constructor, adding no
 * caching, threading or checks, so each method keeps the DAO's behaviour and thread rules.
 */
package nova.core.db.repository;

import androidx.lifecycle.LiveData;

import java.util.List;

import nova.core.db.data.WatchHistoryVideo;
import nova.core.db.data.WatchHistoryVideoDao;

/**
 * The screens' access to the watch history. Callers run insert and the deletes off the main
 * thread; the LiveData lookups may be observed from it.
 */
public class WatchHistoryVideosRepository {

    private final WatchHistoryVideoDao watchHistoryVideoDao;

    /**
     * Nothing here opens the database; the caller supplies a DAO, and a null one fails only on the
     * first call.
     */
    public WatchHistoryVideosRepository(WatchHistoryVideoDao watchHistoryVideoDao) {
        this.watchHistoryVideoDao = watchHistoryVideoDao;
    }

    public LiveData<List<WatchHistoryVideo>> findAll() {
        return watchHistoryVideoDao.findAll();
    }

    public LiveData<WatchHistoryVideo> findById(int id) {
        return watchHistoryVideoDao.findById(id);
    }

    /**
     * Replaces the entry with the same id, if there is one.
     */
    public void insert(WatchHistoryVideo video) {
        watchHistoryVideoDao.insert(video);
    }

    public void delete(WatchHistoryVideo video) {
        watchHistoryVideoDao.delete(video);
    }

    public void deleteSelected(List<WatchHistoryVideo> videos) {
        // The list goes to the DAO as it is, so every element is matched by primary key.
        watchHistoryVideoDao.deleteSelected(videos);
    }
}
