/*
 * Builds an in-memory Room database for each test, gets a repository through RoomModule, and
 * checks that insert replaces by id and that deleteSelected removes only what it is given.
 * LiveData results are read by observing forever, idling the main looper and taking the last value
 * emitted. The database is closed after each test, so no rows carry over between tests.
 */
package nova.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nova.core.db.data.WatchHistoryVideo;
import nova.core.db.repository.WatchHistoryDatabase;
import nova.core.db.repository.WatchHistoryVideosRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The watch-history rules, on Robolectric's SQLite through the Room code room-compiler wrote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WatchHistoryVideosRepositoryTest {

    private WatchHistoryDatabase database;
    private WatchHistoryVideosRepository repository;

    @Before
    public void setUp() {
        // Queries run on the calling thread, so the LiveData values arrive once the main looper idles.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WatchHistoryDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .build();
        // The repository comes from RoomModule's videosRepository with this database's DAO, so
        // that wiring is exercised too.
        repository = new RoomModule(RuntimeEnvironment.getApplication()).videosRepository(database.watchHistoryVideoDao());
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void insertReplacesByIdAndDeleteSelectedRemovesOnlyTheGivenVideos() {
        repository.insert(video(101, "Episode 1"));
        repository.insert(video(102, "Episode 2"));
        // The same id 101 again: the row is replaced, not duplicated, so two rows remain.
        repository.insert(video(101, "Episode 1, watched again"));

        List<WatchHistoryVideo> all = value(repository.findAll());
        assertEquals(2, all.size());
        assertEquals("Episode 1, watched again", value(repository.findById(101)).getTitle());

        // Passes the stored entity as read back, not the object that was inserted.
        repository.deleteSelected(Collections.singletonList(value(repository.findById(101))));

        List<WatchHistoryVideo> left = value(repository.findAll());
        assertEquals(1, left.size());
        assertEquals(102, left.get(0).getId());
        // findById gives null for an id that isn't stored, instead of failing.
        assertNull(value(repository.findById(101)));
    }

    private static WatchHistoryVideo video(int id, String title) {
        // Only the id and title are set; every other field keeps its default.
        WatchHistoryVideo video = new WatchHistoryVideo();
        video.setId(id);
        video.setTitle(title);
        return video;
    }

    private static <T> T value(LiveData<T> liveData) {
        List<T> values = new ArrayList<>();
        // observeForever needs no lifecycle owner; if nothing was emitted after idling, reading
        // the last item throws and fails the test.
        liveData.observeForever(values::add);
        shadowOf(Looper.getMainLooper()).idle();
        return values.get(values.size() - 1);
    }
}
