/*
 * A Dagger module with a chain of three singleton providers: the database is built once, the DAO
 * is taken from it, and the repository wraps that DAO. Every consumer therefore shares one
 * database.
 */
package nova.core.db;

import android.app.Application;

import androidx.room.Room;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import nova.core.db.data.WatchHistoryVideoDao;
import nova.core.db.repository.WatchHistoryDatabase;
import nova.core.db.repository.WatchHistoryVideosRepository;

/**
 * Watch-history bindings; the Application is passed in at build time because Room needs a context.
 */
@Module
public class RoomModule {

    private final Application application;

    public RoomModule(Application application) {
        this.application = application;
    }

    @Singleton
    @Provides
    public WatchHistoryDatabase providesRoomDatabase() {
        return Room.databaseBuilder(application, WatchHistoryDatabase.class, WatchHistoryDatabase.DATABASE_NAME).build();
    }

    @Singleton
    @Provides
    public WatchHistoryVideoDao providesVideosDao(WatchHistoryDatabase database) {
        return database.watchHistoryVideoDao();
    }

    @Singleton
    @Provides
    public WatchHistoryVideosRepository videosRepository(WatchHistoryVideoDao watchHistoryVideoDao) {
        return new WatchHistoryVideosRepository(watchHistoryVideoDao);
    }
}
