/*
 * Robolectric tests that start the app, open screens from the navigation drawer and check what
 * they show against JSON fetched straight from the backend with get(). startApp runs before each
 * test, so each test begins with a freshly started activity and its nav controller. Lists, tabs
 * and the player fill in asynchronously, so each check first waits with await or idle before
 * reading views.
 */
package se.ixsavel.freetv.nova_bg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static se.ixsavel.freetv.nova_bg.TestApp.await;
import static se.ixsavel.freetv.nova_bg.TestApp.click;
import static se.ixsavel.freetv.nova_bg.TestApp.idle;
import static se.ixsavel.freetv.nova_bg.TestApp.openFromDrawer;
import static se.ixsavel.freetv.nova_bg.TestApp.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import se.ixsavel.freetv.nova_bg.AgainstBackend;
import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.TestApp;
import se.ixsavel.freetv.nova_bg.ui.program.adapter.ProgramsListAdapter;

/**
 * Live TV, a channel's EPG and all programmes A–Z from the app's start, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest extends AgainstBackend {

    /**
     * Set anew before each test; text() and every view lookup read from it.
     */
    private FragmentActivity activity;
    /**
     * Used to confirm which destination a click navigated to.
     */
    private NavController nav;

    @Before
    public void startApp() {
        activity = TestApp.start().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /**
     * Runs at xhdpi density; the text-size check below reads the expected size from the same
     * resources rather than using a pixel literal.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void liveTvPlaysTheChosenChannelWithItsProgrammeNowAndNext() throws Exception {
        openFromDrawer(activity, R.id.nav_live);
        TabLayout tabs = view(activity, R.id.liveTvTabs);
        // Tabs appear only after channel data loads, so the count is awaited before any tab is
        // read.
        await(() -> tabs.getTabCount() == 3);
        TextView firstTab = (TextView) tabs.getTabAt(0).getCustomView();
        assertEquals("Канал Едно", firstTab.getText().toString());
        // The 0.5f tolerance absorbs rounding between the resolved dimension and the view's float
        // text size.
        assertEquals(activity.getResources().getDimension(nova.core.R.dimen.text_nano_size), firstTab.getTextSize(), 0.5f);
        assertEquals(0, tabs.getSelectedTabPosition());

        // The second tab is expected to be channel 12, matching the EPG path and the saved channel
        // name checked below.
        tabs.getTabAt(1).select();
        // With limit=2 the first programme is the one on now and the second the one on next; those
        // titles are the expected values.
        JsonArray programs = get("videos/12/epg?limit=2").getAsJsonArray("programs");
        String now = programs.get(0).getAsJsonObject().get("title").getAsString();
        await(() -> now.equals(text(R.id.live_now_title)));
        assertEquals(programs.get(1).getAsJsonObject().get("title").getAsString(), text(R.id.live_next_title));
        // The chosen channel and its current title are expected to be saved in the "KEY"
        // preferences file.
        SharedPreferences prefs = activity.getSharedPreferences("KEY", Context.MODE_PRIVATE);
        assertEquals(now, prefs.getString("EPG_TITLE", null));
        assertEquals("Кино Канал", prefs.getString("LIVE_CHANNEL_NAME", null));

        PlayerView player = view(activity, R.id.player_view);
        // Both null checks are needed: the player and its media item are set separately, and
        // reading the URI earlier would fail.
        await(() -> player.getPlayer() != null && player.getPlayer().getCurrentMediaItem() != null);
        assertEquals("https://media.novaplay.example/12/index.m3u8",
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    /**
     * Without a tab change the first channel stays selected, so channel 11's EPG supplies the
     * expected titles.
     */
    @Test
    public void channelEpgShowsTheWeekWithTodaysNowAndNext() throws Exception {
        openFromDrawer(activity, R.id.nav_live);
        // The link is clicked only once the EPG container is visible.
        await(() -> view(activity, R.id.epgContainer).getVisibility() == View.VISIBLE);
        click(activity, R.id.live_next_program_today);
        assertEquals(R.id.epgFragment, nav.getCurrentDestination().getId());

        ViewPager days = view(activity, R.id.today_view_pager);
        await(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0);
        assertEquals(activity.getString(R.string.today), days.getAdapter().getPageTitle(0));
        // At least seven day pages are expected, with today's page first.
        assertTrue(days.getAdapter().getCount() >= 7);
        JsonArray programs = get("videos/11/epg?limit=2").getAsJsonArray("programs");
        // Runs pending work so today's page shows its titles before they are read.
        idle();
        assertEquals(programs.get(0).getAsJsonObject().get("title").getAsString(), text(R.id.program_today_title_now));
        assertEquals(programs.get(1).getAsJsonObject().get("title").getAsString(), text(R.id.program_today_title_next));
    }

    /**
     * Runs with a large-screen layout of 960 by 600 dp.
     */
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    public void allProgramsHasAFilterTabEachAndTheLetterIndexJumpsToALetter() {
        openFromDrawer(activity, R.id.nav_programs);
        TabLayout tabs = view(activity, R.id.tabs);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Всички", tabs.getTabAt(0).getText().toString());
        assertEquals("Филми", tabs.getTabAt(2).getText().toString());

        RecyclerView list = view(activity, R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(0, layout.findFirstVisibleItemPosition());
        // The first index letter is expected to be disabled.
        assertFalse(view(activity, R.id.letter_1).isEnabled());

        click(activity, R.id.letter_17); // Р
        // After the jump the list should be scrolled to its end: its last item is the expected
        // title, it is the last visible row, and the first visible row is past position 0.
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("Разговори", ((ProgramsListAdapter) list.getAdapter()).getItems().get(last).getTitle());
        assertEquals(last, layout.findLastVisibleItemPosition());
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
    }

    /**
     * Sends a blocking GET to baseUrl plus path with no separator added, so baseUrl must end in a
     * slash; a body that is not a JSON object makes getAsJsonObject throw.
     */
    private JsonObject get(String path) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).build();
        return JsonParser.parseString(HttpClient.newHttpClient()
                .send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }
}
