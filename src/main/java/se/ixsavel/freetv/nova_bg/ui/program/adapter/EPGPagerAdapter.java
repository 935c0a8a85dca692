/*
 * Splits an EPG response into day pages for a fragment pager, with one EPGItemFragment per page.
 * The constructor builds all pages once. separateProgramsByDay fills epgItemsList and titles
 * together, so one index gives a page's items and its tab title. getItem, getPageTitle and
 * getCount only read these two lists and never change them.
 */
package se.ixsavel.freetv.nova_bg.ui.program.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import nova.core.R;
import nova.core.api.response.programs_epg.AllProgramEPGResponse;
import nova.core.api.response.programs_epg.Programs;
import nova.core.data.model.EPGListItem;
import nova.core.utils.DateConverter;

import se.ixsavel.freetv.nova_bg.ui.program.EPGItemFragment;

public class EPGPagerAdapter extends FragmentPagerAdapter {

    private List<List<EPGListItem>> epgItemsList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Context context;

    /**
     * context is assigned before separateProgramsByDay runs because that method reads the "today"
     * string from it.
     */
    public EPGPagerAdapter(Context context, @NonNull FragmentManager fm, int behavior, AllProgramEPGResponse response) {
        super(fm, behavior);
        this.context = context;
        separateProgramsByDay(response);
    }

    /**
     * Expects programs ordered by group. A new page starts whenever a program's group differs from
     * the last one seen. For example, groups 0,0,1,2 give the pages today, day 1 and day 2, while
     * 0,1,0 would give three pages. Later pages are titled from their first program's start time.
     */
    private void separateProgramsByDay(AllProgramEPGResponse response) {

        Programs[] programs = response.getPrograms();

        EPGListItem.EPGItemType type;
        boolean isNowAvailable = false;
        boolean isNextAvailable = false;
        List<EPGListItem> list = new ArrayList<>();
        // The today page is added before the loop, so it exists even when programs is empty and
        // getCount is always at least 1.
        epgItemsList.add(list);
        titles.add(context.getString(R.string.today));
        int count = 0;
        for (Programs program: programs) {
            int group = program.getGroup();
            if (count != group) {
                list = new ArrayList<>();
                epgItemsList.add(list);
                titles.add(DateConverter.getDayAndDate(program.getStartTime()));
                count = group;
            }
            type = EPGListItem.EPGItemType.DEFAULT;
            // Every on-air program in group 0 becomes NOW. Programs in later groups are never
            // marked NOW or NEXT.
            if(group == 0 && program.isOnAir()) {
                type = EPGListItem.EPGItemType.NOW;
                isNowAvailable = true;
            }
            // Programs are only listed once the currently airing one has been reached
            if(isNowAvailable) {
                // NEXT goes only to the first group-0 program that follows a NOW and is not on
                // air. If no group-0 program is on air, isNowAvailable stays false and every page
                // stays empty.
                if(group == 0 && !program.isOnAir() && !isNextAvailable) {
                    type = EPGListItem.EPGItemType.NEXT;
                    isNextAvailable = true;
                }

                list.add(new EPGListItem(type, program.getTitle(), program.getDescription(), DateConverter.getEPGTimeOfDay(program.getStartTime())));
            }

        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; FragmentPagerAdapter calls getItem only for
        // positions that have no fragment yet.
        return new EPGItemFragment().setProgramList(epgItemsList.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return epgItemsList.size();
    }
}
