/*
 * The last link of the watch-history chain: it holds the module and a DAO provider. get() resolves
 * the DAO and hands it through the static helper to the module's videosRepository, which rejects a
 * null result.
 */
package nova.core.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nova.core.db.data.WatchHistoryVideoDao;
import nova.core.db.repository.WatchHistoryVideosRepository;

/**
 * Factory for the watch-history repository; the DAO is fetched from its provider on each call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomModule_VideosRepositoryFactory implements Factory<WatchHistoryVideosRepository> {
  private final RoomModule module;

  private final Provider<WatchHistoryVideoDao> watchHistoryVideoDaoProvider;

  public RoomModule_VideosRepositoryFactory(RoomModule module,
      Provider<WatchHistoryVideoDao> watchHistoryVideoDaoProvider) {
    this.module = module;
    this.watchHistoryVideoDaoProvider = watchHistoryVideoDaoProvider;
  }

  @Override
  public WatchHistoryVideosRepository get() {
    return videosRepository(module, watchHistoryVideoDaoProvider.get());
  }

  // create is the static entry point. It only stores both arguments, so no DAO or repository is
  // made until get() is called.
  public static RoomModule_VideosRepositoryFactory create(RoomModule module,
      Provider<WatchHistoryVideoDao> watchHistoryVideoDaoProvider) {
    return new RoomModule_VideosRepositoryFactory(module, watchHistoryVideoDaoProvider);
  }

  public static WatchHistoryVideosRepository videosRepository(RoomModule instance,
      WatchHistoryVideoDao watchHistoryVideoDao) {
    return Preconditions.checkNotNullFromProvides(instance.videosRepository(watchHistoryVideoDao));
  }
}
