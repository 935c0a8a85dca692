/*
 * Checks how ItemsClickHandler dispatches a parsed Items by its type: it either calls the
 * full-screen play listener or navigates with one of three configured NavDirections. A
 * NavController subclass records the directions it receives instead of navigating, so no
 * navigation graph is needed. setUp wires the handler, and click clears both records before each
 * call, so every assertion sees only that click's outcome.
 */
package se.ixsavel.freetv.nova_bg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import nova.core.api.response.topic.Items;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Item-type dispatch: videos play, radio opens the radio screen, shows and seasons navigate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemsClickHandlerTest {

    /**
     * Three distinct action ids let the assertions tell the radio, seasons and detail targets
     * apart by equality.
     */
    private final NavDirections radio = new ActionOnlyNavDirections(1);
    private final NavDirections seasons = new ActionOnlyNavDirections(2);
    private final NavDirections detail = new ActionOnlyNavDirections(3);
    private NavDirections navigated;
    private Items played;
    private ItemsClickHandler handler;

    @Before
    public void setUp() {
        NavController navController = new NavController(RuntimeEnvironment.getApplication()) {
            @Override
            public void navigate(@NonNull NavDirections directions) {
                navigated = directions;
            }
        };
        handler = new ItemsClickHandler(navController);
        handler.setRadioDirection(radio);
        handler.setTvShowWithSeasonsDirection(seasons);
        handler.setProgramDetailDirection(detail);
        handler.setFullScreenVideoPlayListener(items -> played = items);
    }

    private NavDirections click(String json) {
        navigated = null;
        played = null;
        handler.handleItemClick(new Gson().fromJson(json, Items.class));
        return navigated;
    }

    @Test
    public void dispatchesByItemType() {
        // An episode is handed to the play listener and navigates nowhere.
        assertNull(click("{\"type\":\"episode\",\"id\":\"7\"}"));
        assertEquals("7", played.getId());
        // A video whose genres include this id goes to the radio screen and is not played.
        assertEquals(radio, click("{\"type\":\"video\",\"genres\":[{\"id\":152}]}"));
        assertNull(played);
        // For tv_show, content_details.has_seasons picks the seasons screen; without it, the next
        // line shows the program detail is chosen.
        assertEquals(seasons, click("{\"type\":\"tv_show\",\"content_details\":{\"has_seasons\":true}}"));
        assertEquals(detail, click("{\"type\":\"tv_show\"}"));
        assertEquals(seasons, click("{\"type\":\"season\"}"));
        // A brand neither navigates nor plays.
        assertNull(click("{\"type\":\"brand\"}"));
        assertNull(played);
    }
}
