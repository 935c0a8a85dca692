package se.ixsavel.freetv.nova_bg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallerex.app.network.retrofit.BaseUrlUtil;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.main.MainPortraitActivity;
import se.ixsavel.freetv.nova_bg.ui.main.SplashActivity;
import se.ixsavel.freetv.nova_bg.ui.program.adapter.ProgramsListAdapter;
import stubs.backend.BackendServer;

/**
 * Live TV, a channel's EPG and all programmes A–Z from the app's start, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {

    private static BackendServer backend;
    private FragmentActivity activity;
    private NavController nav;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty(BaseUrlUtil.BASE_URL_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(BaseUrlUtil.BASE_URL_PROPERTY);
    }

    @Before
    public void startApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash).getNextStartedActivity();
        activity = Robolectric.buildActivity(MainPortraitActivity.class, main).setup().get();
        nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    @Test
    public void liveTvPlaysTheChosenChannelWithItsProgrammeNowAndNext() throws Exception {
        openFromDrawer(R.id.nav_live);
        TabLayout tabs = view(R.id.liveTvTabs);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Канал Едно", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());

        tabs.getTabAt(1).select();
        JsonArray programs = get("videos/12/epg?limit=2").getAsJsonArray("programs");
        String now = programs.get(0).getAsJsonObject().get("title").getAsString();
        await(() -> now.equals(text(R.id.live_now_title)));
        assertEquals(programs.get(1).getAsJsonObject().get("title").getAsString(), text(R.id.live_next_title));
        SharedPreferences prefs = activity.getSharedPreferences("KEY", Context.MODE_PRIVATE);
        assertEquals(now, prefs.getString("EPG_TITLE", null));
        assertEquals("Кино Канал", prefs.getString("LIVE_CHANNEL_NAME", null));

        PlayerView player = view(R.id.player_view);
        await(() -> player.getPlayer() != null && player.getPlayer().getCurrentMediaItem() != null);
        assertEquals("https://media.novaplay.example/12/index.m3u8",
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void channelEpgShowsTheWeekWithTodaysNowAndNext() throws Exception {
        openFromDrawer(R.id.nav_live);
        await(() -> view(R.id.epgContainer).getVisibility() == View.VISIBLE);
        click(R.id.live_next_program_today);
        assertEquals(R.id.epgFragment, nav.getCurrentDestination().getId());

        ViewPager days = view(R.id.today_view_pager);
        await(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0);
        assertEquals(activity.getString(R.string.today), days.getAdapter().getPageTitle(0));
        assertTrue(days.getAdapter().getCount() >= 7);
        JsonArray programs = get("videos/11/epg?limit=2").getAsJsonArray("programs");
        idle();
        assertEquals(programs.get(0).getAsJsonObject().get("title").getAsString(), text(R.id.program_today_title_now));
        assertEquals(programs.get(1).getAsJsonObject().get("title").getAsString(), text(R.id.program_today_title_next));
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    public void allProgramsHasAFilterTabEachAndTheLetterIndexJumpsToALetter() {
        openFromDrawer(R.id.nav_programs);
        TabLayout tabs = view(R.id.tabs);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Всички", tabs.getTabAt(0).getText().toString());
        assertEquals("Филми", tabs.getTabAt(2).getText().toString());

        RecyclerView list = view(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertFalse(view(R.id.letter_1).isEnabled());

        click(R.id.letter_17); // Р
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("Разговори", ((ProgramsListAdapter) list.getAdapter()).getItems().get(last).getTitle());
        assertEquals(last, layout.findLastVisibleItemPosition());
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
    }

    private JsonObject get(String path) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).build();
        return JsonParser.parseString(HttpClient.newHttpClient()
                .send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private void openFromDrawer(int id) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(id, 0);
        idle();
        assertEquals(id, nav.getCurrentDestination().getId());
    }

    private Fragment currentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) currentFragment().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the backend calls run on other threads. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
