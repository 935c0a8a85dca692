/*
 * Declares the watch history operations that Room implements as SQL on the watch_history_videos
 * table: two observable reads, one replacing insert and two deletes.
 */
package nova.core.db.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to the watch history. The LiveData queries run off the main thread and emit again
 * after every change of the table; insert and the deletes must be called off the main thread.
 */
@Dao
public interface WatchHistoryVideoDao {

    @Query("SELECT * FROM watch_history_videos")
    LiveData<List<WatchHistoryVideo>> findAll();

    /**
     * Emits null while no entry has this id.
     */
    @Query("SELECT * FROM watch_history_videos WHERE id = :id")
    LiveData<WatchHistoryVideo> findById(int id);

    /**
     * An entry with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WatchHistoryVideo video);

    /**
     * Rows are matched by primary key, so only that field of the passed object matters; an object
     * with no matching row deletes nothing.
     */
    @Delete
    void delete(WatchHistoryVideo video);

    @Delete
    void deleteSelected(List<WatchHistoryVideo> videos);
}
