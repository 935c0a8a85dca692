/*
 * Holds the module and a provider for the database. get() resolves the database first, then passes
 * it through the static helper to the module's providesVideosDao, whose result is checked and must
 * not be null.
 */
package nova.core.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nova.core.db.data.WatchHistoryVideoDao;
import nova.core.db.repository.WatchHistoryDatabase;

/**
 * Factory for the watch-history DAO; the database is fetched from its provider on each call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomModule_ProvidesVideosDaoFactory implements Factory<WatchHistoryVideoDao> {
  private final RoomModule module;

  private final Provider<WatchHistoryDatabase> databaseProvider;

  public RoomModule_ProvidesVideosDaoFactory(RoomModule module,
      Provider<WatchHistoryDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WatchHistoryVideoDao get() {
    // databaseProvider.get() runs before the module method. Under the module's singleton binding
    // it returns the shared database, so every DAO comes from that one instance rather than from a
    // new database.
    return providesVideosDao(module, databaseProvider.get());
  }

  public static RoomModule_ProvidesVideosDaoFactory create(RoomModule module,
      Provider<WatchHistoryDatabase> databaseProvider) {
    return new RoomModule_ProvidesVideosDaoFactory(module, databaseProvider);
  }

  public static WatchHistoryVideoDao providesVideosDao(RoomModule instance,
      WatchHistoryDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.providesVideosDao(database));
  }
}
