/*
 * Builds AlphaIndex on its own, with the application context and no attributes, and feeds it
 * titles starting with Cyrillic letters, Latin letters and a digit. A callback records the item
 * each tapped key hands over, and the checks cover which items were picked and which keys stay
 * enabled or disabled.
 */
package se.ixsavel.freetv.nova_bg.ui.custom.alpha_index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import nova.core.api.response.topic.Items;

import se.ixsavel.freetv.nova_bg.R;

/** The letter index: each letter leads to the first title starting with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlphaIndexTest {

    @Test
    public void aLetterPicksTheFirstTitleWithItAndLettersWithoutTitlesStayOff() {
        AlphaIndex index = new AlphaIndex(RuntimeEnvironment.getApplication(), null);
        List<Items> picked = new ArrayList<>();

        // The list is not sorted, so "first" means first in list order: letter_2 yields "Братя",
        // even though "Бивш" sorts before it.
        index.setList(Arrays.asList(item("Братя"), item("Бивш"), item("Дом"), item("Alpha"), item("Zulu"),
                item("24 часа")), picked::add);
        index.findViewById(R.id.letter_2).performClick();
        // The Latin key picks "Alpha", the first Latin title in the list ahead of "Zulu", and the
        // digits key picks "24 часа".
        index.findViewById(R.id.letters_english).performClick();
        index.findViewById(R.id.digits).performClick();

        assertEquals(Arrays.asList("Братя", "Alpha", "24 часа"),
                Arrays.asList(picked.get(0).getTitle(), picked.get(1).getTitle(), picked.get(2).getTitle()));
        // A key is enabled only when some title in the list starts with its letter, which is why
        // letter_5 is on and letter_1 is off.
        assertTrue(index.findViewById(R.id.letter_5).isEnabled());
        assertFalse(index.findViewById(R.id.letter_1).isEnabled());
        assertEquals(View.VISIBLE, index.findViewById(R.id.alpha_index_container).getVisibility());
    }

    private static Items item(String title) {
        // Gson's lenient parsing accepts the unquoted key and the single-quoted value.
        return new Gson().fromJson("{title: '" + title + "'}", Items.class);
    }
}
