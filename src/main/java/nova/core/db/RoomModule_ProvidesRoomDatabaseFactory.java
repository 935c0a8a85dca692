/*
 * get() and the static helpers all end in RoomModule.providesRoomDatabase on the module held here.
 * create only stores the module, so nothing is built until get() is called.
 */
package nova.core.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nova.core.db.repository.WatchHistoryDatabase;

/**
 * Factory for the watch-history database; it adds no caching of its own, so the single instance
 * comes from the component wrapping it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomModule_ProvidesRoomDatabaseFactory implements Factory<WatchHistoryDatabase> {
  private final RoomModule module;

  public RoomModule_ProvidesRoomDatabaseFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public WatchHistoryDatabase get() {
    return providesRoomDatabase(module);
  }

  public static RoomModule_ProvidesRoomDatabaseFactory create(RoomModule module) {
    return new RoomModule_ProvidesRoomDatabaseFactory(module);
  }

  public static WatchHistoryDatabase providesRoomDatabase(RoomModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null database.
    return Preconditions.checkNotNullFromProvides(instance.providesRoomDatabase());
  }
}
