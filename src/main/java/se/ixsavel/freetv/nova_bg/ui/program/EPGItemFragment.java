/*
 * Shows one day's program guide: a header for the show on now and the show on next, above a list
 * of the other entries. A caller hands in the entries through setProgramList. onCreateView
 * inflates the layout and caches the header and list views. onStart then calls updateData, which
 * sorts the entries by type. NOW and NEXT entries fill the header views, and all others go to the
 * RecyclerView through updateRecyclerView.
 */
package se.ixsavel.freetv.nova_bg.ui.program;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import nova.core.data.model.EPGListItem;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.custom.ExpandableTextView;
import se.ixsavel.freetv.nova_bg.ui.program.adapter.ProgramTodayItemsAdapter;

public class EPGItemFragment extends Fragment {
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private TextView nowTime;
    private TextView nowTitle;
    private ExpandableTextView nowInfo;

    private TextView nextTime;
    private TextView nextTitle;
    private ExpandableTextView nextInfo;


    /**
     * Written only by setProgramList and read only by updateData. While it is null, updateData
     * leaves every view as inflated. A list set after onStart is shown on the next onStart.
     */
    private List<EPGListItem> items;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_program_today_item, container, false);
        recyclerView = view.findViewById(R.id.program_today_recycler_view);
        appBarLayout = view.findViewById(R.id.program_today_appbar);

        nowTime = view.findViewById(R.id.program_today_time_now);
        nowTitle = view.findViewById(R.id.program_today_title_now);
        nowInfo = view.findViewById(R.id.program_today_info_now);

        nextTime = view.findViewById(R.id.program_today_time_next);
        nextTitle = view.findViewById(R.id.program_today_title_next);
        nextInfo = view.findViewById(R.id.program_today_info_next);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Update the data when all views and infrastructure exists
        updateData();
    }

    private void updateData() {
        // No list has been set yet, so the views are left untouched.
        if (items == null) {
            return;
        }

        List<EPGListItem> recyclerViewItems = new ArrayList<>();

        // Each NOW or NEXT entry overwrites the same header views. With two NOW entries, the later
        // one in the list is what stays on screen.
        for (EPGListItem item : items) {
            switch (item.getEpgItemType()) {
                case NOW:
                    // Only a NOW entry changes the app bar's visibility; a NEXT entry alone leaves
                    // it as it is.
                    appBarLayout.setVisibility(View.VISIBLE);

                    nowTime.setText(item.getTime());
                    nowTitle.setText(item.getTitle());

                    // A null or empty description skips setInfoText, so the info view keeps
                    // whatever text it already had.
                    if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                        nowInfo.setInfoText(item.getDescription());
                    }
                    break;

                case NEXT:
                    nextTime.setText(item.getTime());
                    nextTitle.setText(item.getTitle());

                    if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                        nextInfo.setInfoText(item.getDescription());
                    }
                    break;

                // Every type other than NOW and NEXT goes to the list, keeping its order from the
                // input.
                default:
                    recyclerViewItems.add(item);
            }
        }

        // This runs even when every entry went to the header, in which case the adapter gets an
        // empty list.
        updateRecyclerView(recyclerViewItems);
    }

    /**
     * Runs on every onStart; the divider decoration is added only once per recycler view and the
     * adapter is replaced on each call.
     */
    private void updateRecyclerView(List<EPGListItem> items) {
        final DividerItemDecoration mDividerItemDecoration =
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        final Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.program_today_decoration);
        // getDrawable may return null; the decoration then keeps its default divider.
        if (divider != null) {
            mDividerItemDecoration.setDrawable(divider);
        }

        // The check counts decorations of any kind, so a decoration added elsewhere would also
        // keep this divider from being added.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(mDividerItemDecoration);
        }
        // This tells the RecyclerView that its own size does not change when the adapter content
        // changes.
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(new ProgramTodayItemsAdapter(items, getContext()));
    }

    /**
     * Returns this so the call can be chained right after constructing the fragment.
     */
    public EPGItemFragment setProgramList(List<EPGListItem> items) {
        this.items = items;
        return this;
    }
}
