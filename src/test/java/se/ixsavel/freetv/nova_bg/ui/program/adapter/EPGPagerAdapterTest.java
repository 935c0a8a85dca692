/*
 * Feeds a two-day EPG parsed by Gson into EPGPagerAdapter and checks the page count, the titles
 * and the contents of each day page. Programmes are grouped into pages by epg_day_group. Page 0 is
 * titled with the today string, and later pages with DateConverter's day and date. show attaches a
 * page to a real activity so its views exist, and text reads a TextView from it.
 */
package se.ixsavel.freetv.nova_bg.ui.program.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nova.core.api.response.programs_epg.AllProgramEPGResponse;
import nova.core.utils.DateConverter;

import se.ixsavel.freetv.nova_bg.R;

/** The week's EPG split into day pages, with "now" and "next" marked on today's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EPGPagerAdapterTest {

    /**
     * Group 0 holds four programmes with News on air, one before it and two after; group 1 holds
     * two programmes with none on air.
     */
    private static final String WEEK = "{programs: ["
            + "{start_time: '2024-06-03T06:00:00', title: 'Ended', epg_day_group: 0},"
            + "{start_time: '2024-06-03T10:00:00', title: 'News', description: 'At ten.', on_air: true, epg_day_group: 0},"
            + "{start_time: '2024-06-03T12:00:00', title: 'Film', description: 'At noon.', epg_day_group: 0},"
            + "{start_time: '2024-06-03T14:00:00', title: 'Talk', epg_day_group: 0},"
            + "{start_time: '2024-06-04T06:00:00', title: 'Morning', epg_day_group: 1},"
            + "{start_time: '2024-06-04T10:00:00', title: 'Noon', epg_day_group: 1}]}";

    @Test
    public void todayStartsAtTheProgrammeOnAirFollowedByNextAndEachGroupIsADay() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // In this mode only the visible page is resumed; the adapter is built straight from the
        // parsed response.
        EPGPagerAdapter adapter = new EPGPagerAdapter(activity, activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                new Gson().fromJson(WEEK, AllProgramEPGResponse.class));

        assertEquals(2, adapter.getCount());
        assertEquals(activity.getString(R.string.today), adapter.getPageTitle(0));
        // The expected title comes from the same converter and that day's first start time, so the
        // test does not depend on the date format.
        assertEquals(DateConverter.getDayAndDate("2024-06-04T06:00:00"), adapter.getPageTitle(1));

        // On today's page the on-air programme fills the "now" header and the one after it fills
        // "next".
        View today = show(activity, adapter.getItem(0));
        assertEquals("News", text(today, R.id.program_today_title_now));
        assertEquals("Film", text(today, R.id.program_today_title_next));
        assertEquals(View.VISIBLE, today.findViewById(R.id.program_today_appbar).getVisibility());
        // "Ended" is left out; only "Talk" stays in the list below the headers.
        assertEquals(1, ((RecyclerView) today.findViewById(R.id.program_today_recycler_view)).getAdapter().getItemCount());

        View tomorrow = show(activity, adapter.getItem(1));
        // A day with nothing on air hides the now/next header and lists every one of its
        // programmes, here both of group 1.
        assertEquals(View.GONE, tomorrow.findViewById(R.id.program_today_appbar).getVisibility());
        assertEquals(2, ((RecyclerView) tomorrow.findViewById(R.id.program_today_recycler_view)).getAdapter().getItemCount());
    }

    private static View show(AppCompatActivity activity, Fragment page) {
        // commitNow attaches the fragment synchronously, so requireView below finds its created
        // view.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        return page.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
