/*
 * Declares the Room database with its single entity and the abstract DAO getter that Room
 * implements; the schema stands at version 1 and no schema file is exported.
 */
package nova.core.db.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import nova.core.db.data.WatchHistoryVideo;
import nova.core.db.data.WatchHistoryVideoDao;

/**
 * The app's one Room database: the watch history table.
 */
@Database(entities = {WatchHistoryVideo.class}, version = 1, exportSchema = false)
public abstract class WatchHistoryDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "watch_history.db";

    public abstract WatchHistoryVideoDao watchHistoryVideoDao();
}
