/*
 * Runs the browsing features end to end: each test starts the app through BrowseApp against the
 * backend server, waits until the home has loaded, then taps, scrolls or navigates and waits for
 * texts or adapter counts to appear. Most tests use the base class's server; one builds its own
 * over an edited copy of the catalog data and points the base URL property back at the shared
 * server afterwards. Login state lives in the AccountHandler singleton, so the after-hook logs out
 * whatever a test logged in. BrowseApp's waits run the main looper, so the app's answers arrive
 * between steps.
 */
package se.ixsavel.freetv.nova_bg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.ixsavel.freetv.nova_bg.ui.BrowseApp.waitForText;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallerex.app.network.retrofit.BaseUrlUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;

import nova.core.api.response.topic.Items;
import nova.core.db.data.WatchHistoryVideo;
import nova.core.utils.AccountHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.ixsavel.freetv.nova_bg.AgainstBackend;
import se.ixsavel.freetv.nova_bg.NovaPlayApplication;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.home.HomeFragmentDirections;
import se.ixsavel.freetv.nova_bg.ui.main.MainPortraitActivity;
import se.ixsavel.freetv.nova_bg.viewmodel.MainViewModelMobileApp;

import stubs.backend.BackendServer;

/** The browsing jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest extends AgainstBackend {
    /**
     * app keeps the controller so a test can recreate the activity; activity and screen are then
     * refreshed from it.
     */
    private ActivityController<MainPortraitActivity> app;
    private MainPortraitActivity activity;
    private View screen;

    /** Logs out from the drawer, as the auth state outlives the test's application. */
    @After
    public void logOut() {
        // The singleton outlives each test's application, so a session left open here would carry
        // into the next test.
        if (AccountHandler.Companion.getInstance().isLoggedIn) {
            NavigationView drawer = activity.findViewById(R.id.nav_view);
            drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
            BrowseApp.waitFor(() -> !AccountHandler.Companion.getInstance().isLoggedIn);
        }
    }

    private void openApp() {
        openApp(backend);
    }

    private void openApp(BackendServer server) {
        // BrowseApp.start sets the base URL property to this server's before the launcher activity
        // runs.
        app = BrowseApp.start(server);
        activity = app.get();
        screen = activity.getWindow().getDecorView();
        // The first row title shows the home's rows have begun to arrive.
        waitForText(screen, "Нови епизоди");
        // The home is whole once its subscriptions block has come too.
        waitForText(screen, "Monthly subscription");
    }

    @Test
    public void homeShowsTheRowsOfScreen1WithTheirTopics() {
        openApp();
        assertNotNull(waitForText(screen, "Пътят на север"));
        assertNotNull(waitForText(screen, "Градината, завръщането"));
        assertNotNull(waitForText(screen, "Вечерно шоу"));
    }

    @Test
    public void seeAllFromTheWatchHistoryRowsMore() throws Exception {
        // Twenty watched videos give the watch-history row its "see all".
        Thread insert = new Thread(() -> {
            // The inserts run on a separate thread joined before the app starts, so all twenty
            // videos are stored when home first loads the history.
            for (int i = 1; i <= 20; i++) {
                WatchHistoryVideo video = new WatchHistoryVideo();
                video.setId(i);
                video.setTitle("Гледано " + i);
                video.setDescription("Епизод " + i);
                video.setLabel("");
                // Image and video URLs sit under the server's base URL, so requests for them reach
                // the same server.
                video.setImageUrl(backend.baseUrl() + "images/" + i);
                video.setVideoUrl(backend.baseUrl() + "videos/" + i);
                video.setTopicLink("/videos/" + i);
                video.setDuration("PT30M");
                video.setDate(new Date().toString());
                NovaPlayApplication.injector.productRepository().insert(video);
            }
        });
        insert.start();
        insert.join();
        openApp();
        // Home lays its rows out again on return, with the history the repository has loaded.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        BrowseApp.waitForView(screen, EditText.class);
        activity.onBackPressed();
        BrowseApp.click(screen, activity.getString(R.string.see_all));
        assertNotNull(waitForText(screen, "Гледано 1"));
        RecyclerView grid = activity.findViewById(R.id.see_all_recycler_view);
        // All twenty inserted videos appear in the see-all grid.
        assertEquals(20, grid.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsMatchingTitlesAndShowsTheEmptyState() {
        openApp();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        EditText query = BrowseApp.waitForView(screen, EditText.class);
        query.setText("Градината");
        // The editor action runs the search as the keyboard's search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(waitForText(screen, "Градината, епизод 1"));
        assertNotNull(waitForText(screen, "Градината, завръщането"));

        // A query no title matches shows the empty-state text.
        query.setText("няма такова");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(waitForText(screen, activity.getString(R.string.search_popup_empty_state)));
    }

    @Test
    public void podcastsShowTheirGridFromTheDrawer() {
        openApp();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_podcasts, 0);
        assertNotNull(waitForText(screen, "Разговори за лятото"));
        assertNotNull(waitForText(screen, "Разговори за морето"));
    }

    @Test
    public void brandPageShowsATabPerFilterWithItsItems() {
        openApp();
        BrowseApp.click(screen, "Градината");
        // Home's cards carry the brand's name too: tap it once the show's page has filled in its label.
        TabLayout seasons = BrowseApp.waitForView(screen, TabLayout.class);
        // Two season tabs show the show's page has loaded before its brand label is tapped.
        BrowseApp.waitFor(() -> seasons.getTabCount() == 2);
        BrowseApp.click(screen, "Канал Едно");
        // Waiting for the season tabs to leave the screen makes sure the next TabLayout found is
        // the brand page's filter tabs.
        BrowseApp.waitFor(() -> !seasons.isShown());
        TabLayout filters = BrowseApp.waitForView(screen, TabLayout.class);
        BrowseApp.waitFor(() -> filters.getTabCount() == 2);
        assertNotNull(waitForText(screen, "Градината, епизод 1"));
        // The second filter tab shows that filter's items.
        filters.getTabAt(1).select();
        assertNotNull(waitForText(screen, "Вечерно шоу: най-доброто"));
    }

    @Test
    public void tvShowDetailPagesItsEpisodes() {
        openApp();
        openTvShowDetail();
        assertNotNull(waitForText(screen, "Вечерно шоу с първия гост"));
        RecyclerView episodes = activity.findViewById(R.id.program_detail_recycler_view);
        // Scrolling past the end would ask for another page if one existed; settle gives such a
        // request time to come back before the count is read.
        episodes.scrollBy(0, 1000);
        BrowseApp.settle();
        // Both episodes came in one short page, so scrolling to the end asks for no more.
        assertEquals(2, episodes.getAdapter().getItemCount());
    }

    @Test
    public void tvShowDetailKeepsItsLoadedPagesWhenShownAgain() throws Exception {
        // A separate server whose catalog gives show 32 its 2 episodes plus 23 copies, 25 in all.
        BackendServer server = new BackendServer(0, catalogWithMoreEpisodesOfShow32(23));
        try {
            openApp(server);
            openTvShowDetail();
            // The first page holds 20 episodes; scrolling far past the end loads the other 5, for
            // 25.
            BrowseApp.waitFor(() -> episodeCount() == 20);
            ((RecyclerView) activity.findViewById(R.id.program_detail_recycler_view)).scrollBy(0, 100_000);
            BrowseApp.waitFor(() -> episodeCount() == 25);
            NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
            // Going to search and popping back recreates the detail's views; the count must stay
            // at 25 rather than fall back to the first page.
            nav.navigate(R.id.action_programDetailFragment_to_searchFragment);
            BrowseApp.settle();
            nav.popBackStack();
            BrowseApp.settle();
            assertEquals(25, episodeCount());
        } finally {
            // Stopped in finally so a failed check does not leave the extra server running.
            server.stop();
            // The next test's application takes its services' URL from the setting when it is made.
            System.setProperty(BaseUrlUtil.BASE_URL_PROPERTY, backend.baseUrl());
        }
    }

    private int episodeCount() {
        RecyclerView episodes = activity.findViewById(R.id.program_detail_recycler_view);
        // -1 while the list or its adapter is not there yet, so a wait for a count cannot pass
        // early.
        return episodes == null || episodes.getAdapter() == null ? -1 : episodes.getAdapter().getItemCount();
    }

    /** The stand-in's data with show 32's one season grown by copies of its first episode. */
    private static Path catalogWithMoreEpisodesOfShow32(int more) throws Exception {
        // The accounts file is copied unchanged so logins still work; only the catalog is
        // rewritten in the temp directory handed to the new server.
        Path data = Files.createTempDirectory("catalog");
        Files.copy(Paths.get("stubs", "data", "accounts.json"), data.resolve("accounts.json"));
        JsonObject catalog = JsonParser.parseString(
                Files.readString(Paths.get("stubs", "data", "catalog.json"))).getAsJsonObject();
        JsonArray items = catalog.getAsJsonArray("items");
        JsonArray season = catalog.getAsJsonObject("tv_shows").getAsJsonObject("32").getAsJsonArray("seasons")
                .get(0).getAsJsonObject().getAsJsonArray("episodes");
        // Item 105 serves as the template for the copies; if several items match, the last one
        // wins.
        JsonObject first = null;
        for (JsonElement item : items) {
            if ("105".equals(item.getAsJsonObject().get("id").getAsString())) {
                first = item.getAsJsonObject();
            }
        }
        // With more = 23, n runs from 3 to 25, giving ids 93 to 925 and episode numbers 3 to 25.
        for (int n = 3; n < 3 + more; n++) {
            JsonObject episode = first.deepCopy();
            episode.addProperty("id", "9" + n);
            episode.addProperty("title", "Вечерно шоу, епизод " + n);
            episode.getAsJsonObject("content_details").addProperty("episode_number", n);
            items.add(episode);
            // The season lists its episodes by id, so each entry matches an item added just above.
            season.add("9" + n);
        }
        Files.writeString(data.resolve("catalog.json"), catalog.toString());
        return data;
    }

    @Test
    public void tvShowWithSeasonsLoadsTheChosenSeasonsEpisodesAndClips() {
        openApp();
        BrowseApp.click(screen, "Градината");
        TabLayout seasons = BrowseApp.waitForView(screen, TabLayout.class);
        BrowseApp.waitFor(() -> seasons.getTabCount() == 2);
        // Season 1 first; its second episode's label comes from episode(), the same format the app
        // shows.
        seasons.getTabAt(0).select();
        assertNotNull(waitForText(screen, episode(1, 2)));
        BrowseApp.click(screen, activity.getString(R.string.season_tab_clips));
        assertNotNull(waitForText(screen, "Градината: зад кадър"));
        seasons.getTabAt(1).select();
        View season2 = waitForText(screen, episode(2, 2));
        // Climbs to the season's page inside the view pager, so the clips tab and its text are
        // looked for on season 2's page only, not on the neighbouring page the pager keeps.
        while (!(season2.getParent() instanceof ViewPager)) {
            season2 = (View) season2.getParent();
        }
        // Season 2's one clip has no labels.
        BrowseApp.click(season2, activity.getString(R.string.season_tab_clips));
        assertNotNull(waitForText(season2, "Градината: трейлър на сезон 2"));

        // Recreated on a configuration change, the restored season pages still report to the show's
        // page, which shows the chosen season's header.
        app.recreate();
        activity = app.get();
        screen = activity.getWindow().getDecorView();
        TabLayout restored = BrowseApp.waitForView(screen, TabLayout.class);
        BrowseApp.waitFor(() -> restored.getTabCount() == 2);
        restored.getTabAt(1).select();
        TextView subtitle = activity.findViewById(R.id.collection_view_subtitle);
        BrowseApp.waitFor(() -> subtitle.getText().toString().equals(activity.getString(R.string.season, 2)));
        assertEquals(activity.getString(R.string.season, 2), subtitle.getText().toString());
    }

    private String episode(int season, int number) {
        // For example, episode(1, 2) joins the season 1 string and the episode 2 string with a
        // space.
        return activity.getString(R.string.season, season) + " " + activity.getString(R.string.episode, number);
    }

    @Test
    public void watchLaterAddsAndRemovesABookmark() {
        openApp();
        // Watch later needs a logged-in account; the after-hook logs out again.
        logIn();
        BrowseApp.openMoreMenu(screen, "Пътят на север");
        BrowseApp.choose(activity.getString(R.string.add_to_watch_later));
        // The confirmation appears, and the reopened menu now offers removal instead.
        assertNotNull(waitForText(screen, activity.getString(R.string.added_to_watch_later_message)));
        assertTrue(BrowseApp.openMoreMenu(screen, "Пътят на север")
                .contains(activity.getString(R.string.remove_from_watch_later)));
        // The next page to open gets the same added bookmark from the shared view model.
        openTvShowDetail();
        waitForText(screen, "Вечерно шоу с първия гост");
        // Item 301 appears exactly once in the activity's view model list.
        List<Items> watchLater = new ViewModelProvider(activity).get(MainViewModelMobileApp.class)
                .getWatchLaterItems().getValue();
        assertEquals(1, watchLater.stream().filter(item -> item.getId().equals("301")).count());
    }

    @Test
    public void followAddsTheShowToTheFollows() {
        openApp();
        logIn();
        BrowseApp.openMoreMenu(screen, "Градината");
        BrowseApp.choose(activity.getString(R.string.add_to_follow));
        assertNotNull(waitForText(screen, activity.getString(R.string.added_to_follow_message)));
        assertTrue(BrowseApp.openMoreMenu(screen, "Градината")
                .contains(activity.getString(R.string.remove_from_follow)));
    }

    @Test
    public void shareOpensTheChooserWithTheItemsLink() {
        openApp();
        BrowseApp.openMoreMenu(screen, "Пътят на север");
        BrowseApp.choose(activity.getString(R.string.share));
        // Share starts a chooser that wraps a send intent whose text is the item's link.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.streaming.example/video/patyat-na-sever/301", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** What a tap on a show without seasons does; the stand-in's shows all have seasons. */
    private void openTvShowDetail() {
        // Only id, type and title are set on the show item handed to the detail destination.
        Items show = new Gson().fromJson("{\"id\":\"32\",\"type\":\"tv_show\",\"title\":\"Вечерно шоу\"}", Items.class);
        Navigation.findNavController(activity, R.id.nav_host_fragment)
                .navigate(HomeFragmentDirections.actionNavHomeToProgramDetailFragment(show));
    }

    /** Logs in on the drawer's login screen with an account the stand-in knows. */
    private void logIn() {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_login, 0);
        // Waits for the login form, and after the tap for it to go, which marks the login as done.
        BrowseApp.waitFor(() -> activity.findViewById(R.id.login_email) != null);
        ((EditText) activity.findViewById(R.id.login_email)).setText("viewer@novaplay.example");
        ((EditText) activity.findViewById(R.id.login_password)).setText("viewer12");
        activity.findViewById(R.id.login_button).performClick();
        BrowseApp.waitFor(() -> activity.findViewById(R.id.login_email) == null);
    }
}
